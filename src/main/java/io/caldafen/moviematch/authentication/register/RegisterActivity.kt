/*
 * Runs the sign-up screen: the user fills in name, country, email and password, ticks the
 * mandatory box, then taps proceed. Proceeding validates the form locally, checks connectivity,
 * shows a progress dialog and asks the server whether the email is taken; only if it is not does
 * it send the sign-up request. A successful sign-up stores the auth headers and the returned user,
 * then opens the confirm-email screen. The `dialog` field is shared between these two chained
 * requests, and each outcome dismisses it on the UI thread before showing its result.
 */
package io.caldafen.moviematch.authentication.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.apollographql.apollo.EmailCheckQuery
import com.apollographql.apollo.UserSignUpMutation
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.Locales
import io.caldafen.moviematch.MovieLocale
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.profile_container.edit_profile.CountryAdapter
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.documents.DocumentViewerActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.text.TextUtils
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : CustomActivity(), AdapterView.OnItemSelectedListener {

    // Assigned only in setupDropdown, so countrySelected must not run before onCreate has called
    // it.
    lateinit var adapter: CountryAdapter
    // Holds the dialog for the sign-up flow, because later callbacks must dismiss it; the
    // document-link flows use their own local dialog instead.
    private var dialog: ProgressDialogHelper? = null
    private var isShowingPassword = false
    private var hasAcceptedCheckbox = false
    // Starts as the first locale in the list, or null when the list is empty, in which case
    // validateForm refuses to continue.
    var chosenLocale: MovieLocale? = null

    companion object {
        val TAG = RegisterActivity::class.java.simpleName

        fun newIntent(context: Context): Intent = Intent(context, RegisterActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        trackScreen("RegistrationPage")
        // Only the two known link URLs lead anywhere; any other link tapped in the description is
        // ignored.
        TextUtils.setTextViewHTML(checkboxDescription, getString(R.string.register_checkbox_html_description))
        { url ->
            if (url == "https://site.example/privacy-policy") {
                goToPrivacyPolicy()
            } else if (url == "https://site.example/terms-and-conditions") {
                goToTermsAndConditions()
            }
        }

        // Must be set before setupDropdown, which passes it to the adapter and uses it to pick the
        // initial row.
        chosenLocale = Locales.getAll(this).firstOrNull()
        setListeners()
        setupDropdown()
    }

    fun setupDropdown() {
        adapter = CountryAdapter(this, Locales.getAll(this), chosenLocale)
        adapter.setDropDownViewResource(R.layout.country_cell_layout)

        countrySpinner.adapter = adapter
        countrySpinner.onItemSelectedListener = this

        countrySpinner.setPopupBackgroundResource(R.drawable.custom_edit_text_background)
        // indexOfFirst gives -1 when no locale matches, for example when the list is empty and
        // chosenLocale is null.
        countrySpinner.setSelection(Locales.getAll(this).indexOfFirst { it.identifier == chosenLocale?.identifier })
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast relies on every adapter item being a MovieLocale.
        val selectedLocale = parent.getItemAtPosition(position) as MovieLocale
        countrySelected(selectedLocale)
    }

    override fun onNothingSelected(parent: AdapterView<*>) = Unit

    fun countrySelected(selectedLocale: MovieLocale) {
        // Identifiers are compared, so picking the row that is already chosen changes nothing;
        // this includes the callback a Spinner sends for its preselected item.
        if (selectedLocale.identifier != chosenLocale?.identifier) {
            chosenLocale = selectedLocale
            // The adapter keeps its own copy of the choice, so both copies are updated and the
            // rows are redrawn.
            adapter.chosenLocale = selectedLocale
            adapter.notifyDataSetChanged()
        }
    }

    private fun setListeners() {
        nameField.setListeners()
        emailField.setListeners()
        // Only the password field is marked final, and its action just hides the keyboard.
        passwordField.setListeners(finalField = true, finalFieldAction = { DeviceUtils.hideKeyboard(this) })

        proceedButton.setOnClickListener { attemptRegister() }
        showPasswordButton.setOnClickListener { switchShowPassword() }
        checkboxSquareClickReceiver.setOnClickListener { checkMarkPressed() }
    }

    fun checkMarkPressed() {
        DeviceUtils.hideKeyboard(this)
        checkMandatoryBox()
    }

    fun checkMandatoryBox() {
        // Each tap flips the flag, so two taps bring it back to unaccepted.
        hasAcceptedCheckbox = hasAcceptedCheckbox.not()
        updateCheckboxImage()
    }

    fun updateCheckboxImage() {
        checkboxSquare.setBackgroundResource(if (hasAcceptedCheckbox) {
            R.drawable.checkmark_checked
        } else {
            R.drawable.checkmark_unchecked
        })
    }

    private fun attemptRegister() {
        // validateForm returns the first error message or null, and only null goes on to register.
        validateForm()?.let {
            showError(this, it)
        } ?: register()
    }

    // Checks run in a fixed order and stop at the first failure, so an empty name together with a
    // bad email reports only the name error.
    private fun validateForm(): String? {
        if (TextUtils.isEmpty(nameField.text?.toString())) {
            return getString(R.string.error_invalid_name)
        }

        if (chosenLocale == null) {
            return getString(R.string.error_choose_country)
        }

        val emailAddress = emailField.text?.toString()
        if (TextUtils.isEmailValid(emailAddress).not()) {
            return getString(R.string.error_invalid_email)
        }

        val password = passwordField.text?.toString()
        if (TextUtils.isEmpty(password)) {
            return getString(R.string.error_invalid_password)
        }

        // The length is measured on the untrimmed text, while register sends the trimmed value.
        if (password!!.length < 8) {
            return getString(R.string.error_invalid_password_format)
        }

        if (hasAcceptedCheckbox.not()) {
            return getString(R.string.error_user_has_not_accepted_conditions)
        }

        return null
    }

    private fun register() {
        // Connectivity is checked before any dialog exists, so this early return has nothing to
        // dismiss.
        if (DeviceUtils.isConnectionAvailable(applicationContext).not()) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        // Stored in the field rather than a local because emailCheckSuccess and the sign-up
        // callbacks dismiss it later.
        dialog = ProgressDialogHelper.Builder(this).show()

        val name = nameField.text.toString()
        // validateForm has already rejected a null chosenLocale, so this value is set here.
        val locale = chosenLocale!!.identifier
        // Email and password are trimmed, but the name is sent as typed.
        val emailAddress = emailField.text.toString().trim()
        val password = passwordField.text.toString().trim()

        // The success callback is not wrapped in runOnUiThread; emailCheckSuccess either starts
        // the next request or posts its own UI work.
        NetworkUtils.emailCheck(
                email = emailAddress,
                onSuccess = { data -> emailCheckSuccess(data, name, locale, emailAddress, password) },
                onFailure = { errors -> runOnUiThread { dialog?.dismiss { emailCheckFailure(errors) } } }
        )

    }

    private fun emailCheckFailure(errors: List<Error>?) {
        // Only the first error is inspected; a null or empty list falls through to the generic
        // email-check message.
        val error = errors?.firstOrNull()
        error?.let {
            val extensions = it.customAttributes().get("extensions") as? Map<*, *>
            if (extensions?.get("code") == Constants.ERROR_INTERNAL_SERVER_ERROR) {
                showError(this, getString(R.string.error_internal_server_error))
            } else {
                showError(this, getString(R.string.error_generic_email_check))
            }
        } ?: showError(this, getString(R.string.error_generic_email_check))
    }

    private fun emailCheckSuccess(data: EmailCheckQuery.Data,
                                  name: String,
                                  locale: String,
                                  emailAddress: String,
                                  password: String) {
        // Comparing with false sends a null userExists into the else branch, which reports the
        // address as already in use.
        if (data.userExists() == false) {
            // user does not exist, we can proceed with the account creation
            NetworkUtils.register(
                    name, emailAddress, password, locale,
                    onSuccess = { onSuccessData -> runOnUiThread { dialog?.dismiss { onRegisterSuccess(onSuccessData) } } },
                    onFailure = { onFailureErrors -> runOnUiThread { dialog?.dismiss { onRegisterFailure(onFailureErrors) } } }
            )
        } else {
            // user already exists, show error
            runOnUiThread {
                dialog?.dismiss {
                    showError(this, getString(R.string.error_email_address_already_in_use))
                }
            }
        }
    }

    // Headers are stored before the user is written and before moving on to the confirm-email
    // screen.
    private fun onRegisterSuccess(data: UserSignUpMutation.Data) {
        PreferencesManager.storeHeaders(this, data.userSignUp().authHeaders())

        // If any link in this chain is null, nothing is written to Realm, but the flow still moves
        // on to the confirm-email screen.
        data.userSignUp().user()?.fragments()?.userFragment()?.let { userFragment ->
            RealmUtils.write { realm -> realm.insertOrUpdate(User(userFragment)) }
        }

        goToConfirmEmail()
    }

    private fun goToConfirmEmail() {
        // startActivity without finish leaves this screen on the back stack.
        startActivity(ConfirmEmailActivity.newIntent(this), fade = false)
    }

    private fun goToPrivacyPolicy() {
        // This dialog is local to the call and separate from the `dialog` field used by the
        // sign-up flow.
        val dialog = ProgressDialogHelper.Builder(this).show()

        NetworkUtils.getPrivacyPolicyDoc(
                onSuccess = { data ->
                    runOnUiThread {
                        dialog.dismiss {
                            // The PDF url may be null and is passed to the viewer as it is.
                            val url = data.privacyPolicyDoc().fragments().documentFragment().pdf()?.url()
                            startActivity(DocumentViewerActivity.newIntent(this, url = url), fade = false)
                        }
                    }
                },
                onFailure = { errors ->
                    runOnUiThread {
                        dialog.dismiss {
                            showError(this, getString(R.string.error_while_fetching_privacy_policy_doc))
                        }
                    }
                }
        )
    }

    private fun goToTermsAndConditions() {
        // Follows the same pattern as goToPrivacyPolicy, with a local dialog dismissed before the
        // viewer opens or an error shows.
        val dialog = ProgressDialogHelper.Builder(this).show()

        NetworkUtils.getTermsAndConditionsDoc(
                onSuccess = { data ->
                    runOnUiThread {
                        dialog.dismiss {
                            val url = data.termsAndConditionsDoc().fragments().documentFragment().pdf()?.url()
                            startActivity(DocumentViewerActivity.newIntent(this, url = url), fade = false)
                        }
                    }
                },
                onFailure = { errors ->
                    runOnUiThread {
                        dialog.dismiss {
                            showError(this, getString(R.string.error_while_fetching_terms_and_conditions_doc))
                        }
                    }
                }
        )
    }

    // Picks the message by the first error's extensions code; with no errors at all, the generic
    // sign-up message is shown.
    private fun onRegisterFailure(errors: List<Error>?) {
        errors?.firstOrNull()?.let { error ->
            val extensions = error.customAttributes().get("extensions") as? Map<*, *>
            val code = extensions?.get("code")

            when (code) {
                "VALIDATION_ERROR" -> {
                    // For validation errors the server's own text is preferred, with the
                    // already-in-use string used when that text is null.
                    val alertMessage = error.message()?:getString(R.string.error_email_address_already_in_use)
                    showError(this, alertMessage)
                }
                Constants.ERROR_INTERNAL_SERVER_ERROR -> showError(this, getString(R.string.error_internal_server_error))
                else -> showError(this, getString(R.string.error_generic_register))
            }
        } ?: showError(this, getString(R.string.error_generic_register))
    }

    private fun switchShowPassword() {
        // Each tap flips the state, then the field visibility and the button icon are both updated
        // to match it.
        isShowingPassword = isShowingPassword.not()
        passwordField.showPassword(isShowingPassword)

        showPasswordButton.setImageResource(if (isShowingPassword) {
            R.drawable.view_hide
        } else {
            R.drawable.view_show
        })
    }

}

/*
 * Lets the signed-in user change their display name and country. It reads the current user and
 * locale from a Realm instance opened in onCreate and closed in onDestroy. Spinner selections flow
 * through onItemSelected into countrySelected, which keeps chosenLocale and the adapter's
 * highlighted entry in step. Saving validates the trimmed name and checks connectivity and stored
 * user data, then sends the name and country identifier through NetworkUtils.updateUser behind a
 * progress dialog. The dialog is dismissed before the success or failure handler runs, and on
 * success the returned user is written to Realm before a confirmation closes the screen.
 */
package io.caldafen.moviematch.profile_container.edit_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner

import com.apollographql.apollo.api.Error

import fragment.UserFragment

import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.Locales
import io.caldafen.moviematch.MovieLocale
import io.caldafen.moviematch.R
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.utils.views.CustomToolbar
import io.realm.Realm

class EditProfileActivity : CustomActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var realm: Realm
    /**
     * Set from Locales.getCurrent in onCreate; if that yields null, saving is refused with the
     * user-data error.
     */
    var chosenLocale: MovieLocale? = null
    /**
     * Assigned in setupDropdown before the spinner listener is attached, so countrySelected never
     * sees it uninitialised.
     */
    lateinit var adapter: CountryAdapter

    companion object {

        val TAG = "EditProfileActivity"

        fun newIntent(context: Context?): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        // Must run before the user getter is read, because that getter queries this realm.
        realm = RealmUtils.getCurrentRealm()
        val user = user
        if (user != null) {
            findViewById<CustomEditText>(R.id.nameField).setText(user.name)
        }

        chosenLocale = Locales.getCurrent(realm, this)

        setListeners()
        setupDropdown()
    }

    fun setupDropdown() {
        val countrySpinner = findViewById<Spinner>(R.id.countrySpinner)
        adapter = CountryAdapter(this, Locales.getAll(this), chosenLocale)
        adapter.setDropDownViewResource(R.layout.country_cell_layout)
        countrySpinner.adapter = adapter
        countrySpinner.onItemSelectedListener = this
        countrySpinner.setPopupBackgroundResource(R.drawable.custom_edit_text_background)
        // Matches by identifier rather than object identity; when no locale matches, indexOfFirst
        // gives -1.
        countrySpinner.setSelection(Locales.getAll(this).indexOfFirst { it.identifier == chosenLocale?.identifier })
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * Re-selecting the country already chosen changes nothing, because countrySelected compares
     * identifiers.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        countrySelected(parent.getItemAtPosition(position) as MovieLocale)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!realm.isClosed) {
            realm.close()
        }
    }

    private fun setListeners() {
        // The field's action hides the keyboard and opens the country dropdown, moving input from
        // name to country.
        findViewById<CustomEditText>(R.id.nameField).setListeners(true, {
            DeviceUtils.hideKeyboard(this)
            findViewById<Spinner>(R.id.countrySpinner).performClick()
        })
        findViewById<Button>(R.id.saveButton).setOnClickListener { attemptSaveName() }
    }

    fun countrySelected(selectedLocale: MovieLocale) {
        // Identifiers are compared so an equal locale held in a different object does not trigger
        // a redraw.
        if (selectedLocale.identifier != chosenLocale?.identifier) {
            chosenLocale = selectedLocale
            adapter.chosenLocale = selectedLocale
            adapter.notifyDataSetChanged()
        }
    }

    private fun attemptSaveName() {
        val error = validateForm()
        if (error != null) {
            showError(this, error)
        } else {
            saveName()
        }
    }

    /**
     * Returns the message to show, or null when the form is valid; a name of only spaces counts as
     * empty.
     */
    private fun validateForm(): String? {
        if (TextUtils.isEmpty(findViewById<CustomEditText>(R.id.nameField).text.toString().trim())) {
            return getString(R.string.error_invalid_name)
        }
        return null
    }

    /**
     * Queries realm on every access, so it must not be read after onDestroy closes it.
     */
    private val user: User?
        get() = User.getCurrentUser(realm)

    private fun saveName() {
        if (!DeviceUtils.isConnectionAvailable(applicationContext)) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        val userId = user?.id
        // A missing stored user or no chosen country stops the save before any dialog or request.
        if (userId == null || chosenLocale == null) {
            showError(this, getString(R.string.error_while_retrieving_user_data))
            return
        }

        val progressDialog = ProgressDialogHelper.Builder(this).show()

        // Trimmed as in validation, so a name of spaces alone is never sent.
        val name = findViewById<CustomEditText>(R.id.nameField).text.toString().trim()
        val country = (chosenLocale?.identifier ?: "")

        NetworkUtils.updateUser(
            userId,
            name,
            country,
            { data -> progressDialog.dismiss { updateSuccess(data.userUpdate().fragments().userFragment()) } },
            { errors -> progressDialog.dismiss { updateFailure(errors) } }
        )
    }

    /**
     * Only the first error is inspected. Its extensions map must carry a code equal to the
     * internal-server constant to get the specific message. A null or empty list, or any other
     * code, falls through to the generic message.
     */
    fun updateFailure(errors: List<Error>?) {
        val error = errors?.firstOrNull()
        if (error != null) {
            if ((error.customAttributes()["extensions"] as? Map<*, *>)?.get("code") == Constants.ERROR_INTERNAL_SERVER_ERROR) {
                showError(this, getString(R.string.error_internal_server_error))
                return
            }
        }
        showError(this, getString(R.string.error_generic_update))
    }

    fun updateSuccess(user: UserFragment) {
        DeviceUtils.hideKeyboard(this)

        // A different country than the stored one invalidates the saved keychain values
        if (chosenLocale?.identifier != Locales.getCurrent(realm, this)?.identifier) {
            resetKeychainValues()
        }
        // Stores the user returned by the server, so Realm reflects what the server accepted
        // rather than the typed values.
        RealmUtils.write({ it.insertOrUpdate(User(user)) })

        val message = getString(R.string.profile_edited_successfully)

        // Only a confirm button is shown, and confirming finishes the activity.
        askBefore(
            msg = message,
            showCancel = false,
            confirmAction = { finish() }
        )
    }

    private fun resetKeychainValues() {
        PreferencesManager.resetKeychainValues(this)
    }

}

/*
 * Signs a user in from an email and password form, then sends them to the screen that fits their
 * account state. Clicks and the password field's action run attemptLogin, which validates the
 * form, checks connectivity and shows a progress dialog before NetworkUtils.login runs. Each
 * network callback dismisses that dialog first and then runs loginSuccess or loginFailure.
 * loginSuccess saves the user and auth headers before navigating, while loginFailure maps the
 * first server error code to a message. isShowingPassword is the only state shared between calls
 * and tracks the password field's visibility.
 */
package io.caldafen.moviematch.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.apollographql.apollo.UserSignInMutation
import com.apollographql.apollo.api.Error

import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.fogot_password.ForgotPasswordActivity
import io.caldafen.moviematch.authentication.register.RegisterActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.extensions.underline
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.model.User

class LoginActivity : CustomActivity()
{
    companion object
    {
        //  Constants
        val TAG: String  = "LoginActivity"
        // Builds a plain intent for this screen with no extras, so callers pass nothing but a
        // context.
        fun newIntent(context : Context) = Intent(context, LoginActivity::class.java)
    }

    /**
     * Starts false, so the first tap on the show-password button reveals the password. Only
     * switchShowPassword changes it, keeping the field and the button icon in step.
     */
    private var isShowingPassword : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call here or in setListeners, or those
        // lookups find no views.
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.registerLabel).underline(true, "?")
        setListeners()

        //  Shows the email cursor shortly after the layout has been set up.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<TextView>(R.id.emailLabel).isCursorVisible = true
        }, 100)
    }

    private fun setListeners()
    {
        findViewById<TextView>(R.id.registerLabel)
            .setOnClickListener { goToRegister() }
        findViewById<TextView>(R.id.forgotPasswordLabel)
            .setOnClickListener { goToForgotPassword() }
        findViewById<Button>(R.id.loginButton)
            .setOnClickListener { attemptLogin() }
        findViewById<CustomEditText>(R.id.emailField)
            .setListeners()
        findViewById<CustomEditText>(R.id.passwordField)
            .setListeners(true) { attemptLogin() }
        findViewById<ImageButton>(R.id.showPasswordButton)
            .setOnClickListener { switchShowPassword() }
    }

    private fun goToRegister()
    {
        startActivity(RegisterActivity.newIntent(this), false)
    }

    private fun goToForgotPassword()
    {
        startActivity(ForgotPasswordActivity.newIntent(this), false)
    }

    //  If a user has logged in, then it is not so that they can go back, so they cannot go back.
    fun goToMainActivity()
    {
        startActivityClearingTask(MainActivity.newIntent(this))
    }

    //  If a user has logged in, then it is not so that they can go back, so they cannot go back.
    fun goToWalkthrough()
    {
        startActivityClearingTask(WalkthroughActivity.newIntent(this))
    }

    //  If a user has logged in, then it is not so that they can go back, so they cannot go back.
    private fun goToConfirmEmail()
    {
        startActivityClearingTask(ConfirmEmailActivity.newIntent(this))
    }

    private fun attemptLogin()
    {
        // validateForm stops at the first problem, so only one message is shown per attempt. Login
        // starts only when it returns null.
        val error : String? = validateForm()
        if(error != null)
            showError(this, error)
        else
            login()
    }

    //  Returns null if the forms are valid else returns the String error for it
    private fun validateForm() : String?
    {
        // Email is checked before password, so when both are invalid only the email error appears.
        if(TextUtils.isEmailValid(findViewById<CustomEditText>(R.id.emailField).text.toString()).not())
            return getString(R.string.error_invalid_email)
        if(TextUtils.isEmpty(findViewById<CustomEditText>(R.id.passwordField).text.toString()))
            return getString(R.string.error_invalid_password)
        return null
    }

    private fun switchShowPassword()
    {
        isShowingPassword = !isShowingPassword
        findViewById<CustomEditText>(R.id.passwordField).showPassword(isShowingPassword)

        findViewById<ImageButton>(R.id.showPasswordButton).setImageResource(
            if(isShowingPassword) R.drawable.view_hide else R.drawable.view_show )
    }

    private fun login()
    {
        // Connectivity is checked before the progress dialog is created, so an offline attempt
        // never leaves a dialog open.
        if(DeviceUtils.isConnectionAvailable(applicationContext).not())
        {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        val loadingAlert = ProgressDialogHelper.Builder(this).show()

        val email    = findViewById<CustomEditText>(R.id.emailField).text.toString().trim()
        val password = findViewById<CustomEditText>(R.id.passwordField).text.toString().trim()

        // Both callbacks pass the next step into dismiss, so the result is handled only after the
        // dialog closes.
        NetworkUtils.login(email, password,
            { data : UserSignInMutation.Data -> loadingAlert.dismiss({ loginSuccess(data) }) },
            { errors : List<Error>? -> loadingAlert.dismiss({ loginFailure(errors) }) })
    }

    fun loginSuccess(data : UserSignInMutation.Data)
    {
        // A response with no user goes through loginFailure(null) and shows the generic login
        // message.
        val user = data.userSignIn().user()
        if(user != null)
        {
            // The user, its id and the auth headers are saved before any navigation, so the next
            // screen can read them.
            RealmUtils.write {
                it.insertOrUpdate(User(user.fragments().userFragment()))
            }

            PreferencesManager.storeCurrentUserId(this, user.fragments().userFragment().id())
            PreferencesManager.storeHeaders(this, data.userSignIn().authHeaders())

            // A confirmed user who has seen the walkthrough goes to main, and one who hasn't goes
            // to the walkthrough. An unconfirmed user goes to email confirmation. The confirmed
            // flag is stored only on the confirmed path.
            if(user.fragments().userFragment().confirmed())
            {
                PreferencesManager.setUserConfirmedEmail(this)
                if(PreferencesManager.hasUserSeenWalkthrough(this))
                    goToMainActivity()
                else
                    goToWalkthrough()
            }
            else
                goToConfirmEmail()
        }
        else
            loginFailure(null)
    }

    fun loginFailure(errors: List<Error>?)
    {
        // Only the first error is used. A null or empty list gives the generic message.
        val error = errors?.firstOrNull()
        if(error != null)
        {
            if(error.customAttributes().isNotEmpty())
            {
                // The code comes from the "code" key of the "extensions" map. If that entry is
                // missing or not a map, errorCode is null and the generic message is shown.
                val errorCode = (error.customAttributes()["extensions"] as? Map<*, *>)?.get("code")
                when (errorCode)
                {
                    Constants.ERROR_INCORRECT_CREDENTIALS -> showError(this, getString(R.string.error_incorrect_credentials))
                    Constants.ERROR_INTERNAL_SERVER_ERROR -> showError(this, getString(R.string.error_internal_server_error))
                    else                      -> showError(this, getString(R.string.error_generic_login))
                }
            }
            else
                showError(this, getString(R.string.error_generic_login))
        }
        else
            showError(this, getString(R.string.error_generic_login))
    }
}

/*
 * Lets the user request a password-reset email: the field's callback and the reset button both run
 * attemptSendEmail, which validates the address, checks connectivity, and sends the trimmed email
 * through NetworkUtils behind a progress dialog. A successful response opens the await screen with
 * that email, and a failure is mapped to a localized error message. One fixed input word opens a
 * web activity instead of being validated.
 */
package io.caldafen.moviematch.authentication.fogot_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.apollographql.apollo.api.Error

import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.fogot_password.easter_eggs.WebEasterEggsActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.utils.views.CustomToolbar

class ForgotPasswordActivity: CustomActivity() {

    companion object {

        // Debugging
        val TAG = "ForgotPasswordActivity"

        /**
         * Builds an explicit intent for this screen, so callers never reference the class
         * directly.
         */
        fun newIntent(context: Context): Intent = Intent(context, ForgotPasswordActivity::class.java)

    }

    /*
    Override Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        val customToolbar = findViewById<CustomToolbar>(R.id.toolbar)
        // The custom view wraps the real toolbar, which becomes the action bar so the back arrow
        // can show while the title stays hidden.
        setSupportActionBar(customToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        setListeners()

    }

    /*
    Private Helper Methods
     */

    private fun setListeners() {

        // Both the field's callback and the button go through attemptSendEmail, so every send
        // takes the same validation path.
        findViewById<CustomEditText>(R.id.emailField).setListeners(true) {
            attemptSendEmail()
        }

        findViewById<Button>(R.id.resetPasswordButton).setOnClickListener { attemptSendEmail() }

    }

    private fun attemptSendEmail() {

        // When the trimmed text equals the fixed word, the web activity opens and no validation or
        // request happens.
        if (isSpecialCode()) {

            if (isWebSpecialCode()) {
                startActivity(WebEasterEggsActivity.newIntent(this))
                return
            }

        } else {

            // A null result means the address passed validation, and any other result is the
            // message to show.
            val error = validateForm()
            if (error == null) {
                sendEmail()
                return
            } else {
                showError(this, error)
                return
            }

        }

    }

    private fun isSpecialCode(): Boolean {
        return findViewById<CustomEditText>(R.id.emailField).text.toString().trim() ==
                "Zefirino"
    }

    private fun isWebSpecialCode(): Boolean {
        return findViewById<CustomEditText>(R.id.emailField).text.toString().trim() ==
                "Zefirino"
    }

    private fun validateForm(): String? {

        if (!TextUtils.isEmailValid(findViewById<CustomEditText>(R.id.emailField).text.toString())) {
            return getString(R.string.error_invalid_email)
        } else {
            return null
        }

    }

    private fun sendEmail() {

        // Connectivity is checked before the dialog is created, so an offline attempt shows only
        // the error.
        if (!DeviceUtils.isConnectionAvailable(applicationContext)) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        // Each callback dismisses this dialog and runs its handler from the dismiss callback, so
        // navigation or the error follows the closed dialog.
        val progressDialog = ProgressDialogHelper.Builder(this).show()

        // The trimmed email is both sent and handed to the await screen, keeping the two
        // identical.
        val sanitisedEmail = findViewById<CustomEditText>(R.id.emailField).text.toString().trim()
        NetworkUtils.sendResetPasswordRequest(sanitisedEmail, { _ ->

            progressDialog.dismiss {
                resetPasswordSuccess(sanitisedEmail)
            }

        }, { errors ->

            progressDialog.dismiss {
                resetPasswordFailure(errors)
            }

        })

    }

    internal fun resetPasswordSuccess(email: String) {

        // Start Await Activity
        startActivityClearingTask(AwaitForgotPasswordActivity.newIntent(this, email))

    }

    internal fun resetPasswordFailure(errors: List<Error>?) {

        // Only the first error is examined, and a null or empty list falls through to the generic
        // message.
        val error = errors?.firstOrNull()
        if (error != null) {

            // The safe cast yields null when extensions are missing or not a map, so that case
            // takes the generic branch; for example, the code "VALIDATION_ERROR" shows the
            // invalid-email message.
            val extensions = error.customAttributes()["extensions"] as? Map<*, *>
            when (extensions?.get("code")) {
                "VALIDATION_ERROR" -> {
                    showError(this, getString(R.string.error_invalid_email))
                }
                Constants.ERROR_INTERNAL_SERVER_ERROR -> {
                    showError(this, getString(R.string.error_internal_server_error))
                }
                else -> {
                    showError(this, getString(R.string.error_generic_send_forgot_password_email))
                }
            }

        } else {
            showError(this, getString(R.string.error_generic_send_forgot_password_email))
        }

    }

}

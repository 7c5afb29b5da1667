/*
 * Waiting screen shown after a password reset request, holding the email address passed in through
 * the intent. From here the user can send the reset request again for that same address or return
 * to login. Resending checks connectivity, shows a progress dialog, and reports success or failure
 * once the dialog is dismissed.
 */
package io.caldafen.moviematch.authentication.fogot_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.extensions.underline
import io.caldafen.moviematch.utils.network.NetworkUtils

class AwaitForgotPasswordActivity : CustomActivity() {

    companion object {
        val TAG = "AwaitForgotPasswordActivity"
        /**
         * This key is written by newIntent and read back in onCreate.
         */
        val EMAIL = "email"

        fun newIntent(context: Context?, email: String) : Intent {
            return Intent(context, AwaitForgotPasswordActivity::class.java)
                .putExtra(EMAIL, email)
        }
    }

    /**
     * Stays null if the activity was started without the email extra.
     */
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_await_forgot_password)
        email = intent.getStringExtra(EMAIL)

        findViewById<TextView>(R.id.resendLabel).underline(true, "?")

        setListeners()
    }

    private fun setListeners() {
        findViewById<TextView>(R.id.resendLabel).setOnClickListener { resendEmail() }
        findViewById<Button>(R.id.logoutButton).setOnClickListener { goToLogin() }
    }

    private fun goToLogin() {
        startActivityAndFinish(LoginActivity.newIntent(this), true)
    }

    private fun resendEmail() {
        if (!DeviceUtils.isConnectionAvailable(applicationContext)) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        // With no email, the tap does nothing: no dialog, request or message.
        email?.let {
            val progressDialog = ProgressDialogHelper.Builder(this).show()
            NetworkUtils.sendResetPasswordRequest(
                it,
                {
                    // The success message only appears after the progress dialog has been
                    // dismissed.
                    progressDialog.dismiss {
                        showMsg(this, getString(R.string.success_email_resent))
                    }

                }, {
                    progressDialog.dismiss {
                        showError(this, getString(R.string.error_while_resending_email))
                    }
                })
        }
    }
}

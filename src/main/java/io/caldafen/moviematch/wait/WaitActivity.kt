/*
 * A splash screen that waits two seconds and then replaces the whole task with the next screen.
 * The choice first checks for a deep link: a password-reset link opens the new-password screen and
 * passes on its token. A mail-confirmation link starts a confirmUser request without waiting for
 * it, then falls through to normal routing. Normal routing checks stored preferences in a fixed
 * order: login, then email confirmation, then walkthrough, and only then the main screen.
 */
package io.caldafen.moviematch.wait

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.authentication.new_password.NewPasswordActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class WaitActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The destination is chosen when the delay ends, so the preferences are read at that
        // moment and not at creation.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivityClearingTask(getNextActivityIntent())
            finish()
        }, 2000)
    }

    private fun getNextActivityIntent(): Intent {
        var intent: Intent? = null
        // this.intent is the Intent that launched the activity; the local variable named intent
        // hides that name.
        if (this.intent?.action == Intent.ACTION_VIEW) {
            //App was launched through a deep link

            if (this.intent.data?.encodedAuthority == Constants.FRONTEND_URL
                && this.intent.data?.encodedPath == Constants.PATHS.FORGOT_PASSWORD
            ) {
                // The token is null when the link has no such query parameter, and it is still put
                // into the extra.
                val token = this.intent.data?.getQueryParameter("reset_password_token")

                intent = NewPasswordActivity.newIntent(this)
                intent.putExtra("reset_password_token", token)
            } else if (this.intent.data?.encodedAuthority == Constants.CURRENT_URL
                && this.intent.data?.encodedPath == Constants.PATHS.MAIL_CONFIRMATION
            ) {
                // This branch leaves the local intent null, so the preference checks below still
                // pick the screen.
                this.intent.data?.let {
                    it.getQueryParameter("confirmation_token")?.let { confirmationToken ->
                        // The confirmation result is ignored
                        NetworkUtils.confirmUser(confirmationToken, {
                        }, {
                        })
                    }
                }
            }
        }

        if (intent == null) {
            // For example, a logged-in user with an unconfirmed email goes to ConfirmEmailActivity
            // whatever the walkthrough flag says.
            intent = if (PreferencesManager.isUserLogged(this).not()) {
                LoginActivity.newIntent(this)
            } else if (PreferencesManager.hasUserConfirmedEmail(this).not()) {
                ConfirmEmailActivity.newIntent(this)
            } else if (PreferencesManager.hasUserSeenWalkthrough(this).not()) {
                WalkthroughActivity.newIntent(this)
            } else {
                MainActivity.newIntent(this)
            }
        }

        return intent
    }

    override fun getThemeResource(): Int = R.style.AppTheme_Launcher

    companion object {
        val TAG: String = "WaitActivity"

        /**
         * Clearing the task makes WaitActivity the only screen, so it runs the routing again from
         * a fresh back stack.
         */
        fun launch(customActivity: CustomActivity) {
            customActivity.startActivityClearingTask(Intent(customActivity, WaitActivity::class.java))
        }
    }
}

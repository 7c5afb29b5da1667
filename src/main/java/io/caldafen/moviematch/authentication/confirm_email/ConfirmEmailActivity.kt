/*
 * Keeps the user on a waiting screen until the server reports their email as confirmed, then moves
 * them on. While the activity is in the foreground, one Runnable posted on a main-looper Handler
 * fetches the user and reschedules itself. onResume starts this loop and onPause removes the
 * pending run. Once a fetched user is confirmed, proceed records the state in preferences and
 * replaces the task with either the main screen or the walkthrough. Links on the screen let the
 * user resend the confirmation email or log out.
 */
package io.caldafen.moviematch.authentication.confirm_email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.extensions.underline
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class ConfirmEmailActivity : CustomActivity() {

    companion object {
        val TAG = "ConfirmEmailActivity"

        fun newIntent(context: Context?): Intent {
            return Intent(context, ConfirmEmailActivity::class.java)
        }
    }

    /**
     * Both the handler and the task are null until onCreate runs, which is why startPolling and
     * stopPolling use safe calls.
     */
    private var pollingHandler: Handler? = null
    private var pollingTask: Runnable? = null
    /**
     * Requests are sent on a fixed schedule without waiting for replies, so several can be in
     * flight at once. This flag makes sure only the first confirmed reply calls proceed.
     */
    private var isProceeding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_confirm_email)

        findViewById<TextView>(R.id.resendLabel).underline(true, "?")

        setListeners()

        // The handler is bound to the main looper, so each scheduled run of the task happens on
        // the UI thread.
        pollingHandler = Handler(mainLooper)
        // Checks the user's confirmation state every 2 seconds until the task is removed
        pollingTask = Runnable {
            NetworkUtils.getUser(
                onSuccess = {
                    if (!isProceeding
                        && it.me()?.fragments()?.userFragment()?.confirmed() == true
                    ) {
                        proceed()
                    }
                },
                onFailure = {}
            )
            // The next run is posted right after the request is issued, not when its reply
            // arrives. A slow or failed request therefore never delays or stops the loop.
            if (pollingHandler != null && pollingTask != null) {
                pollingHandler!!.postDelayed(pollingTask!!, Constants.CONFIRM_EMAIL_INTERVAL_SECONDS)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        startPolling()
    }

    override fun onPause() {
        super.onPause()

        stopPolling()
    }

    private fun proceed() {
        isProceeding = true
        // Removing the pending run stops new requests but not ones already sent, which the
        // isProceeding flag covers.
        stopPolling()

        PreferencesManager.setUserConfirmedEmail(this)
        // Confirming the email also marks the switch tutorial as seen, so it is not shown
        // afterwards.
        PreferencesManager.setUserHasSeenSwitchTutorial(this)
        // A user who has already seen the walkthrough goes straight to the main screen; otherwise
        // the walkthrough comes first.
        if (PreferencesManager.hasUserSeenWalkthrough(this)) {
            goToMainActivity()
        } else {
            goToWalkthrough()
        }
    }

    private fun startPolling() {
        // Clearing any pending run first keeps repeated resumes from stacking two loops. The task
        // then runs at once instead of after one interval.
        stopPolling()
        pollingTask?.run()
    }

    private fun stopPolling() {
        pollingTask?.let { pollingHandler?.removeCallbacks(it) }
    }

    private fun setListeners() {
        findViewById<TextView>(R.id.resendLabel).setOnClickListener { resendEmail() }
        findViewById<TextView>(R.id.logoutLabel).setOnClickListener { askBeforeLogout() }
    }

    private fun goToMainActivity() {
        startActivityClearingTask(MainActivity.newIntent(this))
    }

    private fun goToWalkthrough() {
        startActivityClearingTask(WalkthroughActivity.newIntent(this))
    }

    private fun resendEmail() {
        // Without a connection, only an error is shown and no request or progress dialog is
        // started.
        if (!DeviceUtils.isConnectionAvailable(applicationContext)) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        // Each callback dismisses the dialog first and shows its message only from the dismiss
        // callback, so the message never appears under the dialog.
        val progressDialog = ProgressDialogHelper.Builder(this).show()
        NetworkUtils.resendEmail({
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

/*
 * Opens the match, swipe-down and invite alerts over a CustomActivity. The first two start their
 * own activity and fade it in. The invite alert asks through askBefore, then calls NetworkUtils to
 * remove or accept the invite and hands completion back on the UI thread.
 */
package io.caldafen.moviematch.utils.match

import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class MatchUtils {

    companion object {

        val TAG = "MatchUtils"

        fun showMatchAlert(activity: CustomActivity, movieNotification: MovieNotification) {
            activity.startActivity(MatchAlertActivity.newIntent(activity, movieNotification))
            // Zero as the exit animation gives the calling activity none while the alert fades in.
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }

        fun showSwipeDownAlert(activity: CustomActivity) {
            activity.startActivity(SwipeDownAlertActivity.newIntent(activity))
            activity.overridePendingTransition(R.anim.fade_in, 0)
        }

        fun showInviteAlert(activity: CustomActivity, inviteInfo: InviteInfo) {
            // An empty completion lets callers that need no signal skip it.
            showInviteAlert(activity, inviteInfo) { }
        }

        fun showInviteAlert(activity: CustomActivity, inviteInfo: InviteInfo, completion: () -> Unit) {
            val message = String.format(activity.getString(R.string.someone_invited_you_to_format), inviteInfo.name, inviteInfo.email)
            val title = activity.getString(R.string.new_invite)
            val reject = activity.getString(R.string.reject)
            val accept = activity.getString(R.string.accept)
            activity.askBefore(title, message, true, reject, accept, false, {
                // completion runs whether the removal succeeds or fails, on the main thread as the
                // network answers arrive on another.
                NetworkUtils.removeInvite(inviteInfo.inviteId, { activity.runOnUiThread(completion) }, { activity.runOnUiThread(completion) })
            }, {
                // The first handler given to askBefore removes the invite and this second one
                // accepts it.
                NetworkUtils.acceptInvite(inviteInfo.inviteId, {
                    // Only a successful accept marks matches and likes for reset. A failed one
                    // shows an error, then still calls completion.
                    PreferencesManager.setShouldResetMatchesAndLikes(activity, true)
                    activity.runOnUiThread(completion)
                }, { activity.runOnUiThread {
                    val errorMessage = activity.getString(R.string.error_while_accepting_invite)
                    activity.showError(activity, errorMessage)
                    completion()
                } })
            })
        }

    }

}

/*
 * Base Activity that the app's screens extend, handling shared plumbing in one place. While the
 * Activity is resumed it subscribes to two shared event streams: push notifications are passed to
 * handleNotification, and any network event triggers a forced logout. Both subscriptions live in
 * one CompositeDisposable that is filled in onResume and emptied in onPause. It also provides
 * navigation helpers with optional fade transitions, toast shortcuts, a custom confirmation
 * dialog, Firebase analytics calls and the logout sequence. Subclasses can override the theme, the
 * notification handling and the unauthorized-logout reaction.
 */
package io.caldafen.moviematch.utils.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.alerts.ToastUtils
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.extensions.setMarginTop
import io.caldafen.moviematch.utils.match.InviteInfo
import io.caldafen.moviematch.utils.match.MatchUtils
import io.caldafen.moviematch.utils.match.MovieNotification
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.notifications.NotificationUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.text.TextUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * CustomActivity is the superclass to all Activities to take care of some default behavior.
 */
open class CustomActivity: AppCompatActivity() {
    
    // vars
    private val compositeDisposable = CompositeDisposable()
    
    // overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate so that the window and any views
        // inflated later use the subclass's choice from getThemeResource.
        setTheme(getThemeResource())
        super.onCreate(savedInstanceState)
    }
    
    override fun onResume() {
        super.onResume()
        
        // Subscribing here and clearing in onPause means only the foreground Activity reacts to
        // these events, and a given Activity never holds duplicate subscriptions across resumes.
        compositeDisposable.apply {
            
            // Each notification is routed to the overridable handleNotification, so subclasses can
            // intercept actions before falling back to this class's defaults.
            add(NotificationUtils.notificationsObservable.subscribe {
                this@CustomActivity.handleNotification(it)
            })
            
            // Any network event received here means the session is no longer authorized
            add(NetworkUtils.networkObservable.subscribe {
                unauthorizedLogout()
            })
        }
    }
    
    override fun onPause() {
        super.onPause()
        // clear() disposes the current subscriptions but leaves the container usable, unlike
        // dispose(), so the next onResume can add to it again.
        compositeDisposable.clear()
    }
    
    override fun onSupportNavigateUp(): Boolean {
        // The keyboard is hidden first so it does not stay open over the previous screen;
        // returning true reports the Up navigation as handled.
        DeviceUtils.hideKeyboard(this)
        onBackPressed()
        return true
    }
    
    // functions
    /** Launches an Activity and finishes this Activity */
    fun startActivityAndFinish(intent: Intent, fade: Boolean) {
        startActivity(intent)
        // overridePendingTransition must come right after startActivity for the fade to apply to
        // this transition; finish then removes this Activity from the back stack.
        if (fade) overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
    
    /** Launches an Activity in a new task, clearing the current one */
    fun startActivityClearingTask(intent: Intent) {
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, making the launched
        // Activity the new root, so no finish() call is needed here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    
    /** Launches an Activity from this Activity */
    fun startActivity(intent: Intent, fade: Boolean) {
        startActivity(intent)
        if(fade) overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    
    /** Displays the default style for an error Toast */
    fun showError(activity: Activity?, msg: String, length: Int = Toast.LENGTH_LONG) {
        // showError and showMsg make the same ToastUtils call and differ only in the default
        // length, LONG here and SHORT in showMsg.
        ToastUtils.show(activity, msg, length)
    }
    
    /** Displays the default style for an general Toast */
    fun showMsg(activity: Activity?, msg: String, length: Int = Toast.LENGTH_SHORT) {
        ToastUtils.show(activity, msg, length)
    }
    
    // logout
    /** Asks the user before logging out. */
    fun askBeforeLogout() {
        val title = getString(R.string.warning)
        val msg = getString(R.string.logout_confirmation)
        val confirmText = getString(R.string.logout)
        
        // The destructive flag colors the confirm button with the failure color, and confirming
        // runs the full logout.
        askBefore(
            title = title,
            msg = msg,
            confirmText = confirmText,
            isDestructive = true,
            confirmAction = { logout() }
        )
    }
    
    /** Asks the user before confirming an action */
    fun askBefore(title: String? = null, msg: String,
                  showCancel: Boolean = true,
                  cancelText: String = getString(R.string.cancel),
                  confirmText: String = getString(R.string.confirm),
                  isDestructive: Boolean = false,
                  cancelAction: () -> Unit = {},
                  confirmAction: () -> Unit) {
        
        // Creates the alert and views
        val alertView = LayoutInflater.from(this).inflate(R.layout.custom_alert_layout, null) as ConstraintLayout
        
        // These four IDs must exist in custom_alert_layout, because the lookups below use the
        // results without null checks.
        val titleLabel = alertView.findViewById<TextView>(R.id.titleLabel)
        val descriptionLabel = alertView.findViewById<TextView>(R.id.descriptionLabel)
        val cancelButton = alertView.findViewById<Button>(R.id.cancelButton)
        val confirmButton = alertView.findViewById<Button>(R.id.confirmButton)
    
        // Display title, or get rid of it
        if (title.isNullOrEmpty()) {
            // With no title, the label is removed and the description gets a top margin of 24f
            // through setMarginTop so the text does not sit against the dialog edge.
            titleLabel.visibility = View.GONE
            descriptionLabel.setMarginTop(24f)
        } else {
            titleLabel.text = title
        }
        
        descriptionLabel.text = msg // message content
        
        // Create the actual dialog
        val dialog = AlertDialog.Builder(this)
            .setView(alertView)
            .setCancelable(false)
            .create()
        
        // Set the cancel and confirm buttons and actions.
        if (showCancel) {
            cancelButton.text = cancelText
            cancelButton.setOnClickListener {
                // The dialog is dismissed before the callback runs, so the action always starts
                // with the alert already closed.
                dialog.dismiss()
                cancelAction.invoke()
            }
        } else {
            // The dialog is built with setCancelable(false), so when the cancel button is hidden
            // the confirm button is the only way to close it.
            cancelButton.visibility = View.GONE
        }
        
        confirmButton.apply {
            text = confirmText
            
            // Destructive actions get the failure color; all other actions use the standard alert
            // confirm color.
            this.setBackgroundColor(
                TextUtils.getColor(
                    this@CustomActivity,
                    if (isDestructive) R.color.failure_E12D39
                    else R.color.alertConfirmButtonColor
                )
            )
            
            setOnClickListener {
                dialog.dismiss()
                confirmAction.invoke()
            }
        }
        
        // Show the alert
        dialog.show()
    }
    
    /** Sets the text size of the given TextView from a dimension resource */
    private fun updateTextSize(textView: TextView?, dimen: Int = R.dimen.text_size_14) {
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen))
    }
    
    /** Logs the user out to the [LoginActivity] */
    fun logout() {
        
        // Marks the logout as in progress
        NetworkUtils.loggingOut = true
        
        // The same progress dialog is passed to every completion path so that _logout can dismiss
        // it. NetworkUtils.loggingOut stays true until _logout resets it.
        val progressDialog = ProgressDialogHelper.Builder(this).show()
        
        // Removes the firebase token
        PreferencesManager.getFirebaseToken(this).let {
            // If no Firebase token is stored, the server calls are skipped and the local logout
            // finishes at once.
            if (it == null) {
                _logout(progressDialog)
            } else {
                // Success and failure of removeFirebaseToken both call signOut, and both outcomes
                // of signOut call _logout, so all four paths end in the same local logout whatever
                // the server replies.
                NetworkUtils.removeFirebaseToken(it, { _ ->
                    NetworkUtils.signOut({
                        _logout(progressDialog)
                    }, {
                        _logout(progressDialog)
                    })
                }) {
                    NetworkUtils.signOut({
                        _logout(progressDialog)
                    }, {
                        _logout(progressDialog)
                    })
                }
            }
        }
    }
    
    /** Finishes the logout */
    private fun _logout(dialog: ProgressDialogHelper) {
        // The network callbacks are not guaranteed to run on the main thread, so the dialog and
        // navigation work is posted to the UI thread.
        runOnUiThread {
            // The remaining steps run only after the progress dialog has closed: stored
            // preferences and the current Realm are wiped, then LoginActivity replaces the whole
            // task, and the loggingOut flag is reset last.
            dialog.dismiss {
                PreferencesManager.logoutClear(applicationContext)
                RealmUtils.deleteCurrentRealm()
                startActivityClearingTask(LoginActivity.newIntent(this))
                NetworkUtils.loggingOut = false
            }
        }
    }
    
    // analytics
    /** Tracks which screen the User is on. */
    fun trackScreen(screenName: String) {
        // The event is logged as a standard SCREEN_VIEW carrying the given screen name as its
        // parameter.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }
    
    /** Tracks an event by name. */
    fun trackEvent(eventName: String) {
        // The empty builder block logs the event with no parameters.
        Firebase.analytics.logEvent(eventName) {}
    }
    
    protected open fun unauthorizedLogout() {
        // The observable may emit on a background thread, so the toast and logout are posted to
        // the UI thread.
        runOnUiThread {
            showError(this, getString(R.string.unauthorized_explanation))
            logout()
        }
    }
    
    protected open fun handleNotification(notification: RemoteMessage) {
        
        // The action is read from the notification payload's clickAction; a message without a
        // notification block yields null and falls through to the else branch.
        when(notification.notification?.clickAction) {
            
            Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_REJECTED_INVITE -> {
                NotificationUtils.showNetworkNotification(this, notification)
            }
            Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_REMOVED_BY_PARTNER -> {
                // Removal or acceptance changes the user's partner, so the flag is set to mark
                // stored matches and likes for reset before the generic notification is shown.
                PreferencesManager.setShouldResetMatchesAndLikes(this, true)
                NotificationUtils.showNetworkNotification(this, notification)
            }
            Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_ACCEPTED_INVITE -> {
                PreferencesManager.setShouldResetMatchesAndLikes(this, true)
                NotificationUtils.showNetworkNotification(this, notification)
            }
            Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_MATCH -> { // Need the activity to handle this.
                PreferencesManager.setShouldResetMatchesAndLikes(this, true)
                val movieTitle = notification.data["movie_title"]

                // A missing or blank movie title falls back to the generic notification. Otherwise
                // a match alert is shown with the title and poster from the data map, and the
                // poster may be null.
                if (movieTitle.isNullOrBlank()) {
                    NotificationUtils.showNetworkNotification(this, notification)
                } else {
                    runOnUiThread {
                        val movie = MovieNotification(notification.data["movie_title"], notification.data["movie_poster"])
                        MatchUtils.showMatchAlert(this, movie)
                    }
                }
            }
            Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_RECEIVED_INVITE -> {
                runOnUiThread {
                    // invite_id, name and email must all be present in the data map, since each is
                    // read with !!, which throws when a key is absent.
                    val inviteId = notification.data["invite_id"]!!
                    val name = notification.data["name"]!!
                    val email = notification.data["email"]!!
                    MatchUtils.showInviteAlert(this, InviteInfo(inviteId, name, email))
                }
            }

            // null falls here as well
            else -> {
                NotificationUtils.showNetworkNotification(this, notification)
            }
        }
    }
    
    // styles
    protected open fun getThemeResource(): Int {
        // Subclasses override this to pick a different theme, which onCreate applies before the
        // base setup.
        return R.style.AppTheme
    }
}

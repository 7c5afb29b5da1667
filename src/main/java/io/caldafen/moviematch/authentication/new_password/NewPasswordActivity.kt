/*
 * Lets a user set a new password using a reset token read from the launching intent's
 * "reset_password_token" extra. The login button and the password field's action both run the same
 * checks in order: form validation, token presence, connectivity, then the
 * NetworkUtils.newPassword call behind a progress dialog. On success the returned user is written
 * to Realm, its id and auth headers are stored in preferences, and the app opens email
 * confirmation, the walkthrough or the main screen. The only state kept between calls is the token
 * and the show-password flag.
 */
package io.caldafen.moviematch.authentication.new_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import com.apollographql.apollo.NewPasswordMutation
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.confirm_email.ConfirmEmailActivity
import io.caldafen.moviematch.authentication.walkthrough.WalkthroughActivity
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.text.TextUtils

class NewPasswordActivity : CustomActivity() {
    /**
     * Stays null if the launching intent lacks the extra, and attemptChangePassword then refuses
     * to send.
     */
    private var token: String? = null
    private var isShowingPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_password)
        setListeners()

        token = intent.getStringExtra("reset_password_token")
    }

    private fun setListeners() {
        findViewById<Button>(R.id.loginButton).setOnClickListener { attemptChangePassword() }

        findViewById<CustomEditText>(R.id.passwordField).setListeners(true) {
            attemptChangePassword()
        }

        findViewById<ImageButton>(R.id.showPasswordButton).setOnClickListener { switchShowPassword() }
    }

    /**
     * Form errors are checked before a missing token, and both before connectivity, so only the
     * first problem is shown and bad input never opens a dialog.
     */
    private fun attemptChangePassword() {
        val error = validateForm()

        if (error != null) {
            showError(this, error)
            return
        } else if (token == null) {
            showError(this, getString(R.string.error_invalid_token))
            return
        }

        if (!DeviceUtils.isConnectionAvailable(this)) {
            showError(this, getString(R.string.error_internet_connection))
            return
        }

        val progressDialog = ProgressDialogHelper.Builder(this).show()

        // The !! holds because the null case already returned. Both callbacks pass their follow-up
        // to dismiss, so the dialog is handed off on either outcome, and failure details are
        // replaced by a generic message.
        NetworkUtils.newPassword(token!!, getPassword(), { data ->
            progressDialog.dismiss {
                onNewPasswordSuccess(data)
            }
        }, { _ ->
            progressDialog.dismiss {
                showError(this, getString(R.string.error_generic_create_new_password))
            }
        })
    }

    /**
     * When the response carries no user fragment, nothing is stored and no screen is opened, so
     * the user stays on this form.
     */
    private fun onNewPasswordSuccess(data: NewPasswordMutation.Data) {
        val user = data.userResetPassword().user()?.fragments()?.userFragment()

        user?.let { userFragment ->
            RealmUtils.write {
                it.insertOrUpdate(User(userFragment))
            }

            PreferencesManager.storeCurrentUserId(this, userFragment.id())
            PreferencesManager.storeHeaders(this, data.userResetPassword().authHeaders())

            // A confirmed user is flagged in preferences and reaches the main screen only after
            // seeing the walkthrough. An unconfirmed user goes to email confirmation instead.
            if (userFragment.confirmed()) {
                PreferencesManager.setUserConfirmedEmail(this)
                if (PreferencesManager.hasUserSeenWalkthrough(this)) goToMainActivity() else goToWalkthrough()
            } else {
                goToConfirmEmail()
            }
        }
    }

    private fun goToConfirmEmail() {
        startActivityClearingTask(ConfirmEmailActivity.newIntent(this))
    }

    private fun goToMainActivity() {
        startActivityClearingTask(MainActivity.newIntent(this))
    }

    private fun goToWalkthrough() {
        startActivityClearingTask(WalkthroughActivity.newIntent(this))
    }

    /** Create New Password Form Validator */
    private fun validateForm(): String? {
        // Returns the first error message, or null when the form is valid. For example, a
        // 7-character password passes the empty check but fails the minimum length of 8.
        if (TextUtils.isEmpty(getPassword())) {
            return getString(R.string.error_invalid_password)
        } else if (getPassword().length < 8) {
            return getString(R.string.error_invalid_password_format)
        }

        return null
    }

    /**
     * Reads the field on every call, so validation and the request both use the text as it is when
     * the user taps.
     */
    private fun getPassword(): String {
        return findViewById<CustomEditText>(R.id.passwordField).getText().toString()
    }

    private fun switchShowPassword() {
        // The flag and the icon flip together: while the text is visible the button shows
        // view_hide, otherwise view_show.
        isShowingPassword = !isShowingPassword
        findViewById<CustomEditText>(R.id.passwordField).showPassword(isShowingPassword)

        val drawable = if (isShowingPassword) R.drawable.view_hide else R.drawable.view_show
        findViewById<ImageButton>(R.id.showPasswordButton).setImageResource(drawable)
    }

    companion object {
        val TAG = "NewPasswordActivity"
        /**
         * Adds no extras, so the caller must put the reset_password_token string on the intent, or
         * submitting shows the invalid-token error.
         */
        fun newIntent(context: Context) = Intent(context, NewPasswordActivity::class.java)
    }
}

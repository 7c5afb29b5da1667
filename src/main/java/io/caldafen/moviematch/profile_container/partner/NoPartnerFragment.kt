/*
 * Shows an email form for inviting a partner, and sends the invite when the user submits from the
 * field or taps the button. Both paths validate the email first, then check for a connection, then
 * show a progress dialog and call NetworkUtils.invitePartner. The dialog is dismissed before
 * either outcome is reported. Errors go through the hosting PartnerActivity. On success the
 * fragment asks that activity to reload the user data, so the activity can choose the fragment
 * that matches the new state.
 */
package io.caldafen.moviematch.profile_container.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.text.TextUtils

class NoPartnerFragment : Fragment() {

    companion object {

        val TAG = "NoPartnerFragment"

        fun newInstance(): NoPartnerFragment {
            val args = Bundle()
            val fragment = NoPartnerFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_partner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    /**
     * The nullable cast gives null when the fragment is detached, and throws ClassCastException if
     * the host is not a PartnerActivity.
     */
    fun activity(): PartnerActivity? {
        return getActivity() as PartnerActivity?
    }

    //region button listener
    fun setListeners() {
        // The field's callback and the button both run attemptInvitePartner, so validation is
        // never skipped.
        requireView().findViewById<CustomEditText>(R.id.emailField).setListeners(true) { attemptInvitePartner() }
        requireView().findViewById<Button>(R.id.inviteButton).setOnClickListener { attemptInvitePartner() }
    }
    //endregion

    //region validate
    private fun attemptInvitePartner() {
        // Null means the form is valid; otherwise the value is the message to show.
        val msg = validateForm()
        if (msg != null) {
            showError(msg)
        } else {
            invitePartner()
        }
    }

    fun showError(msg: String) {
        // Does nothing while detached, because activity() is null then.
        activity()?.apply {
            showError(this, msg)
        }
    }

    private fun validateForm(): String? {

        val email = requireView().findViewById<CustomEditText>(R.id.emailField).text.toString()
        if (!TextUtils.isEmailValid(email)) {
            return getString(R.string.error_invalid_email)
        }
        return null
    }
    //endregion

    //region api call
    private fun invitePartner() {

        // Connectivity is checked before the dialog is built, so an offline attempt leaves no
        // dialog open.
        if (!DeviceUtils.isConnectionAvailable(this.context)) {
            showError(getString(R.string.error_internet_connection))
            return
        }

        val progressDialog = ProgressDialogHelper.Builder(activity()).show()

        var email = requireView().findViewById<CustomEditText>(R.id.emailField).text.toString().trim()
        // Each callback dismisses the dialog first and runs its follow-up in the dismiss callback,
        // so the result is reported only after the dialog is gone.
        NetworkUtils.invitePartner(email, { _ ->
            progressDialog.dismiss { invitePartnerSuccess() }
        }, { _ ->
            progressDialog.dismiss {
                showError(getString(R.string.error_while_inviting_partner))
            }
        })
    }

    fun invitePartnerSuccess() {

        activity()?.apply {
            trackEvent("PartnerInvitedFromProfile")
        }
        DeviceUtils.hideKeyboard(activity())
        // updateData shows the spinner and posts work to a main-looper Handler, so it is sent to
        // the UI thread.
        activity()?.runOnUiThread {
            activity()?.updateData()
        }
    }

}
//endregion

/*
 * A walkthrough step where the user can invite a partner by email or skip ahead. The email field's
 * action and the invite button run the same path: validate the address, check connectivity, show a
 * progress dialog, then send the invite request. The dialog is dismissed before either the success
 * or the error handler runs. On success the event is tracked, the keyboard is hidden and the
 * hosting WalkthroughActivity moves forward, which is the same step that skip takes.
 */
package io.caldafen.moviematch.authentication.walkthrough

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

class WalkthroughStepPartnerFragment : Fragment() {

    companion object {

        val TAG: String = "WalkthroughStepPartnerFragment"

        fun newInstance(): WalkthroughStepPartnerFragment {
            val bundle = Bundle()
            val fragment = WalkthroughStepPartnerFragment()
            // The arguments bundle is attached empty, and nothing in this class reads values from
            // it.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_walkthrough_step_partner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here rather than in onCreateView because setListeners dereferences
        // view!!, which is only set once onCreateView has returned.
        setListeners()
    }

    fun activity(): WalkthroughActivity? {
        // Gives null when detached, but throws ClassCastException if the host is some other
        // activity.
        return super.getActivity() as WalkthroughActivity?
    }

    fun showError(msg: String) {
        // The arguments of a safe call are only evaluated when the receiver is non-null, so
        // activity()!! runs only after the first call returned an activity.
        this.activity()?.showError(activity()!!, msg)
    }

    fun setListeners() {
        view!!.findViewById<CustomEditText>(R.id.emailField).setListeners(true, { attemptInvitePartner() })
        view!!.findViewById<Button>(R.id.inviteButton).setOnClickListener { attemptInvitePartner() }
        view!!.findViewById<Button>(R.id.skipButton).setOnClickListener { skip() }
    }

    private fun skip() {
        this.activity()?.goForward()
    }

    private fun attemptInvitePartner() {
        val error = validateForm()
        if (error != null) {
            showError(error)
        } else {
            invitePartner()
        }
    }

    private fun validateForm(): String? {
        // This checks the raw field text, and trimming happens only when the address is sent.
        if (!TextUtils.isEmailValid(view!!.findViewById<CustomEditText>(R.id.emailField).text.toString())) {
            return getString(R.string.error_invalid_email)
        }
        return null
    }

    private fun invitePartner() {

        // Check for network connection
        if (!DeviceUtils.isConnectionAvailable(context)) {
            showError(getString(R.string.error_internet_connection))
            // Returning before the dialog is built means there is nothing to dismiss on this path.
            return
        }

        val progressDialog = ProgressDialogHelper.Builder(activity()!!).show()
        val email: String = view!!.findViewById<CustomEditText>(R.id.emailField).text.toString().trim()

        // Execute Invite Partner Mutation
        NetworkUtils.invitePartner(email, { data ->
            progressDialog.dismiss({ invitePartnerSuccess() })
        }, {
            progressDialog.dismiss({ showError(getString(R.string.error_while_inviting_partner)) })
        })
    }

    internal fun invitePartnerSuccess() {

        // Track
        activity()?.trackEvent("PartnerInvitedFromWalkthrough")

        DeviceUtils.hideKeyboard(activity()!!)
        // runOnUiThread makes goForward run on the main thread, and it runs immediately if the
        // caller is already there.
        activity()?.runOnUiThread({ activity()?.goForward() })

    }
}

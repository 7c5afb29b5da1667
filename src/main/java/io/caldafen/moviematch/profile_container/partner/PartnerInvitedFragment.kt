/*
 * Shows the email of the user's pending outgoing invite and lets the user withdraw it. The email
 * and invite id both come from the first entry of sentInvites on the hosting PartnerActivity's
 * userFragment, so they refer to the same invite while that list is unchanged. The delete button
 * leads through a destructive confirmation dialog to removeInvite. removeInvite checks
 * connectivity, shows a progress dialog and sends the invite id to NetworkUtils with success and
 * error callbacks. Both callbacks act inside the dialog's dismiss call, and success asks the
 * activity to reload its data.
 */
package io.caldafen.moviematch.profile_container.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.apollographql.apollo.PendingInviteDeleteMutation
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.network.NetworkUtils

class PartnerInvitedFragment : Fragment() {

    companion object {
        val TAG = "PartnerInvitedFragment"

        fun newInstance(): PartnerInvitedFragment {
            val args = Bundle()
            val fragment = PartnerInvitedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_partner_invited, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emailLabel: TextView = requireView().findViewById(R.id.emailLabel)
        // With no invite, or an invite without mail, the label is set to an empty string.
        emailLabel.text = getInvitedPartnerEmail()

        setListeners()
    }

    /**
     * Returns null when detached; a non-null host that is not a PartnerActivity would throw a
     * ClassCastException from this cast.
     */
    fun activity(): PartnerActivity? {
        return getActivity() as PartnerActivity?
    }

    fun setListeners() {

        // Set delete button listener
        val deleteButton: ImageButton = requireView().findViewById(R.id.deleteButton)
        deleteButton.setOnClickListener {
            askBeforeRemovingInvite()
        }
    }

    private fun askBeforeRemovingInvite() {
        // Show confirmation dialog
        val activity = activity()
        if (activity != null) {
            val title = getString(R.string.warning)
            val message = getString(R.string.remove_invite_confirmation)
            val okButtonTitle = getString(R.string.remove)

            // The removal runs only after the user confirms; without an attached activity, no
            // dialog appears.
            activity.askBefore(title, message, confirmText = okButtonTitle, isDestructive = true) {

                // Proceed with invitation removing
                this.removeInvite()
            }
        }
    }

    fun showError(msg: String) {
        // Show error
        val activity = activity() ?: return
        activity.showError(activity(), msg)
    }

    fun getInvitedPartnerEmail(): String {

        // Get invited partner email
        var email = ""
        val activity = activity()
        if (activity != null) {
            val sentInvites = activity.userFragment?.sentInvites()
            if (sentInvites != null) {
                // Only the first sent invite is used; later entries are ignored, and an empty or
                // null list leaves the empty default.
                val invite = sentInvites.firstOrNull()
                if (invite != null) {
                    invite.mail()?.let {
                        email = it
                    }
                }
            }
        }
        return email
    }

    fun getInviteId(): String {

        // Get invite id
        var id = ""
        val activity = activity()
        if (activity != null) {
            val sentInvites = activity.userFragment?.sentInvites()
            if (sentInvites != null) {
                // This uses the same first-invite lookup as getInvitedPartnerEmail, so the id that
                // is deleted matches the email on screen.
                val invite = sentInvites.firstOrNull()
                if (invite != null) {
                    invite.id()?.let {
                        id = it
                    }
                }
            }
        }
        return id
    }

    private fun removeInvite() {

        // Check for Internet connection
        if (!DeviceUtils.isConnectionAvailable(this.context)) {
            showError(this.getString(R.string.error_internet_connection))
            return
        }

        // Show progress bar
        val activity = activity()
        val progressDialog = ProgressDialogHelper.Builder(activity).show()

        // Both callbacks run their follow-up inside the progress dialog's dismiss call, so the
        // next step is tied to the dialog closing.
        val onSuccess: (PendingInviteDeleteMutation.Data) -> Unit = {
            // Dismiss progress bar
            progressDialog.dismiss {
                this.removeInviteSuccess()
            }
        }
        // The server's error list is ignored; every failure shows the same generic invite removal
        // message.
        val onError = { errors: List<Error>? ->
            progressDialog.dismiss {

                // Error
                val error = this.getString(R.string.error_while_removing_invite)
                this.showError(error)
            }
            Unit
        }
        // If no invite id is found, getInviteId falls back to its default and an empty id is sent.
        NetworkUtils.removeInvite(getInviteId(), onSuccess, onError)
    }

    internal fun removeInviteSuccess() {
        // Invite removed, update data
        DeviceUtils.hideKeyboard(activity())
        // Unlike partner removal, no preference flag is stored here, so a detached fragment only
        // skips the data refresh.
        val activity = activity() ?: return
        // updateData is posted to the UI thread because this can be reached from a network
        // callback; the activity is fetched again inside the runnable.
        activity.runOnUiThread {
            activity()?.updateData()
        }
    }
}

/*
 * Shows the confirmed partner's name and lets the user remove that partner. The title is filled
 * once in onViewCreated from the hosting PartnerActivity's userFragment. The remove button goes
 * through a destructive confirmation dialog before removePartner runs. removePartner checks
 * connectivity, shows a progress dialog and passes the partner id with success and error callbacks
 * to NetworkUtils. Each callback does its follow-up inside the dialog's dismiss call, and on
 * success the match and like reset flag is stored and the activity reloads its data.
 */
package io.caldafen.moviematch.profile_container.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.apollographql.apollo.UserGroupRemoveMemberMutation
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class PartnerConfirmedFragment : Fragment() {

    companion object {
        val TAG = "PartnerConfirmedFragment"

        /**
         * Builds the fragment with an empty argument bundle; this class never reads anything back
         * from its arguments.
         */
        fun newInstance(): PartnerConfirmedFragment {
            val args = Bundle()
            val fragment = PartnerConfirmedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_partner_confirmed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView is valid here because onCreateView has already returned the inflated layout;
        // with no partner, the format string gets an empty name.
        val titleLabel: TextView = requireView().findViewById(R.id.titleLabel)
        titleLabel.text = String.format(getString(R.string.confirmed_partner_title_to_format), getPartnerName())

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
        val removePartnerButton: Button = requireView().findViewById(R.id.removePartnerButton)
        removePartnerButton.setOnClickListener {
            askBeforeRemovingPartner()
        }
    }

    private fun askBeforeRemovingPartner() {
        // Show confirmation dialog
        val activity = activity()
        if (activity != null) {
            val title = getString(R.string.warning)
            val message = getString(R.string.remove_partner_confirmation)
            val okButtonTitle = getString(R.string.remove)

            // The removal lambda runs only if the user confirms; with no attached activity, no
            // dialog is shown and nothing is removed.
            activity.askBefore(title, message, confirmText = okButtonTitle, isDestructive = true) {

                // Proceed with partner removing
                this.removePartner()
            }
        }
    }

    fun showError(msg: String) {
        // Show error
        val activity = activity()
        activity?.showError(activity(), msg)
    }

    /**
     * Follows userFragment, partner and name with safe calls, so any missing link leaves the empty
     * default.
     */
    private fun getPartnerName(): String {

        // Get partner name
        var partnerName = ""
        val activity = activity()
        if (activity != null) {
            activity.userFragment?.partner()?.name()?.let {
                partnerName = it
            }
        }
        return partnerName
    }

    private fun getPartnerId(): String {

        // Get partner id
        var partnerId = ""
        val activity = activity()
        if (activity != null) {
            activity.userFragment?.partner()?.id()?.let {
                partnerId = it
            }
        }
        return partnerId
    }

    private fun removePartner() {

        // Check for Internet connection
        if (!DeviceUtils.isConnectionAvailable(this.context)) {
            showError(this.getString(R.string.error_internet_connection))
            return
        }

        // Show progress bar
        val activity = activity()
        val progressDialog = ProgressDialogHelper.Builder(activity).show()


        // Remove partner
        val onSuccess: (UserGroupRemoveMemberMutation.Data) -> Unit = {

            // Dismiss progress bar
            progressDialog.dismiss {
                this.removePartnerSuccess()
            }
        }
        // The server's error list is not inspected; every failure shows the same generic removal
        // message.
        val onError = { errors: List<Error>? ->
            progressDialog.dismiss {

                // Error
                val error = this.getString(R.string.error_while_removing_partner)
                this.showError(error)
            }
            Unit
        }
        // The id is read through the same lookup path as the title's name; if no partner is found,
        // an empty id is sent.
        NetworkUtils.removePartner(getPartnerId(), onSuccess, onError)
    }

    internal fun removePartnerSuccess() {
        // Partner removed, update data
        DeviceUtils.hideKeyboard(activity())
        // This is stored before the activity null check below, so the flag is saved even when the
        // fragment is already detached.
        PreferencesManager.setShouldResetMatchesAndLikes(context, true)
        val activity = activity() ?: return
        // updateData is posted to the UI thread because this can be reached from a network
        // callback; the activity is looked up again inside the runnable.
        activity.runOnUiThread {
            activity()?.updateData()
        }
    }
}

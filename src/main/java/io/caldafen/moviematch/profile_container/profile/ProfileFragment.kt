/*
 * Shows the profile screen as one sectioned list in the RecyclerView `rv` and sends taps on its
 * rows to other screens. onViewCreated first makes sure the adapter exists and is attached to
 * `rv`, then builds six ProfileItem rows. It adds them as one section keyed by the your_profile
 * string, giving the section proceed and openCredits as callbacks. onResume looks up that section
 * by the same key to refresh the user's name. The privacy policy and terms rows fetch a document
 * over the network behind a progress dialog before opening a viewer.
 */
package io.caldafen.moviematch.profile_container.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.profile_container.edit_profile.EditProfileActivity
import io.caldafen.moviematch.profile_container.partner.PartnerActivity
import io.caldafen.moviematch.utils.alerts.ProgressDialogHelper
import io.caldafen.moviematch.utils.documents.DocumentViewerActivity
import io.caldafen.moviematch.utils.fragments.CustomFragment
import io.caldafen.moviematch.utils.markdown.MarkdownContentActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import kotlinx.android.synthetic.main.fragment_profile.*

class ProfileFragment : CustomFragment() {

    // Assigned only in updateProfileItems; reading it before onViewCreated throws because it is
    // lateinit.
    private lateinit var profileItems: ArrayList<ProfileItem>
    // Stays null until setupAdapter runs, so every adapter?. call made before then does nothing.
    private var adapter: SectionedRecyclerViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before updateProfileItems; otherwise adapter is still null and addSection is
        // silently skipped, leaving an empty list.
        updateList()

        updateProfileItems()
    }

    fun openCredits() {
        mainActivity?.trackEvent("UserClickedOnCredits")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MOKU_WEBSITE))
        startActivity(intent)
    }

    enum class ProfileItemType{
        EDIT_PROFILE,
        PARTNER,
        PRIVACY_POLICY,
        TERMS_AND_CONDITIONS,
        OPEN_SOURCE_LIBRARIES,
        LOGOUT
    }

    class ProfileItem(val itemType: ProfileItemType, val icon: Int, val text: String)

    // Looks the section up by the same your_profile key used in addSection and pushes the current
    // name into it, so an edit made in EditProfileActivity shows up on return.
    override fun onResume() {
        super.onResume()
        (adapter?.getSection(getString(R.string.your_profile)) as ProfileItemsSection?)?.updateName(getCurrentUserName())
        adapter?.notifyDataSetChanged()
    }

    // Empty when there is no realm; null when the realm has no current user
    fun getCurrentUserName(): String?{
        // With no activity this returns "", while a realm without a current user gives null.
        val realm = mainActivity?.realm ?: return ""
        return User.getCurrentUser(realm)?.name
    }

    fun updateProfileItems() {

        profileItems = arrayListOf(
                ProfileItem(ProfileItemType.EDIT_PROFILE, R.drawable.edit, getString(R.string.profile_section_edit_profile)),
                ProfileItem(ProfileItemType.PARTNER, R.drawable.partner, getString(R.string.profile_section_partner)),
                ProfileItem(ProfileItemType.PRIVACY_POLICY, R.drawable.privacy, getString(R.string.profile_section_privacy_policy)),
                ProfileItem(ProfileItemType.TERMS_AND_CONDITIONS, R.drawable.terms_and_conditions, getString(R.string.profile_section_terms_and_condition)),
                ProfileItem(ProfileItemType.OPEN_SOURCE_LIBRARIES, R.drawable.software_licenses, getString(R.string.profile_section_open_source_libraries)),
                ProfileItem(ProfileItemType.LOGOUT, R.drawable.logout, getString(R.string.profile_section_logout))
        )

        // The key passed here must match the one onResume uses, or the name refresh finds no
        // section.
        adapter?.addSection(getString(R.string.your_profile), ProfileItemsSection(getCurrentUserName(), profileItems, this::proceed, this::openCredits))

        adapter?.notifyDataSetChanged()
    }

    // The when covers all six enum values; LOGOUT hands confirmation to the activity instead of
    // logging out directly.
    fun proceed(profileItemType: ProfileItemType) {
        when(profileItemType){
            ProfileItemType.EDIT_PROFILE -> goToEditProfile()
            ProfileItemType.PARTNER -> goToPartner()
            ProfileItemType.PRIVACY_POLICY -> goToPrivacyPolicy()
            ProfileItemType.TERMS_AND_CONDITIONS -> goToTermsAndConditions()
            ProfileItemType.OPEN_SOURCE_LIBRARIES -> goToOpenSourceLibraries()
            ProfileItemType.LOGOUT -> mainActivity?.askBeforeLogout()
        }
    }

    fun goToEditProfile() {
        mainActivity?.startActivity(EditProfileActivity.newIntent(context), false)
    }

    fun goToPartner() {
        mainActivity?.startActivity(PartnerActivity.newIntent(context), false)
    }

    fun goToPrivacyPolicy() {

        // Captured once so the network callbacks, which run later, use the activity that was
        // present at tap time instead of reading mainActivity again.
        val main: MainActivity? = mainActivity
        val progressIndicator = ProgressDialogHelper.Builder(main).show()

        // Both callbacks dismiss the dialog first and act only in the dismiss callback, so the
        // dialog is gone before a new screen or an error appears.
        NetworkUtils.getPrivacyPolicyDoc(onSuccess = { data ->
            progressIndicator.dismiss {
                main?.let {
                    // pdf() may be null, in which case a null url is passed to the viewer intent.
                    it.startActivity(DocumentViewerActivity.newIntent(it, data.privacyPolicyDoc().fragments().documentFragment().pdf()?.url()))
                }
            }
        }, onFailure = {
            progressIndicator.dismiss {
                main?.let {
                    it.showError(it, getString(R.string.error_while_fetching_privacy_policy_doc))
                }
            }
        })
    }

    fun goToTermsAndConditions() {

        val main: MainActivity? = mainActivity
        val progressIndicator = ProgressDialogHelper.Builder(main).show()

        NetworkUtils.getTermsAndConditionsDoc(onSuccess = { data ->
            progressIndicator.dismiss {
                main?.let {
                    // Same flow as the privacy policy, reading termsAndConditionsDoc instead.
                    it.startActivity(DocumentViewerActivity.newIntent(it, data.termsAndConditionsDoc().fragments().documentFragment().pdf()?.url()))
                }
            }
        }, onFailure = {
            progressIndicator.dismiss {
                main?.let {
                    it.showError(it, getString(R.string.error_while_fetching_terms_and_conditions_doc))
                }
            }
        })
    }

    fun goToOpenSourceLibraries() {
        mainActivity?.startActivity(MarkdownContentActivity.newIntent(context, MarkdownContentActivity.OPTION_SOFTWARE_LICENSES), false)
    }

    override fun updateView() {

    }

    override fun back() {

    }

    // Returns false, so back() is never needed to handle navigation here.
    override fun canHandleBack() = false

    // Covers three states: an adapter already attached only refreshes, an adapter not yet attached
    // gets attached, and no adapter at all is created and attached by setupAdapter.
    fun updateList() {
        if(adapter != null) {
            if (rv.adapter != null) {
                adapter?.notifyDataSetChanged()
            } else {
                initRecyclerView()
            }
        } else {
            setupAdapter()
        }
    }

    private fun setupAdapter() {
        if (adapter == null){
            adapter = SectionedRecyclerViewAdapter()
        }

        if (rv.adapter == null) {
            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        // The list size does not depend on item content, so this lets RecyclerView skip
        // re-measuring itself when items change.
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
    }

    override fun realmUpdate() {

    }

    companion object {

        val TAG = "ProfileFragment"

        /**
         * The arguments Bundle is empty; the fragment reads everything it needs from mainActivity
         * at runtime.
         */
        fun newInstance(): ProfileFragment {

            val args = Bundle()

            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }


    }
}

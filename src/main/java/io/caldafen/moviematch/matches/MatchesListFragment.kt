/*
 * Shows one page-by-page list, either likes or matches, whose items live in the parent
 * MatchesFragment's data holder. retrieveData asks NetworkUtils for the next page using the stored
 * cursor. On the UI thread, updateCurrentData adds the results to the parent's data, creates the
 * adapter's section if needed, and saves the new cursor and hasNextPage flag. The section's
 * load-more callback calls retrieveData again. Every request gets a fresh UUID, so a late response
 * from an older request, another section or another content type is ignored. resetMatchesAndLikes
 * clears all paging and adapter state, and the next updateFragment reloads after a delay.
 */
package io.caldafen.moviematch.matches

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import com.apollographql.apollo.api.Error

import fragment.MatchFragment
import fragment.UserContentInteractionFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.utils.fragments.CustomFragment
import io.caldafen.moviematch.utils.network.NetworkUtils

import kotlinx.android.synthetic.main.fragment_matches_list.*

import java.util.UUID

import type.ContentInteraction
import type.ContentType

class MatchesListFragment : CustomFragment() {

    /**
     * Null until setupAdapter runs, and set back to null by a reset so that the next updateList
     * builds a new adapter with no sections.
     */
    private var adapter: SectionedRecyclerViewAdapter? = null

    /**
     * Stays MATCHES unless the fragment arguments supply another section in onCreateView.
     */
    private var section = MatchesSection.MATCHES
    /**
     * Replaced by each retrieveData call; only a response carrying this exact UUID is applied.
     */
    var currentUUID: UUID = UUID.randomUUID()

    /**
     * End cursor of the last applied page; null means the next request starts from the first page.
     */
    private var currentCursor: String? = null
    /**
     * Gates retrieveData; an error sets it to false, which stops all further requests until
     * resetMatchesAndLikes sets it to true again.
     */
    var hasNextPage = true
    /**
     * Set by a reset and cleared by the next updateFragment call, which then delays its reload.
     */
    var justResetMatchesAndLikes = false

    companion object {
        val TAG = "MatchesListFragment"
        val SECTION = "section"
        /**
         * The section is stored in the fragment arguments, and onCreateView reads it back from
         * there.
         */
        fun newInstance(section: MatchesSection): MatchesListFragment {
            val args = Bundle()
            args.putSerializable(SECTION, section)
            val fragment = MatchesListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun getData(): CurrentData {
        // The cast throws if this fragment is not hosted as a child of MatchesFragment.
        val matchesFragment = parentFragment as MatchesFragment
        return matchesFragment.getData(section)
    }

    /**
     * Returns the section at index sectionCount - 1; because updateAdapter adds a section only to
     * an empty adapter, this is normally the single section.
     */
    private fun getLastSection(): MatchesListSection? {
        return if (adapter != null && adapter!!.sectionCount > 0) {
            adapter?.getSection(adapter!!.sectionCount - 1) as MatchesListSection
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = run {
        // A missing argument, or one of the wrong type, leaves the default MATCHES in place.
        val sec = arguments?.getSerializable(SECTION) as? MatchesSection
        if (sec != null) {
            section = sec
        }
        inflater.inflate(R.layout.fragment_matches_list, container, false)
    }

    /**
     * Clearing both the field and rv.adapter makes the next updateList go through setupAdapter;
     * the spinner stays visible until a response or an error hides it.
     */
    fun resetMatchesAndLikes() {
        justResetMatchesAndLikes = true
        showLoading()
        hasNextPage = true
        currentCursor = null
        adapter = null
        rv.adapter = null
    }

    /**
     * Skips the refresh when the fragment is not attached, for example if the delayed reload fires
     * late.
     */
    override fun updateView() {
        if (isAdded) {
            _updateView()
        }
    }

    fun _updateView() {
        updateList()
    }

    override fun back() {
    }

    override fun canHandleBack(): Boolean {
        return false
    }

    override fun realmUpdate() {
    }

    override fun onResume() {
        super.onResume()
        if (section == MatchesSection.LIKES) {
            mainActivity?.trackScreen("Likes")
        } else {
            mainActivity?.trackScreen("Matches")
        }
        updateFragment()
    }

    /**
     * updateView runs before retrieveData so the adapter exists before a response reaches
     * updateAdapter.
     */
    fun updateFragment() {
        if (justResetMatchesAndLikes) {
            justResetMatchesAndLikes = false
            // After a reset, wait a second before reloading
            Handler(Looper.getMainLooper()).postDelayed({
                updateView()
                retrieveData()
            }, Constants.SECONDS)
        } else {
            updateView()
            retrieveData()
        }
    }

    private fun getCurrentContentType(): ContentType {
        // Uses MOVIE when there is no activity.
        return mainActivity?.getCurrentContentType() ?: ContentType.MOVIE
    }

    private fun retrieveData() {
        if (hasNextPage) {
            // This local copy is captured by the callbacks, so each response carries the section
            // it was requested for; this.section below refers to the field.
            val section = section
            val contentType = getCurrentContentType()
            val uuid = UUID.randomUUID()
            currentUUID = uuid
            if (this.section == MatchesSection.LIKES) {
                NetworkUtils.getLikes(currentCursor, Constants.LIKES_REQUEST_DEFAULT_SIZE, contentType, { data ->
                    activity?.runOnUiThread {
                        val userContentInteractions = data.userContentInteractions().edges()
                        val pageInfo = data.userContentInteractions().pageInfo()
                        // Edges with a null node are skipped, and a missing edges list gives an
                        // empty list.
                        val likes = userContentInteractions?.filter { e -> e.node() != null }
                            ?.map { e -> e.node()!!.fragments().userContentInteractionFragment() } ?: ArrayList()
                        val matches = ArrayList<MatchFragment>()
                        val cursor = pageInfo.endCursor()
                        val hasNextPage = pageInfo.hasNextPage()
                        updateCurrentData(likes, matches, cursor, hasNextPage, section, contentType, uuid)
                    }
                }, { errors ->
                    activity?.runOnUiThread {
                        errorWhileRetrievingLikes()
                    }
                })
            } else {
                NetworkUtils.getMatches(currentCursor, Constants.MATCHES_REQUEST_DEFAULT_SIZE, contentType, { data ->
                    activity?.runOnUiThread {
                        val matchesData = data.matches()
                        val matchesEdges = matchesData?.edges()
                        // If matches is missing, the cursor is null and hasNextPage is false, so
                        // paging stops.
                        val matchesPageInfo = data.matches()?.pageInfo()
                        val likes = ArrayList<UserContentInteractionFragment>()
                        val matches = matchesEdges?.filter { e -> e.node() != null }?.map { e -> e.node()!!.fragments().matchFragment() } ?: ArrayList()
                        val cursor = matchesPageInfo?.endCursor()
                        val hasNextPage = matchesPageInfo?.hasNextPage() ?: false
                        updateCurrentData(likes, matches, cursor, hasNextPage, section, contentType, uuid)
                    }
                }, { errors ->
                    activity?.runOnUiThread {
                        errorWhileRetrievingMatches(errors)
                    }
                })
            }
        }
    }

    private fun errorWhileRetrievingLikes() {
        hideLoading()
        // Turning off paging stops the load-more footer from firing repeated failing requests.
        hasNextPage = false
        val message = getString(R.string.error_while_retrieving_likes)
        showError(message)
    }

    private fun errorWhileRetrievingMatches(errors: List<Error>?) {
        hideLoading()
        hasNextPage = false
        val message = getString(R.string.error_while_retrieving_matches)
        showError(message)
    }

    private fun updateCurrentData(
        likes: List<UserContentInteractionFragment>,
        matches: List<MatchFragment>,
        cursor: String?,
        hasNextPage: Boolean,
        section: MatchesSection,
        contentType: ContentType,
        uuid: UUID
    ) {
        // Example: a request made with UUID A is still pending when a new request sets currentUUID
        // to B; the response for A is then ignored here.
        if (this.section == section && getCurrentContentType() == contentType && uuid == currentUUID) {
            if (this.section == MatchesSection.LIKES) {
                getData().addLikes(likes)
            } else {
                getData().addMatches(matches)
            }
            hideLoading()
            // The adapter must have its section before getLastSection is called below, or the
            // footer calls would do nothing.
            updateAdapter()
            // The cursor moves forward only after an accepted response, so a dropped response
            // leaves paging unchanged.
            currentCursor = cursor
            this.hasNextPage = hasNextPage
            // While more pages exist, the last section shows its loading footer; otherwise its
            // finished-loading listener is removed.
            if (hasNextPage) {
                getLastSection()?.showLoading()
            } else {
                getLastSection()?.removeOnFinishedListener()
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun removeLike(like: UserContentInteractionFragment) {
        mainActivity?.let {
            val title = getString(R.string.warning)
            val message = getString(R.string.remove_like_confirmation)
            val buttonText = getString(R.string.remove)
            it.askBefore(title, message, confirmText = buttonText, isDestructive = true, confirmAction = {
                _removeLike(like)
            })
        }
    }

    /**
     * The index is found before removeLike changes the parent's list. The item is removed locally
     * and the parent's matches are reset before the network call, whose result is ignored.
     */
    fun _removeLike(like: UserContentInteractionFragment) {
        val matchesFragment = parentFragment as MatchesFragment
        val index = matchesFragment.likes.indexOfFirst { e -> e.id() == like.id() }
        if (index != -1) {
            matchesFragment.removeLike(like)
            adapter?.notifyItemRemoved(index)
            matchesFragment.resetMatches()
            val contentId = like.content().fragments().completeContentFragment().id()
            NetworkUtils.interactWithContent(contentId, ContentInteraction.NOT_LIKED, { data ->

            }, { errors ->

            })
        }
    }

    fun updateMatch(match: MatchFragment) {
        val matchesFragment = parentFragment as MatchesFragment
        val index = matchesFragment.matches.indexOfFirst { e -> e.id() == match.id() }
        if (index != -1) {
            // Replaces the item with a copy whose watched flag is flipped, so the list updates at
            // once while matchUpdate runs in the background.
            matchesFragment.matches[index] = MatchFragment("Match", match.id(), match.createdAt(), !match.watched(), match.content())
            adapter?.notifyItemChanged(index)
            NetworkUtils.matchUpdate(match, { data ->

            }, { errors ->

            })
        }
    }

    fun showLoading() {
        spinnerLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        spinnerLayout.visibility = View.GONE
        getLastSection()?.hideLoading()
        updateExplanationLayout()
    }

    fun updateExplanationLayout() {
        // The explanation layout is shown only when the current data holds no items.
        val show = getData().getCount() == 0
        explanationLayout.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Counts as no partner when there is no activity or no current user in Realm.
        val hasPartner = if (mainActivity != null) {
            val currentUser = User.getCurrentUser(mainActivity!!.realm)
            currentUser?.hasPartner() ?: false
        } else {
            false
        }
        if (show) {
            if (getData().currentSection == MatchesSection.LIKES) {
                explanationTitleTv.text = getString(R.string.no_likes_explanation_title)
                explanationDescriptionTv.text = getString(R.string.no_likes_explanation_description)
            } else {
                // When there are no matches, the text depends on whether the user has a partner.
                if (hasPartner) {
                    explanationTitleTv.text = getString(R.string.no_matches_explanation_title)
                    explanationDescriptionTv.text = getString(R.string.no_matches_explanation_description)
                } else {
                    explanationTitleTv.text = getString(R.string.no_matches_no_partner_explanation_title)
                    explanationDescriptionTv.text = getString(R.string.no_matches_no_partner_explanation_description_to_format)
                }
            }
        }
    }

    private fun updateAdapter() {
        // When adapter is null, adapter?.sectionCount is null, which does not equal 0, so no
        // section is added; a section is added only to an empty adapter.
        if (adapter?.sectionCount == 0) {
            adapter?.addSection(
                getData().currentSection.name,
                MatchesListSection(
                    getData(),
                    { loadMore() },
                    { content ->
                        val matchesFragment = parentFragment as MatchesFragment
                        matchesFragment.goToContentDetails(content)
                    },
                    { like ->
                        removeLike(like)
                    },
                    { match ->
                        updateMatch(match)
                    }
                )
            )
        }
    }

    private fun loadMore() {
        retrieveData()
    }

    /**
     * There are three cases: the adapter is attached, so refresh it; it exists but is detached
     * after a reset, so attach it; or it does not exist yet, so build it.
     */
    fun updateList() {
        if (adapter != null) {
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
        if (adapter == null) {
            adapter = SectionedRecyclerViewAdapter()
        }
        if (rv.adapter == null) {
            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        // The list's size changes as pages arrive, so the RecyclerView is not told it has a fixed
        // size.
        rv.setHasFixedSize(false)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
    }
}

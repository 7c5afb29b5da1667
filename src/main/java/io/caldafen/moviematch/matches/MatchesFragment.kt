/*
 * Hosts a two-page pager of match and like lists, kept in step with a tab bar, and owns the lists
 * both pages read. The pager adapter records each child list fragment it creates, so reset calls
 * can reach them. Pages get their data through getData, which hands over these very lists, so
 * reassigning a field detaches any earlier CurrentData from it. onResume clears everything once
 * whenever a stored preference flag asks for it.
 */
package io.caldafen.moviematch.matches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import fragment.CompleteContentFragment
import fragment.MatchFragment
import fragment.UserContentInteractionFragment

import io.caldafen.moviematch.R
import io.caldafen.moviematch.explore.movie_details.MovieDetailsActivity
import io.caldafen.moviematch.utils.fragments.CustomFragment
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class MatchesFragment : CustomFragment (), TabLayout.OnTabSelectedListener {

// Properties --------------------------------------------------------------------------------------

    private var matchesFragment: MatchesListFragment? = null
    /**
     * Stays null until the adapter creates that page; every read goes through a safe call.
     */
    private var likesFragment: MatchesListFragment? = null

    var matches: ArrayList<MatchFragment> = arrayListOf()
    var likes: ArrayList<UserContentInteractionFragment> = arrayListOf()

    class Adapter (private val fragment: MatchesFragment) : FragmentStateAdapter (fragment) {

        // FragmentStateAdapter Methods ----------------------------------------------------------------

        override fun getItemCount(): Int = MatchesSection.values().size
        // Position 1 is the likes page and any other position is the matches page; with two enum
        // values the pager only asks for positions 0 and 1.
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> MatchesListFragment.newInstance(MatchesSection.LIKES).apply { fragment.likesFragment = this }
                else -> MatchesListFragment.newInstance(MatchesSection.MATCHES).apply { fragment.matchesFragment = this }
            }
        }
    }

    companion object {

        val TAG = "MatchesFragment"

        fun newInstance(): MatchesFragment {
            val args = Bundle()
            val fragment = MatchesFragment()
            fragment.arguments = args
            return fragment
        }
    }

// CustomFragment Methods --------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_matches, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
        view.findViewById<ViewPager2>(R.id.pager).adapter = Adapter(this)
        // Page changes select the matching tab while the tab listener moves the pager, so swiping
        // and tapping both keep the two aligned; onPageScrolled moves the tab indicator along
        // during a partial swipe.
        view.findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                view.findViewById<TabLayout>(R.id.tabLayout).let { tabLayout -> tabLayout.selectTab(tabLayout.getTabAt(position)) }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                view.findViewById<TabLayout>(R.id.tabLayout).setScrollPosition(position, positionOffset, true)
            }
        })

        updateView()
    }

// Override Methods --------------------------------------------------------------------------------

    override fun back() {}
    override fun canHandleBack(): Boolean = false
    override fun updateView() {}
    override fun realmUpdate() {}

// Class Methods -----------------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()

        // The flag is cleared right after the reset, so the reset runs only once each time the
        // flag is set.
        if (PreferencesManager.shouldResetMatchesAndLikes(context)) {
            resetMatchesAndLikes()
            PreferencesManager.setShouldResetMatchesAndLikes(context, false)
        }
    }

    fun resetMatchesAndLikes () {
        // Fresh lists are assigned instead of clearing the old ones, so CurrentData objects handed
        // out earlier keep the old contents.
        matches = arrayListOf()
        likes = arrayListOf()

        matchesFragment?.resetMatchesAndLikes()
        likesFragment?.resetMatchesAndLikes()
    }

    fun resetMatchesAndLikesAndReloadData () {
        resetMatchesAndLikes()
        matchesFragment?.updateFragment()
        likesFragment?.updateFragment()
    }

    fun removeLike (like: UserContentInteractionFragment) {
        // Drops every entry that shares the given id; nothing happens if none matches.
        likes.removeAll { it.id() == like.id() }
    }

    fun resetMatches () {
        matches = arrayListOf()
        // Only the matches list is replaced, but the matches page still gets its full reset call;
        // likes stay untouched.
        matchesFragment?.resetMatchesAndLikes()
    }

    fun getData (section: MatchesSection): CurrentData {
        return when (section) {
            // Passes the fragment's own list, so addMatches on the result appends to matches
            // directly; the other list is a fresh empty one.
            MatchesSection.MATCHES -> CurrentData(section, matches)
            MatchesSection.LIKES -> CurrentData(section, likes = likes)
        }
    }

    fun goToContentDetails (content: CompleteContentFragment) {
        mainActivity?.startActivity(MovieDetailsActivity.newIntent(context, content), false)
    }

// TabLayout.OnTabSelectedListener Methods ---------------------------------------------------------------------

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored; requireView throws if the view has already been destroyed.
        tab?.let { requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(it.position) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}

/*
 * Shows content suggestions as a swipeable card stack and turns left and right swipes, by gesture
 * or by the like and dislike buttons, into NOT_LIKED and LIKED interactions sent through
 * NetworkUtils. Suggestions arrive in pages that are appended to the suggestions list the adapter
 * renders, and a card appearing at a position equal to the list size counts as the loading state.
 * The flags isLoading, finishedContent and isFetchingSuggestions together decide whether
 * updateLayout fetches another page, shows the finished-all card, or enables swiping. A reset flag
 * in preferences is checked on resume and clears everything, so the next layout pass fetches
 * afresh.
 */
package io.caldafen.moviematch.explore

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.apollographql.apollo.ContentSuggestionsQuery
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import fragment.CompleteContentFragment
import io.caldafen.moviematch.BuildConfig
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.explore.movie_details.MovieDetailsActivity
import io.caldafen.moviematch.main.Switch
import io.caldafen.moviematch.utils.extensions.enable
import io.caldafen.moviematch.utils.fragments.CustomFragment
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import type.ContentInteraction
import type.ContentType

class ExploreFragment : CustomFragment(), SuggestionsAdapter.Listener,
        CardStackListener {

    companion object {
        val TAG = "ExploreFragment"

        fun newInstance(): ExploreFragment {
            val args = Bundle()
            val fragment = ExploreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copied from the server's finishedContents flag on each accepted page; once true, no further
     * page is requested until a reset.
     */
    private var finishedContent = false
    /**
     * Set before a request and cleared when it completes, so updateLayout and onLastElementLoaded
     * never start a second overlapping request.
     */
    private var isFetchingSuggestions = false
    /**
     * The library's default listener, which the unused card callbacks delegate to.
     */
    private val defaultCardStackListener = CardStackListener.DEFAULT
    /**
     * Starts true so the first updateLayout fetches; swiping stays disabled while it is true.
     */
    private var isLoading = true
    /**
     * Passed to the adapter, so every change here is followed by a notify call on
     * suggestionsAdapter.
     */
    private val suggestions = mutableListOf<CompleteContentFragment>()
    /**
     * Read only by interactWithContent, which runs only when not loading, and every path that
     * clears isLoading assigns this first or right after.
     */
    private lateinit var currentContent: CompleteContentFragment
    /**
     * Lazy because it needs the fragment's context; the fragment itself receives the card
     * callbacks.
     */
    private val layoutManager by lazy {
        CardStackLayoutManager(context, this).apply {
            setDirections(Direction.HORIZONTAL)
            setVisibleCount(9)
            setMaxDegree(45f)
            // Overlay reaches full opacity halfway through the swipe
            setOverlayInterpolator { if (it < 0.5f) it * 2 else 1f }
        }
    }
    /**
     * Lazy and needing requireContext, so it is first created in onViewCreated, once the fragment
     * is attached.
     */
    private val suggestionsAdapter by lazy {
        SuggestionsAdapter(requireContext(), suggestions, this, layoutManager)
    }



    /**
     * Swipes while the loading card is on top are tracked but not sent as interactions.
     */
    override fun onCardSwiped(direction: Direction?) {
        mainActivity?.trackEvent("MovieInteractionWithSwipe")
        if (!isLoading) {
            when (direction) {
                Direction.Left -> interactWithContent(ContentInteraction.NOT_LIKED)
                Direction.Right -> interactWithContent(ContentInteraction.LIKED)
                else -> Unit
            }
        }
    }

    /**
     * A like also flags matches and likes for reset and bumps the like count; when the count
     * reaches the threshold and no version has been stored yet, the version name is stored first
     * so the review prompt fires once, then is posted 500 ms later on the main looper. The network
     * result is ignored through empty callbacks.
     */
    private fun interactWithContent(contentInteraction: ContentInteraction) {
        if (contentInteraction == ContentInteraction.LIKED) {
            PreferencesManager.setShouldResetMatchesAndLikes(context, true)
            PreferencesManager.addOneLike(context)
            if(PreferencesManager.getCurrentNumberOfLikes(context) >= Constants.NUMBER_OF_LIKES_TO_TRIGGER_REVIEW_PROMPT && PreferencesManager.getLastVersionPromptedForReview(context) == null) {
                PreferencesManager.storeLastVersionPromptedForReview(context, BuildConfig.VERSION_NAME)
                Handler(Looper.getMainLooper()).postDelayed({
                    mainActivity?.askForPlayStoreReview()
                }, 500)
            }
        }
        NetworkUtils.interactWithContent(currentContent.id(), contentInteraction, {}, {})
    }

    /**
     * With 10 suggestions, card 9 appearing refreshes item 10, the loading card behind it, and
     * clears loading; card 10 appearing sets loading, which makes updateView fetch, or, when
     * content is finished, forces the finished card.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        if(position == suggestions.size - 1) suggestionsAdapter.notifyItemChanged(position + 1)
        setLoading(position == suggestions.size)
        if (!isLoading) {
            setCurrentContent(suggestions[position])
        } else if (finishedContent) {
            updateLayout(true)
        }
    }

    private fun setCurrentContent(content: CompleteContentFragment) {
        currentContent = content
    }

    /**
     * Callbacks this screen does not use delegate to the default no-op listener.
     */
    override fun onCardRewound() = defaultCardStackListener.onCardRewound()
    override fun onCardCanceled() = defaultCardStackListener.onCardCanceled()
    override fun onCardDisappeared(view: View?, position: Int) = defaultCardStackListener.onCardDisappeared(view, position)
    override fun onCardDragging(direction: Direction?, ratio: Float) = defaultCardStackListener.onCardDragging(direction, ratio)

    override fun realmUpdate() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is attached before the adapter.
        requireView().findViewById<CardStackView>(R.id.swipeCardStack).layoutManager = layoutManager
        requireView().findViewById<CardStackView>(R.id.swipeCardStack).adapter = suggestionsAdapter
        setListeners()
    }

    override fun canHandleBack() = false
    override fun back() = Unit

    override fun onResume() {
        super.onResume()
        mainActivity?.trackScreen("Explore")
        // The reset flag is consumed once, so later resumes keep the current stack.
        if (PreferencesManager.shouldResetExploreContentSuggestions(context)) {
            resetExploreContentSuggestions()
            PreferencesManager.setShouldResetExploreContentSuggestions(context, false)
        }
    }

    /**
     * Returns to the starting state, loading and not fetching, so the next updateLayout requests a
     * fresh first page.
     */
    fun resetExploreContentSuggestions() {
        showFinishedAllMoviesCard(false)
        isFetchingSuggestions = false
        isLoading = true
        finishedContent = false
        suggestions.clear()
        suggestionsAdapter.notifyDataSetChanged()
        enableSwipe(false)
    }

    private fun setListeners() {
        requireView().findViewById<ImageButton>(R.id.actionLike).setOnClickListener {
            swipe(Direction.Right)
        }

        requireView().findViewById<ImageButton>(R.id.actionDislike).setOnClickListener {
            swipe(Direction.Left)
        }
    }

    /**
     * The button path sets a one-off animation and then swipes programmatically, which reaches
     * onCardSwiped the same way a gesture does.
     */
    private fun swipe(direction: Direction) {
        mainActivity?.trackEvent("MovieInteractionWithButtons")
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        layoutManager.setSwipeAnimationSetting(setting)
        requireView().findViewById<CardStackView>(R.id.swipeCardStack).swipe()
    }

    override fun updateView() {
        updateLayout()
    }

    /**
     * The finished card shows only when loading, content is finished, and either the caller forces
     * it or the list is empty. With 5 finished suggestions still queued it stays hidden until the
     * loading card appears. If content is not finished and no request is in flight, it fetches
     * instead.
     */
    fun updateLayout(showFinishedContents: Boolean = false) {
        if (isLoading) {
            if (finishedContent && (showFinishedContents || suggestions.size == 0)) {
                showFinishedAllMoviesCard(true)
            } else if (!finishedContent && !isFetchingSuggestions) {
                fetchSuggestions()
            }
        }
        enableSwipe(!isLoading)
    }

    /**
     * The stack is made INVISIBLE rather than GONE, so it keeps its layout space. The title and
     * description switch between shows and movies by the current switch.
     */
    fun showFinishedAllMoviesCard(show: Boolean) {
        requireView().findViewById<CardStackView>(R.id.swipeCardStack).visibility = if (show) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.finishedAllMoviesCard).visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            requireView().findViewById<LottieAnimationView>(R.id.finishedAllMoviesCard_lottie).playAnimation()
            requireView().findViewById<TextView>(R.id.finishedAllMoviesCard_title).text = getString(
                if (currentSwitch == Switch.TV_SERIE) R.string.explore_all_shows_seen_title else R.string.explore_all_movies_seen_title)
            requireView().findViewById<TextView>(R.id.finishedAllMoviesCard_description).text = getString(
                if (currentSwitch == Switch.TV_SERIE) R.string.explore_all_shows_seen_description else R.string.explore_all_movies_seen_description)
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.finishedAllMoviesCard_lottie).cancelAnimation()
        }
    }

    /**
     * Blocks both drag axes and both buttons together, so no swipe can reach onCardSwiped while
     * disabled.
     */
    private fun enableSwipe(enable: Boolean) {
        layoutManager.setCanScrollHorizontal(enable)
        layoutManager.setCanScrollVertical(enable)
        requireView().findViewById<ImageButton>(R.id.actionLike).enable(enable)
        requireView().findViewById<ImageButton>(R.id.actionDislike).enable(enable)
    }

    /**
     * Falls back to MOVIE when no main activity is attached.
     */
    val currentSwitch get() = mainActivity?.selectedSwitch ?: Switch.MOVIE

    /**
     * The switch is captured at request time, and a successful response is applied only if the
     * user has not changed the switch since.
     */
    private fun fetchSuggestions() {
        isFetchingSuggestions = true
        val switchOfRequest = currentSwitch
        NetworkUtils.getSuggestions(requireContext(), currentContentType, { data ->
            activity?.runOnUiThread {
                if (switchOfRequest == currentSwitch) {
                    isFetchingSuggestions = false
                    finishedContent = data.contentSuggestions().finishedContents()
                    addContents(data)
                    updateView()
                }
            }
        }, {
            isFetchingSuggestions = false
            activity?.runOnUiThread {
                showSuggestionsError(switchOfRequest)
            }
        })
    }

    /**
     * Falls back to MOVIE when no main activity is attached.
     */
    private val currentContentType get() = mainActivity?.getCurrentContentType() ?: ContentType.MOVIE

    private fun showSuggestionsError(switchOfRequest: Switch) {
        if (switchOfRequest == Switch.TV_SERIE) {
            showError(getString(R.string.error_generic_show_suggestions))
        } else {
            showError(getString(R.string.error_generic_movie_suggestions))
        }
    }

    /**
     * updateView runs only on an actual change, so repeated appearances of the same state do not
     * re-evaluate fetching.
     */
    private fun setLoading(loading: Boolean) {
        if (loading != isLoading) {
            isLoading = loading
            updateView()
        }
    }

    /**
     * With 10 items and a page of 5, it notifies range (10, 5); if loading, item 10, which
     * replaces the loading card, becomes current. An empty page leaves the fragment loading.
     */
    private fun addContents(data: ContentSuggestionsQuery.Data) {
        val currentSize = suggestions.size
        suggestions.addAll(data.contentSuggestions().suggestions().map { it.fragments().completeContentFragment() })
        suggestionsAdapter.notifyItemRangeChanged(currentSize, suggestions.size - currentSize)
        if (isLoading && currentSize != suggestions.size) {
            setLoading(false)
            setCurrentContent(suggestions[currentSize])
        }
    }

    override fun onLastElementLoaded() {
        // No further page is requested once the server has reported finished content, nor while
        // one is in flight.
        if (!finishedContent && !isFetchingSuggestions) {
            fetchSuggestions()
        }
    }

    /**
     * Opens the details screen for the tapped card without recording an interaction.
     */
    override fun onElementSelected(content: CompleteContentFragment) {
        mainActivity?.startActivity(MovieDetailsActivity.newIntent(context, content), false)
    }
}

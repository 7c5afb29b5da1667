package io.caldafen.moviematch.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.apollographql.apollo.AppStartedChecksQuery
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.gaurav.gesto.OnGestureListener
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle

import io.caldafen.moviematch.R
import io.caldafen.moviematch.explore.ExploreFragment
import io.caldafen.moviematch.main.update_consents.UpdateConsentsActivity
import io.caldafen.moviematch.matches.MatchesFragment
import io.caldafen.moviematch.model.User
import io.caldafen.moviematch.profile_container.profile.ProfileFragment
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.extensions.getKeychainStringValue
import io.caldafen.moviematch.utils.extensions.getSwitchEnumValue
import io.caldafen.moviematch.utils.extensions.shouldShowInvite
import io.caldafen.moviematch.utils.match.InviteInfo
import io.caldafen.moviematch.utils.match.MatchUtils
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.wait.WaitActivity
import io.realm.Realm

import type.ContentType

/**
 * The `MainActivity` class represents the main activity of the MovieMatch app.
 * It extends the `CustomActivity` class which provides additional functionality.
 */
class MainActivity : CustomActivity() {

    // Current realm instance
    lateinit var realm: Realm
        private set

    // Fragments
    var profileFragment: ProfileFragment? = null
    var matchesFragment: MatchesFragment? = null
    var exploreFragment: ExploreFragment? = null

    // Data related to the app start checks query
    private var appStartedChecksQueryData: AppStartedChecksQuery.Data? = null
    private var isAlreadyClosingSpotlight = false

    // Variable to determine when pending invites should be checked
    private var shouldCheckPendingInvites: Boolean = false

    // Switch related attributes
    var selectedSwitch: Switch = Switch.MOVIE

    private var switchDebounceHandler: Handler? = null
    private var switchDebounceTask: Runnable? = null

    override fun onDestroy() {
        super.onDestroy()

        // Closed only if still open, so a Realm already closed elsewhere is not closed twice.
        if (!realm.isClosed) {
            realm.close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages restored after a recreation skip createFragment, so their references are taken here.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is ExploreFragment -> exploreFragment = it
                is MatchesFragment -> matchesFragment = it
                is ProfileFragment -> profileFragment = it
            }
        }

        setContentView(R.layout.activity_main)

        // Initialize the current realm instance
        realm = RealmUtils.getCurrentRealm()

        // With no stored mode, the movie default is saved and selectedSwitch keeps its initial
        // MOVIE value.
        PreferencesManager.getSwitchMode(this)?.let {
            selectedSwitch = it.getSwitchEnumValue()
        } ?: PreferencesManager.storeSwitchMode(this, PreferencesManager.SWITCH_MODE_MOVIES)

        // Icons must match the restored mode before the user sees them.
        updateSwitchIcon()

        findViewById<ViewPager2>(R.id.viewPager).adapter = Adapter(this)
        // Swiping is off, so pages change only through the bottom navigation.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

        // Set page transformer to add fade in animation
        findViewById<ViewPager2>(R.id.viewPager).setPageTransformer { view, _ ->
            view.alpha = 0.0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).duration = 500L
        }

        // Setup of the switch, the listeners and the notifications
        setupSwitch()
        setupListeners()
        setupNotifications()

        showExplore()

        downloadData()
    }

    fun updateSwitchIcon() {
        val isSeries: Boolean = (selectedSwitch == Switch.TV_SERIE)

        val movieIcon: ImageView = findViewById(R.id.movieIcon)
        movieIcon.visibility = if (isSeries) View.GONE else View.VISIBLE

        val seriesIcon: ImageView = findViewById(R.id.showsIcon)
        seriesIcon.visibility = if (isSeries) View.VISIBLE else View.GONE
    }

    fun setupSwitch() {
        // Main looper, so the debounced reload runs on the UI thread and may touch fragments.
        this.switchDebounceHandler = Handler(mainLooper)
        this.switchDebounceTask = Runnable {
            reloadContent()
        }

        val detector = object : OnGestureListener(this) {
            // Click, double click and swipe down all toggle the mode.
            override fun onDoubleClick() {
                super.onDoubleClick()
                switchMode()
            }

            override fun onClick() {
                super.onClick()
                switchMode()
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                switchMode()
            }
        }

        val switchButtonLayout: ConstraintLayout = findViewById(R.id.switchButton)
        switchButtonLayout.setOnTouchListener(detector)
    }

    fun switchMode() {
        // Both icons are picked from the state before the toggle below, so the visible icon fades
        // out.
        val viewToFadeOut = if (this.selectedSwitch == Switch.TV_SERIE) findViewById<ImageView>(R.id.showsIcon) else findViewById<ImageView>(R.id.movieIcon)
        val viewToFadeIn = if (this.selectedSwitch == Switch.TV_SERIE) findViewById<ImageView>(R.id.movieIcon) else findViewById<ImageView>(R.id.showsIcon)

        val halfDuration: Long = 150L

        // First half of a 300 ms flip. The current icon turns edge-on (-90°) and is hidden, then
        // the other starts at 90° and turns to 0°.
        viewToFadeOut.animate().rotationX(-90.0f).setDuration(halfDuration).setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                viewToFadeOut.visibility = View.GONE

                viewToFadeIn.rotationX = 90.0f
                viewToFadeIn.visibility = View.VISIBLE
                // Clearing the listener matters because this view's animator may still hold the
                // end listener from an earlier flip, when it was the icon fading out. That
                // listener would hide it again.
                viewToFadeIn.animate().rotationX(0.0f).setDuration(halfDuration).setListener(null)
            }
        })

        // Toggling after the animation starts is safe because the closures captured the views, not
        // selectedSwitch.
        if (this.selectedSwitch == Switch.MOVIE) {
            this.selectedSwitch = Switch.TV_SERIE
        } else {
            this.selectedSwitch = Switch.MOVIE
        }

        PreferencesManager.storeSwitchMode(this, this.selectedSwitch.getKeychainStringValue())

        this.stopSwitchDebounceTimer()
        // Each toggle cancels the pending reload and posts a new one, so quick taps cause one
        // reload 500 ms after the last tap. Taps at 0, 200 and 400 ms give a single reload at 900
        // ms.
        this.startSwitchDebounceTimer(500) // Millis
    }

    private fun startSwitchDebounceTimer(debounceMillis: Long) {
        switchDebounceTask?.let { debounceTask ->
            switchDebounceHandler?.postDelayed(debounceTask, debounceMillis)
        }
    }

    private fun stopSwitchDebounceTimer() {
        switchDebounceTask?.let { debounceTask ->
            switchDebounceHandler?.removeCallbacks(debounceTask)
        }
    }

    fun reloadContent() {
        // The flag is persisted before the fragments reset, so stored contents belonging to the
        // old mode get discarded.
        PreferencesManager.setShouldResetAllReceivedAndNotInteractedContents(this, true)

        this.exploreFragment?.resetExploreContentSuggestions()
        this.matchesFragment?.resetMatchesAndLikesAndReloadData()
    }

    fun getCurrentContentType(): ContentType {
        // Any value other than TV_SERIE maps to MOVIE.
        return if (this.selectedSwitch == Switch.TV_SERIE) ContentType.SHOW else ContentType.MOVIE
    }

    /**
     * Downloads the necessary data for the app.
     */
    fun downloadData() {
        // The success callback may arrive off the main thread, hence runOnUiThread. The failure
        // callback does nothing, so the screen stays as it is.
        NetworkUtils.appStartedChecks({ response ->
            runOnUiThread { updateUserData(response) }
        }, {})
    }

    /**
     * Updates the user data based on the response from the GraphQL query.
     *
     * @param response The response from the GraphQL query.
     */
    fun updateUserData(response: AppStartedChecksQuery.Data) {
        // Retrieve the user fragment from the response
        val userFragment = response.me()?.fragments()?.userFragment() ?: return
        // Cached so onResume can read the pending invites after the consents screen closes.
        this.appStartedChecksQueryData = response

        // Update the user data in the database
        RealmUtils.write({ realm ->
            realm.insertOrUpdate(User(userFragment))
        })

        // Check if the user has updated the privacy policy or terms and conditions
        if (userFragment.updatedPrivacyPolicy() || userFragment.updatedTermsAndConditions()) {
            // Set before leaving so the next onResume shows the invite and tutorial that this
            // branch skips.
            this.shouldCheckPendingInvites = true
            goToUpdateConsents(response)
        } else {
            // Show a sheet if there is any pending invite
            if (userFragment.shouldShowInvite()) {
                // Only the first pending invite is offered.
                userFragment.pendingInvites().firstOrNull()?.let { invite ->

                    invite.sender()?.let {
                        val inviteInfo = InviteInfo(invite.id(), it.name(), it.email())

                        // Show the invite alert
                        MatchUtils.showInviteAlert(this, inviteInfo) {
                            // The tutorial waits until the invite alert is dismissed, so the two
                            // never overlap.
                            checkSwitchTutorial()
                        }
                    }
                }
            } else {
                checkSwitchTutorial()
            }
        }
    }

    fun checkSwitchTutorial() {
        if (shouldShowSwitchTutorial()) {
            showSwitchTutorial()
        }
    }

    fun shouldShowSwitchTutorial(): Boolean {
        return PreferencesManager.hasUserSeenSwitchTutorial(this) == false
    }

    fun showSwitchTutorial() {
        // Marked as seen before it is shown, so it appears at most once even if the user leaves
        // mid-tutorial.
        PreferencesManager.setUserHasSeenSwitchTutorial(this)

        // Find movie icon reference and calculate its position on the screen
        val movieIcon: ImageView = findViewById(R.id.movieIcon)
        val location = IntArray(2)
        movieIcon.getLocationOnScreen(location)

        // Inflate the custom layout
        val layout = FrameLayout(this)
        val inflater = layoutInflater
        val overlayView: View = inflater.inflate(R.layout.target_overlay_layout, layout)

        val switchButtonArea: View = overlayView.findViewById(R.id.switchButtonArea)
        val params = switchButtonArea.layoutParams as ViewGroup.MarginLayoutParams
        // location[1] is the icon's on-screen y. Using it as the top margin puts the tappable area
        // over the highlighted icon.
        params.topMargin = location[1]

        switchButtonArea.requestLayout()

        // Create the target
        val target = Target.Builder()
            .setAnchor(findViewById<ImageView>(R.id.movieIcon))
            .setShape(Circle(100f))
            .setOverlay(overlayView)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {
                }
                override fun onEnded() {
                }
            })
            .build()

        val spotlight = Spotlight.Builder(this)
            .setTargets(arrayListOf(target))
            .setBackgroundColorRes(R.color.spotlightBackground)
            .setDuration(1000L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onEnded() {
                }
                override fun onStarted() {
                }
            })
            .build()

        // Start the spotlight
        spotlight.start()

        // Set OnClickListener on blank areas to close the spotlight
        overlayView.findViewById<View>(R.id.closeViewListener1).setOnClickListener {
            this.closeSpotlight(spotlight)
        }

        overlayView.findViewById<View>(R.id.closeViewListener2).setOnClickListener {
            this.closeSpotlight(spotlight)
        }

        // Set OnClickListener on switchButtonArea
        switchButtonArea.setOnClickListener {
            // Closing and then switching makes a tap on the highlight act like a tap on the real
            // switch.
            this.closeSpotlight(spotlight)
            this.switchMode()
        }
    }

    fun closeSpotlight(spotlight: Spotlight) {
        // Several close areas can be tapped, but finish() is called at most once for this
        // activity.
        if (!this.isAlreadyClosingSpotlight) {
            this.isAlreadyClosingSpotlight = true
            spotlight.finish()
        }
    }

    /**
     * Navigates to the UpdateConsentsActivity.
     *
     * @param data The data to be passed to the UpdateConsentsActivity.
     */
    fun goToUpdateConsents(data: AppStartedChecksQuery.Data) {
        val intent = UpdateConsentsActivity.newIntent(this, data)
        startActivity(intent, false)
    }

    /**
     * Override the onResume method of the MainActivity class.
     */
    override fun onResume() {
        super.onResume()

        // Check changes after updating privacy policy
        if (this.shouldCheckPendingInvites) {
            // Cleared first so later resumes do not show the invite again.
            this.shouldCheckPendingInvites = false

            val userFragment = appStartedChecksQueryData?.me()?.fragments()?.userFragment()
            val invite = userFragment?.pendingInvites()?.firstOrNull()
            val sender = invite?.sender()

            if (invite != null && sender != null) {
                val inviteInfo = InviteInfo(invite.id(), sender.name(), sender.email())

                // Show the invite alert
                MatchUtils.showInviteAlert(this, inviteInfo) {
                    checkSwitchTutorial()
                }
                // Returning here defers the tutorial check to the alert's dismissal callback.
                return
            }

            // Nothing pending to check
            checkSwitchTutorial()
        }
    }

    /**
     * Sets up the listeners for the bottom navigation view.
     */
    private fun setupListeners() {
        /**
         * Handles the selection of items in the bottom navigation view.
         * Always reports the item as handled.
         */
        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_explore -> showExplore()
                R.id.action_matches -> showMatches()
                R.id.action_profile -> showProfile()
            }

            // Returning true marks the tapped item as selected.
            true
        }

        // Reselecting an item does nothing
        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemReselectedListener {
        }
    }

    /**
     * Shows the profile by setting the current item of the view pager to the profile position.
     */
    private fun showProfile() {
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(PROFILE_POSITION, false)
    }

    /**
     * Shows the matches by setting the current item of the ViewPager2 to the MATCHES_POSITION.
     */
    private fun showMatches() {
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(MATCHES_POSITION, false)
    }

    /**
     * Shows the explore screen.
     */
    private fun showExplore() {
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(EXPLORE_POSITION, false)
    }

    /**
     * Sets up notifications for the app.
     */
    private fun setupNotifications() {
        subscribeToNotifications()

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Request code 1 is not acted
        // on when the result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }

    }

    /**
     * Called when the permission request is completed.
     *
     * @param requestCode The request code passed to `requestPermissions()`.
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either [PackageManager.PERMISSION_GRANTED]
     *                     or [PackageManager.PERMISSION_DENIED].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Subscribes to notifications for the main activity.
     */
    private fun subscribeToNotifications() {
        updateFirebaseToken {
            setupFirebaseNotifications()
        }
    }

    /**
     * Sets up Firebase notifications by sending the Firebase token to the server.
     */
    private fun setupFirebaseNotifications() {
        // Sending needs the token stored by updateFirebaseToken. If no token is stored, nothing is
        // sent.
        if (PreferencesManager.getFirebaseToken(this) != null) {
            val firebaseToken = PreferencesManager.getFirebaseToken(this)

            NetworkUtils.sendFirebaseToken(firebaseToken, {
                Log.d(WaitActivity.TAG, "Firebase Notifications SUCCESS")
            }, {
                Log.e(WaitActivity.TAG, "Firebase Notifications FAILURE")
            })
        }
    }

    /**
     * Updates the Firebase token for the current user.
     *
     * @param proceed A function to be called after the token is updated.
     */
    private fun updateFirebaseToken(proceed: () -> Unit) {
        // Only if user is logged
        val userLogged = PreferencesManager.isUserLogged(this)
        // Logged-out users never fetch a token, so proceed() is not called and nothing reaches the
        // server.
        if (userLogged) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(WaitActivity.TAG, "getInstanceId failed", task.exception)
                    // On failure proceed() is skipped and any previously stored token stays as it
                    // is.
                    return@OnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result
                // Stored before proceed() because setupFirebaseNotifications reads the token from
                // preferences, not from this task.
                PreferencesManager.storeFirebaseToken(this, token)

                proceed()
            })
        }
    }

    /**
     * Asks the user for a review on the Play Store.
     */
    fun askForPlayStoreReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // The review flow launches only if the request succeeded. Failure and completion produce
        // no visible result here.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                }
            }
        }
    }

    /**
     * Adapter class for the ViewPager2 used in the main activity.
     * Extends FragmentStateAdapter and creates the ExploreFragment,
     * MatchesFragment and ProfileFragment, storing them in the activity.
     */
    class Adapter(private val activity: MainActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            // Three pages, matching EXPLORE_POSITION, MATCHES_POSITION and PROFILE_POSITION.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                EXPLORE_POSITION -> {
                    val exploreFragment = ExploreFragment.newInstance()
                    // The reference lets reloadContent reach the page. Each field stays null until
                    // its page is created here or restored in onCreate, so callers use ?.
                    activity.exploreFragment = exploreFragment
                    exploreFragment
                }
                MATCHES_POSITION -> {
                    val matchesFragment = MatchesFragment.newInstance()
                    activity.matchesFragment = matchesFragment
                    matchesFragment
                }
                PROFILE_POSITION -> {
                    val profileFragment = ProfileFragment.newInstance()
                    activity.profileFragment = profileFragment
                    profileFragment
                }
                else -> {
                    // Not reached while getItemCount() returns 3.
                    Fragment()
                }
            }
        }
    }

    companion object {
        /**
         * These values must stay within 0 until getItemCount() and match the order in
         * createFragment.
         */
        const val EXPLORE_POSITION = 0
        const val MATCHES_POSITION = 1
        const val PROFILE_POSITION = 2

        /**
         * Returns an Intent object to start the MainActivity.
         *
         * @param context The context of the calling activity.
         * @return An Intent object to start the MainActivity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}

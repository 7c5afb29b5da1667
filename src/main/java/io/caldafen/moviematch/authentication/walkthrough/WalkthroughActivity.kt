/*
 * Runs the first-use walkthrough. On creation it records that the tutorial was seen, shows a
 * spinner and fetches the user; a successful fetch starts the steps. Steps are then swapped into a
 * single fragment container. The current step lives in selectedWalkthroughStep: goForward and
 * goBack read it, and each goTo...Step method writes it before loading a fragment. That order
 * matters because the image fragment reads the step when its view is created. The loaded user
 * decides whether a partner step is inserted, and a failed load skips straight to the main screen.
 */
package io.caldafen.moviematch.authentication.walkthrough

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import fragment.UserFragment
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.views.CustomToolbar

class WalkthroughActivity : CustomActivity() {

    /**
     * Set only after a successful fetch; shouldShowPartnerStep treats null as "don't show".
     */
    var userFragment: UserFragment? = null
    /**
     * Starts at UNDEFINED so the first goForward loads SWIPE_RIGHT through loadFirstFragment, with
     * no transition.
     */
    var selectedWalkthroughStep = WalkthroughStep.UNDEFINED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // Setea que el usuario ya vio la tutorial
        PreferencesManager.setUserHasSeenSwitchTutorial(this)
        updateData()
    }

    fun updateData() {
        // The spinner covers the empty container until the first step is shown or the app
        // navigates away.
        showSpinner()

        // Both callbacks go through runOnUiThread, so view and fragment work runs on the main
        // thread whichever thread the result arrives on.
        NetworkUtils.getUser({ data ->
            runOnUiThread {
                // A null anywhere in me, fragments or userFragment counts as a failed load.
                val userFragmentResult = data.me()?.fragments()?.userFragment()
                if (userFragmentResult != null) {
                    getUserSuccess(userFragmentResult)
                } else {
                    errorWhileRetrievingUserData()
                }
            }
        }) {
            runOnUiThread {
                errorWhileRetrievingUserData()
            }
        }
    }

    fun getUserSuccess(user: UserFragment) {
        this.userFragment = user
        // From UNDEFINED this loads the SWIPE_RIGHT step.
        goForward()

        // The spinner stays up for FADE_DEFAULT_TIME (300 ms) after the first fragment is added.
        Handler(Looper.getMainLooper()).postDelayed({
            hideSpinner()
        }, FADE_DEFAULT_TIME)
    }

    /**
     * A failed load still marks the walkthrough as seen, so it will not be offered again.
     */
    fun errorWhileRetrievingUserData() {
        hideSpinner()
        PreferencesManager.setUserHasSeenWalkthrough(this)
        goToMainActivity()
    }

    fun goToMainActivity() {
        // Clears the task, so back from the main screen does not return here.
        startActivityClearingTask(MainActivity.newIntent(this))
    }

    fun showSpinner() {
        findViewById<ConstraintLayout>(R.id.spinnerLayout).visibility = View.VISIBLE
    }

    fun hideSpinner() {
        findViewById<ConstraintLayout>(R.id.spinnerLayout).visibility = View.GONE
    }

    fun showError(msg: String) {
        showError(this, msg)
    }

    fun showMsg(msg: String) {
        showMsg(this, msg)
    }

    /* Walkthrough Control */

    fun shouldShowBackButton(): Boolean {
        // SWIPE_RIGHT is the first step and has nothing before it, so only the three later image
        // steps get a back button.
        return selectedWalkthroughStep == WalkthroughStep.SWIPE_LEFT ||
                selectedWalkthroughStep == WalkthroughStep.TAP_TO_SEE_DETAILS ||
                selectedWalkthroughStep == WalkthroughStep.TAP_TO_SWITCH
    }

    fun goBack() {
        // Back only moves between image steps; other steps fall to the empty branch and nothing
        // changes.
        when (selectedWalkthroughStep) {
            WalkthroughStep.SWIPE_LEFT -> goToSwipeRightStep()
            WalkthroughStep.TAP_TO_SEE_DETAILS -> goToSwipeLeftStep()
            WalkthroughStep.TAP_TO_SWITCH -> goToTapToSeeDetailsStep()
            else -> {}
        }
    }

    fun goForward() {
        // The forward order is UNDEFINED → SWIPE_RIGHT → SWIPE_LEFT → TAP_TO_SEE_DETAILS →
        // TAP_TO_SWITCH → PARTNER (optional) → DONE → close.
        when (selectedWalkthroughStep) {
            WalkthroughStep.UNDEFINED -> goToSwipeRightStep()
            WalkthroughStep.SWIPE_LEFT -> goToTapToSeeDetailsStep()
            WalkthroughStep.TAP_TO_SEE_DETAILS -> goToTapToSwitchStep()
            WalkthroughStep.SWIPE_RIGHT -> goToSwipeLeftStep()
            WalkthroughStep.TAP_TO_SWITCH ->
                if (shouldShowPartnerStep()) {
                    goToPartnerStep()
                } else {
                    goToDoneStep()
                }
            WalkthroughStep.PARTNER -> goToDoneStep()
            WalkthroughStep.DONE -> closeWalkthrough()
        }
    }

    fun shouldShowPartnerStep(): Boolean {
        // True only if the user has no partner, no sent invites and no pending invites. In that
        // case TAP_TO_SWITCH goes to PARTNER and then DONE. A single pending invite makes
        // TAP_TO_SWITCH go straight to DONE.
        return userFragment != null && userFragment!!.partner() == null && userFragment!!.sentInvites()
            .isEmpty() && userFragment!!.pendingInvites().isEmpty()
    }

    fun goToSwipeRightStep() {
        // The step is assigned before the fragment is created, because the image fragment chooses
        // its picture and text from this field.
        selectedWalkthroughStep = WalkthroughStep.SWIPE_RIGHT
        goToFragment(WalkthroughStepImageFragment.newInstance(), WalkthroughStepImageFragment.TAG)
    }

    fun goToSwipeLeftStep() {
        selectedWalkthroughStep = WalkthroughStep.SWIPE_LEFT
        goToFragment(WalkthroughStepImageFragment.newInstance(), WalkthroughStepImageFragment.TAG)
    }

    fun goToTapToSeeDetailsStep() {
        selectedWalkthroughStep = WalkthroughStep.TAP_TO_SEE_DETAILS
        goToFragment(WalkthroughStepImageFragment.newInstance(), WalkthroughStepImageFragment.TAG)
    }

    fun goToTapToSwitchStep() {
        selectedWalkthroughStep = WalkthroughStep.TAP_TO_SWITCH
        goToFragment(WalkthroughStepImageFragment.newInstance(), WalkthroughStepImageFragment.TAG)
    }

    fun goToPartnerStep() {
        selectedWalkthroughStep = WalkthroughStep.PARTNER
        goToFragment(WalkthroughStepPartnerFragment.newInstance(), WalkthroughStepPartnerFragment.TAG)
    }

    fun goToDoneStep() {
        selectedWalkthroughStep = WalkthroughStep.DONE
        goToFragment(WalkthroughStepDoneFragment.newInstance(), WalkthroughStepDoneFragment.TAG)
    }

    fun closeWalkthrough() {
        PreferencesManager.setUserHasSeenWalkthrough(this)
        goToMainActivity()
    }

    /* Fragments */

    fun goToFragment(newFragment: Fragment, tag: String) {
        // Skips fragment work if the activity is already gone, for example when the network result
        // arrives after it was destroyed.
        if (isDestroyed) {
            return
        }
        // An empty container means this is the first step, so there is no old fragment to fade
        // out.
        val previousFragment = supportFragmentManager.findFragmentById(R.id.walkthroughFragmentContainer)
        if (previousFragment != null) {
            // Transition
            _goToFragment(newFragment, tag, previousFragment)
        } else {
            // First time
            loadFirstFragment(newFragment, tag)
        }
    }

    fun loadFirstFragment(newFragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.walkthroughFragmentContainer, newFragment, tag)
            .commitAllowingStateLoss()
    }

    fun _goToFragment(newFragment: Fragment, tag: String, previousFragment: Fragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // The old fragment fades out over 300 ms. The new one waits 300 ms and then fades in over
        // 300 ms, so a step change takes about 600 ms with no overlap.
        previousFragment.exitTransition = Fade().apply {
            duration = FADE_DEFAULT_TIME
        }
        newFragment.enterTransition = Fade().apply {
            startDelay = FADE_DEFAULT_TIME
            duration = FADE_DEFAULT_TIME
        }
        transaction
            .replace(R.id.walkthroughFragmentContainer, newFragment, tag)
            .commitAllowingStateLoss()
    }


    /* INNER CLASSES */

    enum class WalkthroughStep {
        SWIPE_RIGHT,
        SWIPE_LEFT,
        TAP_TO_SEE_DETAILS,
        TAP_TO_SWITCH,
        PARTNER,
        DONE,
        UNDEFINED
    }

    /* COMPANION */

    companion object {
        val TAG = "WalkthroughActivity"
        /**
         * Used for the fade durations, the fade-in delay and the delay before the spinner is
         * hidden.
         */
        val FADE_DEFAULT_TIME: Long = 300

        fun newIntent(context: Context) = Intent(context, WalkthroughActivity::class.java)
    }
}

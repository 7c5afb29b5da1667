/*
 * Shows one of three partner-state fragments in a single container, chosen from freshly loaded
 * user data. onCreate sets up the toolbar, opens the Realm and calls updateData(true). updateData
 * shows the spinner and fetches the user through NetworkUtils.getUser. proceed then picks the
 * confirmed, invited or no-partner fragment. Fragments call updateData again after their actions.
 * Swaps use a fade-out followed by a delayed fade-in. If the load fails, a dialog is shown that
 * ends the activity.
 */
package io.caldafen.moviematch.profile_container.partner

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
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.realm.RealmUtils
import io.caldafen.moviematch.utils.views.CustomToolbar
import io.realm.Realm

// region initialize data
class PartnerActivity : CustomActivity() {

    companion object {

        val TAG = "PartnerActivity"
        /**
         * In milliseconds. It is used as each fade's duration, as the incoming fade's start delay,
         * and as the delay before the spinner is hidden.
         */
        val FADE_DEFAULT_TIME = 300L

        fun newIntent(context: Context?): Intent {
            return Intent(context, PartnerActivity::class.java)
        }
    }

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    lateinit var realm: Realm
        private set
    /**
     * The last user data loaded successfully; null until the first load succeeds.
     */
    var userFragment: UserFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner)

        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        realm = RealmUtils.getCurrentRealm()

        updateData(true)
    }

    /**
     * The spinner appears at once on every call. Only refreshes after the first load wait 300 ms
     * before fetching.
     */
    fun updateData(firstTime: Boolean = false) {
        showSpinner()
        if (firstTime) {
            _updateData()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                _updateData()
            }, 300)
        }
    }

    fun _updateData() {
        // Both callbacks switch to the UI thread because they change views and commit fragments.
        NetworkUtils.getUser({ data ->
            runOnUiThread {
                // A null anywhere in this chain is treated as a failed load.
                val userFragm = data.me()?.fragments()?.userFragment()
                userFragm?.run {
                    proceed(userFragm)
                } ?: run {
                    errorWhileRetrievingUserData()
                }
            }
        }, { _ ->
            runOnUiThread {
                errorWhileRetrievingUserData()
            }
        })
    }

    fun errorWhileRetrievingUserData() {
        hideSpinner()
        // With showCancel false, the dialog's callback finishes the activity.
        askBefore(msg = getString(R.string.error_while_retrieving_user_data), showCancel = false) {
            finish()
        }
    }

    fun proceed(userFragment: UserFragment) {
        this.userFragment = userFragment

        // A partner takes priority over invites. For example, with no partner and 2 sent invites,
        // the invited fragment is shown.
        if (userFragment.partner() != null) {
            goToPartnerConfirmed()
        } else {
            val sentInvites = userFragment.sentInvites()
            if (sentInvites.size > 0) {
                goToPartnerInvited()
            } else {
                goToNoPartner()
            }
        }

        // Hiding after 300 ms covers the fade-out, which runs from 0 to 300 ms, and uncovers the
        // fade-in, which runs from 300 to 600 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            hideSpinner()
        }, FADE_DEFAULT_TIME)
    }
    //endregion

    //region navigation
    fun goToPartnerConfirmed() {
        goToFragment(PartnerConfirmedFragment.newInstance(), PartnerConfirmedFragment.TAG)
    }

    fun goToPartnerInvited() {
        goToFragment(PartnerInvitedFragment.newInstance(), PartnerInvitedFragment.TAG)
    }

    fun goToNoPartner() {
        goToFragment(NoPartnerFragment.newInstance(), NoPartnerFragment.TAG)
    }
    //endregion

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

    override fun onDestroy() {
        super.onDestroy()

        // Skips closing a Realm that is already closed.
        if (!realm.isClosed) {
            realm.close()
        }
    }

    //region navigation between fragments
    fun goToFragment(newFragment: Fragment, tag: String) {

        // A delayed or network callback can arrive after destruction, and committing a transaction
        // then is skipped.
        if (isDestroyed) {
            return
        }

        // Returns the fragment currently in the container, or null before the first one is added.
        val previousFragment = supportFragmentManager.findFragmentById(R.id.partnerFragmentContainer)
        if (previousFragment != null) {
            _goToFragment(newFragment, tag, previousFragment)
        } else {
            // This is the first fragment
            loadFirstFragment(newFragment, tag)
        }
    }

    fun loadFirstFragment(newFragment: Fragment, tag: String) {
        // commitAllowingStateLoss lets this run from async callbacks after the state is saved, at
        // the cost of the transaction being lost if the activity is recreated.
        supportFragmentManager.beginTransaction().add(R.id.partnerFragmentContainer, newFragment, tag).commitAllowingStateLoss()
    }

    fun _goToFragment(newFragment: Fragment, tag: String, previousFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val outFade = Fade()
        outFade.duration = FADE_DEFAULT_TIME
        previousFragment.exitTransition = outFade

        val inFade = Fade()
        // The delay equals the exit fade's duration, so the new fragment starts fading in only
        // after the old one has faded out.
        inFade.startDelay = FADE_DEFAULT_TIME
        inFade.duration = FADE_DEFAULT_TIME
        newFragment.enterTransition = inFade

        transaction.replace(R.id.partnerFragmentContainer, newFragment, tag).commitAllowingStateLoss()
    }
    //endregion
}

/*
 * Shows the final walkthrough screen. Its continue button calls the host's goForward, and at the
 * DONE step that marks the walkthrough as seen and opens the main screen. activity() casts the
 * host to WalkthroughActivity and yields null once detached, so a click after detaching does
 * nothing. Each instance gets an empty argument bundle.
 */
package io.caldafen.moviematch.authentication.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import io.caldafen.moviematch.R

class WalkthroughStepDoneFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_walkthrough_step_done, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    fun activity(): WalkthroughActivity? {
        // A safe-cast-free nullable cast: null when not attached, but any other host type would
        // throw.
        return activity as WalkthroughActivity?
    }

    /* Listeners */

    fun setListeners() {
        // Which screen comes next is decided by the activity's current step, not by this fragment.
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { activity()?.goForward() }
    }

    fun showError(msg: String) {
        activity()?.showError(activity()!!, msg)
    }

    /* COMPANION */

    companion object {

        val TAG = "WalkthroughStepDoneFragment"

        fun newInstance(): WalkthroughStepDoneFragment {
            val args = Bundle()
            val fragment = WalkthroughStepDoneFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

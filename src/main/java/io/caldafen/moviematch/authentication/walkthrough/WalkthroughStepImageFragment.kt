/*
 * Renders one of the four image steps of the walkthrough. A single fragment class serves all of
 * them: in onViewCreated it asks the host activity for the current step and picks the matching
 * picture and explanation. It also asks whether a back button applies. The activity sets the step
 * before creating this fragment, so each new instance shows the step it was created for. The
 * continue and back buttons call the host's goForward and goBack.
 */
package io.caldafen.moviematch.authentication.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.caldafen.moviematch.R

class WalkthroughStepImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_walkthrough_step_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // Both updates read the activity's state, so they must run after the view exists.
        updateBackButton()
        updateContent()
    }

    fun activity(): WalkthroughActivity? {
        return activity as WalkthroughActivity?
    }

    /* Listeners */

    fun setListeners() {
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { activity()?.goForward() }
    }

    fun showError(msg: String) {
        activity()?.showError(activity()!!, msg)
    }

    /* UI */

    fun updateBackButton() {
        // With no host activity the back button is treated as hidden.
        val shouldShowBackButton = if (activity() == null) false else activity()!!.shouldShowBackButton()
        // The button is hidden with alpha rather than visibility, so it keeps its place in the
        // layout. The click listener is attached only when the button is shown.
        requireView().findViewById<Button>(R.id.backButton).setAlpha(if (shouldShowBackButton) 1f else 0f)
        if (shouldShowBackButton) {
            requireView().findViewById<Button>(R.id.backButton).setOnClickListener { activity()?.goBack() }
        }
    }

    fun updateContent() {
        // If detached, the fragment falls back to the SWIPE_RIGHT content.
        val selectedStep = activity()?.selectedWalkthroughStep ?: WalkthroughActivity.WalkthroughStep.SWIPE_RIGHT
        when (selectedStep) {
            // These steps have no picture of their own here. UNDEFINED, PARTNER and DONE share the
            // swipe-right content so that the when covers every enum value.
            WalkthroughActivity.WalkthroughStep.UNDEFINED,
            WalkthroughActivity.WalkthroughStep.SWIPE_RIGHT,
            WalkthroughActivity.WalkthroughStep.PARTNER,
            WalkthroughActivity.WalkthroughStep.DONE ->
                updateContent(
                    R.drawable.swipe_right,
                    R.string.walkthrough_swipe_right_explanation
                )

            WalkthroughActivity.WalkthroughStep.SWIPE_LEFT ->
                updateContent(
                    R.drawable.swipe_left,
                    R.string.walkthrough_swipe_left_explanation
                )

            WalkthroughActivity.WalkthroughStep.TAP_TO_SEE_DETAILS ->
                updateContent(
                    R.drawable.tap_to_see_details,
                    R.string.walkthrough_tap_explanation
                )

            WalkthroughActivity.WalkthroughStep.TAP_TO_SWITCH ->
                updateContent(
                    R.drawable.tap_to_switch,
                    R.string.walkthrough_tap_to_switch_explanation
                )
        }
    }

    /**
     * Shared by every branch. It sets the image and the title label from the given resources.
     */
    private fun updateContent(@DrawableRes drawableRes: Int, @StringRes stringRes: Int) {
        requireView().findViewById<ImageView>(R.id.image).setImageResource(drawableRes)
        requireView().findViewById<TextView>(R.id.titleLabel).text = getString(stringRes)
    }

    /* COMPANION */

    companion object {

        val TAG = "WalkthroughStepImageFragment"

        /**
         * The argument bundle is empty, because the content comes from the activity's current step
         * rather than from arguments.
         */
        fun newInstance(): WalkthroughStepImageFragment {
            val args = Bundle()
            val fragment = WalkthroughStepImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

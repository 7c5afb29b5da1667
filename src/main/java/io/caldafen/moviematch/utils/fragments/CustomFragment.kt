package io.caldafen.moviematch.utils.fragments

import androidx.fragment.app.Fragment
import io.caldafen.moviematch.main.MainActivity

/**
 * Fragment with shared helper functions
 */
abstract class CustomFragment : Fragment() {

    /**
     * Call activity showError()
     * @param msg - the message to show
     */
    open fun showError(msg: String) {
        // Does nothing while the fragment is not attached, because mainActivity is then null.
        mainActivity?.let { it.showError(it, msg) }
    }

    /**
     * Call activity showMsg()
     * @param msg - the message to show
     */
    open fun showMsg(msg: String) {
        mainActivity?.let { it.showMsg(it, msg) }
    }

    /**
     * Get mainActivity casted.
     * @return MainActivity? - the fragment's mainActivity
     */
    val mainActivity: MainActivity?
        get() = activity as MainActivity?

    /**
     * Back click handler
     */
    abstract fun back()

    /**
     * Back click handler
     * @return true if this fragment can handle back pressed event
     */
    abstract fun canHandleBack(): Boolean

    /**
     * Realm update
     */
    abstract fun realmUpdate()

    /**
     * Refreshes the fragment's view
     */
    abstract fun updateView()

}

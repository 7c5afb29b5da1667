/*
 * Feeds a swipeable card stack with one card per content item, followed by one trailing
 * placeholder card. Binding a real card loads its poster and title and makes a tap report that
 * item through Listener.onElementSelected. Binding the placeholder calls onLastElementLoaded
 * instead, so the owner can react when the stack runs out. Which views are visible is decided on
 * every bind, using the layout manager's current top position.
 */
package io.caldafen.moviematch.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import fragment.CompleteContentFragment
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.assets.ImagesUtils

class SuggestionsAdapter(val context: Context,
                         var items: List<CompleteContentFragment>,
                         var listener: Listener,
                         var layoutManager: CardStackLayoutManager
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onLastElementLoaded()
        fun onElementSelected(content: CompleteContentFragment)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.suggestion_card_view, parent, false)

        return ViewHolder(view)
    }

    /**
     * With an empty items list the count is 1, and position 0 is the placeholder.
     */
    override fun getItemCount(): Int {
        return items.size + 1 // +1 for the placeholder card
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val isLastElement = isPlaceholderElement(position)
        // Only the top card and the one directly beneath it count as visible; with topPosition 3,
        // positions 3 and 4 qualify.
        val isVisible = position == layoutManager.topPosition || position == layoutManager.topPosition + 1

        if (isLastElement) {
            // The placeholder's frame is shown only when it is one of those two positions, so it
            // stays hidden while deeper in the stack.
            view.findViewById<FrameLayout>(R.id.cardParentLayout).visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.suggestion_card).visibility = View.INVISIBLE
            view.findViewById<ConstraintLayout>(R.id.placeholder_card).visibility = View.VISIBLE
            // The listener fires on every bind of the placeholder, and RecyclerView may bind the
            // same position more than once, so the receiver may get repeated calls.
            listener.onLastElementLoaded()
        } else {
            val content = items[position]
            // All three visibilities are set explicitly because holders are recycled, and a holder
            // that last showed the placeholder would otherwise keep its hidden suggestion card.
            view.findViewById<FrameLayout>(R.id.cardParentLayout).visibility = View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.suggestion_card).visibility = View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.placeholder_card).visibility = View.INVISIBLE
            ImagesUtils.loadUrlIntoAvatar(content.poster(), view.findViewById<ImageView>(R.id.card_image), false)
            view.findViewById<TextView>(R.id.card_title).text = content.title()
            view.findViewById<ConstraintLayout>(R.id.suggestion_card).setOnClickListener { listener.onElementSelected(content) }
        }
    }

    /**
     * With 3 items itemCount is 4, so only position 3 is the placeholder.
     */
    private fun isPlaceholderElement(position: Int) = position == itemCount - 1
}

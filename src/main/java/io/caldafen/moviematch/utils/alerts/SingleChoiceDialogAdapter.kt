/*
 * Binds each Info to a cell that shows its name and a radio-style indicator. It keeps the single
 * current choice in selectedInfo, which SingleChoiceDialog reads when Done is pressed. Tapping a
 * different cell updates selectedInfo and refreshes only the old and new rows through
 * notifyItemChanged. onBindViewHolder then redraws their circles and background by comparing ids.
 */
package io.caldafen.moviematch.utils.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.caldafen.moviematch.R

/**
 * SingleChoiceDialogAdapter Class
 * --------------------------------------------------------------
 * @Description adapter for displaying custom cells in the single choice dialog
 */
class SingleChoiceDialogAdapter(var context: Context, var infos: List<SingleChoiceDialog.Info>, var selectedInfo: SingleChoiceDialog.Info?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Number of cells in the recyclerview
    override fun getItemCount(): Int {
        return infos.size
    }

    // Reusable viewholder for RecyclerView
    class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.single_choice_cell_layout, parent, false)
        return SingleChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Information for the cell
        val info = infos[position]
        // Selection is decided by id, so every Info sharing the selected id draws as selected.
        val isSelected = info.id == selectedInfo?.id

        // Reference the cell
        val cellView = holder.itemView

        // Assign view contents
        cellView.findViewById<TextView>(R.id.singleChoiceTitle)?.text = info.name
        // The three circle images overlap and are switched by alpha: a selected row hides the
        // empty circle and shows both filled ones.
        cellView.findViewById<ImageView>(R.id.unselectedCircle).alpha = if(isSelected) 0.0f else 1.0f
        cellView.findViewById<ImageView>(R.id.selectedCircle).alpha = if(isSelected) 1.0f else 0.0f
        cellView.findViewById<ImageView>(R.id.selectedSmallCircle).alpha = if(isSelected) 1.0f else 0.0f
        cellView.findViewById<ConstraintLayout>(R.id.singleChoiceCellLayout).setBackgroundResource(if (isSelected)  R.drawable.choice_cell_layout_background_selected else R.drawable.choice_cell_layout_background)

        // Setup tap listener
        cellView.findViewById<ConstraintLayout>(R.id.singleChoiceCellLayout).setOnClickListener {
            // The position is read at tap time, because a recycled holder may by then be bound to
            // another row.
            val adapterPosition = holder.adapterPosition
            val selected = infos[adapterPosition]

            // Tapping the cell that is already selected changes nothing, so a choice can't be
            // cleared from the list.
            if (selectedInfo?.id != selected.id) {
                // Deselect old cell
                selectedInfo?.let { oldSelection ->
                    val oldPosition = infos.indexOfFirst { it.id == oldSelection.id }
                    // Example: row 2 is selected and row 5 is tapped. Row 2 and row 5 are both
                    // marked changed, and their rebinding runs later against the new selectedInfo,
                    // so row 2 redraws empty and row 5 redraws filled.
                    notifyItemChanged(oldPosition)
                }

                // Select new cell
                selectedInfo = selected
                notifyItemChanged(adapterPosition)
            }
        }
    }
}

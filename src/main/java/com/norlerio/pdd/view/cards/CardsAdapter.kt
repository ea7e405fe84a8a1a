/*
 * Shows result items as coloured, clickable cells. setItems replaces the whole list and redraws
 * every cell. Each cell's colour comes from the item's status. A tap passes the item's id to the
 * optional listener.
 */
package com.norlerio.pdd.view.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.pdd.R
import com.norlerio.pdd.databinding.LayoutCardChoiceListItemBinding
import com.norlerio.pdd.model.ResultListItem
import com.norlerio.pdd.utils.ViewUtils

class CardsAdapter(private val listener: CardsAdapterListener?) : RecyclerView.Adapter<CardsAdapter.ViewHolder>() {
    /**
     * This is the adapter's own list. setItems copies the item references into it, so adding or
     * removing items in the caller's list later has no effect here.
     */
    private val values: MutableList<ResultListItem> = ArrayList()

    fun setItems(newValues: List<ResultListItem>) {
        values.clear()
        values.addAll(newValues)
        // Every cell is redrawn, because no per-item difference is computed between the old and
        // new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutCardChoiceListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes values directly. It stays in range because getItemCount reports
        // values.size.
        holder.bind(values[position])
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(val binding: LayoutCardChoiceListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResultListItem) {
            binding.tvText.apply {
                // 0 - not answered, 1 - correct, otherwise incorrect
                val backColor = when(item.status) {
                    0 -> {R.color.choiceitem_color}
                    1 -> {R.color.choiceitem_correct_color}
                    else -> {R.color.choiceitem_incorrect_color}
                }
                ViewUtils.setButtonBackColor(this, backColor)
                text = item.text
                // Binding sets a new click listener each time, replacing the previous item's
                // listener. A recycled cell therefore reports the id of the item it currently
                // shows.
                setOnClickListener {
                    // With a null listener the cell still reacts to taps but does nothing.
                    if (listener != null) {
                        listener.onCardChosen(item.id)
                    }
                }
            }
        }
    }
}

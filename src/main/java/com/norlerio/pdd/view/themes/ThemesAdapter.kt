/*
 * Shows ResultListItem entries as rows. Each row is colored by its status and shows its text and a
 * question count with a matching noun form. Taps go to an optional listener. setItems replaces the
 * whole list and redraws every row, and view holders read from that list by position.
 */
package com.norlerio.pdd.view.themes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.pdd.R
import com.norlerio.pdd.databinding.LayoutThemeChoiceListItemBinding
import com.norlerio.pdd.model.ResultListItem
import com.norlerio.pdd.utils.Utils

class ThemesAdapter(private val listener: ThemesAdapterListener?) : RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the items, so later changes to the caller's list do not
     * affect the rows until setItems is called again.
     */
    private val values = mutableListOf<ResultListItem>()

    fun setItems(newValues: List<ResultListItem>) {
        values.clear()
        values.addAll(newValues)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutThemeChoiceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(values[position])
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(val binding: LayoutThemeChoiceListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResultListItem) {
            // Status 0 gives the neutral color and 1 the correct color. Any other value, such as 2
            // or -1, falls to the incorrect color.
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, when (item.status) {
                0 -> {
                    R.color.choiceitem_color
                }
                1 -> {
                    R.color.choiceitem_correct_color
                }
                else -> {
                    R.color.choiceitem_incorrect_color
                }
            }))
            binding.tvText.text = item.text
            // The count is followed by the noun form that Utils.getCountInRus picks for it.
            binding.tvAdditionalText.text = "${item.questionCount} ${Utils.getCountInRus(item.questionCount, "вопрос", "вопроса", "вопросов")}"
            // If the listener is null, taps do nothing. Otherwise item.text must be non-null when
            // the row is tapped, or the !! throws.
            binding.root.setOnClickListener {
                listener?.onThemeChosen(item.id, item.text!!)
            }
        }
    }
}

/*
 * Lists per-question results in a RecyclerView, colouring each row by whether the answer was right
 * and showing the user's choice, the correct option, the comment and an optional image. setItems
 * replaces the whole list and redraws it; each bound row reads only its Answer and its position.
 * Tapping an image navigates to an image-viewing activity with a shared-element transition, which
 * is why the adapter holds the activity.
 */
package com.norlerio.pdd.view.result

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.databinding.LayoutQuestionResultBinding
import com.norlerio.pdd.model.Answer

class ResultsAdapter(val activity: Activity) :
    RecyclerView.Adapter<ResultsAdapter.ViewHolder>() {
    /**
     * A private list filled by setItems, so later additions or removals in the caller's list do
     * not reach the adapter until setItems is called again.
     */
    private val values: MutableList<Answer> = mutableListOf()

    /**
     * Clears and refills rather than comparing lists, so notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setItems(newValues: List<Answer>) {
        values.clear()
        values.addAll(newValues)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LayoutQuestionResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(values[position])
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(val binding: LayoutQuestionResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(result: Answer) {
            val context = binding.root.context

            // Numbers are 1-based from the row position, so the first row shows 1.
            binding.tvQuestionNumber.text = context.getString(R.string.result_number_pattern, adapterPosition + 1)
            binding.tvTask.text = result.question.task
            binding.tvCorrectAnswer.text = result.question.correctOptionText
            binding.tvComment.text = result.question.comment
            if (result.isCorrect) {
                binding.layoutContent.setBackgroundColor(
                    context.resources.getColor(R.color.question_result_correct_color)
                )
                binding.tvYourAnswerLabel.setTextColor(context.resources.getColor(R.color.option_correct_backcolor))
                // Both branches set visibility explicitly because holders are reused: a row
                // recycled from an incorrect answer would otherwise keep showing the your-answer
                // text and the correct-answer label.
                binding.tvYourAnswer.visibility = View.GONE
                binding.tvCorrectAnswerLabel.visibility = View.GONE
            } else {
                binding.layoutContent.setBackgroundColor(
                    context.resources.getColor(R.color.question_result_incorrect_color)
                )
                binding.tvYourAnswerLabel.setTextColor(
                    context.resources.getColor(R.color.option_incorrect_backcolor)
                )
                // When no option was chosen, placeholder text is shown instead of indexing
                // optionList.
                if (result.userOptionIndex == Answer.NON_ANSWERED_OPTION_INDEX) {
                    binding.tvYourAnswer.text = context.resources.getString(R.string.result_emptyAnswer)
                    binding.tvYourAnswer.setTextColor(
                        context.resources.getColor(R.color.text_color_light)
                    )
                } else {
                    // userOptionIndex is an index into optionList, e.g. 2 shows the third option's
                    // text.
                    binding.tvYourAnswer.text = result.question.optionList[result.userOptionIndex]
                    binding.tvYourAnswer.setTextColor(context.resources.getColor(R.color.text_color))
                }
                binding.tvYourAnswer.visibility = View.VISIBLE
                binding.tvCorrectAnswerLabel.visibility = View.VISIBLE
            }

            // Example: card 3, question 12 resolves the drawable named im3_12 in this app's
            // package.
            if (result.question.hasImage) {
                // Drawable resources are named im<card>_<question>
                val id = context.resources.getIdentifier(
                    "im" + result.question.cardNumber + "_" + result.question.number, "drawable", context.packageName
                )
                binding.ivQuestionImage.setImageResource(id)
                binding.ivQuestionImage.visibility = View.VISIBLE
                // The question is passed as the navigation argument, and the image view is paired
                // with the transition name "image" for the shared-element animation.
                binding.ivQuestionImage.setOnClickListener {
                    binding.ivQuestionImage.findNavController().navigate(
                        NavGraphDirections.actionGlobalViewImageActivity(result.question),
                        ActivityNavigatorExtras(
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                activity,
                                Pair.create(binding.ivQuestionImage, "image")
                            )
                        )
                    )
                }
            } else {
                // Hidden explicitly so that a recycled row which had an image does not keep
                // showing it.
                binding.ivQuestionImage.visibility = View.GONE
            }
        }
    }
}

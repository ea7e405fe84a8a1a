/*
 * Inflates a fixed layout into itself and, once given counts, resizes two bars inside its grade
 * container so that their widths are the correct and incorrect shares of the total.
 */
package com.norlerio.pdd.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norlerio.pdd.R
import com.norlerio.pdd.model.ProgressGradeData

class ProgressGradeLayout(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_progress_grade, this)
    }

    fun setScaleData(data: ProgressGradeData) {
        val grade: ConstraintLayout = findViewById(R.id.grade)
        grade.apply {
            // Cloning copies the current constraints first, so applyTo changes only the two
            // percent widths. With 3 correct and 1 incorrect out of 8, the widths become 0.375 and
            // 0.125. A zero total sets both to 0 rather than dividing by zero.
            val constraintSet = ConstraintSet()
            constraintSet.clone(grade)
            constraintSet.constrainPercentWidth(R.id.ibCorrect,
                    if (data.totalCount > 0)
                        data.correctCount * 1f / data.totalCount
                    else 0f
            )
            constraintSet.constrainPercentWidth(R.id.ibIncorrect,
                    if (data.totalCount > 0)
                        data.incorrectCount * 1f / data.totalCount
                    else 0f
            )
            constraintSet.applyTo(grade)
        }
    }
}

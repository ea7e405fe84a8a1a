/*
 * Describes which question set the question screen should load, and is passed between screens as a
 * Parcelable.
 */
package com.norlerio.pdd.view.question

import android.os.Parcelable
import com.norlerio.pdd.model.StateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionSetParams(
        var stateType: StateType,
        var cardNumber: Int = 0,
        var themeId: Int = 0,
        var cardNumberOrThemeId: Int = 0,
        val themeName: String? = null
) : Parcelable {

    /**
     * Each factory sets stateType and fills only the fields its mode uses; for example,
     * initForTrainingByCards(5) gives cardNumber 5, cardNumberOrThemeId 5 and themeId 0, while
     * exam, correction and bookmarks keep every number at 0 and themeName null.
     */
    companion object {
        fun initForExam(): QuestionSetParams {
            return QuestionSetParams(StateType.EXAM)
        }

        fun initForTrainingByCards(cardNumber: Int): QuestionSetParams {
            return QuestionSetParams(StateType.TRAINING_BY_CARDS, cardNumber = cardNumber, cardNumberOrThemeId = cardNumber)
        }

        fun initForTrainingByThemes(themeId: Int, themeName: String): QuestionSetParams {
            return QuestionSetParams(StateType.TRAINING_BY_THEMES, themeId = themeId, cardNumberOrThemeId = themeId, themeName = themeName)
        }

        fun initForCorrection(): QuestionSetParams {
            return QuestionSetParams(StateType.CORRECTION)
        }

        fun initForBookmarks(): QuestionSetParams {
            return QuestionSetParams(StateType.BOOKMARKS)
        }
    }

}

/*
 * Carries a finished session's answers to the result screen as a Parcelable, with init choosing
 * which identifying field to fill from the session type.
 */
package com.norlerio.pdd.view.result

import android.os.Parcelable
import com.norlerio.pdd.model.Answer
import com.norlerio.pdd.model.StateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultParams(
    var stateType: StateType,
    var currentQuestionResults: List<Answer>,
    var cardNumber: Int = 0,
    var themeId: Int = 0,
    val themeName: String? = null
) : Parcelable {

    companion object {
        fun init(
            stateType: StateType,
            currentQuestionResults: List<Answer>,
            resultItemId: Int,
            themeName: String? = null
        ): ResultParams {
            // resultItemId goes to cardNumber for card training and to themeId for theme training,
            // e.g. TRAINING_BY_THEMES with 7 gives themeId 7 and cardNumber 0. EXAM, CORRECTION
            // and BOOKMARKS drop both resultItemId and themeName and keep the defaults. With no
            // else branch, every StateType needs a case here or this will not compile.
            return when (stateType) {
                StateType.TRAINING_BY_CARDS -> ResultParams(
                    stateType = stateType,
                    currentQuestionResults = currentQuestionResults,
                    cardNumber = resultItemId
                )
                StateType.TRAINING_BY_THEMES -> ResultParams(
                    stateType = stateType,
                    currentQuestionResults = currentQuestionResults,
                    themeId = resultItemId,
                    themeName = themeName
                )
                StateType.EXAM -> ResultParams(
                    stateType = stateType,
                    currentQuestionResults = currentQuestionResults
                )
                StateType.CORRECTION -> ResultParams(
                    stateType = stateType,
                    currentQuestionResults = currentQuestionResults
                )
                StateType.BOOKMARKS -> ResultParams(
                    stateType = stateType,
                    currentQuestionResults = currentQuestionResults
                )
            }
        }
    }
}

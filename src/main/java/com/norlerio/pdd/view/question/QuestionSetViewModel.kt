/*
 * Loads the questions for a chosen mode from the database helper and publishes them as a new
 * QuestionSetState with every answer slot empty, while the other methods pass results and bookmark
 * changes straight to the helper.
 */
package com.norlerio.pdd.view.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.model.Answer
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.model.StateType

import javax.inject.Inject

import kotlinx.coroutines.launch

class QuestionSetViewModel @Inject constructor(
    val dbHelper: DBHelper
): ViewModel() {

    val questionSetState = MutableLiveData<QuestionSetState?>()

    fun loadData(questionSetParams: QuestionSetParams) {
        viewModelScope.launch {

            // A null result from the helper throws at the !! inside the coroutine, so no state is
            // posted.
            val questions = when (questionSetParams.stateType) {
                StateType.EXAM -> dbHelper.getQuestionsForExam()
                StateType.CORRECTION -> dbHelper.getQuestionsForCorrection()
                StateType.TRAINING_BY_CARDS -> dbHelper.getQuestionsByCardNumber(questionSetParams.cardNumber)
                StateType.TRAINING_BY_THEMES -> dbHelper.getQuestionsByThemeId(questionSetParams.themeId)
                StateType.BOOKMARKS -> dbHelper.getBookmarkedQuestions()
            }!!

            // One null slot per question, e.g. 20 questions give 20 empty answers.
            val answers: Array<Answer?> = arrayOfNulls(questions.size)

            QuestionSetState(questions, answers).apply {
                // Для тренировки по темам подставляем название темы
                if (questionSetParams.stateType == StateType.TRAINING_BY_THEMES) {
                    themeName = dbHelper.getThemeName(questionSetParams.themeId)
                }
            }.also {
                // postValue delivers the state later on the main thread, so it works from whatever
                // thread the coroutine runs on.
                questionSetState.postValue(it)
            }
        }
    }

    fun clearCurrentQuestion() {
        // Setting value directly must happen on the main thread, and observers then receive null.
        questionSetState.value = null
    }

    fun saveResult(
        stateType: StateType,
        resultItemId: Int,
        status: Int,
        correctAnswerCount: Int
    ) {
        dbHelper.setResult(
            stateType.value,
            resultItemId,
            status,
            correctAnswerCount
        )
    }

    fun toggleBookmark(currentQuestion: Question) {
        // Passes the question's current bookmarked flag along with it, and this method changes
        // neither.
        dbHelper.toggleBookmark(currentQuestion, currentQuestion.bookmarked)
    }
}

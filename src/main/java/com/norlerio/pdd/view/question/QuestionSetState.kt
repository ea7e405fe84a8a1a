/*
 * Holds the mutable progress through one question list: the questions, an answer slot array, the
 * current index, correct and incorrect tallies, an optional theme name, and a pending user choice
 * that the activate and deactivate methods set and clear.
 */
package com.norlerio.pdd.view.question

import com.norlerio.pdd.model.Answer
import com.norlerio.pdd.model.Question

data class QuestionSetState(
    var questions: MutableList<Question>,
    var answers: Array<Answer?>,
    var currentQuestionIndex: Int = 0,
    var themeName: String? = null,
    var correctAnswerCount: Int = 0,
    var incorrectAnswerCount: Int = 0,
    var userAnswer: UserAnswer? = null
) {
    /**
     * Indexes the list directly, so it throws if currentQuestionIndex is outside the list, e.g.
     * index 5 in a five-item list.
     */
    val currentQuestion: Question get() = questions[currentQuestionIndex]

    fun activateUserAnswer(userOptionIndex: Int, isCorrectAnswer: Boolean, activationTime: Long) {
        this.userAnswer = UserAnswer(userOptionIndex, isCorrectAnswer, activationTime)
    }

    fun deactivateUserAnswer() {
        userAnswer = null
    }

    val isUserAnswerActivated get() = userAnswer != null

    override fun toString(): String = "QuestionSetState(currentQuestionIndex=$currentQuestionIndex, " +
            "questions.size=${questions.size}, " +
            "questionIds=[${questions.map { it.questionId }}],  " +
            "answers(not null).size=${answers.filterNotNull().size}, " +
            "userAnswer == null=${userAnswer == null})"
}

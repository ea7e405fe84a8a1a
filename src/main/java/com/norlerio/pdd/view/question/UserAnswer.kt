/*
 * Immutable record of a chosen option index, its correctness and a caller-supplied time.
 */
package com.norlerio.pdd.view.question

data class UserAnswer(
    val userOptionIndex: Int = 0,
    val isCorrectAnswer: Boolean = false,
    val activationTime: Long = 0
)

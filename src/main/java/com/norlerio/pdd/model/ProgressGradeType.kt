/*
 * CARDS and THEMES reuse StateType codes; QUESTIONS has its own 101.
 */
package com.norlerio.pdd.model

enum class ProgressGradeType(val value: Int) {
    QUESTIONS(101),
    CARDS(StateType.TRAINING_BY_CARDS.value),
    THEMES(StateType.TRAINING_BY_THEMES.value)
}

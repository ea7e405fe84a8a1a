/*
 * Counts that ProgressGradeLayout turns into bar widths, each divided by totalCount.
 */
package com.norlerio.pdd.model

data class ProgressGradeData(
        val correctCount: Int,
        val incorrectCount: Int,
        val totalCount: Int
)

/*
 * Gives each mode a stable integer code. getByValue scans all entries in order and returns null
 * for a code with no match, such as 0.
 */
package com.norlerio.pdd.model

enum class StateType(val value: Int) {
    TRAINING_BY_CARDS(1),
    TRAINING_BY_THEMES(2),
    EXAM(3),
    CORRECTION(4),
    BOOKMARKS(5);

    companion object {
        fun getByValue(value: Int): StateType? {
            for (i in values().indices) {
                if (value == values()[i].value)
                    return values()[i]
            }
            return null
        }
    }
}

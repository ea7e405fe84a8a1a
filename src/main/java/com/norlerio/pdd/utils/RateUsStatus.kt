/*
 * Outcomes of the review offer, each paired with a stored integer code.
 */
package com.norlerio.pdd.utils

enum class RateUsStatus(val value: Int) {
    HAVE_NOT_BEEN_SHOWN(-1),
    YES(0),
    LATER(1),
    NO(2)
}

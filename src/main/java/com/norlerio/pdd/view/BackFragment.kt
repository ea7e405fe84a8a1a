package com.norlerio.pdd.view

/**
 * Fragment implementation which supports onBackPressed event handling
 */
interface BackFragment {
    /**
     * @return true if fragment handled event, false otherwise
     */
    fun onBackPressed(): Boolean
}

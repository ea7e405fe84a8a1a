package com.norlerio.pdd.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fire onBackPressed event to all fragments until any one of them handles it
 */
fun fireOnBackPressedEvent(activity: FragmentActivity): Boolean {
    val allActivityFragments = getAllActivityFragments(activity)
    return fireOnBackPressedEvent(allActivityFragments)
}

/**
 * All fragments inside pair with their child fragments, most recently added first
 */
private fun getAllActivityFragments(activity: FragmentActivity): List<Fragment?> {
    val fragments = activity.supportFragmentManager.fragments
    if (fragments.isNotEmpty()) {
        val fragmentList = ArrayList<Fragment?>(fragments.size)
        // Reversed so the most recently added top-level fragment is asked first, with its direct
        // children right after it; grandchildren are never collected.
        for (activityFragment in fragments.reversed()) {
            if (activityFragment != null) {
                fragmentList.add(activityFragment)
                val childFragments = activityFragment.childFragmentManager.fragments
                if (childFragments.isNotEmpty()) {
                    fragmentList.addAll(childFragments)
                }
            }
        }
        return fragmentList
    }
    // No fragments gives an empty list, so the event reports false.
    return ArrayList(0)
}

/**
 * @return true if any of fragments handled event, false otherwise
 */
private fun fireOnBackPressedEvent(fragmentList: List<*>): Boolean {
    val fragmentBackList = ArrayList<BackFragment>(fragmentList.size)
    for (fragment in fragmentList) {
        if (fragment is BackFragment) {
            fragmentBackList.add(fragment)
        }
    }

    var handled = false
    for (backFragment in fragmentBackList) {
        // Fragments whose userVisibleHint is false are skipped; the first visible one returning
        // true stops the loop.
        if (backFragment is Fragment && backFragment.userVisibleHint) {
            handled = backFragment.onBackPressed()
        }
        if (handled) {
            break
        }
    }
    return handled
}

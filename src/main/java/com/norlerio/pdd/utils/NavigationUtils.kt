package com.norlerio.pdd.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Checking for the action first avoids the exception NavController throws when the current
 * destination has no such action.
 */
object NavigationUtils {
    /**
     * Navigates only if the current destination has the given action, otherwise does nothing.
     */
    fun navigate(fragment: Fragment, destination: NavDirections) =
        fragment.findNavController().run { currentDestination?.getAction(destination.actionId)?.run { navigate(destination) } }
}

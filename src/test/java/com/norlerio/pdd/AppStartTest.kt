/*
 * Starts the app from its launcher entry and checks that it reaches MainActivity with every
 * progress counter at zero.
 */
package com.norlerio.pdd

import android.widget.TextView
import com.norlerio.pdd.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The launcher fills a fresh database and hands over to the home screen. */
    @Test
    fun launcherOpensHomeScreenWithFreshCounters() {
        val main = AppDriver.startFromLauncher()

        assertEquals(MainActivity::class.java, main.javaClass)
        val home = main.window.decorView
        println("Home screen: " + AppDriver.texts(home).joinToString(" | "))
        // The denominators are the totals of the fresh database: 800 questions, 40 cards and 50
        // themes. Nothing is answered yet, so every numerator is 0.
        assertEquals("0 / 800", home.findViewById<TextView>(R.id.questionsStatus).text.toString())
        assertEquals("0 / 40", home.findViewById<TextView>(R.id.cardsStatus).text.toString())
        assertEquals("0 / 50", home.findViewById<TextView>(R.id.themesStatus).text.toString())
    }
}

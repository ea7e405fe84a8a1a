package com.norlerio.pdd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.norlerio.pdd.view.question.QuestionSetState
import com.norlerio.pdd.view.question.QuestionSetViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the app as a user does: from the launcher activity named in the manifest.
 */
object AppDriver {

    /** Starts the launcher activity and returns the activity it hands over to, set up. */
    fun startFromLauncher(): AppCompatActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val launcher = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        return follow(splash) as AppCompatActivity
    }

    /** Waits, running the main looper, until [from] starts an activity, then sets that one up. */
    fun follow(from: Activity, timeoutMs: Long = 20_000): Activity {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(from).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, next).setup().get()
                idle()
                return activity
            }
            check(System.currentTimeMillis() < deadline) { "${from.javaClass.simpleName} started no activity" }
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks the view with [id] on the current screen and lets the app react. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The destination the navigation host shows now. */
    fun screen(activity: AppCompatActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The question set on screen, as the question screen's view model holds it. */
    fun questionSet(activity: AppCompatActivity): QuestionSetState =
        ViewModelProvider(activity)[QuestionSetViewModel::class.java].questionSetState.value!!

    /** Answers the question on screen, rightly or wrongly, and waits out the pause after it. */
    fun answer(activity: AppCompatActivity, correct: Boolean) {
        val question = questionSet(activity).currentQuestion
        val index = if (correct) question.correctOptionIndex else (question.correctOptionIndex + 1) % question.optionList.size
        (activity.findViewById<ViewGroup>(R.id.layoutOptions)).getChildAt(index).performClick()
        idleFor(1500)
    }

    /** Opens card [number] from the home screen. */
    fun openCard(activity: AppCompatActivity, number: Int) {
        click(activity, R.id.cards)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        list.findViewHolderForAdapterPosition(number - 1)!!.itemView.findViewById<View>(R.id.tvText).performClick()
        idle()
    }

    /** Row [position] of [list], scrolled into view. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idleFor(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the up arrow of the toolbar on screen. */
    fun toolbarUp(activity: AppCompatActivity) {
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        idle()
    }

    /** Presses a button of the dialog shown last. */
    fun pressDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    /** The text of the text view with [id] under [view]. */
    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Every visible text under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

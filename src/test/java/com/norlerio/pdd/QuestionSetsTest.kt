package com.norlerio.pdd

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlerio.pdd.AppDriver.answer
import com.norlerio.pdd.AppDriver.click
import com.norlerio.pdd.AppDriver.idle
import com.norlerio.pdd.AppDriver.questionSet
import com.norlerio.pdd.AppDriver.screen
import com.norlerio.pdd.view.main.MainFragment
import com.norlerio.pdd.view.question.QuestionFragment
import com.norlerio.pdd.view.result.ResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionSetsTest {

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun examOfFourRandomCardsEndsOnResultsAfterThreeErrors() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.exam)

        assertTrue(screen(main) is QuestionFragment)
        val questions = questionSet(main).questions.toList()
        assertEquals(20, questions.size)
        assertEquals(4, questions.map { it.cardNumber }.distinct().size)
        questions.groupBy { it.cardNumber }.values.forEach { assertEquals(5, it.size) }
        assertEquals("20:00", text(main.window.decorView, R.id.tvTimer))
        assertEquals(View.GONE, main.findViewById<View>(R.id.fab).visibility)

        repeat(20) { answer(main, correct = it >= 3) }

        assertTrue(screen(main) is ResultsFragment)
        val results = screen(main).requireView()
        assertEquals("17", text(results, R.id.tvCorrectCount))
        assertEquals("3", text(results, R.id.tvIncorrectCount))
        assertEquals(main.getString(R.string.result_failed), text(results, R.id.tvResult))
    }

    @Test
    fun examWithOneErrorAddsFiveQuestionsAndFiveMinutes() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.examRules)
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        val wrong = questionSet(main).questions[0]
        repeat(20) { answer(main, correct = it != 0) }
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        val extra = questionSet(main).questions.drop(20)
        assertEquals(5, extra.size)
        assertTrue(extra.all { it.number == wrong.number && it.cardNumber != wrong.cardNumber })
        assertEquals(25, main.findViewById<ViewGroup>(R.id.layoutNumbers).childCount)
        assertEquals("05:00", text(main.window.decorView, R.id.tvTimer))

        repeat(5) { answer(main, correct = true) }
        assertTrue(screen(main) is ResultsFragment)
        assertEquals("24", text(screen(main).requireView(), R.id.tvCorrectCount))
    }

    @Test
    fun examTimeUpCountsUnansweredAsWrong() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.exam)
        answer(main, correct = true)

        (screen(main) as QuestionFragment).timerStartTime -= 20 * 60 * 1000L
        AppDriver.idleFor(1000)

        assertTrue(screen(main) is ResultsFragment)
        val results = screen(main).requireView()
        assertEquals("1", text(results, R.id.tvCorrectCount))
        assertEquals("19", text(results, R.id.tvIncorrectCount))
    }

    @Test
    fun cardTrainingSavesTheCardsResult() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.cards)
        val cards = main.findViewById<RecyclerView>(R.id.list)
        assertEquals(40, cards.adapter!!.itemCount)

        cards.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvText).performClick()
        idle()
        assertEquals(main.getString(R.string.title_card, "3"), main.title)
        assertTrue(questionSet(main).questions.all { it.cardNumber == 3 })
        repeat(20) { answer(main, correct = it != 0) }

        val results = screen(main).requireView()
        assertEquals(main.getString(R.string.result_succeed), text(results, R.id.tvResult))
        click(main, R.id.btnToList)
        assertTrue(screen(main) is com.norlerio.pdd.view.cards.CardsFragment)
        val card3 = main.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(main.getColor(R.color.choiceitem_correct_color),
            card3.findViewById<View>(R.id.tvText).backgroundTintList!!.defaultColor)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen(main) is MainFragment)
        assertEquals("1 / 40", text(main.window.decorView, R.id.cardsStatus))
        assertEquals("19 / 800", text(main.window.decorView, R.id.questionsStatus))
    }
}

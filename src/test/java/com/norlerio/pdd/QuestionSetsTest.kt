/*
 * Drives the question screens end to end through AppDriver, each test starting from the launcher:
 * exam, card, theme, correction and bookmark sets, the hint and image screens, the results screen,
 * and leaving a set. Each test opens a set from a home button or a list row and answers through
 * AppDriver.answer, which taps either the right option or the one after it. It then checks the
 * results screen, the home counters, or the set held by QuestionSetViewModel.
 */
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
import com.norlerio.pdd.AppDriver.text
import com.norlerio.pdd.view.main.MainFragment
import com.norlerio.pdd.view.question.QuestionFragment
import com.norlerio.pdd.view.result.ResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.norlerio.pdd.view.image.ViewImageActivityArgs

@RunWith(RobolectricTestRunner::class)
class QuestionSetsTest {

    @Test
    fun examOfFourRandomCardsEndsOnResultsAfterThreeErrors() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.exam)

        assertTrue(screen(main) is QuestionFragment)
        // An exam draws 5 questions from each of 4 different cards, 20 in all, with a 20-minute
        // timer and the hint button hidden.
        val questions = questionSet(main).questions.toList()
        assertEquals(20, questions.size)
        assertEquals(4, questions.map { it.cardNumber }.distinct().size)
        questions.groupBy { it.cardNumber }.values.forEach { assertEquals(5, it.size) }
        assertEquals("20:00", text(main.window.decorView, R.id.tvTimer))
        assertEquals(View.GONE, main.findViewById<View>(R.id.fab).visibility)

        // it >= 3 makes the first three answers wrong and the other 17 right. Unlike a single
        // error, three add no questions, so the results appear after the 20th answer.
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
        // The rules dialog's positive button starts the exam.
        click(main, R.id.examRules)
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        val wrong = questionSet(main).questions[0]
        val options = main.findViewById<ViewGroup>(R.id.layoutOptions)
        // (correct + 1) % 3 picks the option after the right one, wrapping 2 to 0, and assumes
        // this question has three options.
        val chosen = (wrong.correctOptionIndex + 1) % 3
        options.getChildAt(chosen).performClick()
        // Before the pause ends, the chosen option is tinted with the incorrect colour and the
        // right one with the correct colour.
        assertEquals(main.getColor(R.color.option_incorrect_backcolor), options.getChildAt(chosen).backgroundTintList!!.defaultColor)
        assertEquals(main.getColor(R.color.option_correct_backcolor),
            options.getChildAt(wrong.correctOptionIndex).backgroundTintList!!.defaultColor)
        AppDriver.idleFor(1500)
        // After 1500 ms the set is on index 1, and number 0 in the strip is coloured as incorrect.
        assertEquals(1, questionSet(main).currentQuestionIndex)
        val number = main.findViewById<ViewGroup>(R.id.layoutNumbers).getChildAt(0) as TextView
        assertEquals(main.getColor(R.color.option_incorrect_backcolor), number.currentTextColor)
        // Jumps to the last number first. The expected index 18 fits answering index 19 first and
        // then 1 through 18.
        main.findViewById<ViewGroup>(R.id.layoutNumbers).getChildAt(19).performClick()
        repeat(19) { answer(main, correct = true) }
        assertEquals(18, questionSet(main).currentQuestionIndex)
        // The dialog's positive button after the 20th answer moves to index 20, the first added
        // question.
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(20, questionSet(main).currentQuestionIndex)

        // One error adds 5 questions with the missed question's number, each from another card,
        // grows the strip to 25 and resets the timer to five minutes.
        val extra = questionSet(main).questions.drop(20)
        assertEquals(5, extra.size)
        assertTrue(extra.all { it.number == wrong.number && it.cardNumber != wrong.cardNumber })
        assertEquals(25, main.findViewById<ViewGroup>(R.id.layoutNumbers).childCount)
        assertEquals("05:00", text(main.window.decorView, R.id.tvTimer))

        repeat(5) { answer(main, correct = true) }
        assertTrue(screen(main) is ResultsFragment)
        // 24 is the 19 right among the first 20 plus the 5 added.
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
        // Only one answer was given, so the 19 unanswered questions count as wrong.
        assertEquals("1", text(results, R.id.tvCorrectCount))
        assertEquals("19", text(results, R.id.tvIncorrectCount))
        // Row 1 is the second question, never answered, so its answer line shows the empty-answer
        // text.
        val unanswered = AppDriver.row(results.findViewById(R.id.list), 1)
        assertEquals(main.getString(R.string.result_emptyAnswer), text(unanswered, R.id.tvYourAnswer))
    }

    @Test
    fun cardTrainingSavesTheCardsResult() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.cards)
        val cards = main.findViewById<RecyclerView>(R.id.list)
        assertEquals(40, cards.adapter!!.itemCount)

        // Adapter positions count from 0, so position 2 is card 3.
        cards.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvText).performClick()
        idle()
        assertEquals(main.getString(R.string.title_card, "3"), main.title)
        assertTrue(questionSet(main).questions.all { it.cardNumber == 3 })
        // One wrong and 19 right still passes a card.
        repeat(20) { answer(main, correct = it != 0) }

        val results = screen(main).requireView()
        assertEquals(main.getString(R.string.result_succeed), text(results, R.id.tvResult))
        click(main, R.id.btnToList)
        assertTrue(screen(main) is com.norlerio.pdd.view.cards.CardsFragment)
        val card3 = main.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(2)!!.itemView
        // Card rows show their result as a tint on tvText.
        assertEquals(main.getColor(R.color.choiceitem_correct_color),
            card3.findViewById<View>(R.id.tvText).backgroundTintList!!.defaultColor)

        main.onBackPressed()
        idle()
        assertTrue(screen(main) is MainFragment)
        // One miss leaves 19 here, not 20, because only right answers count.
        assertEquals("1 / 40", text(main.window.decorView, R.id.cardsStatus))
        assertEquals("19 / 800", text(main.window.decorView, R.id.questionsStatus))
    }

    @Test
    fun themeTrainingOpensTheLinkedQuestionsAndSavesTheResult() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.themes)
        val themes = main.findViewById<RecyclerView>(R.id.list)
        assertEquals(50, themes.adapter!!.itemCount)
        val first = themes.findViewHolderForAdapterPosition(0)!!.itemView
        // Theme 58, with its 15 linked questions, sorts first.
        assertEquals("Изменения в билетах (сентябрь 2023)", text(first, R.id.tvText))
        assertEquals("15 вопросов", text(first, R.id.tvAdditionalText))
        // The count label changes its word form with the number: 15 and 21 take different Russian
        // plural forms.
        assertEquals("21 вопрос", text(themes.findViewHolderForAdapterPosition(1)!!.itemView, R.id.tvAdditionalText))

        first.performClick()
        idle()
        assertEquals("Изменения в билетах (сентябрь 2023)", main.title)
        assertEquals(15, questionSet(main).questions.size)
        repeat(15) { answer(main, correct = true) }

        click(main, R.id.btnToList)
        val row = main.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView
        // Theme rows show the result as a plain ColorDrawable background rather than a tint as
        // card rows do.
        assertEquals(main.getColor(R.color.choiceitem_correct_color), (row.background as android.graphics.drawable.ColorDrawable).color)
        main.onBackPressed()
        idle()
        assertEquals("1 / 50", text(main.window.decorView, R.id.themesStatus))
    }

    @Test
    fun correctionOffersTheWronglyAnsweredQuestions() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.correction)
        // With no wrong answers yet, correction only shows a toast and stays on the home screen.
        assertEquals(main.getString(R.string.main_correction_no_questions), ShadowToast.getTextOfLatestToast())
        assertTrue(screen(main) is MainFragment)

        AppDriver.openCard(main, 1)
        // it >= 2 makes the first two questions of card 1 wrong, and their ids are what correction
        // must offer.
        val wrong = questionSet(main).questions.take(2).map { it.questionId }
        repeat(20) { answer(main, correct = it >= 2) }
        click(main, R.id.btnToList)
        main.onBackPressed()
        idle()

        click(main, R.id.correction)
        assertEquals(main.getString(R.string.title_correction), main.title)
        // Compared as sets, so the order of the correction set does not matter.
        assertEquals(wrong.toSet(), questionSet(main).questions.map { it.questionId }.toSet())
        repeat(2) { answer(main, correct = true) }
        // Answering both right shows btnToStart, which leads back to the home screen.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnToStart).visibility)
        click(main, R.id.btnToStart)
        assertTrue(screen(main) is MainFragment)
    }

    @Test
    fun bookmarkStarStoresTheQuestionForTheBookmarksSet() {
        val main = AppDriver.startFromLauncher()
        click(main, R.id.bookmarks)
        assertEquals(main.getString(R.string.main_bookmarks_no_questions), ShadowToast.getTextOfLatestToast())

        AppDriver.openCard(main, 2)
        val question = questionSet(main).currentQuestion
        val menu = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // Fires the toolbar's bookmark item directly through the menu instead of tapping a view.
        menu.performIdentifierAction(R.id.menu_bookmark, 0)
        idle()
        assertEquals(main.getString(R.string.question_bookmarked), ShadowToast.getTextOfLatestToast())
        // Once the question is bookmarked, the same item reads as unbookmark and carries the
        // ic_star icon.
        assertEquals(main.getString(R.string.menu_unbookmark), menu.findItem(R.id.menu_bookmark).title)
        assertEquals(R.drawable.ic_star, shadowOf(menu.findItem(R.id.menu_bookmark).icon).createdFromResId)
        // Nothing was answered, so two backs leave the question screen and then the card list
        // without the confirmation the last test meets.
        main.onBackPressed()
        idle()
        main.onBackPressed()
        idle()

        click(main, R.id.bookmarks)
        assertEquals(main.getString(R.string.title_bookmarks), main.title)
        assertEquals(listOf(question.questionId), questionSet(main).questions.map { it.questionId })
        answer(main, correct = false)
        // A bookmarks set shows no btnAgain on its results.
        assertEquals(View.GONE, screen(main).requireView().findViewById<View>(R.id.btnAgain).visibility)
    }

    @Test
    fun hintShowsTheCommentAndClosesOnItsControl() {
        val main = AppDriver.startFromLauncher()
        AppDriver.openCard(main, 4)
        val comment = questionSet(main).currentQuestion.comment
        // The floating button starts the hint as a separate activity, which follow then sets up.
        click(main, R.id.fab)

        val hint = AppDriver.follow(main)
        assertEquals(comment, text(hint.window.decorView, R.id.tvBody))
        AppDriver.click(hint, R.id.ivCancel)
        assertTrue(hint.isFinishing)
    }

    @Test
    fun questionImageOpensTheImageScreen() {
        val main = AppDriver.startFromLauncher()
        AppDriver.openCard(main, 5)
        val question = questionSet(main).currentQuestion
        // The first question of card 5 has a picture, so its image view is visible.
        val image = main.findViewById<android.widget.ImageView>(R.id.ivQuestionImage)
        assertEquals(View.VISIBLE, image.visibility)
        image.performClick()
        idle()

        val viewer = AppDriver.follow(main)
        // The viewer's extras must decode to the same arguments that are built from the question.
        assertEquals(ViewImageActivityArgs(question), ViewImageActivityArgs.fromBundle(viewer.intent.extras!!))
        val shown = viewer.findViewById<android.widget.ImageView>(R.id.image)
        // The viewer shows the drawable resource named im5_1, looked up by name at run time.
        assertEquals(main.resources.getIdentifier("im5_1", "drawable", main.packageName),
            shadowOf(shown.drawable).createdFromResId)
    }

    @Test
    fun resultsListTheAnswersAndLeadOnWithoutTheFinishedSet() {
        val main = AppDriver.startFromLauncher()
        AppDriver.openCard(main, 6)
        val first = questionSet(main).questions[0]
        repeat(20) { answer(main, correct = it != 0) }

        val results = screen(main).requireView()
        assertEquals("19", text(results, R.id.tvCorrectCount))
        assertEquals("1", text(results, R.id.tvIncorrectCount))
        assertEquals(main.getString(R.string.result_succeed), text(results, R.id.tvResult))
        val list = results.findViewById<RecyclerView>(R.id.list)
        val wrongRow = AppDriver.row(list, 0)
        // The wrong row shows the chosen option, the one after the right one, beside the correct
        // text and the comment.
        assertEquals(first.optionList[(first.correctOptionIndex + 1) % 3], text(wrongRow, R.id.tvYourAnswer))
        assertEquals(first.correctOptionText, text(wrongRow, R.id.tvCorrectAnswer))
        assertEquals(first.comment, text(wrongRow, R.id.tvComment))
        // A row answered right hides the line for the user's own answer.
        assertEquals(View.GONE, AppDriver.row(list, 1).findViewById<View>(R.id.tvYourAnswer).visibility)

        AppDriver.row(list, 0).findViewById<View>(R.id.ivQuestionImage).performClick()
        idle()
        assertEquals(ViewImageActivityArgs(first), ViewImageActivityArgs.fromBundle(AppDriver.follow(main).intent.extras!!))

        // btnAgain restarts card 6 with every answer cleared to null.
        click(main, R.id.btnAgain)
        assertEquals(main.getString(R.string.title_card, "6"), main.title)
        assertTrue(questionSet(main).answers.all { it == null })
        repeat(20) { answer(main, correct = true) }
        // Back from the second results screen goes to the card list, not into the finished set.
        main.onBackPressed()
        idle()
        assertTrue(screen(main) is com.norlerio.pdd.view.cards.CardsFragment)
    }

    @Test
    fun leavingAnAnsweredSetAsksFirstAndBackClearsTheSet() {
        val main = AppDriver.startFromLauncher()
        AppDriver.openCard(main, 7)
        answer(main, correct = true)

        // With one answer given, the up arrow asks first: the negative button keeps the question
        // screen and the positive one leaves it.
        AppDriver.toolbarUp(main)
        AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(screen(main) is QuestionFragment)
        AppDriver.toolbarUp(main)
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        assertTrue(screen(main) is com.norlerio.pdd.view.cards.CardsFragment)
        // Leaving clears the view model's set, so it holds null afterwards.
        assertEquals(null, androidx.lifecycle.ViewModelProvider(main)[com.norlerio.pdd.view.question.QuestionSetViewModel::class.java].questionSetState.value)
    }
}

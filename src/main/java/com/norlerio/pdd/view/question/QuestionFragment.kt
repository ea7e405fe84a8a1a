/*
 * Runs one question-set screen: it shows the current question, its option buttons and a strip of
 * numbered buttons, records each answer and moves on after a short pause. The activity-scoped
 * QuestionSetViewModel loads the set and emits a QuestionSetState; the fragment keeps that object
 * and mutates it in place, and fillViews rebuilds the views from it. Choosing an option records an
 * Answer, colours the buttons, saves statistics, activates the user answer and posts a delayed
 * message, after which onDelayFinished picks the next unanswered question or finishes. In exam
 * mode a countdown runs on timerHandler; finishing the first pass with one or two errors adds
 * extra questions and restarts the countdown. Time running out or a finished set navigates to the
 * results screen.
 */
package com.norlerio.pdd.view.question

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlerio.pdd.NavGraphDirections
import com.norlerio.pdd.R
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.databinding.FragmentQuestionBinding
import com.norlerio.pdd.model.Answer
import com.norlerio.pdd.model.Question
import com.norlerio.pdd.model.StateType
import com.norlerio.pdd.utils.NavigationUtils
import com.norlerio.pdd.utils.Utils
import com.norlerio.pdd.utils.ViewUtils
import com.norlerio.pdd.view.BackFragment
import com.norlerio.pdd.view.result.ResultParams

import javax.inject.Inject

import timber.log.Timber

class QuestionFragment : Fragment(),
    BackFragment {

    companion object {
        /**
         * The pause after an answer is 1 × 1500 = 1500 ms, so the correct option stays visible for
         * that long before the next question appears.
         */
        private const val DELAY_AFTER_ANSWER_COUNT = 1
        private const val DELAY_AFTER_ANSWER = DELAY_AFTER_ANSWER_COUNT * 1500
        /**
         * Message code handled by delayHandler; onPause removes pending messages with this code so
         * no question switch happens while the screen is paused.
         */
        private const val MESSAGE_DELAY_AFTER_ANSWER = 1212
        /**
         * In the exam's second phase the countdown allows this many minutes per incorrect answer.
         */
        private const val TIME_FOR_INCORRECT_ANSWER_IN_MIN = 5
        private fun isExam(screenParams: QuestionSetParams) = screenParams.stateType == StateType.EXAM
    }

    /**
     * Filled by injector in onAttach, which runs before onCreateView builds the view model from
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dbHelper: DBHelper
    private val navArgs: QuestionFragmentArgs by navArgs()
    lateinit var binding: FragmentQuestionBinding
    private lateinit var viewModel: QuestionSetViewModel
    /**
     * Assigned from the view model's observer; code that can run before the first emission checks
     * isInitialized first.
     */
    private lateinit var state: QuestionSetState
    private var isExam = false
    /**
     * Set once the extra questions have been added, so the error dialog and the added questions
     * happen at most once per exam.
     */
    private var isExamSecondPhase = false
    /**
     * Rebuilt on each fillQuestionFields call; index i matches optionList[i] of the shown
     * question, which markOptions relies on.
     */
    private var optionButtons = mutableListOf<Button>()
    /**
     * Start of the current countdown; together with timerTotalTimeInMin it defines the deadline,
     * and both are reset when the exam's second phase starts.
     */
    var timerStartTime: Long = 0
    var timerTotalTimeInMin = 0
    val timerHandler = Handler()

    /**
     * Recomputes remaining time from the wall clock each tick, so missed ticks do not drift. With
     * 20 minutes and 75 s passed: minutes passed 1, secondsLeft 60 − 15 = 45, shown minutes 20 − 1
     * − 1 = 18, giving "18:45"; at 120 s secondsLeft becomes 0 and the display is "18:00".
     */
    private val timerRunnable by lazy { object : Runnable {
        override fun run() {
            val timePassedInSec = ((System.currentTimeMillis() - timerStartTime) / 1000).toInt()
            val timePassedInMin = timePassedInSec / 60
            var secondsLeft = 60 - timePassedInSec % 60
            if (secondsLeft == 60)
                secondsLeft = 0
            binding.tvTimer.text = "%02d:%02d".format(
                timerTotalTimeInMin - timePassedInMin - (if (secondsLeft == 0) 0 else 1),
                secondsLeft
            )
            // The next tick is posted before the deadline check, so stopTimer in the branch below
            // also removes this freshly posted callback.
            timerHandler.postDelayed(this, 1000)

            if (timePassedInSec >= timerTotalTimeInMin * 60) {
                stopTimer()
                timeIsUp()
            }
        }
    } }

    /**
     * Receives the delayed message sent by delayAfterAnswer and then moves to the next question.
     */
    private val delayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MESSAGE_DELAY_AFTER_ANSWER ->
                    onDelayFinished()
            }
        }
    }

    /** View initialization */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        /* init view model */
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(QuestionSetViewModel::class.java).apply {
            // LiveData calls this observer only once the view lifecycle is started, by which time
            // binding has been assigned below.
            questionSetState.observe(viewLifecycleOwner, Observer { state ->
                state?.let {
                    // The fragment shares this object with the view model; the answer, index and
                    // counter changes made later write directly into it.
                    this@QuestionFragment.state = it
                    fillViews(it)
                }
            })
        }
        this.viewModel = viewModel

        /* init views */
        binding = FragmentQuestionBinding.inflate(layoutInflater, container, false).apply {
            fab.setOnClickListener { onHintChosen() }
            (activity as AppCompatActivity).run {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            toolbar.setNavigationOnClickListener {
                // Asks for confirmation only when at least one answer has been recorded; with no
                // answers it leaves at once.
                if ((viewModel.questionSetState.value?.answers?.filterNotNull()?.size ?: 0) > 0) {
                    AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                        .setMessage(R.string.question_exit_text)
                        .setPositiveButton(R.string.question_exit_yes) { dialogInterface, which ->
                            activity?.onBackPressed()
                        }
                        .setNegativeButton(R.string.question_exit_no, { dialogInterface, which ->
                        })
                        .show()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
        // Starts loading; the resulting state arrives through the observer registered above.
        viewModel.loadData(navArgs.params)
        // The title depends on the state type; training by themes uses the theme name as given.
        val title = when (navArgs.params.stateType) {
            StateType.EXAM -> getString(R.string.title_exam)
            StateType.CORRECTION -> getString(R.string.title_correction)
            StateType.TRAINING_BY_CARDS -> getString(R.string.title_card, navArgs.params.cardNumber.toString())
            StateType.TRAINING_BY_THEMES -> navArgs.params.themeName
            StateType.BOOKMARKS -> getString(R.string.title_bookmarks)
        }
        activity?.setTitle(title)
        setHasOptionsMenu(true)

        isExam = isExam(navArgs.params)
        // An exam starts with a 20-minute countdown whose first tick runs immediately.
        if (isExam) {
            timerStartTime = System.currentTimeMillis()
            timerTotalTimeInMin = 20
            timerHandler.postDelayed(timerRunnable, 0)
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView reads viewModelFactory.
        injector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (::state.isInitialized) {
            // onPause removed the pending post-answer message, so an answer that was still being
            // shown is rescheduled for the rest of its 1.5 s pause.
            if (state.isUserAnswerActivated) {
                delayAfterAnswer()
            }
        }
        // The countdown resumes from timerStartTime, so time spent paused still counts against the
        // exam.
        if (isExam) {
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        delayHandler.removeMessages(MESSAGE_DELAY_AFTER_ANSWER)
        stopTimer()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.question, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Before the first state arrives the menu keeps its inflated icon and title.
        if (::state.isInitialized) {
            val menuItem = menu.findItem(R.id.menu_bookmark)
            menuItem?.setIcon(if (state.currentQuestion.bookmarked) R.drawable.ic_star else R.drawable.ic_star_outline)
            menuItem?.setTitle(if (state.currentQuestion.bookmarked) R.string.menu_unbookmark else R.string.menu_bookmark)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_bookmark) {
            // Flips the flag on the shown question, then persists it; invalidateOptionsMenu makes
            // onPrepareOptionsMenu redraw the star.
            state.currentQuestion.bookmarked = !state.currentQuestion.bookmarked
            viewModel.toggleBookmark(state.currentQuestion)
            activity?.invalidateOptionsMenu()
            Toast.makeText(requireContext(), if (state.currentQuestion.bookmarked) R.string.question_bookmarked else R.string.question_unbookmarked, Toast.LENGTH_LONG).show()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Clears the current question held in the activity-scoped view model before leaving, just
        // as redirectToResults does.
        viewModel.clearCurrentQuestion()
        return false
    }

    private fun fillViews(state: QuestionSetState) {
        // Attaches the state type, state and index to Crashlytics so crash reports show which
        // question was on screen.
        FirebaseCrashlytics.getInstance().setCustomKeys(
            CustomKeysAndValues.Builder()
                .putString("stateType", navArgs.params.stateType.toString())
                .putString("state", state.toString())
                .putInt("state.currentQuestionIndex", state.currentQuestionIndex)
                .build()
        )
        fillQuestionFields(state)
        fillNumbers(state)
        applyNumberState(state.currentQuestionIndex, NumberState.CURRENT)
        // Re-applied on each refresh so the timer, hint button and bottom padding match the state
        // type.
        toggleExamMode(isExam(navArgs.params))
    }

    private fun fillQuestionFields(state: QuestionSetState) {
        // A question that already has an answer is shown read-only, with the correct option and,
        // if the answer was wrong, the chosen option marked.
        val answer = state.answers[state.currentQuestionIndex]
        val questionState = if (answer != null)
            QuestionState(
                correctOptionIndex = state.currentQuestion.correctOptionIndex,
                incorrectOptionIndex = if (!answer.isCorrect) answer.userOptionIndex else QuestionState.NOT_SET
            )
        else
            null
        fillQuestionFields(state.questions[state.currentQuestionIndex], questionState)
    }

    private fun fillQuestionFields(question: Question, questionState: QuestionState?) {
        // Refreshes the bookmark item for the question now shown.
        activity?.invalidateOptionsMenu()
        if (question.hasImage) {
            // The drawable name comes from card and question numbers, e.g. card 3 question 7 gives
            // "im3_7".
            binding.ivQuestionImage.setImageResource(resources.getIdentifier(
                "im" + question.cardNumber + "_" + question.number, "drawable", requireActivity().packageName))
            binding.ivQuestionImage.visibility = View.VISIBLE
            // Must equal the name in the shared-element pair below for the transition to the image
            // screen to animate.
            binding.ivQuestionImage.transitionName = "image"
            binding.ivQuestionImage.setOnClickListener {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalViewImageActivity(question),
                    ActivityNavigatorExtras(ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        Pair.create(binding.ivQuestionImage, "image"))))
            }
        }
        else
            binding.ivQuestionImage.visibility = View.GONE
        binding.tvTask.text = question.task
        binding.layoutOptions.removeAllViews()
        with(question.optionList) {
            optionButtons = mutableListOf()
            val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (i in 0 until this.size) {
                val button = layoutInflater.inflate(R.layout.layout_option, null) as Button
                button.text = this[i]
                optionButtons.add(button)
                // Only unanswered questions get click listeners; answered ones get colours
                // instead.
                if (questionState == null) {
                    button.setOnClickListener { onOptionChosen(i) }
                }
                else {
                    if (questionState.correctOptionIndex != QuestionState.NOT_SET && i == questionState.correctOptionIndex)
                        markAsCorrect(button)
                    if (questionState.incorrectOptionIndex != QuestionState.NOT_SET && i == questionState.incorrectOptionIndex)
                        markAsIncorrect(button)
                }
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                val horizontalMargin = resources.getDimension(R.dimen.OptionButtonMarginHorizontal).toInt()
                val verticalMargin = resources.getDimension(R.dimen.OptionButtonMarginVertical).toInt()
                // The first option gets no top margin; every option gets the vertical margin below
                // it.
                params.setMargins(horizontalMargin, if (i == 0) 0 else verticalMargin, horizontalMargin, verticalMargin)
                binding.layoutOptions.addView(button, params)
            }
        }
    }

    /**
     * Rebuilds the whole number strip; each button's tag lets applyNumberState find it later by
     * index.
     */
    private fun fillNumbers(state: QuestionSetState) {
        binding.layoutNumbers.removeAllViews()
        val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (i in 0 until state.questions.size) {
            val button = layoutInflater.inflate(R.layout.layout_question_number, null) as Button
            button.tag = buildNumberViewTag(i)
            button.text = (i + 1).toString()
            button.typeface = Typeface.DEFAULT
            if (i == state.currentQuestionIndex)
                button.setButtonBackColor(R.color.question_number_current_color)
            else
                button.setButtonBackColor(R.color.question_number_color)
            button.setOnClickListener { onQuestionNumberChosen(i) }
            val params = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.question_number_width).toInt(),
                resources.getDimension(R.dimen.question_number_height).toInt()
            )
            binding.layoutNumbers.addView(button, params)

            // fill correct/incorrect numbers
            val answer = state.answers.getOrNull(i) ?: continue
            applyNumberState(i, if (answer.isCorrect) NumberState.CORRECT else NumberState.INCORRECT)
        }
    }

    private fun applyNumberState(numberIndex: Int, numberState: NumberState?) {
        // Finds the number button by tag; if none exists, nothing changes.
        val button = binding.layoutNumbers.findViewWithTag<View?>(buildNumberViewTag(numberIndex)) as? Button
        button?.let {
            when (numberState) {
                NumberState.CURRENT -> {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    it.setButtonBackColor(R.color.question_number_current_color)
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                NumberState.CORRECT -> {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.option_correct_backcolor))
                    it.setButtonBackColor(R.color.question_number_color)
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                NumberState.INCORRECT -> {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.option_incorrect_backcolor))
                    it.setButtonBackColor(R.color.question_number_color)
                    it.typeface = Typeface.DEFAULT_BOLD
                }
                else -> {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    it.setButtonBackColor(R.color.question_number_color)
                    it.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    private fun Button.setButtonBackColor(colorResourceId: Int) {
        ViewUtils.setButtonBackColor(this, colorResourceId)
    }

    /**
     * For index 4 the tag is "questionnumber4"; fillNumbers and applyNumberState must build it the
     * same way.
     */
    private fun buildNumberViewTag(index: Int) = "questionnumber$index"

    /**
     * Exam mode shows the timer and hides the hint button, and the options' bottom padding is
     * sized for whether that button is present.
     */
    private fun toggleExamMode(isExamMode: Boolean) {
        binding.tvTimer.visibility = if (isExamMode) View.VISIBLE else View.GONE
        binding.fab.visibility = if (isExamMode) View.GONE else View.VISIBLE
        binding.layoutOptions.setPadding(
            binding.layoutOptions.paddingLeft,
            binding.layoutOptions.paddingTop,
            binding.layoutOptions.paddingRight,
            resources.getDimensionPixelOffset(
                if (isExamMode) R.dimen.content_offset_without_fab else R.dimen.content_offset_with_fab)
        )
    }

    /**
     * A null index leaves that option unmarked; indices point into optionButtons of the question
     * now shown.
     */
    private fun markOptions(correctOptionButtonIndex: Int?, incorrectOptionButtonIndex: Int?) {
        if (correctOptionButtonIndex != null)
            markAsCorrect(optionButtons[correctOptionButtonIndex])
        if (incorrectOptionButtonIndex != null)
            markAsIncorrect(optionButtons[incorrectOptionButtonIndex])
    }

    private fun markAsCorrect(optionView: Button) {
        optionView.setButtonBackColor(R.color.option_correct_backcolor)
    }

    private fun markAsIncorrect(optionView: Button) {
        optionView.setButtonBackColor(R.color.option_incorrect_backcolor)
    }

    internal fun stopTimer() {
        timerHandler.removeCallbacks(timerRunnable)
    }

    internal fun timeIsUp() {
        // Builds an answer for every question, so results can be shown even when time ran out
        // mid-set.
        val answers = mutableListOf<Answer>()
        // Unanswered questions count as incorrect, with no option chosen, so the results cover
        // every question in the set.
        state.questions.forEachIndexed { i, question ->
            answers.add(state.answers.getOrNull(i) ?: Answer(question, false, Answer.NON_ANSWERED_OPTION_INDEX))
        }
        sendFinishedAnalyticsEvent()
        redirectToResults(ResultParams.init(navArgs.params.stateType, answers, navArgs.params.cardNumberOrThemeId))
    }

    /**
     * Redirects to results screen - when test finished.
     */
    private fun redirectToResults(params: ResultParams) {
        // Clears the current question in the view model before leaving this screen.
        viewModel.clearCurrentQuestion()
        NavigationUtils.navigate(this, QuestionFragmentDirections.actionToResultsFragment(params))
    }

    /**
     * For each wrongly answered question, asks dbHelper for questions on the same theme with 5 as
     * the count; if each call returns 5, two errors add 10 questions. The answers array is
     * extended with nulls so the added questions count as unanswered, and the number strip is
     * redrawn.
     */
    private fun addAdditionalQuestions(questionsWithError: List<Question>) {
        val needCount = 5
        val additionalQuestions = mutableListOf<Question>()
        for (questionWithError in questionsWithError) {
            dbHelper.getQuestionsWithTheSameTheme(questionWithError.cardNumber, questionWithError.number, needCount).apply {
                additionalQuestions.addAll(this)
            }
        }
        state.questions.addAll(additionalQuestions)
        val newAnswers = arrayOfNulls<Answer>(state.answers.size + additionalQuestions.size)
        for (i in state.answers.indices)
            newAnswers[i] = state.answers[i]
        state.answers = newAnswers
        fillNumbers(state)
    }

    // Scrolls screen in such a way that the current number is in the middle
    private fun scrollToCurrentNumber(currentQuestionIndex: Int, questionCount: Int) {
        val numberWidth = requireContext().resources.getDimension(R.dimen.question_number_width).toInt()
        val scrollWidth = binding.scrollNumbers.width

        // Returns early on a zero width so the division below cannot fail.
        if (numberWidth <= 0)
            return

        val visibleNumbers = scrollWidth / numberWidth
        if (scrollWidth < questionCount * numberWidth) {
            binding.scrollNumbers.smoothScrollTo((currentQuestionIndex - visibleNumbers / 2) * numberWidth, 0)
        }
    }

    /**
     * Question was answered - marks option as correct or incorrect.
     * Starts a delay during which the correct answer is displayed
     * and after it shows a next question.
     */
    private fun onOptionChosen(optionIndex: Int){
        // Taps during the post-answer pause are ignored, so one question cannot be answered twice.
        if (state.isUserAnswerActivated) return
        val currentQuestion = state.currentQuestion
        // Correctness is decided by comparing option text with correctOptionText, not by index.
        val isAnswerCorrect = state.currentQuestion.optionList[optionIndex] == currentQuestion.correctOptionText
        if (isAnswerCorrect)
            state.correctAnswerCount++
        else
            state.incorrectAnswerCount++
        state.answers[state.currentQuestionIndex] = Answer(currentQuestion, isAnswerCorrect, optionIndex)

        markOptions(
            correctOptionButtonIndex = state.currentQuestion.correctOptionIndex,
            incorrectOptionButtonIndex = if (isAnswerCorrect) null else optionIndex
        )
        // Statistics are stored per answer, including answers in training modes.
        dbHelper.updateQuestionStatistics(currentQuestion, isAnswerCorrect)

        // The activation time lets delayAfterAnswer compute the remaining pause after a pause and
        // resume.
        state.activateUserAnswer(optionIndex, isAnswerCorrect, System.currentTimeMillis())

        delayAfterAnswer()
    }

    private fun onHintChosen() {
        // The hint is blocked during the post-answer pause; otherwise HintActivity opens with the
        // question's comment under "body".
        if (state.isUserAnswerActivated) return
        val intent = Intent(activity, HintActivity::class.java).putExtra("body", state.currentQuestion.comment)
        requireActivity().startActivity(intent)
    }

    /**
     * Tapping a number switches the question without answering it; the old number returns to its
     * answered or default look and the new one is highlighted.
     */
    private fun onQuestionNumberChosen(questionIndex: Int) {
        Timber.d("onQuestionNumberChosen questionIndex = $questionIndex")
        if (questionIndex == state.currentQuestionIndex)
            return
        // clear previously selected question
        applyNumberState(state.currentQuestionIndex, getQuestionNumberState())
        // set currently selected question
        state.currentQuestionIndex = questionIndex
        applyNumberState(questionIndex, NumberState.CURRENT)
        fillQuestionFields(state)
    }

    /**
     * Maps the current question's answer to its number colour: none gives DEFAULT, else CORRECT or
     * INCORRECT.
     */
    private fun getQuestionNumberState(): NumberState {
        val answer = state.answers.getOrNull(state.currentQuestionIndex)
        return when {
            answer == null -> NumberState.DEFAULT
            answer.isCorrect -> NumberState.CORRECT
            else -> NumberState.INCORRECT
        }
    }

    /** Schedules onDelayFinished for 1.5 seconds after the answer has been chosen */
    private fun delayAfterAnswer() {
        // Without an active answer nothing is scheduled, so a resume with no pending answer does
        // not advance.
        val userAnswer = state.userAnswer ?: return
        val timePassed = System.currentTimeMillis() - userAnswer.activationTime
        // Resumed 400 ms after answering, the delay is 1500 − 400 = 1100 ms.
        val delay = DELAY_AFTER_ANSWER - timePassed
        delayHandler.sendEmptyMessageDelayed(MESSAGE_DELAY_AFTER_ANSWER, delay)
    }

    /** Shows next question after some time has passed after answer has been chosen (correct or incorrect) */
    fun onDelayFinished() {
        val isAnswerCorrect = state.userAnswer?.isCorrectAnswer
        state.deactivateUserAnswer()

        // find next incompleted question
        var nextQuestionIndex = -1
        // Searches forward from the current question first, then wraps to the start, so skipped
        // questions are revisited.
        for (i in state.currentQuestionIndex + 1 until state.questions.size) {
            if (state.answers[i] == null) {
                nextQuestionIndex = i
                break
            }
        }

        // or previous incompleted question
        if (nextQuestionIndex == -1) {
            for (i in 0 until state.currentQuestionIndex) {
                if (state.answers[i] == null) {
                    nextQuestionIndex = i
                    break
                }
            }
        }

        // The set is finished when no unanswered question remains.
        val isFinished = nextQuestionIndex == -1
        // A first exam pass finished with one or two errors gets extra questions; zero errors,
        // three or more, or an already extended exam go on to results.
        if (isFinished && isExam && !isExamSecondPhase && state.incorrectAnswerCount in 1..2) {
            // Captured before extra questions are added, so it points at the first added question.
            val firstAddedQuestionIndex = state.questions.size
            AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle).apply {
                setTitle(R.string.question_exam_error_title)
                setMessage(if (state.incorrectAnswerCount == 1) R.string.question_exam_one_error else R.string.question_exam_two_errors)
                setPositiveButton(R.string.question_exam_ok, null)
                // show() does not block, so this listener runs after the extra questions below are
                // added and isExamSecondPhase is set, and shows the first of them. The new timer
                // allows 5 minutes per error: 5 for one error, 10 for two.
                setOnDismissListener {
                    showNextQuestion(firstAddedQuestionIndex)
                    timerStartTime = System.currentTimeMillis()
                    timerTotalTimeInMin = state.incorrectAnswerCount * TIME_FOR_INCORRECT_ANSWER_IN_MIN
                    timerHandler.postDelayed(timerRunnable, 0)
                }
                show()
            }
            // The first countdown stops while the dialog is shown; the dismiss listener starts the
            // new one.
            stopTimer()
            // get N new questions for each incorrectly answered user question
            addAdditionalQuestions(
                state.answers.filterNotNull().filter { !it.isCorrect }.map { it.question }
            )
            isExamSecondPhase = true
        } else {
            if (!isFinished) {
                showNextQuestion(nextQuestionIndex)
            }
            else {
                // test finished => redirect to results screen
                if (navArgs.params.stateType == StateType.TRAINING_BY_CARDS || navArgs.params.stateType == StateType.TRAINING_BY_THEMES) {
                    val result = Utils.getResultStatus(state.correctAnswerCount, state.questions.size)
                    val id = when (navArgs.params.stateType){
                        StateType.TRAINING_BY_CARDS -> navArgs.params.cardNumber
                        StateType.TRAINING_BY_THEMES -> navArgs.params.themeId
                        else -> 0
                    }
                    viewModel.saveResult(navArgs.params.stateType, id, result, state.correctAnswerCount)
                }
                // Results receive only answered questions, in set order.
                redirectToResults(ResultParams.init(navArgs.params.stateType, state.answers.filterNotNull().toList(), navArgs.params.cardNumberOrThemeId,
                    navArgs.params.themeName))
            }
        }
    }

    /**
     * Shows the chosen question, redraws the number strip and scrolls it so the current number is
     * visible.
     */
    private fun showNextQuestion(nextQuestionIndex: Int) {
        state.currentQuestionIndex = nextQuestionIndex
        fillViews(state)
        scrollToCurrentNumber(state.currentQuestionIndex, state.questions.size)
    }

    private fun sendFinishedAnalyticsEvent() {
    }

    /**
     * NOT_SET (−1) marks an index that should not be coloured; a correct answer leaves
     * incorrectOptionIndex at NOT_SET.
     */
    data class QuestionState(var correctOptionIndex: Int = NOT_SET, var incorrectOptionIndex: Int = NOT_SET){
        companion object {
            const val NOT_SET = -1
        }
    }

    /**
     * Looks of a number button: DEFAULT for unanswered, CURRENT for the question shown, CORRECT
     * and INCORRECT for answered ones.
     */
    enum class NumberState {
        DEFAULT,
        CURRENT,
        CORRECT,
        INCORRECT
    }
}

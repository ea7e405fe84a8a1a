/*
 * Builds the home menu. It reads three progress grades (cards, themes and questions) from the
 * database. Each grade is shown as a "correct / total" label next to a progress scale. The exam
 * button and the confirmed exam-rules dialog both open the question screen in exam mode. Cards and
 * themes open their own lists. Bookmarks and correction first ask the database whether any
 * questions qualify, and show a long toast instead of navigating when none do. Injection happens
 * in onAttach, so dbHelper is set before onCreateView reads it.
 */
package com.norlerio.pdd.view.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.norlerio.pdd.R
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.databinding.FragmentMainBinding
import com.norlerio.pdd.model.ProgressGradeType
import com.norlerio.pdd.utils.NavigationUtils
import com.norlerio.pdd.view.question.QuestionSetParams
import javax.inject.Inject

class MainFragment : Fragment() {

    private lateinit var binding: FragmentMainBinding

    @Inject
    lateinit var dbHelper: DBHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The grades are read synchronously each time the view is created, so the labels reflect
        // the database at that moment.
        val cardProgressGrade = dbHelper.getProgressGrade(ProgressGradeType.CARDS)
        val themeProgressGrade = dbHelper.getProgressGrade(ProgressGradeType.THEMES)
        val questionProgressGrade = dbHelper.getProgressGrade(ProgressGradeType.QUESTIONS)

        // This local binding shadows the field. It is copied into the field only after every
        // listener and label is set.
        val binding = FragmentMainBinding.inflate(layoutInflater, container, false)
        binding.run {
            exam.setOnClickListener { goToExam() }
            cards.setOnClickListener { goToTrainingByCards() }
            // For example, 120 correct out of 800 questions shows "120 / 800".
            questionsStatus.text = "${questionProgressGrade.correctCount} / ${questionProgressGrade.totalCount}"
            questionsProgress.setScaleData(questionProgressGrade)

            cardsStatus.text = "${cardProgressGrade.correctCount} / ${cardProgressGrade.totalCount}"
            cardsProgress.setScaleData(cardProgressGrade)

            themes.setOnClickListener { goToTrainingByThemes() }
            themesStatus.text = "${themeProgressGrade.correctCount} / ${themeProgressGrade.totalCount}"
            themesProgress.setScaleData(themeProgressGrade)

            bookmarks.setOnClickListener { goToBookmarks() }
            correction.setOnClickListener { goToCorrection() }
            // Only the positive button starts the exam. Dismissing the dialog any other way leaves
            // the user on the menu.
            examRules.setOnClickListener {
                AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                    .setTitle(R.string.main_exam_rules_title)
                    .setMessage(R.string.main_exam_rules_text)
                    .setPositiveButton(R.string.main_exam_rules_ok) { _, _ ->
                        goToExam()
                    }
                    .show()
            }
        }

        this.binding = binding
        // activity is null when the fragment is detached, and the safe call then skips setting the
        // title.
        activity?.setTitle(R.string.title_main)
        return binding.root
    }

    private fun goToExam() {
        NavigationUtils.navigate(this, MainFragmentDirections.actionToQuestionFragment(QuestionSetParams.initForExam()))
    }

    private fun goToTrainingByCards() {
        NavigationUtils.navigate(this, MainFragmentDirections.actionToCardsFragment())
    }

    private fun goToTrainingByThemes() {
        NavigationUtils.navigate(this, MainFragmentDirections.actionToThemesFragment())
    }

    private fun goToCorrection() {
        // Checking existence first avoids opening a question screen with an empty correction set.
        if (dbHelper.getQuestionsForCorrectionExistence()) {
            NavigationUtils.navigate(this, MainFragmentDirections.actionToQuestionFragment(QuestionSetParams.initForCorrection()))
        } else {
            Toast.makeText(requireContext(), R.string.main_correction_no_questions, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun goToBookmarks() {
        // Bookmarks follow the same guard as correction, with their own toast message.
        if (dbHelper.getBookmarksExistence()) {
            NavigationUtils.navigate(this, MainFragmentDirections.actionToQuestionFragment(QuestionSetParams.initForBookmarks()))
        } else {
            Toast.makeText(requireContext(), R.string.main_bookmarks_no_questions, Toast.LENGTH_LONG)
                .show()
        }
    }
}

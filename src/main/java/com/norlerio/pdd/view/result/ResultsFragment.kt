/*
 * Shows the outcome of a finished question set. It counts correct and incorrect answers from the
 * navigation argument, shows pass or fail, lists every answer and offers buttons to repeat the
 * set, open a list screen or go back. Dependencies are injected in onAttach, before onCreateView
 * uses them. onCreateView picks which buttons are visible from the state type and may open a
 * rate-us dialog on a pass. Every way out of the screen runs processClosing, which skips the
 * interstitial ad if that dialog was opened by this fragment instance.
 */
package com.norlerio.pdd.view.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlerio.pdd.R
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.databinding.FragmentResultsBinding
import com.norlerio.pdd.model.StateType
import com.norlerio.pdd.utils.AnalyticsHelper
import com.norlerio.pdd.utils.NavigationUtils
import com.norlerio.pdd.utils.RateUsManager
import com.norlerio.pdd.utils.Utils
import com.norlerio.pdd.utils.ads.interstitial.InterstitialAdsManager
import com.norlerio.pdd.view.BackFragment
import com.norlerio.pdd.view.question.QuestionSetParams
import com.norlerio.pdd.view.rateus.RateUsDialogFragment
import timber.log.Timber
import java.util.EnumSet
import javax.inject.Inject

class ResultsFragment : Fragment(), BackFragment {
    private lateinit var binding: FragmentResultsBinding

    @Inject
    lateinit var interstitialAdsManager: InterstitialAdsManager

    @Inject
    lateinit var rateUsManager: RateUsManager

    /**
     * Set only when the rate-us dialog is opened in onCreateView; processClosing reads it so no ad
     * follows the dialog within the same fragment instance.
     */
    private var rateUsShown = false

    /**
     * The results list and the state type inside params drive the counts, the button visibility
     * and the target of every button.
     */
    private val navArgs: ResultsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentResultsBinding.inflate(layoutInflater, container, false)
        this.binding = binding

        // The host is cast to AppCompatActivity, so a host of any other type throws here; the
        // title is cleared so the toolbar shows no text.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // The up arrow goes through the activity's back handling, the same path as the system back
        // key.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // For example, 20 results with 18 marked correct show 18 correct and 20 - 18 = 2
        // incorrect.
        val correctCount = navArgs.params.currentQuestionResults.count { it.isCorrect }
        binding.tvCorrectCount.text = correctCount.toString()
        binding.tvIncorrectCount.text = (navArgs.params.currentQuestionResults.size - correctCount).toString()

        // a result status of 1 means the test was passed
        val resultStatus = Utils.getResultStatus(correctCount, navArgs.params.currentQuestionResults.size)
        binding.tvResult.text = getString(if (resultStatus == 1) R.string.result_succeed else R.string.result_failed)
        binding.tvResult.setTextColor(resources.getColor(if (resultStatus == 1) R.color.option_correct_backcolor else R.color.option_incorrect_backcolor))

        // EXAM, CORRECTION and BOOKMARKS show the start button and the two training types show the
        // list button; since btnAgain is hidden only for BOOKMARKS, that type gets just the start
        // button.
        val showStartButton = EnumSet.of(StateType.EXAM, StateType.CORRECTION, StateType.BOOKMARKS).contains(navArgs.params.stateType)
        val showListButton = EnumSet.of(StateType.TRAINING_BY_CARDS, StateType.TRAINING_BY_THEMES).contains(navArgs.params.stateType)

        binding.btnAgain.setOnClickListener(btnAgainListener)
        binding.btnAgain.visibility = if (navArgs.params.stateType == StateType.BOOKMARKS) View.GONE else View.VISIBLE

        binding.btnToList.setOnClickListener(btnToListListener)
        binding.btnToList.visibility = if (showListButton) View.VISIBLE else View.GONE

        binding.btnToStart.setOnClickListener(btnToStartListener)
        binding.btnToStart.visibility = if (showStartButton.not()) View.GONE else View.VISIBLE

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = ResultsAdapter(requireActivity()).apply {
            setItems(navArgs.params.currentQuestionResults)
        }

        // The offer needs both the manager's permission and a pass; the flag set below keeps the
        // interstitial ad from following the dialog.
        if (rateUsManager.canShowOffer() && resultStatus == 1) {
            AnalyticsHelper.logEvent("rate_us_shown")
            RateUsDialogFragment().show(childFragmentManager, "rateUs")
            rateUsManager.processOffer()
            rateUsShown = true
        }

        return binding.root
    }

    /**
     * Injection happens here, before onCreateView reads rateUsManager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    /**
     * Rebuilds the params for the same state type so the set can be repeated; a null theme name
     * becomes an empty string. As an expression the when has to cover every StateType, so a new
     * type needs a branch here.
     */
    private val btnAgainListener = View.OnClickListener {
        val params = when (navArgs.params.stateType) {
            StateType.TRAINING_BY_CARDS -> QuestionSetParams.initForTrainingByCards(navArgs.params.cardNumber)
            StateType.TRAINING_BY_THEMES -> QuestionSetParams.initForTrainingByThemes(navArgs.params.themeId, navArgs.params.themeName ?: "")
            StateType.EXAM -> QuestionSetParams.initForExam()
            StateType.CORRECTION -> QuestionSetParams.initForCorrection()
            StateType.BOOKMARKS -> QuestionSetParams.initForBookmarks()
        }

        // Navigation runs first, and then processClosing may show an ad over the next screen.
        NavigationUtils.navigate(this@ResultsFragment, ResultsFragmentDirections.actionToQuestionFragment(params))
        processClosing()
    }

    /**
     * Only the two training types have a list screen; any other type just logs and still runs
     * processClosing, although the button is hidden for those types.
     */
    private val btnToListListener = View.OnClickListener {
        when (navArgs.params.stateType) {
            StateType.TRAINING_BY_CARDS -> NavigationUtils.navigate(this@ResultsFragment, ResultsFragmentDirections.actionToCardsFragment())
            StateType.TRAINING_BY_THEMES -> NavigationUtils.navigate(this@ResultsFragment, ResultsFragmentDirections.actionToThemesFragment())
            else -> Timber.d("Illegal state type: ${navArgs.params.stateType}")
        }
        processClosing()
    }

    private val btnToStartListener = View.OnClickListener {
        // Returns to the previous destination on the back stack rather than going to a fixed
        // screen.
        findNavController().popBackStack()
        processClosing()
    }

    /**
     * Back shares the closing step with the three buttons, so the ad rule is the same however the
     * user leaves.
     */
    override fun onBackPressed(): Boolean {
        processClosing()
        return false
    }

    /**
     * Whether an ad actually shows is left to showAdIfPossible; here only the rate-us flag blocks
     * it.
     */
    private fun processClosing() {
        if (rateUsShown.not()) {
            interstitialAdsManager.showAdIfPossible(requireActivity())
        }
    }
}

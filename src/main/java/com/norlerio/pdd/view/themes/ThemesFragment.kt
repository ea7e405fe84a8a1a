/*
 * Lists themes with their results, read from the database helper, and opens the question screen
 * for a tapped theme. Dependencies are injected in onAttach, which runs before onCreateView, so
 * dbHelper is ready when the list is built. onCreateView makes the toolbar the activity's action
 * bar. It then loads the results on the calling thread and fills a ThemesAdapter that uses this
 * fragment as its listener. The adapter calls back into onThemeChosen, which navigates with
 * training parameters for that theme.
 */
package com.norlerio.pdd.view.themes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlerio.pdd.R
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.databinding.FragmentThemesBinding
import com.norlerio.pdd.utils.NavigationUtils
import com.norlerio.pdd.view.question.QuestionSetParams
import javax.inject.Inject

class ThemesFragment : Fragment(), ThemesAdapterListener {
    /**
     * Null until onCreateView inflates the layout. Each !! below relies on that order.
     */
    private var binding: FragmentThemesBinding? = null

    @Inject
    lateinit var dbHelper: DBHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentThemesBinding.inflate(layoutInflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).setTitle(R.string.title_themeChoice)
        // The toolbar's up arrow hands control to the activity's back handling.
        binding!!.toolbar.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // The results must be non-null, or the !! on the adapter call throws.
        val results = dbHelper.resultsByThemes
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ThemesAdapter(this)
        adapter.setItems(results!!)
        binding!!.list.adapter = adapter
        // A divider is added each time the view is created. The RecyclerView is new each time, so
        // dividers do not stack.
        binding!!.list.addItemDecoration(DividerItemDecoration(binding!!.list.context, DividerItemDecoration.VERTICAL))
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onThemeChosen(themeId: Int, themeName: String) {
        // Wraps the chosen id and name in training parameters and passes them as the "params"
        // argument of the question-screen action.
        NavigationUtils.navigate(this, ThemesFragmentDirections.actionToQuestionFragment(QuestionSetParams.initForTrainingByThemes(themeId, themeName)))
    }
}

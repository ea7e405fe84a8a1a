/*
 * Shows a four-column grid of cards built from database results and opens the question screen for
 * the tapped card. onAttach injects dbHelper before onCreateView reads it. The fragment passes
 * itself to the adapter as listener. onCardChosen turns the card number into training parameters
 * and navigates.
 */
package com.norlerio.pdd.view.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.norlerio.pdd.R
import com.norlerio.pdd.app.di.injector
import com.norlerio.pdd.data.db.DBHelper
import com.norlerio.pdd.databinding.FragmentCardsBinding
import com.norlerio.pdd.utils.NavigationUtils
import com.norlerio.pdd.view.question.QuestionSetParams
import javax.inject.Inject

class CardsFragment : Fragment(), CardsAdapterListener {

    @Inject
    lateinit var dbHelper: DBHelper

    /**
     * Holds the inflated view binding after onCreateView returns.
     */
    private var binding: FragmentCardsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val localBinding = FragmentCardsBinding.inflate(layoutInflater, container, false)
        // The host activity must be an AppCompatActivity, or this cast throws.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(localBinding.toolbar.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.setTitle(R.string.title_cardChoice)
        // The toolbar's up arrow hands off to the activity's back handling instead of navigating
        // itself.
        localBinding.toolbar.toolbar.setNavigationOnClickListener { this@CardsFragment.activity?.onBackPressed() }
        val items = dbHelper.getResultsByCards()
        val list = localBinding.list
        // Four columns, so 10 cards fill rows of 4, 4 and 2.
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        val adapter = CardsAdapter(this)
        // If getResultsByCards returns null, the !! operator throws here.
        adapter.setItems(items!!)
        list.adapter = adapter

        this.binding = localBinding

        return localBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so dbHelper is set by the time it is read there.
        injector.inject(this)
    }

    override fun onCardChosen(cardNumber: Int) {
        NavigationUtils.navigate(this,
            CardsFragmentDirections.actionToQuestionFragment(
                QuestionSetParams.initForTrainingByCards(
                    cardNumber
                )
            )
        )
    }
}

/*
 * Callback that receives the number of the tapped card.
 */
package com.norlerio.pdd.view.cards

interface CardsAdapterListener {
    fun onCardChosen(cardNumber: Int)
}

/*
 * Keeps the data source's user and card list as LiveData and loads both once, when the view model
 * is created. Adding a card goes through the same data source and then refreshes the list.
 */
package com.sollezo.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.core.datasources.SollezoCoreDataSource
import com.sollezo.core.models.BMCard
import com.sollezo.core.models.BMUser
import com.sollezo.core.models.SollezoResponse

class AccountViewModel(private val dataSource: SollezoCoreDataSource) : ViewModel() {

    private val _user = MutableLiveData<BMUser>()
    val user: LiveData<BMUser>
        get() = _user

    private val _cards = MutableLiveData<List<BMCard>>()
    val cards: LiveData<List<BMCard>>
        get() = _cards

    init {
        // Only a non-null first component of the answer is posted, so a failed load leaves the
        // previous value in place.
        dataSource.getUser { (user) -> user?.let(_user::setValue) }
        getCards()
    }

    private fun getCards() = dataSource.getCards { (cards) -> cards?.let(_cards::setValue) }

    /**
     * When the answer carries a card, the card list is fetched again. The caller gets the answer
     * either way, errors included.
     */
    fun addCard(card: SollezoCoreDataSource.NewCard, callback: (SollezoResponse<BMCard>) -> Unit) = dataSource.addCard(card) { response ->
        response.response?.let { getCards() }
        callback(response)
    }
}

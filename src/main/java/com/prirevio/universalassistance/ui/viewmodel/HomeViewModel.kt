/*
 * Backs the home screen with two independent lookups run in viewModelScope. One checks whether the
 * wellness-check feature is open for a list of products, and the other checks whether a user
 * identity is eligible for a sale. Each result is posted from its coroutine to its own LiveData
 * for the screen to observe.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirevio.universalassistance.domain.uses_case.VoucherFamiliarUseCase
import com.prirevio.universalassistance.dto.WellnessCheckAvailability
import com.prirevio.universalassistance.network.quote.model.responseSaleAvailable.UAIdentityElegible
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import com.prirevio.universalassistance.util.Event

import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val quoteRepository: QuoteRepository = QuoteRepository()

    private val _availableUser = MutableLiveData<UAIdentityElegible>()
    val availableUser: LiveData<UAIdentityElegible> = _availableUser

    private val _error = MutableLiveData<Event<String?>>()
    val error: LiveData<Event<String?>> = _error

    private val voucherFamiliarUseCase = VoucherFamiliarUseCase()

    private val _wellnessCheckAvailability = MutableLiveData<Event<Any?>>()
    val wellnessCheckAvailability: LiveData<Event<Any?>> = _wellnessCheckAvailability

    /**
     * Never reports failure through error. If the use case throws, observers receive an
     * availability with the feature off and zero scans, so the screen always gets a value.
     */
    fun checkWellnessCheckFeatureAvailable(arrayProducts: String) {
        viewModelScope.launch {
            try {
                val availability = voucherFamiliarUseCase.getWellnessCheckAvailability(arrayProducts)
                _wellnessCheckAvailability.postValue(Event(availability))
            } catch (e: Exception) {
                _wellnessCheckAvailability.postValue(Event(WellnessCheckAvailability(
                    isWellnessCheckAvailable = false,
                    numAvailableScans = 0
                )))
            }
        }
    }

    fun fetchAvailableUser(uaIdentity: String, lang: String) {
        viewModelScope.launch {
            try {
                val result = quoteRepository.getSaleAvailable(uaIdentity, lang)
                // Posted bare, not wrapped in Event, so an observer that subscribes again sees the
                // last result again. Failures go to error as a one-shot message.
                _availableUser.postValue(result)
            } catch (e: Exception) {
                _error.postValue(Event(e.message))
            }
        }
    }

}

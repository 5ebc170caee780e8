/*
 * Fetches route directions between two places through GoogleRepository on the ViewModel's
 * coroutine scope. It exposes the response as read-only LiveData and reports failures as the
 * exception message in a separate error LiveData.
 */
package com.prirevio.universalassistance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.network.google.GoogleRepository
import com.prirevio.universalassistance.network.google.model.directions.DirectionResponse
import kotlinx.coroutines.launch

class HowToGetViewModel: ViewModel() {
    private val repository = GoogleRepository()

    private val directions = MutableLiveData<DirectionResponse?>()
    val directionsResult: LiveData<DirectionResponse?> get() = directions

    val error = MutableLiveData<String?>()

    fun fetchDirections(starting: String, ending: String){
        viewModelScope.launch {
            try{
                directions.postValue(repository.getDirections(starting, ending))
            }catch (ex: Exception){
                // Only the message is kept, so an exception without a message sets the error to
                // null.
                error.value = ex.message
            }
        }
    }
}

/*
 * Fetches a user's info for a token in viewModelScope and exposes it through read-only LiveData,
 * with failures sent as one-shot Event values on a separate error stream. A null result gives an
 * Event with null content, while a thrown exception gives one carrying its message.
 */
package com.prirevio.universalassistance.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.service_login.repository.UserInfoRepository
import com.prirevio.universalassistance.util.Event
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val userInfoRepository: UserInfoRepository = UserInfoRepository()
) : ViewModel() {

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = mutableUserInfo // no mutable for view

    private val mutableError = MutableLiveData<Event<String?>>()
    val error: LiveData<Event<String?>> = mutableError

    fun getUserInfo(token: String) {
        viewModelScope.launch {
            try {
                val userInfo = userInfoRepository.gertUserInfo(token)
                if (userInfo != null) {
                    // Setting value directly works because viewModelScope runs its coroutines on
                    // the main dispatcher.
                    mutableUserInfo.value = userInfo
                } else {
                    mutableError.value = Event(null)
                }
            } catch (e: Exception) {
                mutableError.value = Event(e.message)
            }
        }
    }
}

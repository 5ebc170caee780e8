/*
 * Signs a user in by keeping the access token and loading the user's info with it through the
 * repository in viewModelScope. Success posts the info to userInfo. A missing result and a thrown
 * exception both land on error as one-shot Events.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.service_login.repository.UserInfoRepository
import com.prirevio.universalassistance.util.Event

import kotlinx.coroutines.launch

class NewLoginViewModel : ViewModel() {
    private val userInfoRepository : UserInfoRepository = UserInfoRepository()

    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo

    var accessToken: String? = null
        private set

    private val _error = MutableLiveData<Event<String?>>()
    val error: LiveData<Event<String?>> = _error

    fun fetchUserInfo(token: String) {
        viewModelScope.launch {
            try {
                val result = userInfoRepository.gertUserInfo(token)
                if (result != null) {
                    _userInfo.postValue(result)
                } else {
                    // A null result is reported with a null message, which observers cannot tell
                    // apart from an exception that carries no message.
                    _error.postValue(Event(null))
                }
            } catch (e: Exception) {
                _error.postValue(Event(e.message))
            }
        }
    }

    /** Keeps the access token of the sign-in and reads the user's info with it. */
    fun saveAccessToken(token: String) {
        // The token is stored before the fetch starts, so it stays kept even if loading the info
        // fails.
        accessToken = token
        fetchUserInfo(token)
    }
}

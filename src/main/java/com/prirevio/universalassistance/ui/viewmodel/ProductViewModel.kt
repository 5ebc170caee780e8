/*
 * Exposes productData as read-only LiveData over a nullable backing field of any type, which
 * starts with no value set.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProductViewModel : ViewModel() {

    private val _productData = MutableLiveData<Any?>()
    val productData: LiveData<Any?> = _productData


}

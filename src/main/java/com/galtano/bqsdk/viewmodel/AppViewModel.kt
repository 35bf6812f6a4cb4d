/*
 * Holds two pieces of reward state, a count and a loading flag, as LiveData. Other classes can
 * only read them, while this class alone sets them through the two change methods.
 */
package com.galtano.bqsdk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AppViewModel : ViewModel() {
    private val _isLoadReward by lazy { MutableLiveData<Boolean>() }
    private val _countReward by lazy { MutableLiveData<Int>() }
    val countReward: LiveData<Int> get() = _countReward
    val isLoadReward: LiveData<Boolean> get() = _isLoadReward

    fun changeCountReward(count: Int) {
        // Setting value must happen on the main thread, and active observers then receive the new
        // count.
        _countReward.value = count
    }

    fun changeLoadReward(isLoading: Boolean) {
        _isLoadReward.value = isLoading
    }

}

/*
 * Holds which MainScreen the main UI should show, exposes it read-only as LiveData and starts at
 * Home so observers get a value at once.
 */
package com.sollezo.acererosmonclova.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.acererosmonclova.models.MainScreen

class MainViewModel: ViewModel() {

    private val _screen = MutableLiveData<MainScreen>()
    val screen: LiveData<MainScreen>
        get() = _screen

    init {
        setScreen(MainScreen.Home)
    }

    fun setScreen(screen: MainScreen) {
        // Assigning value must happen on the main thread; use postValue from background threads.
        this._screen.value = screen
    }

}

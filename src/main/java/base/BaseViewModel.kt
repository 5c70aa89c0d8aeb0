package base

import android.app.Application
import androidx.lifecycle.ViewModel
import app.live.LiveEvent
import app.network.Failure

/**
 * The base of the app's view models: a plain [ViewModel] (its work runs in viewModelScope). The
 * chat screens construct it with their Application.
 */
open class BaseViewModel() : ViewModel() {
    constructor(app: Application) : this()

    /** Failures of the model's calls, each shown once by its screen. */
    val failureEvent = LiveEvent<Failure>()

    /** True while the screen's request runs, between [showLoading] and [hideLoading]. */
    val loadingShown = androidx.lifecycle.MutableLiveData(false)

    fun showLoading() {
        loadingShown.postValue(true)
    }

    fun hideLoading() {
        loadingShown.postValue(false)
    }
}

/** The Kotlin view models name the same base ViewModelBase. */
typealias ViewModelBase = BaseViewModel

package base

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models: a plain [ViewModel] (its work runs in viewModelScope). The
 * chat screens construct it with their Application.
 */
open class BaseViewModel() : ViewModel() {
    constructor(app: Application) : this()
}

/** The Kotlin view models name the same base ViewModelBase. */
typealias ViewModelBase = BaseViewModel

/*
 * Holds a LiveData list of every Feature value except UNKNOWN, in declaration order, built once
 * when the model is created.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import nu.veldezo.event_core.global.Feature

class FeatureListViewModel : ViewModelBase() {
    val features: MutableLiveData<List<Feature>> = MutableLiveData(Feature.values().filter {
        it != Feature.UNKNOWN
    }.toList())
}

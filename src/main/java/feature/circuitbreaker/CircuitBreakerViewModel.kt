package feature.circuitbreaker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.editprofile.ui.AnalyticsTracker
import java.time.LocalDateTime

class CircuitBreakerViewModel(val source: AnalyticsTracker) : ViewModel() {


    /**
     * Set once, when the view model is created, so it outlives configuration changes.
     */
    val createdAt: LocalDateTime = LocalDateTime.now()

    val mutableResult = MutableLiveData<Any>()

    val result: MutableLiveData<Any> = mutableResult


}

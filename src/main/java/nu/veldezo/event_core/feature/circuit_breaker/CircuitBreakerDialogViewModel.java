/*
 * Holds a circuit breaker, the local time at which this view model was created, and a state
 * LiveData that starts without a value.
 */
package nu.veldezo.event_core.feature.circuit_breaker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import circuitbreaker.CircuitBreaker;

import java.time.LocalDateTime;

public final class CircuitBreakerDialogViewModel extends ViewModel {

    public final CircuitBreaker circuitBreaker;

    public final LocalDateTime openedAt;

    /**
     * mutableState and state are one object, so a value set through either is seen through both.
     */
    public final MutableLiveData mutableState;

    public final MutableLiveData state;

    public CircuitBreakerDialogViewModel(CircuitBreaker circuitBreaker) {
        this.circuitBreaker = circuitBreaker;
        // Captured once, as a local date-time with no zone or offset.
        LocalDateTime now = LocalDateTime.now();
        this.openedAt = now;
        MutableLiveData stateData = new MutableLiveData();
        this.mutableState = stateData;
        this.state = stateData;
    }
}

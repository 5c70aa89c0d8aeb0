package nu.veldezo.event_core.feature.circuit_breaker;

import androidx.lifecycle.c2_2;
import androidx.lifecycle.x0_2;

import circuitbreaker.CircuitBreaker;

import java.time.LocalDateTime;

public final class CircuitBreakerDialogViewModel extends c2_2 {

    public final CircuitBreaker circuitBreaker;

    public final LocalDateTime openedAt;

    public final x0_2 mutableState;

    public final x0_2 state;

    public CircuitBreakerDialogViewModel(CircuitBreaker circuitBreaker) {
        this.circuitBreaker = circuitBreaker;
        // Captured once at construction and never updated.
        LocalDateTime now = LocalDateTime.now();
        this.openedAt = now;
        x0_2 stateData = new x0_2();
        // state and mutableState are the same object, with state as the exposed name.
        this.mutableState = stateData;
        this.state = stateData;
    }
}

/*
 * Holds the weather alert list for a screen. Construction checks the required date argument,
 * starts with an empty list, and launches one load in viewModelScope that replaces the list with
 * the repository's result. The mutable flow is exposed read-only as alerts, and uiState returns
 * that same flow.
 */
package app.weather

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.state.EventState
import app.repository.WeatherRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event

public class WeatherAlertViewModel(
    savedStateHandle: SavedStateHandle,
    weatherRepository: WeatherRepository
) : ViewModel() {
    public val _alerts: MutableStateFlow<WeatherAlertUiState>
    public val alerts: StateFlow<WeatherAlertUiState>

    /** The alert state the alert sheet's content draws; the same state as alerts. */
    public val uiState: StateFlow<WeatherAlertUiState>
        get() = alerts
    public val weatherRepository: WeatherRepository

    init {
        this.weatherRepository = weatherRepository
        // Both checks throw IllegalArgumentException before the flows exist, so a missing or null
        // date fails construction.
        val contains: Boolean = savedStateHandle.contains("date")
        if (!contains) {
            throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
        }
        val string: String? = savedStateHandle.get<String>("date")
        if (string == null) {
            throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
        }
        // Starting with an empty state lets collectors get a value before the load finishes.
        this._alerts = MutableStateFlow(WeatherAlertUiState(emptyList()))
        this.alerts = _alerts.asStateFlow()
        viewModelScope.launch {
            loadWeatherAlerts()
        }
    }

    // Loads the alerts for the current event's location, falling back to 0.0 coordinates.
    public suspend fun loadWeatherAlerts() {
        val event: Event? = EventState.eventFlow.value
        val latitude: Double = event?.latitude ?: 0.0
        val event1: Event? = EventState.eventFlow.value
        val longitude: Double = event1?.longitude ?: 0.0
        val weatherAlerts = weatherRepository.loadWeatherAlerts(latitude, longitude)
        // update copies the current state, so only weatherAlerts changes; the new list replaces
        // the old one and is not merged with it.
        _alerts.update { it.copy(weatherAlerts = weatherAlerts) }
    }
}

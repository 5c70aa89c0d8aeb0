package nu.veldezo.event_core.feature.weather

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.click.ScreenLambda
import app.theme.AppTypography
import W0.ComposableLambdas

/**
 * The weather sheet's content: the detail state of the view model, drawn by the screen's compose
 * lambda in the app's typography. It is drawn again whenever the state changes.
 */
@Composable
internal fun WeatherForecastBottomSheet.WeatherForecastScreen() {
    val state = viewModelLazy.value.uiState.collectAsState().value
    val composer = currentComposer
    AppTypography.ProvideAppTypography(
        null,
        false,
        null,
        ComposableLambdas.rememberLambda(-1417012434, ScreenLambda(13, state, this), composer),
        composer,
        3072,
        7
    )
}

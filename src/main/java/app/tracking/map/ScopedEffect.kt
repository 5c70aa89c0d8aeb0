package app.tracking.map

import androidx.compose.foundation.lazy.LazyListState
import app.list.model.ChartPoint
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import weather.detail.WeatherDetailState

/**
 * The launched effects of the map and weather content, chosen by [kind]. A suspend function of the
 * composition's scope, as LaunchedEffect runs it.
 */
class ScopedEffect(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // weather detail: the chart shows the hourly values of the chosen option, and the hour
            // list scrolls back to its first hour
            6 -> {
                val state = first as WeatherDetailState
                val listState = second as LazyListState
                val chart = third as CartesianChartModelProducer
                val points: List<ChartPoint> = state.hourlyForecasts
                if (points.isNotEmpty()) {
                    chart.runTransaction {
                        lineSeries { series(points.map { it.hour }, points.map { it.value }) }
                    }
                }
                listState.scrollToItem(0)
            }
            else -> throw IllegalArgumentException("no map effect $kind")
        }
    }
}

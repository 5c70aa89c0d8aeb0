package app.races.ui

import Vf.K_2
import app.list.model.ItemWrapper
import app.requests.RaceGrouper
import java.time.LocalDate
import kotlinx.coroutines.withContext

/**
 * Runs [RaceGrouper] for the races, the value and the dates in the context of [K_2.a].
 */
suspend fun List<ItemWrapper<*>>.updateRaceDates(
    value: Long,
    dates: List<LocalDate>,
) = withContext(K_2.a, RaceGrouper(dates, value, this))

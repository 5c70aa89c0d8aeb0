/*
 * Groups the races listed under one date; a null date gets no header row.
 */
package app.races.ui

import app.list.model.ItemWrapper
import java.time.LocalDate

data class RaceDate(
    val races: List<ItemWrapper<*>>,
    val date: LocalDate?,
)

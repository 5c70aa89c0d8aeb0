/*
 * Sits in a flow as a collector that maps each value into share-screen data and emits the result
 * to a downstream collector. With mode 0 it turns a list of SportSplits into timing rows, thinning
 * the splits so the table fits the screen height. With any other mode it turns a ShareInputs
 * bundle into a ShareSplitsScreenUiState. The view model runs mode 0 on the splits flow, combines
 * those rows with race, sponsors and participant, and maps the combination through mode 1.
 */
package app.callbacks

import app.format.CoroutineUtils
import app.prefs.AppPreferences
import app.tuples.ShareInputs
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.w1_2
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.SportSplits

/**
 * mode picks the branch per value. Any mode other than 0 treats the value as ShareInputs.
 */
class ShareResultMapper(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: ShareResultViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<SportSplits>
                // An empty list emits an empty row list without reading any resources.
                val mappedSplits = if (list.isEmpty()) {
                    emptyList<Any>()
                } else {
                    val application = viewModel.application
                    val self = application

                    // A screen under 600 dp tall counts as short, and short screens use larger
                    // steps, so they get fewer rows.
                    val isShortScreen = self.resources.configuration.screenHeightDp < 600
                    val mappedList = mutableListOf<Any>()

                    if (list.size == 1) {
                        val sportSplits = list.single()
                        // Only every n-th split is shown; n grows with the number of splits
                        val skipN = when {
                            isShortScreen -> {
                                // Short screen, 7 splits: skipN is 3, so indices 0, 3 and 6 are
                                // shown, and 6 is also the last index.
                                if (1 <= sportSplits.splits.size && sportSplits.splits.size < 4) 1
                                else if (4 <= sportSplits.splits.size && sportSplits.splits.size < 11) 3
                                else if (11 <= sportSplits.splits.size && sportSplits.splits.size < 21) 5
                                else 10
                            }
                            else -> {
                                // Tall screen, 12 splits: skipN is 2, giving indices 0, 2, 4, 6,
                                // 8, 10 and the last index 11, so 7 rows. A count of 8 meets the
                                // first condition and gets 1.
                                if (1 <= sportSplits.splits.size && sportSplits.splits.size < 9) 1
                                else if (8 <= sportSplits.splits.size && sportSplits.splits.size < 17) 2
                                else 5
                            }
                        }

                        val splits = sportSplits.splits
                        var idx = 0
                        for (split in splits) {
                            val currentIndex = idx
                            idx++
                            if (currentIndex < 0) {
                                // currentIndex can only be negative after idx overflows past
                                // Int.MAX_VALUE.
                                throw ArithmeticException("Index overflow has happened.")
                            }
                            val isFirst = currentIndex == 0
                            val isLast = currentIndex == splits.lastIndex
                            // The first and last splits are shown whatever skipN is.
                            val shouldShow = isFirst || isLast || (currentIndex % skipN) == 0

                            var result: TimingsData? = null
                            if (shouldShow) {
                                // The flag passed to formatDuration is true for any passing time
                                // of one hour or more.
                                val isVeryLongTime = split.passing.toHours() != 0L
                                val formattedTime = CoroutineUtils.formatDuration(split.passing, isVeryLongTime, true, null, 20)
                                val unit = AppPreferences.distanceUnit

                                result = TimingsData(
                                    split = split.splitName,
                                    time = formattedTime,
                                    pace = split.formatPace(unit),
                                    sport = sportSplits.sport
                                )
                            }
                            if (result != null) {
                                mappedList.add(result)
                            }
                        }
                    } else {
                        // With several sports, each sport adds a header row and then its own
                        // thinned splits. The thresholds are lower here because all sports share
                        // one table.
                        for (sportSplits in list) {
                            val skipN = when {
                                isShortScreen -> {
                                    // Short screen, 4 splits in one sport: skipN is 3, so indices
                                    // 0 and 3 are shown (3 is the last), giving 2 rows under the
                                    // header.
                                    if (1 <= sportSplits.splits.size && sportSplits.splits.size < 3) 1
                                    else if (3 <= sportSplits.splits.size && sportSplits.splits.size < 6) 3
                                    else 10
                                }
                                else -> {
                                    if (1 <= sportSplits.splits.size && sportSplits.splits.size < 5) 1
                                    else if (5 <= sportSplits.splits.size && sportSplits.splits.size < 11) 3
                                    else 5
                                }
                            }

                            // The header title joins the two strings d_2 returns for this sport,
                            // with a space between them.
                            val sportName = d_2.w(sportSplits.sport, self)
                            val unit = d_2.y(sportSplits.sport, self)
                            val iconRes = sportSplits.sport.iconRes

                            mappedList.add(
                                TimingsTableInlineHeader(
                                    iconRes = iconRes,
                                    title = sportName + " " + unit
                                )
                            )

                            val sportSplitsList = sportSplits.splits
                            val splitStrings = mutableListOf<TimingsData>()
                            var idx = 0
                            for (split in sportSplitsList) {
                                val currentIndex = idx
                                idx++
                                if (currentIndex < 0) {
                                    throw ArithmeticException("Index overflow has happened.")
                                }
                                val isFirst = currentIndex == 0
                                val isLast = currentIndex == sportSplitsList.lastIndex
                                val shouldShow = isFirst || isLast || (currentIndex % skipN) == 0

                                var result: TimingsData? = null
                                if (shouldShow) {
                                    val isVeryLongTime = split.passing.toHours() != 0L
                                    val formattedTime = CoroutineUtils.formatDuration(split.passing, isVeryLongTime, true, null, 20)
                                    val paceUnit = AppPreferences.distanceUnit

                                    result = TimingsData(
                                        split = split.splitName,
                                        time = formattedTime,
                                        pace = split.formatPace(paceUnit),
                                        sport = sportSplits.sport
                                    )
                                }
                                if (result != null) {
                                    splitStrings.add(result)
                                }
                            }
                            // The sport's rows are appended only after its header, so each header
                            // stays above its own splits.
                            mappedList.addAll(splitStrings)
                        }
                    }

                    // The mutable builder is copied into a read-only list before it is emitted.
                    mappedList.toList()
                }
                downstream.emit(mappedSplits)
            }
            else -> {
                val inputs = value as ShareInputs
                val race = inputs.race
                val selectedSplits = inputs.timings
                val sponsorLists = inputs.sponsors
                val participant = inputs.participant

                // A missing race or a missing participant each yield the default state, and the
                // timings and sponsors are dropped.
                val screenUiState = if (race == null) {
                    ShareSplitsScreenUiState()
                } else if (participant == null) {
                    ShareSplitsScreenUiState()
                } else {
                    val stat = w1_2.x(participant.copy(), viewModel.application)
                    val sponsorUrls = mutableListOf<String>()
                    // Sponsor image URLs are flattened in list order, and sponsors without an
                    // imageUrl are skipped.
                    for (sponsorList in sponsorLists) {
                        val urls = sponsorList.sponsors.mapNotNull { it.imageUrl }
                        sponsorUrls.addAll(urls)
                    }
                    // If w1_2.x returns null, the average time shown is an empty string.
                    val title = stat?.value ?: ""
                    val sport = race.sport

                    ShareSplitsScreenUiState(
                        timingsData = selectedSplits,
                        sponsorsLogosUrl = sponsorUrls,
                        averageTime = title,
                        sport = sport
                    )
                }

                // A state is emitted for every ShareInputs value, including the default state.
                downstream.emit(screenUiState)
            }
        }
    }
}

/** A split's name. */
private val nu.veldezo.event_core.data.model.Split.splitName: String get() = split_name

/** The distance unit the user chose. */
private val AppPreferences.distanceUnit get() = getDistanceUnit()

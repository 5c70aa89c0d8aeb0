/*
 * Adapts each value from an upstream flow into a value for the delegate collector, with the
 * integer stage choosing the conversion inside a single when, and any stage outside 0 to 18
 * falling to a default branch. Each emit call casts the value to the type its stage expects,
 * converts it and forwards the result; a value of the wrong type fails with ClassCastException.
 * Stages 14 and 16 may emit nothing, and stages 3 and 18 may throw instead of emitting. The
 * instance keeps no state beyond delegate and stage, so calls do not affect one another.
 */
package app.sport.flow

import base.ViewModelBase
import app.compare.ParticipantSortKey
import app.list.model.LivePassingEntity
import app.list.model.ParticipantTiming
import app.profile.country.SelectorFilter
import app.search.ParticipantComparator
import app.settings2.ExpectedSplitItem
import app.settings2.SplitHeader
import app.settings2.SplitItem
import app.settings2.SportHeader
import app.settings2.SportTransitionHeader
import app.tracking.map.TrackingData
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.db.model.GpsPingEntity
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.Timeline
import weather.detail.WeatherDetailState
import G2.J_2
import Q1.a as PackedConstraints
import j5.c_2
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class StageInvoker(val delegate: FlowCollector<Any?>, val stage: Int) : FlowCollector<Any?> {

  // The view model is accepted but not used.
  constructor(delegate: FlowCollector<Any?>, viewModel: ViewModelBase, stage: Int) : this(delegate, stage)

  override suspend fun emit(value: Any?) {
    when (stage) {
      // Emits true for a non-empty string; a null value fails the cast.
      0 -> delegate.emit((value as String).length != 0)
      // A null entity yields an empty split list, so for this stage the delegate always receives a
      // list.
      1 -> delegate.emit((value as LivePassingEntity?)?.splits ?: emptyList<SportSplits>())
      2 -> {
        val sportSplits = value as List<SportSplits>
        // With one sport the result is its header, its splits, then a split header and expected
        // items only when expected splits exist; an empty input takes the else branch and emits an
        // empty list.
        val items: List<Any> = if (sportSplits.size == 1) {
          val splits = sportSplits.single()
          val sport = splits.sport
          val expected = splits.expectedSplits.map { ExpectedSplitItem(sport, it) }
          listOf<Any>(SportHeader(sport)) + splits.splits.map { SplitItem(sport, it) } +
              (if (expected.isNotEmpty()) listOf<Any>(SplitHeader(sport)) + expected else emptyList())
        } else {
          val result = ArrayList<Any>()
          for (splits in sportSplits) {
            val sport = splits.sport
            val expected = splits.expectedSplits.map { ExpectedSplitItem(sport, it) }
            // In a multi-sport list each sport is preceded by a transition header carrying its
            // transition time, so two sports give transition header, sport header, splits and
            // optional expected block, twice in input order.
            val headers = buildList<Any> {
              add(SportTransitionHeader(sport, splits.transitionTime))
              add(SportHeader(sport))
            }
            result.addAll(headers + splits.splits.map { SplitItem(sport, it) } +
                (if (expected.isNotEmpty()) listOf<Any>(SplitHeader(sport)) + expected else emptyList()))
          }
          result
        }
        delegate.emit(items)
      }
      3 -> {
        val state = value as G2.J_2<*>
        // D_2 rethrows its b, b_2 forwards its b, and the other two cases throw
        // IllegalStateException, so nothing is emitted for them.
        delegate.emit(when (state) {
          is G2.D_2<*> -> throw state.b
          is G2.b_2<*> -> state.b
          is G2.B_2<*>, is G2.K_2 ->
            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        })
      }
      // Same conversion as stage 1.
      4 -> delegate.emit((value as LivePassingEntity?)?.splits ?: emptyList<SportSplits>())
      5 -> {
        // Keeps only sponsor events from the timeline; a null timeline or null events list gives
        // an empty list.
        val timeline = value as Timeline?
        delegate.emit(timeline?.events?.filterIsInstance<ListUpdate.Sponsors>() ?: emptyList<ListUpdate.Sponsors>())
      }
      6 -> {
        val participants = value as List<Participant>
        // Stages 6 to 8 drop participants without a rank and differ only in the comparator that
        // orders the rest.
        delegate.emit(participants.filter { it.rank != null }.sortedWith(ParticipantSortKey(1)))
      }
      7 -> {
        val participants = value as List<Participant>
        delegate.emit(participants.filter { it.rank != null }.sortedWith(ParticipantComparator()))
      }
      8 -> {
        val participants = value as List<Participant>
        delegate.emit(participants.filter { it.rank != null }.sortedWith(SelectorFilter(11)))
      }
      9 -> {
        // Longest passing duration in whole seconds, rounding any millisecond part up
        val maxOfOrNull = (value as List<ParticipantTiming>).flatMap { it.passings }.maxOfOrNull {
          var duration = it.duration
          // Example: 61.2 s has a 200 ms part, becomes 62.2 s, then 62 s once nanos are cleared; a
          // remainder below one millisecond is not rounded.
          if (duration.toMillisPart() > 0) {
            duration = duration.plusSeconds(1L).withNanos(0)
          }
          duration.toSeconds()
        }
        // An empty passing list emits 1 rather than null.
        delegate.emit(maxOfOrNull ?: 1L)
      }
      10 -> delegate.emit(Duration.ofSeconds((value as Number).toLong()))
      // The value passes through Int first, so a Long outside the Int range wraps, e.g. 2147483648
      // becomes -2147483648 seconds.
      11 -> delegate.emit(Duration.ofSeconds((value as Number).toInt().toLong()))
      12 -> delegate.emit((value as Long?) != null)
      13 -> {
        val pair = value as Pair<*, *>
        val passings = pair.first as List<*>
        val pings = pair.second as List<*>
        tl.a.a.c("Listening to passings and pings:passings = " + passings + ", pings = " + pings)
        // Elements of either list that are not LivePassing or GpsPingEntity are dropped without
        // error.
        delegate.emit(TrackingData(passings.filterIsInstance<LivePassing>(), pings.filterIsInstance<GpsPingEntity>()))
      }
      14 -> {
        // Null values are skipped, so the delegate only sees non-null values.
        if (value != null) {
          delegate.emit(value)
        }
      }
      15 -> delegate.emit((value as PoiCache?)?.spots ?: emptyList<Any>())
      16 -> {
        val packed = (value as Q1.a).a
        // When Q1.a.k holds for the packed value no size is built and nothing is emitted;
        // otherwise width and height each fall back to j5.b_2.a when their own flag check is
        // false.
        val size: j5.g_2? = if (Q1.a.k(packed)) {
          null
        } else {
          val undefined: j5.c_2 = j5.b_2.a
          val width: j5.c_2 = if (Q1.a.d(packed)) {
            val maxWidth = Q1.a.h(packed)
            com.bumptech.glide.c_2.b(maxWidth)
            j5.a(maxWidth)
          } else {
            undefined
          }
          val height: j5.c_2 = if (Q1.a.c(packed)) {
            val maxHeight = Q1.a.g(packed)
            com.bumptech.glide.c_2.b(maxHeight)
            j5.a(maxHeight)
          } else {
            undefined
          }
          j5.g_2(width, height)
        }
        if (size != null) {
          delegate.emit(size)
        }
      }
      17 -> {
        val date = (value as WeatherDetailState).date
        delegate.emit(date)
      }
      18 -> {
        // Parses an ISO offset date-time, adds one day and emits ZonedDateTime.toString output,
        // whose form may differ from the input; unparsable text throws DateTimeParseException.
        val it: String = ZonedDateTime.parse(value as String, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .plusDays(1L).toString()
        delegate.emit(it)
      }
      else -> {
        // Default branch: keeps participants in DURING state, then those whose race is non-null
        // and either has GPS enabled or whose own gpsEnabled is true.
        val running = (value as List<Participant>).filter { it.state == ParticipantState.DURING }
        val tracked = running.filter { participant ->
          // Tracked: the participant's race has GPS timelines, or the participant sends GPS itself.
          val race = participant.race
          race != null && (race.isGpsEnabled || participant.gpsEnabled == true)
        }
        val selected = ArrayList<Participant>()
        for (participant in tracked) {
          selected.add(participant)
        }
        // Ids are sorted, so the same participant set emits an equal list regardless of input
        // order.
        delegate.emit(selected.map { it.id }.sorted())
      }
    }
  }
}

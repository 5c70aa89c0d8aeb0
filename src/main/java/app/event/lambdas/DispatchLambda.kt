/*
 * Maps a numbered case to one of many two-argument callbacks, each reading its receiver from the
 * single captured value. The index chosen at construction selects the branch in invoke, which
 * casts captured and both arguments to the types that branch needs and, in most branches, returns
 * Unit. Branches cover Compose content, header copying, fragment result handling, list and map
 * edits posted back to view models, delimiter search, distance labels and settings switches.
 */
package app.event.lambdas

import android.os.Bundle
import Db.a
import yb.a
import androidx.lifecycle.e0_2
import androidx.media3.exoplayer.ExoPlayer
import app.content.SwitchLambda
import navigation.NavigationUtils
import app.common.PlayerComposables
import app.veldezo.util.UiHelpers
import app.directions.WaitingInfoArgs
import app.mireria.MireRiaAdapter
import app.util6.FilterAdapter
import app.login.k
import app.util6.FilterItem
import app.settings2.SportTransitionHeader
import app.holders.EventViewHolder
import app.list.model.ListState
import app.params.SwitchParams
import app.prefs.AppPreferences as Preferences
import app.prefs.EditorExtensions
import ranking.RaceRankingLoader
import app.screens.ListStateScreen
import app.settings.SettingsAdapter
import app.settings.sync.SettingsSyncJob
import app.ui.adapter.SwitchItemViewHolder
import app.async.SuspendTask
import client.plugin.AnalyticsEvent
import com.google.android.gms.internal.measurement.N1
import java.text.DecimalFormat
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.global.Feature

/**
 * The index is fixed for the object's lifetime, and captured must have the type its branch casts
 * to; any index outside 0..21 falls into the settings branch, so a mismatch fails with
 * ClassCastException on the first call.
 */
class DispatchLambda(val index: Int, val captured: Any?) : (Any?, Any?) -> Any? {

    /**
     * The extra argument is ignored; only index and captured are kept.
     */
    constructor(extra: Int, index: Int, captured: Any?) : this(index, captured)

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.index) {
            0 -> {
                val layer = this.captured as Db.f_2
                (obj as yb.b_2).a(layer, 4.0f)
                return Unit
            }
            1 -> {
                val headersBuilder = this.captured as Hd.B_2
                val key = obj as String
                val values = obj2 as List<String>
                // Passes one header name and all its values to p0 on the captured builder's i
                // field.
                headersBuilder.i.p0(key, values)
                return Unit
            }
            2 -> {
                val settingsAdapter = this.captured as SettingsAdapter
                val intValue = obj as Int
                val feature = obj2 as Feature
                (settingsAdapter.source as SwitchLambda).invoke(feature)
                settingsAdapter.e(intValue)
                return Unit
            }
            // Ignores both arguments and returns the captured value unchanged.
            3 -> return this.captured
            4 -> {
                val sportTransitionHeader = this.captured as SportTransitionHeader
                UiHelpers.durationIconRow(sportTransitionHeader, obj as androidx.compose.runtime.Composer, O0.b_2.z(1))
                return Unit
            }
            5 -> {
                val settingsAdapter2 = this.captured as SettingsAdapter
                val intValue2 = obj as Int
                (settingsAdapter2.source as SwitchLambda).invoke(obj2)
                settingsAdapter2.e(intValue2)
                return Unit
            }
            6 -> {
                val followPinCodeFragment = this.captured as FollowPinCodeFragment
                val bundle = obj2 as Bundle
                // -1 is the default for a missing key, so a result without a participant id leaves
                // navigation untouched.
                val participantId = bundle.getLong("extra_participant_id", -1L)
                if (participantId != -1L) {
                    // o() is called on the controller before the navigate call to WaitingInfoArgs.
                    followPinCodeFragment.navController.o()
                    NavigationUtils.navigate(followPinCodeFragment.navController, WaitingInfoArgs(participantId))
                }
                return Unit
            }
            7 -> {
                (this.captured as Bf.a).p0(obj as String, obj2 as List<String>)
                return Unit
            }
            8 -> {
                val chars = this.captured as CharArray
                val sequence = obj as CharSequence
                val startIndex = obj2 as Int
                // Searches case-sensitively from startIndex for the first of the captured
                // characters; the pair is that index and a match length of 1. With chars [',',
                // ';'], "a,b" and start 0 this gives (1, 1); no match gives null.
                val found = sequence.indexOfAny(chars, startIndex, false)
                return if (found >= 0) Pair(found, 1) else null
            }
            9 -> {
                val timelineFragment = this.captured as TimelineFragment
                val bundle2 = obj2 as Bundle
                val selfieId = bundle2.getLong("extra_selfie_id", -1L)
                if (selfieId != -1L) {
                    val timelineViewModel = timelineFragment.timelineViewModel
                    val timeline = timelineViewModel.timeline.value as Timeline?
                    if (timeline != null) {
                        // Works on a copy so the current Timeline is not mutated; a copy carrying
                        // the edited list is posted instead.
                        val mutableList = timeline.updates.toMutableList()
                        val it = mutableList.iterator()
                        // Linear search for the first Selfie update with the matching id; position
                        // ends as -1 when none matches, and only that first match is removed.
                        var position = 0
                        while (true) {
                            if (!it.hasNext()) {
                                position = -1
                                break
                            }
                            val listUpdate = it.next()
                            if (listUpdate is ListUpdate.Selfie && listUpdate.id == selfieId) {
                                break
                            }
                            position++
                        }
                        if (position != -1) {
                            mutableList.removeAt(position)
                            timelineViewModel.timeline.postValue(timeline.copy(updates = mutableList))
                        }
                        return Unit
                    }
                }
                return Unit
            }
            10 -> {
                val listState = this.captured as ListState
                ListStateScreen.Content(listState, obj as androidx.compose.runtime.Composer, O0.b_2.z(1))
                return Unit
            }
            11 -> {
                val list = this.captured as List<Number>
                // Only the first element of the second argument is read; its a field gives the
                // position.
                val target = (obj2 as List<*>)[0] as Db.k_2
                val position = target.a.toInt()
                // position is 1-based and must be in 1..list.size, because 0 reads index -1 and throws.
                // The last position always shows the fixed symbol, not its own distance. For
                // [5000, 12345, 21097], 1 gives "5 km" and 2 gives "12.3 km".
                return if (position == list.size) {
                    "\ud83c\udfc1"
                } else {
                    DecimalFormat("0.#").format(list[position - 1].toDouble() / 1000.0) + " km"
                }
            }
            12 -> {
                // Folds one element, taken from the second argument, into the count passed as the
                // first.
                val collector = this.captured as Zf.r_2
                var count = obj as Int
                val element = obj2 as re.g_2
                val key = element.key
                val collectElement = collector.b.c0(key)
                // For the key Vf.w_2.b the element is compared with the collected one by walking
                // parent links instead of by identity.
                if (key === Vf.w_2.b) {
                    val collectJob = collectElement as Vf.d0_2?
                    var job = element as Vf.d0_2?
                    var emissionParent: Vf.d0_2? = null
                    // Climbs parents through Vf.j0_2.b until reaching collectJob or an object that
                    // is not an ag.o_2; running out of parents leaves emissionParent null, which
                    // passes only when collectJob is also null.
                    while (job != null) {
                        if (job === collectJob || job !is ag.o_2) {
                            emissionParent = job
                            break
                        }
                        val parentHandle = Vf.j0_2.b.get(job) as Vf.m_2?
                        job = if (parentHandle != null) parentHandle.parent else null
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A null collectJob passes the check but adds nothing to the count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element replaces the count with Int.MIN_VALUE rather than adding
                    // to it.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            13 -> {
                val player = this.captured as ExoPlayer
                PlayerComposables.VideoPlayer(player, obj as androidx.compose.runtime.Composer, O0.b_2.z(1))
                return Unit
            }
            14 -> {
                val eventsFilterMapFragment = this.captured as EventsFilterMapFragment
                // Re-adds the selected marker only when one is set, passing false as the third
                // argument.
                val pair = eventsFilterMapFragment.selectedMarker
                if (pair != null) {
                    eventsFilterMapFragment.addEventMarker(pair.first, pair.second, false)
                }
                return Unit
            }
            15 -> {
                val profileSetupFragment = this.captured as ProfileSetupFragment
                val profileSetupViewModel = profileSetupFragment.viewModel
                val currentPage = profileSetupFragment.viewModel.currentPage.d()
                val profileSetupPagerAdapter = profileSetupFragment.adapter
                // Sets the last-page flag when the current page equals the last adapter index,
                // e.g. page 2 of 3 pages; with no adapter the comparison is against null, so it is
                // true only if the current page value is also null.
                profileSetupViewModel.setLastPage(currentPage == (if (profileSetupPagerAdapter != null) profileSetupPagerAdapter.pages.count() - 1 else null))
                return Unit
            }
            16 -> {
                val switchItemViewHolder = this.captured as SwitchItemViewHolder
                val isChecked = obj2 as Boolean
                // Checked maps to a list holding only RaceState.AFTER; unchecked passes null
                // rather than an empty list.
                val states = if (isChecked) listOf(RaceState.AFTER) else null
                switchItemViewHolder.onCheckedChange.invoke(states)
                return Unit
            }
            17 -> {
                val mireRiaAdapter = this.captured as MireRiaAdapter
                val holder = obj as EventViewHolder
                val event = obj2 as Event
                // The holder's scroll state is stored under holder.e() before the click callback
                // runs.
                mireRiaAdapter.scrollStates.put(holder.e(), holder.layoutManager.m0())
                mireRiaAdapter.onEventClick.invoke(event)
                return Unit
            }
            18 -> {
                val rankingListFragment = this.captured as RankingListFragment
                val result = obj2 as Bundle
                // A missing key yields -1, which is still stored as the last viewed race.
                val raceId = result.getLong("key_selected_race", -1L)
                val editor = Preferences.defaultPreferences.edit()
                EditorExtensions.putPair(editor, Pair("last_viewed_ranking_race", raceId))
                editor.apply()
                // The stored ranking filter is set to null before the loader for raceId is handed
                // to Vf.B_2.B and the race is selected.
                Preferences.setRankingFilter(null)
                val rankingViewModel = rankingListFragment.viewModel
                Vf.B_2.B(e0_2.l(rankingViewModel), null, null, RaceRankingLoader(rankingViewModel, raceId, null, 1), 3)
                rankingListFragment.viewModel.selectRace(raceId)
                return Unit
            }
            19 -> {
                val rankingFilterFragment = this.captured as RankingFilterFragment
                val key2 = obj as String
                val str = obj2 as String?
                val filters = rankingFilterFragment.viewModel.filters
                // A null current map starts an empty LinkedHashMap; either way a new map is built,
                // so the previous value object is not changed.
                val currentMap = filters.d() as Map<String, String>?
                val mutableMap: MutableMap<String, String> = if (currentMap != null) {
                    currentMap.toMutableMap()
                } else {
                    LinkedHashMap()
                }
                // A non-null value sets the key; null removes it, so {sport=run} with (sport,
                // null) becomes {}.
                if (str != null) {
                    mutableMap.put(key2, str)
                } else {
                    mutableMap.remove(key2)
                }
                // The edited copy is passed to k on the filters holder.
                filters.k(mutableMap)
                return Unit
            }
            20 -> {
                val filterAdapter = this.captured as FilterAdapter
                val key3 = obj as String
                val type = obj2 as FilterScreenType
                val listener = filterAdapter.listener
                var selectedItem: FilterItem? = null
                // The first item whose filter key equals the clicked key supplies the value; if
                // none matches, null is reported.
                for (item in filterAdapter.currentList) {
                    if (item.filter.key == key3) {
                        selectedItem = item
                        break
                    }
                }
                listener.onFilterClick(key3, selectedItem?.value, type)
                return Unit
            }
            21 -> {
                val block = this.captured as xd.g_2
                val headerName = obj as String
                val values = obj2 as List<String>
                // Content-Length and Content-Type are skipped entirely.
                if ("Content-Length" != headerName && "Content-Type" != headerName) {
                    // Names listed in wd.i_2.a get one call per value; all others are joined into
                    // a single call, e.g. Accept [a, b] gives "a,b" and Cookie [x=1, y=2] gives
                    // "x=1; y=2".
                    if (wd.i_2.a.contains(headerName)) {
                        for (value in values) {
                            block.invoke(headerName, value)
                        }
                    } else {
                        val separator = if ("Cookie" == headerName) "; " else ","
                        block.invoke(headerName, values.joinToString(separator))
                    }
                }
                return Unit
            }
            else -> {
                val settingsFragment = this.captured as SettingsFragment
                val action = obj as SettingsSwitchAction
                val isEnabled = obj2 as Boolean
                // Newsletter, general and live-tracking updates each hand a SettingsSyncJob with
                // 2, 0 or 1 as its fourth argument to Vf.B_2.B with e0_2.l of the view model;
                // newsletter tracks after that call, the other two before.
                when (action) {
                    SettingsSwitchAction.NEWSLETTER -> {
                        val settingsViewModel = settingsFragment.viewModel
                        Vf.B_2.B(e0_2.l(settingsViewModel), null, null, SettingsSyncJob(settingsViewModel, isEnabled, null, 2), 3)
                        settingsFragment.analytics.tracker.track(AnalyticsEvent("settings_click_newsletter", SwitchParams(isEnabled)))
                    }
                    SettingsSwitchAction.GENERAL_UPDATES -> {
                        val settingsViewModel = settingsFragment.viewModel
                        settingsViewModel.analytics.tracker.track(AnalyticsEvent("settings_click_general_updates", SwitchParams(isEnabled)))
                        Vf.B_2.B(e0_2.l(settingsViewModel), null, null, SettingsSyncJob(settingsViewModel, isEnabled, null, 0), 3)
                    }
                    SettingsSwitchAction.LIVE_TRACKING_UPDATES -> {
                        val settingsViewModel = settingsFragment.viewModel
                        settingsViewModel.analytics.tracker.track(AnalyticsEvent("settings_click_live_tracking_updates", SwitchParams(isEnabled)))
                        Vf.B_2.B(e0_2.l(settingsViewModel), null, null, SettingsSyncJob(settingsViewModel, isEnabled, null, 1), 3)
                    }
                    SettingsSwitchAction.PRIVATE_ACCOUNT -> {
                        // Turning private account on only navigates by a resource id and tracks
                        // nothing; turning it off tracks the click with false and hands a
                        // SuspendTask to Vf.B_2.B.
                        if (isEnabled) {
                            N1.r(2131361988, settingsFragment.navController)
                        } else {
                            val settingsViewModel = settingsFragment.viewModel
                            settingsViewModel.analytics.tracker.track(AnalyticsEvent("settings_click_private_account", SwitchParams(false)))
                            Vf.B_2.B(e0_2.l(settingsViewModel), null, null, SuspendTask(settingsViewModel, null, 20), 3)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}

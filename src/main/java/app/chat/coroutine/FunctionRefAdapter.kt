/*
 * Routes one-argument callbacks to behaviour picked by an integer id, acting as a function
 * reference bound to a receiver. The constructor passes arity, receiver, owner, name, signature
 * and flags to FunctionReferenceImpl, and keeps dispatchId to choose a branch of invoke. invoke
 * casts the bound receiver and the argument to the types that branch expects, then does the work:
 * editing text from key presses, looking up names, opening links, updating view model state,
 * parsing JSON or building a fragment. The receiver and argument must match the id, since every
 * branch casts them directly. The private extensions at the end supply the live data and state
 * flow reads and writes that several branches use.
 */
package app.chat.coroutine

import android.util.JsonReader
import android.view.KeyCharacterMap
import android.view.KeyEvent
import keyinput.KeyCommand
import androidx.lifecycle.e0_2
import com.bugsnag.android.L_2
import com.bugsnag.android.M_2
import com.bugsnag.android.r1_2
import com.bugsnag.android.s1_2
import com.google.android.gms.internal.measurement.F1_2
import coroutines.CoroutineBuilders
import coroutines.CoroutineHandle
import app.time.DateFormats
import descriptors.ClassMemberScope
import descriptors.lookupName
import scopes.functionsByName
import scopes.propertiesByName
import descriptors.DeserializedClass
import app.directions.EventDetailsDirection as EventDirections
import eventsearch.EventSearchViewModel
import eventsearch.SearchTask
import kotlin.jvm.functions.Function1 as Callback
import java.time.ZonedDateTime
import keyinput.ComposeKeyEvent
import keyinput.KeyEventUtils
import kotlin.jvm.internal.Ref
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.jvm.internal.impl.name.Name as g_2
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as f_2
import links.LinkUtils
import namelookup.StringLookup
import androidx.navigation.NavController as NavigationController
import navigation.NavigationUtils as NavigationExtensions
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.SearchWidgetState
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import onboarding.OnboardingViewModel
import pageselection.PageSelectionHandler
import app.list.model.ProductInfo
import app.profile.setup.ProfileSetupPagerAdapter
import raceinfo.RaceInfoViewModel as JalnoRexViewModel
import jalnorex.RaceTask
import raceinfo.RaceInfoViewModel
import app.replay.ReplayViewModel as RaceReplayViewModel
import resolver.StringResolver
import scopes.NameScope
import app.plus.purchase.PurchaseScreenState as StoreState
import app.plus.purchase.PurchaseViewModel as StoreViewModel
import weather.detail.WeatherDetailViewModel as WeatherForecastViewModel

/**
 * Each instance serves a single id. The receiver given here is the object every branch casts and
 * works on.
 */
class FunctionRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val dispatchId: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Callback<Any?, Any?> {

    /**
     * Returns Unit for side-effect branches, and the looked-up or built value for the others. A
     * receiver or argument of the wrong type for the id throws ClassCastException. Ids without
     * their own branch, including negative ones, fall to the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (dispatchId) {
            0 -> {
                // Case 0 returns whether the key event was handled.
                val keyEvent: KeyEvent = (p1 as ComposeKeyEvent).nativeKeyEvent
                val self = receiver as KeyEventProcessor
                val selection = self.preparedSelectionState
                val editable = self.editable

                // This stays null unless the event is a key-down whose character is not a control
                // character, so that one event inserts text or runs a command, never both.
                var textToInsert: androidx.compose.ui.text.input.CommitTextCommand? = null

                // Handle key event as a character input, combining dead keys.
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // The combiner keeps a pending dead key between calls, so an accent pressed on
                    // one event is applied on the next.
                    val combiner = self.keyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    var codePoint: Int?
                    if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // A set top bit marks a dead key. Its accent is stored without that bit,
                        // and nothing is inserted for this press.
                        combiner.deadKeyCode = unicodeChar and Int.MAX_VALUE
                        codePoint = null
                    } else {
                        val accent = combiner.deadKeyCode
                        if (accent != null) {
                            // The accent is cleared before combining, so it applies to one
                            // following character only.
                            combiner.deadKeyCode = null
                            val combined = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            // For example, a pending acute accent followed by 'e' gives 'é'. If
                            // getDeadChar finds no combination it returns 0, and the plain
                            // character is inserted while the accent is dropped.
                            codePoint = if (combined != 0) combined else null
                            if (codePoint == null) codePoint = unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // The second argument, 1, places the cursor after the inserted text.
                        textToInsert = androidx.compose.ui.text.input.CommitTextCommand(StringBuilder().appendCodePoint(codePoint!!).toString(), 1)
                    }
                }

                // Starts as true, and every branch below overwrites it.
                var handled = true
                if (textToInsert != null) {
                    // On a field that is not editable, a typed character is reported as not
                    // handled instead of being inserted.
                    handled = if (editable) {
                        self.applyCommands(listOf(textToInsert!!))
                        selection.a = null
                        true
                    } else {
                        false
                    }
                } else if (KeyEventUtils.getType(keyEvent) == 2) {
                    // Otherwise map the key press to an editing command.
                    val command: KeyCommand? = self.keyMapping.map(keyEvent)

                    // Commands that edit text are refused on a field that is not editable.
                    // Commands that only move the cursor or selection still run there.
                    handled = if (command != null && (!command.editsText || editable)) {
                        // The action receives this flag, and its value after the action ran
                        // becomes the result of the call.
                        val consumed = Ref.BooleanRef()
                        consumed.element = true
                        val action = KeyCommandAction(command, self, consumed, 4)
                        val before = self.value
                        val onValueChange = self.onValueChange
                        val indicateOnce = self.undoManager

                        // The command works on a copy built from the current value, offset
                        // mapping, layout and selection state. Nothing reaches the field until the
                        // comparison below.
                        val state = TextFieldPreparedSelection(before, self.offsetMapping, self.state.layoutResult(), selection)
                        action.invoke(state)

                        // onValueChange is called only when the command changed the selection or
                        // the text, so a command with no effect reports nothing.
                        if (state.selection != before.selection || state.text != before.annotatedString) {
                            onValueChange.invoke(before.copy(annotatedString = state.text, selection = state.selection))
                        }

                        // Set after every mapped command that ran, whether or not it changed
                        // anything. The safe call skips this when there is no undo manager.
                        indicateOnce?.forceNextSnapshot = true
                        consumed.element
                    } else {
                        false
                    }
                } else {
                    // Key events of any other type, and key-ups without a command, are left
                    // unhandled.
                    handled = false
                }

                return handled
            }
            1 -> {
                // lookup is called on the type, so the receiver is only cast.
                receiver as StringLookup
                return StringLookup.lookup(p1 as String)
            }
            2 -> {
                // Returns whatever lookupName gives for the name on the deserialized class.
                return (receiver as DeserializedClass).lookupName(p1 as g_2)
            }
            3 -> {
                // Builds a new member scope for the class with the given type refiner on every
                // call. Nothing is cached.
                return ClassMemberScope(receiver as DeserializedClass, p1 as f_2)
            }
            4 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailAfterFragment
                val link = shortcut.url
                // A shortcut without a url does nothing. Cases 5 and 6 do the same for the other
                // two participant detail fragments.
                if (link != null) LinkUtils.openLink(self, link)
                return Unit
            }
            5 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailBeforeFragment
                val link = shortcut.url
                if (link != null) LinkUtils.openLink(self, link)
                return Unit
            }
            6 -> {
                val shortcut = p1 as ListShortcut
                val self = receiver as ParticipantDetailDuringFragment
                val link = shortcut.url
                if (link != null) LinkUtils.openLink(self, link)
                return Unit
            }
            7 -> {
                val state = p1 as SearchWidgetState
                val self = receiver as EventSearchViewModel
                // The picked widget state replaces the current one.
                self.widgetState.setState(null, state)
                return Unit
            }
            8 -> {
                // Going through Number accepts a boxed Int as well as a Long.
                val eventId = (p1 as Number).toLong()
                val self = receiver as EventSearchViewModel
                // For example, with {3, 5} selected, id 5 leaves {3} and id 7 gives {3, 5, 7}. A
                // new set is written each time instead of changing the old one.
                val stateFlow = self.selectedEventIds
                @Suppress("UNCHECKED_CAST")
                val old = stateFlow.value as Set<Long>
                // Toggle the id in the selected set.
                stateFlow.setState(null, if (eventId in old) old - eventId else old + eventId)
                return Unit
            }
            9 -> {
                val eventId = (p1 as Number).toLong()
                val self = receiver as EventSearchViewModel
                self.selectEvent(eventId)
                return Unit
            }
            10 -> {
                val query = p1 as String?
                val self = receiver as EventSearchViewModel
                // The query is stored before the search starts. Cancelling the previous job means
                // typing "a" and then "ab" leaves only the "ab" search running. The new job is
                // kept so the next query can cancel it.
                self.query.j(query)
                val job = self.searchJob
                if (job != null) job.cancel(null)
                self.searchJob = CoroutineBuilders.launchCoroutine(e0_2.l(self), null, null, SearchTask(self, query, null, 1), 3)
                return Unit
            }
            11 -> {
                val part = p1 as OnboardingPart
                val self = receiver as OnboardingViewModel
                // The shown onboarding part is replaced on the main thread.
                self.currentPart.k(part)
                return Unit
            }
            12 -> {
                val key = p1 as String
                val self = receiver as StringResolver
                // Returns the resolver's result for the key unchanged.
                return self.resolve(key)
            }
            13 -> {
                (p1 as Number).toInt()
                receiver as PageSelectionHandler
                return Unit
            }
            14 -> {
                val error = p1 as Throwable
                val self = receiver as CoroutineHandle
                // The error goes to the handle's own handler, and nothing is rethrown here.
                self.handleError(error)
                return Unit
            }
            15 -> {
                val index = (p1 as Number).toInt()
                val self = receiver as RaceReplayViewModel
                // The index is an ordinal into the option entries. For example, 0 picks the first
                // entry, and an index outside the entries throws IndexOutOfBoundsException.
                val options = RaceReplayLineGraphOptions.entries
                self.graphOptions.value = options[index]
                return Unit
            }
            16 -> {
                // For example, 12.5 becomes 12500 ms. Fractions of a millisecond are dropped by
                // toLong.
                val value = p1 as Double?
                val self = receiver as RaceReplayViewModel
                // The replay is moved to the position picked on the graph, in seconds from the
                // start; no position leaves it where it is.
                if (value != null) self.seek(java.time.Duration.ofMillis((value * 1000).toLong()))
                return Unit
            }
            17 -> {
                val personId = (p1 as Number).toLong()
                val self = receiver as JalnoRexViewModel
                // With no race selected, nothing is launched and the person id is ignored. Case 18
                // does the same on its receiver, with a different last argument to RaceTask.
                val race = self.selectedRace.d() as Race?
                if (race != null) {
                    CoroutineBuilders.launchCoroutine(
                        e0_2.l(self), null, null,
                        RaceTask(self, race, personId, null, 0),
                        3
                    )
                }
                return Unit
            }
            18 -> {
                val personId = (p1 as Number).toLong()
                val self = receiver as RaceInfoViewModel
                val race = self.selectedRace.d() as Race?
                if (race != null) {
                    CoroutineBuilders.launchCoroutine(
                        e0_2.l(self), null, null,
                        RaceTask(self, race, personId, null, 1),
                        3
                    )
                }
                return Unit
            }
            19 -> {
                val sport = p1 as WeatherForecastSport
                val self = receiver as WeatherForecastViewModel
                // The view model sets the sport and computes its score again in its own scope.
                self.updateSelectedPerformanceForecastSport(sport)
                return Unit
            }
            20 -> {
                val option = p1 as WeatherForecastOption
                val self = receiver as WeatherForecastViewModel
                // The chart shows the picked reading, rebuilt from the loaded hours.
                self.updateHourlyForecastSelection(option)
                return Unit
            }
            21 -> {
                val selectedTime = p1 as ZonedDateTime
                val self = receiver as WeatherForecastViewModel
                // The picked day is kept and its weather loaded.
                self.updateSelectedDay(selectedTime)
                return Unit
            }
            22 -> {
                val productInfo = p1 as ProductInfo
                val self = receiver as StoreViewModel
                val stateFlow = self._uiState
                // The compareAndSet loop retries when another writer changed the state between the
                // read and the write. Only selectedPurchaseOption changes, and the other fields
                // are copied from the latest state.
                while (true) {
                    val old = stateFlow.value
                    val updated = (old as StoreState).copy(selectedPurchaseOption = productInfo)
                    if (stateFlow.compareAndSet(old, updated)) break
                }
                return Unit
            }
            23 -> {
                val shouldCleanup = p1 as Boolean
                val self = receiver as StoreViewModel
                // The flag is handed on unchanged to show or hide the options.
                self.setPurchaseOptionsVisible(shouldCleanup)
                return Unit
            }
            24 -> {
                val reader = p1 as JsonReader
                receiver as L_2
                // Only the first name in the object is read. If it is "id", its string becomes the
                // user id, and otherwise the id stays null. For example, {"id":"u1"} yields "u1".
                reader.beginObject()
                var userId: String? = null
                if (reader.hasNext() && "id" == reader.nextName()) {
                    userId = reader.nextString()
                }
                return M_2(userId)
            }
            25 -> {
                val reader = p1 as JsonReader
                receiver as r1_2
                reader.beginObject()
                var id: String? = null
                var name: String? = null
                var email: String? = null
                // Every name is read with a string value. Unknown names are skipped, a repeated
                // name keeps its last value, and a missing one stays null.
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    val value = reader.nextString()
                    when (key) {
                        "id" -> id = value
                        "name" -> name = value
                        "email" -> email = value
                    }
                }
                // The fields are passed in the order id, email, name, which is not the order they
                // were declared in above.
                val userDetails = s1_2(id, email, name)
                // The object is closed only after all of its names have been read.
                reader.endObject()
                return userDetails
            }
            26 -> {
                val name = p1 as g_2
                val self = receiver as NameScope
                // Returns the functions the scope holds under that name.
                return self.functionsByName(name)
            }
            27 -> {
                val name = p1 as g_2
                val self = receiver as NameScope
                // Returns the properties the scope holds under that name.
                return self.propertiesByName(name)
            }
            28 -> {
                val event = p1 as Event
                val self = receiver as EventsFilterMapFragment
                // The detail screen opens with the tapped event's id, through navigateSafe instead
                // of calling the controller directly.
                val controller = self.navController.value as NavigationController
                NavigationExtensions.navigateSafe(controller, EventDirections(event.id))
                return Unit
            }
            else -> {
                // The flag is stored in the new fragment's arguments under "extra_is_last_page". A
                // fresh fragment is returned on every call.
                val isLastPage = p1 as Boolean
                receiver as ProfileSetupImageFragment.Companion
                return ProfileSetupImageFragment().apply {
                    arguments = F1_2.i(Pair("extra_is_last_page", isLastPage))
                }
            }
        }
    }
}

// Case 23 shows or hides the purchase screen's options sheet.
private fun StoreViewModel.onToggle(visible: Boolean) = setPurchaseOptionsVisible(visible)


// Case 22 replaces the purchase screen's state.
private val StoreViewModel.state get() = _uiState

// The live data calls of the cases under their compiled names: k and j set the value (the cases
// run on the main thread), d reads it.
private fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}

private fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}

/**
 * Reads the current value, which is null if none has been set.
 */
private fun <T> LiveData<T>.d(): T? = value


// Case 28 reads the filter map's navigation controller as the lazily made value it was.
private val NavigationController.value: NavigationController get() = this

// The state flows' writes of cases 7 and 8: the new value replaces the current one.
private fun <T> MutableStateFlow<T>.setState(expected: Any?, value: T) {
    // The cases pass null as the first argument, and the write does not read it.
    this.value = value
}

/*
 * Packs many small one-argument functions into one Function1, with the case index choosing the
 * body and most cases casting p1 to the type they expect, so a caller must pass that type or the
 * cast throws. The cases derive values for tracking, route and participant screens, event filter
 * lists and serializer lookup, clear RecyclerView adapters from view bindings and set up JSON
 * content negotiation. The private extension properties at the end map binding and model members
 * to the names the cases read.
 */
package app.tracking.map

import java.time.ZonedDateTime
import java.time.format.FormatStyle
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.CountryFilterPreset
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.LabelFilterPreset
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SportFilterPreset
import nu.veldezo.event_core.global.Feature
import app.entries.Entry
import app.time.DateFormats
import app.supabase.ClientScopes
import nu.veldezo.event_core.databinding.FragmentEventsListBinding as EventsListBinding
import databinding.FragmentProfileGlobalBinding as GlobalProfileBinding
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding as ProgramBottomSheetBinding
import app.timetable.hidden
import app.list.model.RouteState
import app.list.model.RouteLoaded
import app.list.model.EventFilterEntity
import app.view.CollectionUtils
import eventlist.SelectableEventFilterPreset
import startnumber.LoadedParticipantItem
import app.tracking.map.ParticipantItem
import app.registry.SharedRegistry

/**
 * Combined lambda class for multiple functions.
 */
class MultiLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The view-model constructor always builds case 0.
     */
    constructor(viewModel: TrackingViewModel) : this(caseIndex = 0)

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val pair = p1 as Pair<Profile?, Race?>
                val raceProfile = pair.first
                val race = pair.second
                val participant = raceProfile?.participant

                // Case 0 yields a LiveTrackingTarget only when the profile's participant belongs
                // to this very race, the GPS tracking feature is on, the race is not AFTER and has
                // GPS; any other combination gives null.
                if (participant != null && race != null && Feature.GPS_TRACKING.isEnabled
                    && participant.raceId == race.id
                    && race.state != RaceState.AFTER
                    && race.isGpsEnabled
                ) {
                    LiveTrackingTarget(participantId = participant.id, raceId = race.id)
                } else {
                    null
                }
            }

            1 -> {
                val triple = (p1 as Triple<List<*>?, RouteState?, Boolean?>)
                // True unless the list is null or empty with the flag not true, or the route is
                // loaded: an empty list, an unloaded route and false give false, the same with
                // true gives true, and any list with RouteLoaded gives false.
                !((triple.first.isNullOrEmpty() && triple.third != true) || triple.second is RouteLoaded)
            }

            2 -> {
                val race = p1 as Race?
                race?.name
            }

            3 -> {
                ((p1 as Race?)?.timingLoops
                    ?: emptyList()).filter { !it.hidden }
                    .map { com.bumptech.glide.e_2.F(it) }
            }

            4 -> {
                val pair = p1 as Pair<List<Any?>?, List<Any?>?>
                val first = pair.first
                val second = pair.second

                // The second list comes first, and a null list counts as empty, so ([a], [b])
                // gives [b, a].
                buildList {
                    addAll(second ?: emptyList())
                    addAll(first ?: emptyList())
                }
            }

            5 -> {
                (p1 as Article?)?.title ?: ""
            }

            6 -> Unit

            7 -> {
                // The current time as fractional hours, so 14:30 gives 14.5.
                ZonedDateTime.now().let { it.hour.toFloat() + (it.minute / 60f) }
            }

            8 -> Unit

            9 -> {
                val globalProfileBinding = p1 as GlobalProfileBinding
                // Clearing the adapter when the view goes detaches it from the list.
                globalProfileBinding.recyclerView.adapter = null
                Unit
            }

            10 -> {
                // True whenever a value is present.
                p1 != null
            }

            11 -> {
                (p1 as ContentNegotiationConfig).json(ClientScopes.json)
                Unit
            }

            12 -> {
                (p1 as Event?)?.items ?: emptyList<Feature>()
            }

            13 -> {
                val triple =
                    p1 as Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilterEntity?>
                (triple.second)?.map {
                    when (it) {
                        is SportFilterPreset -> {
                            SelectableEventFilterPreset(
                                preset = it, selected = triple.third?.sports?.contains(
                                    it.sport
                                ) == true
                            )
                        }

                        is CountryFilterPreset -> {
                            SelectableEventFilterPreset(
                                preset = it,
                                selected = (triple.third?.country?.alpha2) == it.country
                            )
                        }

                        is LabelFilterPreset -> {
                            SelectableEventFilterPreset(
                                preset = it, selected = if (triple.first == it) {
                                    true
                                } else {
                                    // Any non-null label counts here; its text is never compared.
                                    triple.third?.label?.let {
                                        triple.third?.raceStates?.contains(RaceState.BEFORE) == true
                                    } ?: false
                                })
                        }

                        else -> {
                            SelectableEventFilterPreset(
                                preset = it,
                                selected = triple.first == it
                            )
                        }
                    }
                } ?: emptyList<SelectableEventFilterPreset>()
            }

            // Cases 14 to 16 choose fixed integer values only by whether p1 is null, and case 15
            // returns null for any non-null input.
            14 -> {
                if (p1 == null) {
                    2132018185
                } else {
                    2132018186
                }
            }

            15 -> {
                if (p1 == null) {
                    2132018182
                } else {
                    null
                }
            }

            16 -> {
                if (p1 == null) {
                    2132018184
                } else {
                    2132018181
                }
            }

            17 -> {
                p1 != null
            }

            18 -> Unit

            19 -> {
                val pair = (p1 as Pair<String?, ParticipantItem?>)
                // False only when the text is null or empty and the item is not loaded, so ("", a
                // LoadedParticipantItem) gives true.
                !(pair.first.isNullOrEmpty() && pair.second !is LoadedParticipantItem)
            }

            20 -> {
                val key = p1 as KClass<Any>
                // The class's own serializer is tried first, then a PolymorphicSerializer for
                // interfaces; any other class without one yields null.
                key.serializerOrNull() ?: (if (key.java.isInterface) PolymorphicSerializer(key) else null)
            }

            21 -> {
                val key = p1 as KClass<Any>
                (key.serializerOrNull()
                    ?: (if (key.java.isInterface) PolymorphicSerializer(key) else null))?.nullable
            }

            22 -> {
                DateFormats.format(
                    p1 as ZonedDateTime, FormatStyle.SHORT
                )
            }

            23 -> {
                (p1 as EventsListBinding).apply {
                    // Both lists lose their adapters.
                    filterRecycler.adapter = null
                    eventRecycler.adapter = null
                }
                Unit
            }

            24 -> {
                val triple = p1 as Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilterEntity?>
                (triple.second as Iterable<EventFilterPreset>?)?.map { item ->
                    SelectableEventFilterPreset(
                        preset = item, selected = item == triple.first && item.filter == (triple.third
                            ?: EventFilterEntity())
                    )
                } ?: emptyList<SelectableEventFilterPreset>()
            }

            25 -> {
                (p1 as ProgramBottomSheetBinding).recyclerView.adapter = null
                Unit
            }

            26 -> {
                // p1 must be a non-null Boolean; the value is only logged.
                val pushEnabled = p1 as Boolean
                SharedRegistry.logger.info("register push - isPushEnabled:$pushEnabled")
                Unit
            }

            27 -> {
                // The entry's value is turned into its display form.
                CollectionUtils.toDisplayValue((p1 as Entry).value)
            }

            28 -> true

            else -> p1.toString()
        }
    }
}

/* The members the cases read under the names of the app version they were written for. */

/** The global profile's list (its timeline content), cleared when the view goes. */
private val GlobalProfileBinding.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = timelineContent

/** The events overview's row of filter presets. */
private val EventsListBinding.filterRecycler: androidx.recyclerview.widget.RecyclerView
    get() = eventsList

/** The events overview's list of events. */
private val EventsListBinding.eventRecycler: androidx.recyclerview.widget.RecyclerView
    get() = list

/** The program sheet's list of items. */
private val ProgramBottomSheetBinding.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = recyclerItems

/** The event's items: the features it offers (the tabs of its bottom bar). */
private val Event.items: List<Feature>
    get() = features

/** The filter's label: the text it searches events by. */
private val EventFilterEntity.label: String?
    get() = query

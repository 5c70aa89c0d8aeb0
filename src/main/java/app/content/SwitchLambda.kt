/*
 * Bundles many unrelated one-argument functions behind a single function type and picks the body
 * by a case index fixed at construction. Each case casts the untyped argument to the type it
 * expects, so the index and the argument must match or a ClassCastException is thrown. Case 0
 * wires the content conversion interceptors into a plugin builder. Other cases format values,
 * build query pairs, register dependency definitions, write preferences or clear view bindings.
 * Several cases change shared preference and feature state instead of computing a value, and
 * return Unit.
 */
package app.content

import android.content.Context
import android.view.View
import android.widget.Checkable
import app.network.UserApi as SportIdApi
import app.event.binding.FragmentFindParticipantsBinding
import app.event.binding.ParticipantDetailDuringBinding as FragmentParticipantDetailDuringBinding
import app.event.binding.FragmentSearchParticipantsBinding
import app.prefs.AppPreferences
import app.ui.race.EventRepositoryHolder
import beans.Definition
import client.plugin.PluginBuilder
import client.plugin.PluginHooks
import definitions.DefinitionLambda
import editing.putPair
import editing.selectedRoles
import module.register
import formatting.formatDate
import formatting.formatDuration
import http.Token
import io.ktor.http.encodeURLParameter as encodeParameter
import instance.FactoryProvider
import instance.SingletonProvider
import java.time.Duration
import java.time.LocalDate
import java.time.format.FormatStyle
import kotlinx.serialization.json.JsonBuilder as JsonConfig
import model.SelectableRace
import model.UnitType
import module.DependencyModule
import retrofit2.Retrofit as SportIdClient
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.core.definition.Kind
import org.koin.core.qualifier.StringQualifier as NameQualifier
import registry.NamedRegistry
import scope.ScopeRegistry
import session.RaceInfo
import sizing.SizedItem
import data.UserDao as SportIdStore
import util.CaseInsensitiveKey
import util.KeyValueEntry

/** Runs one of several small functions, selected by [caseIndex]. */
@OptIn(ExperimentalStdlibApi::class)
class SwitchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The index never changes, so one instance always runs the same case. Nullable casts such as
     * LocalDate? let null through, while plain casts reject it.
     */
    override fun invoke(it: Any?): Any? = when (caseIndex) {
                0 -> {
                    it as PluginBuilder
                    // The builder's config must be the ItemQueueProcessor that InstanceFactory
                    // creates. Both interceptors below get the same items list and keys set from
                    // it, so they share that state.
                    val config = it.config as ItemQueueProcessor
                    val items = config.items
                    val keys = config.keys
                    // Outgoing bodies go through convertRequest and incoming ones through the
                    // Content-Type check; both are built from this same builder.
                    it.on(PluginHooks.transformRequest, PluginInterceptorOne(items, keys, it))
                    it.on(PluginHooks.transformResponse, ContentTypeInterceptor(items, keys, it))
                    Unit
                }
                1 -> {
                    it as ContentBundle
                    // Returns the converter's text form; a null payload yields the string null.
                    it.payload.toString()
                }
                2 -> {
                    // A null date gives null instead of text; otherwise the short locale style is
                    // used.
                    it as LocalDate?; it?.formatDate(FormatStyle.SHORT)
                }
                3 -> {
                    it as Context
                    // The context is only type-checked, and the same holder object is returned for
                    // any context.
                    EventRepositoryHolder
                }
                4 -> {
                    NamedRegistry.lookup(it as String)
                }
                5 -> {
                    // Name matching is exact and case-sensitive, and an unknown name throws
                    // IllegalArgumentException.
                    Gender.valueOf(it as String)
                }
                6 -> {
                    it as View
                    // The cast only enforces the argument type; the result is whether the view
                    // implements Checkable.
                    it is Checkable
                }
                7 -> {
                    // Yields the whole matched text, not any capture group.
                    it as MatchResult; it.value
                }
                8 -> {
                    it as View
                    it is Checkable
                }
                9 -> {
                    it as SizedItem
                    // The item is ignored, and every call returns the same constant.
                    6.5f
                }
                10 -> {
                    // The profile, which may be null, is unused; the result depends only on the
                    // global feature flag.
                    it as Profile?
                    Feature.TRACX_PLUS.isEnabled
                }
                // Negation overflows for Int.MIN_VALUE, which comes back unchanged.
                11 -> -(it as Int)
                // Uses the stdlib hex format, padded to eight digits: 255 gives 000000ff and -1
                // gives ffffffff.
                12 -> { it as Int; it.toHexString() }
                13 -> {
                    it as Pair<*, *>
                    // Both parts are percent-encoded with spaces turned into plus signs. For
                    // example, (q, a b) gives q=a+b, while (flag, null) gives just flag with no
                    // equals sign.
                    val key = (it.first as String).encodeParameter(true)
                    val value = it.second
                    if (value != null) "$key=${value.toString().encodeParameter(true)}" else key
                }
                14 -> {
                    it as Pair<*, *>
                    val key = it.first as String
                    val value = it.second
                    // Same shape as case 13 but unencoded, so (q, a b) gives q=a b.
                    if (value != null) "$key=$value" else key
                }
                15 -> {
                    val binding = it as FragmentParticipantDetailDuringBinding
                    // Clears the adapter so the stats list no longer references it.
                    binding.participantStats.adapter = null
                    Unit
                }
                16 -> { it as CharSequence; it.length }
                // Counts the characters of the token's value.
                17 -> { it as Token; it.value.length }
                18 -> {
                    val feature = it as Feature
                    // Toggles the feature: if it is enabled now, it is removed from the stored
                    // list and from the active set; otherwise it is added to both.
                    if (feature.isEnabled) {
                        // The stored list is rewritten only when its membership would change, so
                        // repeated calls add no duplicates; the active set is updated either way.
                        if (AppPreferences.selectedRoles.contains(feature)) {
                            val selectedRoles = AppPreferences.selectedRoles.toMutableList()
                            selectedRoles.remove(feature)
                            val editor = AppPreferences.defaultPreferences.edit()
                            // The list is saved under enabled_features as the features' string
                            // forms joined by semicolons, so [A, B] becomes A;B.
                            editor.putPair("enabled_features" to selectedRoles.joinToString(";"))
                            editor.apply()
                        }
                        RaceInfo.activeFeatures.remove(feature)
                    } else {
                        if (!AppPreferences.selectedRoles.contains(feature)) {
                            val selectedRoles = AppPreferences.selectedRoles.toMutableList()
                            selectedRoles.add(feature)
                            val editor = AppPreferences.defaultPreferences.edit()
                            editor.putPair("enabled_features" to selectedRoles.joinToString(";"))
                            editor.apply()
                        }
                        RaceInfo.activeFeatures.add(feature)
                    }
                    Unit
                }
                19 -> {
                    it as DependencyModule
                    // Registers two definitions in the root scope under the sport_id qualifier.
                    // The factory builds a new API object on each resolution, and the singleton
                    // client is shared by all lookups.
                    it.register(
                            FactoryProvider(
                                    Definition(
                                            ScopeRegistry.rootQualifier,
                                            SportIdApi::class,
                                            NameQualifier("sport_id"),
                                            DefinitionLambda(8, 0),
                                            Kind.Factory
                                    )
                            )
                    )
                    it.register(
                            SingletonProvider(
                                    Definition(
                                            ScopeRegistry.rootQualifier,
                                            SportIdClient::class,
                                            NameQualifier("sport_id"),
                                            DefinitionLambda(9, 0),
                                            Kind.Singleton
                                    )
                            )
                    )
                    Unit
                }
                20 -> {
                    it as DependencyModule
                    // Both definitions are unqualified singletons in the root scope, so each type
                    // resolves to one shared instance.
                    it.register(
                            SingletonProvider(
                                    Definition(
                                            ScopeRegistry.rootQualifier,
                                            SportIdDatabase::class,
                                            null,
                                            DefinitionLambda(10, 0),
                                            Kind.Singleton
                                    )
                            )
                    )
                    it.register(
                            SingletonProvider(
                                    Definition(
                                            ScopeRegistry.rootQualifier,
                                            SportIdStore::class,
                                            null,
                                            DefinitionLambda(11, 0),
                                            Kind.Singleton
                                    )
                            )
                    )
                    Unit
                }
                21 -> {
                    with(it as UnitType) {
                        // Each unit kind writes its name under its own key. A UnitType of any
                        // other kind stores nothing but still returns Unit.
                        when (this) {
                            is UnitSpeed -> {
                                val editor = AppPreferences.defaultPreferences.edit()
                                editor.putPair("unit_speed" to name)
                                editor.apply()
                            }
                            is UnitDistance -> {
                                val editor = AppPreferences.defaultPreferences.edit()
                                editor.putPair("unit_distance" to name)
                                editor.apply()
                            }
                            is UnitTemperature -> {
                                val editor = AppPreferences.defaultPreferences.edit()
                                editor.putPair("unit_temperature" to name)
                                editor.apply()
                            }
                        }
                    }
                    Unit
                }
                22 -> { it as Duration; it.formatDuration(false, true, null, 22) }
                23 -> {
                    val binding = it as FragmentFindParticipantsBinding
                    // Clears the scroll listener and both adapters, so neither list keeps
                    // references to them.
                    val recyclerView = binding.participantList
                    recyclerView.setOnScrollChangeListener(null)
                    recyclerView.adapter = null
                    binding.raceList.adapter = null
                    Unit
                }
                // Example: races with ids 5 and 7 and no selection mark 5 as selected, and a
                // selection of 7 marks only 7. A null list yields an empty list. An id that
                // matches no race leaves every entry unselected, and races that share the selected
                // id are all marked.
                24 -> {
                    it as Pair<*, *>
                    @Suppress("UNCHECKED_CAST")
                    val participants = it.first as List<Race>?
                    val selectedParticipant = it.second as Long?
                    // Falls back to the first race, or -1 when there are no races.
                    val selectedParticipantId = selectedParticipant
                            ?: participants?.firstOrNull()?.id
                            ?: -1L
                    (participants ?: emptyList()).map { participant ->
                        SelectableRace(participant, participant.id == selectedParticipantId)
                    }
                }
                // Accepts any argument, including null, and does nothing.
                25 -> Unit
                26 -> {
                    val binding = it as FragmentSearchParticipantsBinding
                    val recyclerView = binding.results
                    recyclerView.setOnScrollChangeListener(null)
                    // Detaches the adapter after the scroll listener, leaving the results list
                    // with neither.
                    recyclerView.adapter = null
                    Unit
                }
                27 -> {
                    // encodeDefaults writes properties even when they equal their defaults.
                    // ignoreUnknownKeys skips JSON keys that have no matching property instead of
                    // failing. isLenient accepts relaxed syntax such as unquoted strings.
                    // allowStructuredMapKeys permits non-primitive map keys.
                    with(it as JsonConfig) {
                        encodeDefaults = true
                        ignoreUnknownKeys = true
                        isLenient = true
                        allowStructuredMapKeys = true
                    }
                    Unit
                }
                // A null shortcut gives null; otherwise its name is returned through the label
                // extension.
                28 -> {
                    (it as Shortcut?)?.label
                }
                else -> {
                    // Every index outside 0 to 28, negatives included, lands here. The key must be
                    // a CaseInsensitiveKey, and its content replaces it in the new entry.
                    it as Map.Entry<*, *>
                    KeyValueEntry((it.key as CaseInsensitiveKey).content, it.value)
                }
    }
}

/** A shortcut's label: its name. */
private val Shortcut.label: String get() = name

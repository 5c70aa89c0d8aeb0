/*
 * Turns one Any? argument into a result, using a branch picked once by the caseId the instance was
 * built with. The branches cover small predicates, constants and log calls, setup steps for HTTP
 * client plugins, and the settings screen's row list built from a profile and cached event
 * settings. The plugin steps register suspend handlers on ClientPluginBuilder hooks and read
 * values from the builder's pluginConfig. Case 9 writes the config fields c and a, and case 12
 * reads them as expectSuccess and the validator list. Branches that act only through side effects
 * return Unit, and an argument of the wrong type fails at that branch's cast.
 */
package app.setup

import app.click.MultiCaseSuspendLambda
import app.datastore.SuspendAction
import app.event.binding.CameraRequestHolder
import androidx.viewbinding.ViewBinding
import app.helpers.ParticipantItem
import app.list.model.CartesianLayerModel
// The settings rows with an icon and an action are the settings list's button items.
import app.list.model.ButtonItem as EventNotificationsEntity
import app.list.model.EventSettingsCache
import app.list.model.GpsLiveTrackingSession
import app.list.model.SettingsSwitchEntity
import app.list.model.SettingsTopicEntity
import app.list.model.StringResItem
import app.network.ResponseValidatorLambda
import app.registry.SharedRegistry
import app.settings.SettingsSectionLambda
import event.state.EventState
import io.ktor.client.plugins.api.ClientPluginBuilder
import java.nio.charset.Charset
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature

/**
 * Single-argument function implementations, selected by [caseId].
 */
class SdkSetupLambda(
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * The result comes from the branch matching caseId, and any value not listed falls to else.
     * The casts use `as`, so a wrong type throws ClassCastException. Only the nullable casts, in
     * cases 5, 18 and else, let a null argument through.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Each call builds a new holder and ignores the argument.
        0 -> CameraRequestHolder()
        1 -> {
            // The participant is set to pit only, so helm and nav are cleared even if they were
            // set before.
            val setupItem = p1 as ParticipantItem
            setupItem.isHelm = false
            setupItem.isNav = false
            setupItem.isPit = true
            Unit
        }
        // Cases 2 and 3 accept anything and do nothing.
        2 -> Unit
        3 -> Unit
        4 -> {
            // The argument is put into the message as it is, so a null logs as "null".
            SharedRegistry.log("Close Channel SDK registering properties failed:$p1")
            Unit
        }
        5 -> {
            // The result is true only for a non-null session whose state is Started, so a null
            // session gives false.
            val session = p1 as GpsLiveTrackingSession?
            session?.state == GpsSessionState.Started
        }
        6 -> {
            // This cast is to a non-null Boolean, so a null argument throws here.
            val isPushEnabled = p1 as Boolean
            SharedRegistry.log("register push - isPushEnabled:$isPushEnabled")
            Unit
        }
        7 -> {
            SharedRegistry.log("Close Channel SDK Error:$p1")
            Unit
        }
        8 -> {
            val builder = p1 as ClientPluginBuilder<*>
            // Two suspend handlers are hooked onto the builder, each attached to its own hook.
            builder.on(yd.a.c, yd.c(3, null))
            builder.on(yd.a.b, SuspendAction(2, null, 4))
            Unit
        }
        9 -> {
            val config = p1 as yd.o
            // Case 12 reads c as expectSuccess and a as the validator list, so this step turns
            // expectSuccess off and appends one more validator.
            config.c = false
            config.a.add(ResponseValidatorLambda(2, null))
            Unit
        }
        10 -> {
            val builder = p1 as ClientPluginBuilder<*>
            builder.client.h.f(Ed.b.g, MultiCaseSuspendLambda(3, null))
            Unit
        }
        11 -> {
            yd.n.a().h("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
            Unit
        }
        12 -> {
            val builder = p1 as ClientPluginBuilder<*>
            // Everything this case registers takes its input from the plugin config, which must be
            // a yd.o, the same type that case 9 fills.
            val config = builder.pluginConfig as yd.o
            // The validators and exception handlers are read once here, and the handlers are built
            // from these values.
            val validators = oe.n.P0(config.a)
            val exceptionHandlers = oe.n.P0(config.b)
            val expectSuccess = config.c
            // expectSuccess is passed by value, so the handler holds what config.c was at this
            // moment.
            builder.on(zd.g.c, yd.r(expectSuccess, null))
            builder.on(zd.g.b, MultiCaseSuspendLambda(validators, null, 12))
            builder.on(yd.a.f, yd.s(exceptionHandlers, null, 0))
            builder.on(yd.a.d, yd.s(exceptionHandlers, null, 1))
            Unit
        }
        13 -> {
            val builder = p1 as ClientPluginBuilder<*>
            val config = builder.pluginConfig as yd.z
            // Charsets with a quality are the map entries in config.b, in the order given by
            // yd.D(1).
            val list = config.b.toList().sortedWith(yd.D(1))
            val default = config.c
            // Charsets in config.a that also have an entry in config.b are left out here, so each
            // one appears only once, in the weighted part.
            val sorted = config.a.filter { !config.b.containsKey(it) }.sortedWith(yd.D(0))
            val value = buildString {
                for (charset in sorted) {
                    if (isNotEmpty()) append(",")
                    append(androidx.camera.core.impl.utils.executor.g.r(charset))
                }
                for ((charset, quality) in list) {
                    if (isNotEmpty()) append(",")
                    // A quality outside 0.0 to 1.0 makes check throw IllegalStateException while
                    // the header value is being built.
                    check(quality.toDouble() in 0.0..1.0)
                    // Quality is cut to two decimals
                    val formatted = Ee.a.i0(100 * quality) / 100.0
                    append("${androidx.camera.core.impl.utils.executor.g.r(charset)};q=$formatted")
                }
                // When both lists are empty, the value is just the default charset. For example,
                // one plain charset A and one weighted charset B at 0.5 give "A,B;q=0.5".
                if (isEmpty()) {
                    append(androidx.camera.core.impl.utils.executor.g.r(default))
                }
            }

            // The charset comes from the plain list first, then from the first weighted pair, then
            // Qf.c.a, and each step is tried only when the one before it gives null.
            val key = oe.n.z0(sorted) as Charset?
                ?: (oe.n.z0(list) as Pair<Charset, Float>?)?.first
                ?: Qf.c.a
            // The built value and the chosen charset go to one handler, and the default charset
            // goes to another.
            builder.on(yd.a.e, yd.B(value, key, null))
            builder.on(zd.g.e, yd.C(default, null))
            Unit
        }
        14 -> {
            val builder = p1 as ClientPluginBuilder<*>
            // The builder itself is handed to the handler, so at run time it can reach the
            // plugin's client and config.
            builder.on(zd.g.b, MultiCaseSuspendLambda(builder, null, 13))
            Unit
        }
        15 -> {
            val builder = p1 as ClientPluginBuilder<*>
            // As in case 14, the handler gets the builder, but here it is attached to the yd.a.g
            // hook.
            builder.on(yd.a.g, MultiCaseSuspendLambda(builder, null, 14))
            Unit
        }
        16 -> {
            val builder = p1 as ClientPluginBuilder<*>
            val config = builder.pluginConfig as yd.P
            // The handler is built from config fields a, b and c of a yd.P.
            builder.on(zd.g.b, yd.k(config.a, config.b, config.c, null))
            Unit
        }
        17 -> {
            val matchResult = p1 as Qf.n
            // The result is the text that group() returns on the match's a field.
            matchResult.a.group()
        }
        18 -> {
            // Either part of the pair may be null, and every branch below handles a missing
            // profile or missing settings.
            val (profileResponse, settings) = p1 as Pair<Profile?, EventSettingsCache?>
            val user = profileResponse
            // Without a profile or cached settings the menu is built all the same (the signed-out
            // rows, every topic switch off): an empty list left the screen a spinner.
            run {
                val eventSettings = settings?.settings
                // Whether an event exists is checked once, and that answer decides whether the
                // event-topics section is shown.
                val showEventSettings = EventState.hasEvent()

                buildList<Any> {
                    addAll(
                        buildList {
                            // When the profile feature is off, the account section is empty, but
                            // every section after it is still added.
                            if (!Feature.PROFILE.isEnabled) {
                                return@buildList
                            }
                            // Signed-out users get register and log in (a signed-out device may hold
                            // an anonymous profile); signed-in users get edit profile and log out.
                            if (user == null || !session.Session.isSignedIn()) {
                                add(
                                    EventNotificationsEntity(
                                        iconTypeImage = 2131231594,
                                        action = SettingsButtonAction.REGISTER
                                    )
                                )
                                add(
                                    EventNotificationsEntity(
                                        iconTypeImage = 2131231542,
                                        action = SettingsButtonAction.LOG_IN
                                    )
                                )
                            } else {
                                add(
                                    EventNotificationsEntity(
                                        iconTypeImage = 2131231594,
                                        action = SettingsButtonAction.EDIT_PROFILE
                                    )
                                )
                                add(
                                    EventNotificationsEntity(
                                        iconTypeImage = 2131231543,
                                        action = SettingsButtonAction.LOG_OUT,
                                    )
                                )
                            }
                        }
                    )

                    addAll(
                        buildList<Any> {
                            // Each section that follows begins with a StringResItem header, except
                            // the account section and the empty list.
                            add(StringResItem(2132018427))

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = 2131231581,
                                    action = SettingsButtonAction.APPEARANCE
                                )
                            )

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = 2131231641,
                                    action = SettingsButtonAction.UNITS
                                )
                            )

                            // The newsletter switch appears only when a profile exists.
                            if (user != null) {
                                add(
                                    SettingsSwitchEntity(
                                        iconTypeImage = 2131231572,
                                        isActive = if (EventState.hasEvent()) {
                                            // While an event exists, the switch shows the event's
                                            // newsletter setting, and a missing event setting
                                            // shows as off. Without an event, it shows the
                                            // profile's own newsletter flag.
                                            user.eventSettings?.newsletter ?: false
                                        } else {
                                            user.newsletter
                                        },
                                        action = SettingsSwitchAction.NEWSLETTER
                                    )
                                )
                            }
                        }
                    )

                    // The profile's event settings win over the cached ones. This name hides the
                    // outer settings from the destructured pair.
                    val settings = user?.eventSettings ?: eventSettings

                    addAll(
                        buildList<Any> {
                            // General updates is off when no settings were found from either
                            // source.
                            if (showEventSettings) {
                                add(StringResItem(2132018422))

                                add(
                                    SettingsTopicEntity(
                                        titleStringResource = "general",
                                        isActive = settings?.generalUpdates ?: false,
                                        action = SettingsSwitchAction.GENERAL_UPDATES
                                    )
                                )

                                // The list being built and the resolved settings are handed to
                                // SettingsSectionLambda case 23 through the live-tracking feature.
                                Feature.LIVE_TRACKING.applyIfEnabled(SettingsSectionLambda(23, this, settings))
                            }
                        }
                    )

                    addAll(
                        buildList<Any> {
                            add(StringResItem(2132018428))

                            // The private-account switch is shown only with a profile and mirrors
                            // its isPrivate flag.
                            if (user != null) {
                                add(
                                    SettingsSwitchEntity(
                                        iconTypeImage = 2131231593,
                                        isActive = user.isPrivate,
                                        action = SettingsSwitchAction.PRIVATE_ACCOUNT
                                    )
                                )
                            }

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = 2131231529,
                                    action = SettingsButtonAction.PRIVACY_POLICY
                                )
                            )
                        }
                    )

                    addAll(emptyList())

                    addAll(
                        buildList<Any> {
                            // The support rows are added with a null icon.
                            add(StringResItem(2132018385))

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = null,
                                    action = SettingsButtonAction.FEEDBACK,
                                )
                            )

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = null,
                                    action = SettingsButtonAction.TERMS_OF_USE,
                                )
                            )

                            add(
                                EventNotificationsEntity(
                                    iconTypeImage = null,
                                    action = SettingsButtonAction.ABOUT,
                                )
                            )
                        }
                    )
                }
            }
        }
        // Case 19 ignores its argument, while cases 20 and 21 return the fixed values 1 and 0.
        19 -> Unit
        20 -> 1
        21 -> 0
        22 -> {
            val binding = p1 as ViewBinding
            // Setting the adapter to null detaches it from the bound RecyclerView.
            binding.recyclerview.adapter = null
            Unit
        }
        else -> {
            // A null item, or one whose provider is null, gives an empty list.
            val item = p1 as CartesianLayerModel?
            item?.columnCartesianLayerLineProvider ?: emptyList<Any>()
        }
    }

    // The second argument is ignored.
    constructor(caseId: Int, ignored: Any?) : this(caseId)
}

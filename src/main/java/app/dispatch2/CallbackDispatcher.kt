/*
 * Packs many small callbacks into one Callback class. Each instance stores an integer kind and up
 * to two captured values, and invoke casts those values and the call argument to the types that
 * kind expects, then runs that kind's body. The kind is fixed at construction, either passed
 * directly or set to 21 by the notification-settings constructor. Most bodies update views,
 * Compose state or LiveData and return Unit, but kind 13 returns the executor's result, 23 returns
 * a render result and 27 returns null. A value of the wrong type for its kind makes the first cast
 * throw.
 */
package app.dispatch2

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.O_2
import modules.AppModules
import app.view.SwitchRowBinding
import nu.veldezo.event_core.databinding.NotificationSettingsBinding as LoadingButtonBinding
import callback.Callback
import app.list.model.UnitOption
import channels.ChannelScope
import channels.FlowProducer
import com.garvizo.close.channel.sdk.Channel
import com.garvizo.close.channel.sdk.CloseChannelController
import composestate.CoroutineScopeHolder
import androidx.compose.runtime.MutableFloatState as FloatStateHolder
import androidx.compose.runtime.MutableIntState as IntStateHolder
import drawables.DrawableHandler
import timeline.ComposeViewHolder
import timeline.EventDetailViewModel
import eventdetail.LiveTrackingItem
import event.state.EventState
import failurehandlers.StoreFailureHandler
import app.list.adapter.LinearViewHolder
import app.list.adapter.CardViewHolder
import app.filter.FilterViewHolder
import app.ui.helpers.AppHelpers
import maps.MapHandle as IconLoader
import eventui.PoiIconFactory
import app.event.binding.InputItemBinding
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import kotlin.jvm.internal.Ref
import notification.ui.NotificationClickHandler as ListenerHolder
import liveevent.SingleLiveEvent
import app.registry.SharedRegistry
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.plus.compare.CompareFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.eventapp.EventApplication
import params.ParamsBuilder
import participantdetail.ParticipantDetailClickListener
import participantitems.ParticipantItem
import app.prefs.AppPreferences
import realtime.ChangeAction
import reconnect.ReconnectRunnable
import reflect.ClassRef
import render.RenderEmpty
import render.RenderInput
import render.RenderState
import render.RenderSuccess
import renderer.Renderer
import rendererholder.RendererHolder
import requestcontext.RequestContext
import requests.RequestExecutor
import socket.ReconnectScheduler
import successhandlers.StoreSuccessHandler
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Density as ScreenDensity
import event.ui.holders.LiveTrackingButtonViewHolder
import Vi.SponsorViewHolder

// Runs one of several lambda bodies, chosen by kind, with the two captured values and the call argument.
class CallbackDispatcher(val kind: Int, val value: Any?, val value2: Any?) : Callback {

    /**
     * Stores only the binding and the settings map under kind 21; the fragment argument is not
     * kept, and kind 21 never reads arg.
     */
    constructor(fragment: ProfileSetupNotificationsFragment, binding: LoadingButtonBinding, settings: Map<*, *>) :
        this(21, binding, settings)

    /** Kinds that capture one value only. */
    constructor(kind: Int, value: Any?) : this(kind, value, null)

    /**
     * Only kind decides the branch, and the kinds are distinct constants, so branch order has no
     * effect, which is why 21 can sit between 13 and 14.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Sets the button text from a string resource and builds a pressed-state color list from
        // the current event color for both text and background tint, then passes the holder,
        // button and listener to AppHelpers.setOnClick.
        0 -> (value as FeatureGatedViewHolder).let { uiState ->
            (value2 as ListenerHolder).let { listener ->
                (arg as AppCompatButton).apply {
                    setText(R.string.keep_your_eyes_on_the_road)
                    setTextColor(AppHelpers.pressedColorStateList(EventState.eventColor))
                    setBackgroundTintList(AppHelpers.pressedColorStateList(EventState.eventColor))
                    AppHelpers.setOnClick(uiState, this, listener)
                }
            }
            Unit
        }
        // Same body as kind 0 with a different holder type, so a styling change in one of the two
        // branches has to be copied to the other.
        1 -> (value as LiveTrackingCardViewHolder).let { initializer ->
            (value2 as ListenerHolder).let { listener ->
                (arg as AppCompatButton).apply {
                    setText(R.string.keep_your_eyes_on_the_road)
                    setTextColor(AppHelpers.pressedColorStateList(EventState.eventColor))
                    setBackgroundTintList(AppHelpers.pressedColorStateList(EventState.eventColor))
                    AppHelpers.setOnClick(initializer, this, listener)
                }
            }
            Unit
        }
        // Passes value2, cast to String, to the stored callback; arg is not used, and the
        // callback's return value is dropped in favor of Unit.
        2 -> (value as Callback).let { onResult ->
            onResult.invoke(value2 as String)
            Unit
        }
        // The first item sits at the origin, so with heights 40 and 30 the second starts at y=40
        // and together they reach y=70.
        3 -> (value as Placeable).let { placeable1 ->
            (value2 as Placeable).let { placeable2 ->
                with(arg as Placeable.PlacementScope) {
                    placeable1.place(0, 0)
                    // The second placeable goes directly below the first one.
                    placeable2.place(0, placeable1.height)
                }
            }
            Unit
        }
        // Makes the whole row open the participant detail through a ParticipantDetailClickListener
        // built from the fragment and this participant.
        4 -> (value as ParticipantDetailAfterFragment).let { fragment ->
            (value2 as Participant).let { item ->
                (arg as RelativeLayout).apply {
                    setOnClickListener(ParticipantDetailClickListener(fragment, item, 0))
                }
            }
            Unit
        }
        // Koin's own start: the Android context is declared first, then the app's modules are loaded
        // (the library logs the declaration and the load time at INFO).
        5 -> (value as EventApplication).let { application ->
            (arg as KoinApplication).let { appDeclaration ->
                appDeclaration.androidContext(application.applicationContext)
                // AppModules is created anew each time this branch runs.
                appDeclaration.modules(AppModules().modules)
            }
            Unit
        }
        // Keeps a running maximum height. The pixel height from arg is converted to dp with the
        // captured density, and the holder changes only when the new height is strictly larger. At
        // density 2.0, a 300 px height becomes 150 dp, which replaces a stored 120 dp but leaves a
        // stored 150 dp as it is. The holder's value must already hold a Dp, or the cast fails.
        6 -> (value as ScreenDensity).let { density ->
            (value2 as CoroutineScopeHolder).let { maxHeight ->
                val height = with(density) { (arg as IntSize).height.toDp() }
                if (java.lang.Float.compare(height.value, (maxHeight.value as DpValue).value) > 0) {
                    maxHeight.value = height
                }
            }
            Unit
        }
        // Sends the position from arg and this row's feature to the holder's listener.
        7 -> (value as CardViewHolder).let { holder ->
            (value2 as Feature).let { unlockedFeature ->
                holder.listener.invoke(arg as Int, unlockedFeature)
            }
            Unit
        }
        // Same shape as kind 7, but sends the option's unit instead of the option itself.
        8 -> (value as LinearViewHolder).let { holder ->
            (value2 as UnitOption).let { category ->
                holder.listener.invoke(arg as Int, category.unit)
            }
            Unit
        }
        // When a race is present, PoiIconFactory loads its icon URL, tinted with its icon color,
        // into the fragment's raceIcon view. A null race skips the loading and only hides the
        // layout.
        9 -> (value as CompareFragment).let { fragment ->
            (value2 as IconLoader).let { icons ->
                (arg as Race?).let { race ->
                    if (race != null) {
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, so this branch must only run while the fragment is added.
                        val context = fragment.requireContext()
                        PoiIconFactory.loadInto(context, icons, race.iconUrl, race.iconColor(), fragment.binding.raceIcon, null, 1488)
                    }
                    // The icon area shows only when a race is present.
                    fragment.binding.raceIconLayout.visibility = if (race != null) View.VISIBLE else View.GONE
                }
            }
            Unit
        }
        // A null timeline is ignored and leaves both the stored id and the LiveData unchanged.
        // Otherwise the id is written first, so an observer called during the publish can already
        // read the matching timelineId. Setting LiveData.value has to happen on the main thread.
        10 -> (value as EventDetailViewModel).let { eventDetailViewModel ->
            (value2 as MediatorLiveData<Timeline>).let { liveData ->
                (arg as Timeline?)?.let { timeline ->
                    eventDetailViewModel.timelineId = timeline.id
                    liveData.value = timeline
                }
            }
            Unit
        }
        // Stores properties for a channel that the Close Channel SDK reports as added. The profile
        // id falls back to an empty id when there is no profile. The role comes from the profile's
        // event settings, then from the saved selected role, then PARTICIPANT. It is lowercased
        // with Locale.ROOT, so PARTICIPANT becomes participant on any device locale. The channel
        // itself only feeds the log line.
        11 -> (value as EventDetailViewModel).let { eventDetailViewModel ->
            (value2 as Profile?).let { profile ->
                (arg as Channel).let { channel ->
                    val logger = SharedRegistry.logger
                    logger.debug("Close Channel SDK: Added channel:" + channel.name)
                    val instance = CloseChannelController.getInstance(eventDetailViewModel.application)
                    val id = profile?.id?.toString() ?: ""
                    val role = profile?.eventSettings?.role?.name
                        ?: AppPreferences.getSelectedRole()?.name
                        ?: "PARTICIPANT"
                    logger.debug("Close Channel SDK register properties: Role -> " + role + " && Profile -> " + id)
                    val onSuccess = StoreSuccessHandler(9)
                    val onFailure = StoreFailureHandler(23)
                    instance.storeChannelProperties(
                        mapOf("profile_id" to id, "role" to role.lowercase(Locale.ROOT)),
                        null,
                        onSuccess,
                        onFailure
                    )
                }
            }
            Unit
        }
        // Writes the new checked value to the state before calling onCheckedChange, so the
        // callback runs with the state already matching the switch.
        12 -> (value as ComposeViewHolder).let { switchHandler ->
            (value2 as CoroutineScopeHolder).let { switchState ->
                (arg as Boolean).let { checked ->
                    switchState.value = checked
                    switchHandler.onCheckedChange.invoke(checked)
                }
            }
            Unit
        }
        // Returns the executor's result instead of Unit; value2 goes to execute without a cast and
        // may be any payload, including null.
        13 -> (value as RequestExecutor).let { executor ->
            (arg as RequestContext).let { context ->
                executor.execute(context, value2)
            }
        }
        // Binds the feature switch row from the settings map. A missing or null live_tracking
        // entry shows as on, and only an explicit false shows as off. A non-Boolean value under
        // that key fails the cast.
        21 -> (value as LoadingButtonBinding).let { binding ->
            (value2 as Map<*, *>).let { response ->
                val liveTracking = response["live_tracking"] as Boolean?
                ProfileSetupNotificationsFragment.bindSwitchRow(
                    binding.featureRow as SwitchRowBinding,
                    2132018416,
                    false,
                    liveTracking ?: true
                )
            }
            Unit
        }
        // Only sets up the click handling; unlike kinds 0 and 1, the button keeps its current text
        // and colors.
        14 -> (value as LiveTrackingButtonViewHolder).let { liveTrackingButtonViewHolder ->
            (value2 as LiveTrackingItem).let { liveTrackingItem ->
                (arg as AppCompatButton).apply {
                    AppHelpers.setOnClick(liveTrackingButtonViewHolder, this, liveTrackingItem)
                }
            }
            Unit
        }
        // The Int cast on arg only checks its type, so a non-Int arg throws; onClick gets the
        // sponsor, not the position.
        15 -> (value as SponsorViewHolder).let { sponsorViewHolder ->
            (value2 as Sponsor).let { item ->
                arg as Int
                sponsorViewHolder.onClick.invoke(item)
            }
            Unit
        }
        // Asks the scheduler's handler to remove callbacks for this reconnect runnable; arg is not
        // used.
        16 -> (value as ReconnectScheduler).let { scheduler ->
            (value2 as ReconnectRunnable).let { reconnectRunnable ->
                scheduler.handler.removeCallbacks(reconnectRunnable)
            }
            Unit
        }
        17 -> (value as IntStateHolder).let { widthState ->
            (value2 as FloatStateHolder).let { offsetState ->
                (arg as LayoutCoordinates).let { coordinates ->
                    // The width of the laid-out size and the x of its position in the root.
                    widthState.intValue = coordinates.size.width
                    // positionInRoot is measured in pixels from the root layout, so a 200 px wide
                    // element placed 48 px from the root's left edge stores 200 and 48f.
                    offsetState.floatValue = coordinates.positionInRoot().x
                }
            }
            Unit
        }
        // Calls snapshot() on the wrapped item's content and passes that result, not the item, to
        // the listener; arg is not used.
        18 -> (value as Callback).let { listener ->
            (value2 as ParticipantItem).let { wrapperItem ->
                listener.invoke(wrapperItem.data.content.snapshot())
            }
            Unit
        }
        // Runs each incoming value through the captured mapper and publishes the result, so every
        // source emission reaches observers even when the mapped value stays the same.
        19 -> (value as MediatorLiveData<Any?>).let { ld ->
            (value2 as Callback).let { mapper ->
                ld.value = mapper.invoke(arg)
            }
            Unit
        }
        // Publishes only changes, except on the first call, which always publishes, even null.
        // After that, a value goes out only when it differs from the current one by equals. With 5
        // current, an incoming 5 is dropped, 7 is published, and null is published because the
        // current value is non-null. With null current, only a non-null arg is published. The
        // shared BooleanRef carries the first-call flag from one call to the next.
        20 -> (value as MediatorLiveData<Any?>).let { ld ->
            (value2 as Ref.BooleanRef).let { firstTime ->
                val currentValue = ld.value
                if (firstTime.element || (currentValue == null && arg != null) || (currentValue != null && currentValue != arg)) {
                    firstTime.element = false
                    ld.value = arg
                }
            }
            Unit
        }
        // Forwards to the producer's channel only those actions that are instances of the captured
        // class and drops the rest; the producer must also be a ChannelScope, or the cast fails.
        22 -> (value as ClassRef).let { type ->
            (value2 as FlowProducer).let { producer ->
                (arg as ChangeAction).let { action ->
                    if (type.isInstance(action)) (producer as ChannelScope).trySend(action)
                }
            }
            Unit
        }
        // Resets the shared state on every call, null input included: source and target cleared, a
        // fresh entry map, scale 1.0. Nothing from a previous render survives. With input, the
        // scale comes from scaleFor and the visitor is pointed at this state, both before render
        // runs, so rendering fills this state with its final scale. The result is RenderSuccess
        // wrapping the same state, and null input gives RenderEmpty.
        23 -> (value as RenderState).let { state ->
            (value2 as RendererHolder).let { holder ->
                (arg as RenderInput?).let { input ->
                    state.source = null
                    state.target = null
                    state.entries = LinkedHashMap()
                    state.scale = 1.0
                    if (input != null) {
                        val renderer = holder.renderer as Renderer
                        state.scale = (renderer.scaleFor.invoke(input) as Number).toDouble()
                        val visitor = renderer.visitor
                        visitor.state = state
                        renderer.render(input, visitor)
                        RenderSuccess(state)
                    } else {
                        RenderEmpty
                    }
                }
            }
        }
        // On every text change, shows the clear icon only when the text has at least one
        // character, then reports the filter key with the new text to onValueChanged.
        24 -> (value as FilterViewHolder).let { filterViewHolder ->
            (value2 as FilterOption).let { filter ->
                (arg as String).let { text ->
                    val clearIcon: View = (filterViewHolder.binding as InputItemBinding).clearIconImageView as ImageView
                    clearIcon.visibility = if (text.length > 0) View.VISIBLE else View.GONE
                    filterViewHolder.onValueChanged.invoke(filter.key, text)
                }
            }
            Unit
        }
        // The leading icon follows the EditText's current content and the clear icon follows arg;
        // unlike kind 24, nothing is reported to onValueChanged.
        25 -> (value as FilterViewHolder).let { filterViewHolder ->
            (value2 as EditText).let { filterText ->
                (arg as String).let { text ->
                    val icon: View = (filterViewHolder.binding as InputItemBinding).iconImageView
                    icon.visibility = if (filterText.text.length == 0) View.VISIBLE else View.GONE
                    val clearIcon: View = (filterViewHolder.binding as InputItemBinding).clearIconImageView
                    clearIcon.visibility = if (text.length > 0) View.VISIBLE else View.GONE
                }
            }
            Unit
        }
        // Sends one tap to two callbacks in order with the same arg: first the optional one,
        // skipped when null, then the required one.
        26 -> (value as Callback?).let { onLocationTap1 ->
            (value2 as Callback).let { onLocationTap2 ->
                onLocationTap1?.invoke(arg)
                onLocationTap2.invoke(arg)
            }
            Unit
        }
        // Puts the URL into the params under DrawableHandler.URL_KEY before the handler applies
        // it, and returns null instead of Unit.
        27 -> (value as DrawableHandler).let { drawableHandler ->
            (value2 as String).let { url ->
                (arg as ParamsBuilder).let { params ->
                    params.put(DrawableHandler.URL_KEY, url)
                    drawableHandler.applyUrl(params, url)
                }
            }
            null
        }
        else -> {
            // Every kind without its own branch ends up here, including any unexpected number, so
            // a wrong kind shows up as a cast failure on value or value2.
            SingleLiveEvent.deliver(value as O_2, value2 as SingleLiveEvent, arg)
            Unit
        }
    }
}

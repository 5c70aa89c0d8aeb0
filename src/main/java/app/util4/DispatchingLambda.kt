/*
 * Packs 29 unrelated one-argument callbacks into one function object. The constructor's kind picks
 * a branch of invoke, and each branch casts data and the parameter to the types it expects before
 * acting on them. A kind, data and parameter that do not belong together fail with
 * ClassCastException at the first cast. Branches that only cause side effects leave result as
 * Unit, and kind 12 returns its own object early. Any kind outside 0 to 28 falls through to the
 * last branch, which renders a type projection as text.
 */
package app.util4

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import app.brightness.BrightnessRestorer
import app.callback.CallbackSource
import app.callback.ResultCallback
import app.click.ActionClickListener
import app.dispatch2.CallbackDispatcher
import app.event.lambdas.ChartPosition
import Vi.ShortcutListViewHolder
import app.event.ui.holders.SponsorListViewHolder
import eventlist.FilterPresetAdapter
import eventlist.SelectableEventFilterPreset
import events.list.EventsListViewModel
import events.list.LoadEventsCoroutine
import app.filter.adapter.DateRangeAdapter
import app.filter.adapter.FilterCallback
import androidx.compose.ui.graphics.painter.Painter as Placeholder
import app.helpers.SharedHelpers
import app.image.ImageHandle
import coil3.compose.AsyncImagePainter.State as ImageState
import coil3.compose.AsyncImagePainter.State.Loading as LoadingState
import coil3.compose.AsyncImagePainter.State.Error as ResultState
import app.keys.KeyedEntry
import app.labels.LabeledItem
import app.list.model.EventFilterEntity
import app.profile.setup.GpsState
import app.profile.setup.ProfileSetupLastPageViewModel
import app.profile.setup.ProfileSetupViewModel
import app.profile.setup.ResourceStyle
import app.profile.setup.SecondaryResourceStyle
import app.request.RequestOptions
import app.search.SearchBarView
import app.settings.SettingsAdapter
import app.storage.IoErrorTracker
import app.time.DateFormatter
import app.replay2.ReplayPassingAdapter as ItemListAdapter
import app.replay2.SelectableParticipantAdapter as ParticipantListAdapter
import app.ui.list.ClickableListAdapter
import app.util.AppUtils
import app.view.SwitchRowBinding
import O0.F_2
import E1.i_2
import E1.s_2
import C8.d_2
import java.io.IOException
import java.time.ZonedDateTime
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import io.ktor.client.request.header
import io.ktor.http.contentType
import kotlinx.serialization.builtins.serializer
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import nu.veldezo.event_core.global.Feature

/**
 * A single-argument function whose body is selected by [kind]; [data] holds the captured value.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class DispatchingLambda(val kind: Int, val data: Any?) : (Any?) -> Any? {

    /**
     * Fixes kind 11 and stores the callback as data, so invoking the built object delivers null to
     * that callback.
     */
    constructor(callback: ResultCallback, source: CallbackSource) : this(11, callback)

    override fun invoke(parameter: Any?): Any? {
        // Stays Unit for every branch that only causes side effects.
        var result: Any? = Unit
        when (kind) {
            0 -> {
                // The painter may be null, and it is used only while the state is Loading.
                val entry = data as Placeholder?
                val descriptor = parameter as ImageState
                result = descriptor
                // A Loading state is rebuilt around entry when one is present. An Error state, and
                // any other state, passes through unchanged.
                if (descriptor is LoadingState) {
                    result = (if (entry != null) LoadingState(entry) else descriptor)
                } else if (descriptor is ResultState) {
                    result = descriptor
                }
            }
            1 -> {
                data as SponsorListViewHolder
                parameter as Sponsor
                // Forwards the tapped sponsor to the holder's click handler.
                data.onSponsorClick.invoke(parameter)
            }
            2 -> {
                data as ShortcutListViewHolder
                parameter as ListShortcut
                // Forwards the tapped shortcut to the holder's click handler.
                data.onShortcutClick.invoke(parameter)
            }
            3 -> {
                data as ListUpdate.ParticipantFinished
                parameter as EventProfileStateButton
                // Applies the finished participant to the button before clearing its loading flag.
                parameter.setProfileState(data.participant)
                parameter.setLoading(false)
            }
            4 -> {
                data as IoErrorTracker
                // Any call marks the tracker as failed, whatever the exception is, including null.
                parameter as IOException?
                data.hasError = true
            }
            5 -> {
                data as ParticipantListAdapter
                parameter as Int
                data.participantClickListener.invoke()
            }
            6 -> {
                data as ItemListAdapter
                val index = parameter as Int
                // Passes the result of p at the clicked index to onItemClick.
                data.onItemClick.invoke(data.p(index))
            }
            7 -> {
                val chartPosition = data as ChartPosition
                parameter as app.graphics.Q_2
                // Both coordinates come from chartPosition, and the second is offset by a() times
                // 20. For example, y 100 and a() 2 give 60.
                parameter.y(chartPosition.x)
                parameter.z(chartPosition.y - parameter.a() * 20)
            }
            8 -> {
                data as LabeledItem
                parameter as E1.i_2
                E1.s_2.d(parameter, data.label)
                E1.s_2.e(parameter, 5)
            }
            9 -> {
                data as WeatherForecastBottomSheet
                parameter as ZonedDateTime
                val formattedDateTime = DateFormatter.format(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    parameter,
                )
                val findNavController = data.navController.value
                // The formatted time reaches the destination under the "date" argument key.
                val arguments = Bundle()
                arguments.putString("date", formattedDateTime)
                findNavController.navigate(2131362002, arguments, null)
            }
            10 -> {
                val bottomSheet = data as WeatherAlertDetailBottomSheet
                val function = parameter as String
                SharedHelpers.openLink(bottomSheet, function)
            }
            11 -> {
                data as ResultCallback
                // Any throwable, and also none, leads to the same delivery of null.
                parameter as Throwable?
                data.deliver(null)
            }
            12 -> {
                data as View
                parameter as O0.F_2
                val activity = data.context as? Activity
                // Remembers the brightness before forcing it to full. The value -1f is used when
                // there is no activity or no window attributes.
                val currentBrightness = activity?.window?.attributes?.screenBrightness ?: -1f
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        // The attributes object is changed in place and then assigned back,
                        // because the window applies attribute changes only through that
                        // assignment.
                        val layoutParams = activity.window?.attributes?.also { it.screenBrightness = 1.0f }
                        window.attributes = layoutParams
                    }
                }

                // Returns the restorer directly. It carries the activity, which may be null, and
                // the earlier brightness.
                return BrightnessRestorer(activity, currentBrightness)
            }
            13 -> {
                val fragment = data as ProfileQrBottomSheetFragment
                // Nothing changes for a null bitmap. A non-null one replaces the progress bar with
                // the scroll content.
                val bitmap = parameter as Bitmap?
                if (bitmap != null) {
                    fragment.binding.imageProfileQr.setImageBitmap(bitmap)
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.scrollViewContainer.visibility = View.VISIBLE
                }
            }
            14 -> {
                val pair = data as C8.d_2
                parameter as io.ktor.client.request.HttpRequestBuilder
                val schema = pair.c as String
                val method = pair.e as io.ktor.http.HttpMethod
                parameter.method = method
                parameter.contentType(io.ktor.http.ContentType.Application.Json)
                val headers = parameter.headers
                headers.appendAll(pair.d as io.ktor.http.Headers)
                // The Prefer list is joined into one header value. For example, ["a", "b"] becomes
                // "a,b".
                headers.append("Prefer", (pair.f as List<*>).joinToString(","))
                val parameterBuilder = parameter.url.parameters
                val params = pair.b as LinkedHashMap<*, *>
                // Every query key and value must be a String, and each key gets exactly one value.
                // A non-String entry throws at the cast.
                val values = params.entries.associate { it.key as String to listOf(it.value as String) }
                val parameterValues = io.ktor.http.parametersOf(values)
                parameterBuilder.appendAll(parameterValues)
                // The profile header is set only for a schema that is not blank.
                if (!schema.isBlank()) {
                    // Reads back the method set from pair above. For example, POST with schema
                    // "api" sends Content-Profile: api.
                    val currentMethod = parameter.method
                    // GET and HEAD put the schema in Accept-Profile. Every other method uses
                    // Content-Profile.
                    if (currentMethod != io.ktor.http.HttpMethod.Get && currentMethod != io.ktor.http.HttpMethod.Head) {
                        parameter.header("Content-Profile", schema)
                    } else {
                        parameter.header("Accept-Profile", schema)
                    }
                }
            }
            15 -> {
                data as FilterPresetAdapter
                val index = parameter as Int
                // Looks up the row in the adapter's current list, so an index past its end throws.
                data.clickListener.invoke(data.currentList[index])
            }
            16 -> {
                val fragment = data as ProfileSetupGpsFragment
                val gpsState = parameter as GpsState
                val viewBinding = fragment.binding

                viewBinding.titleText.setText(gpsState.title)
                // One color resolved from the state tints both the icon and its background.
                val valueOf = ColorStateList.valueOf(fragment.requireContext().getColor(gpsState.color))
                viewBinding.iconImage.imageTintList = valueOf
                viewBinding.iconBackground.imageTintList = valueOf
                viewBinding.descriptionText.setText(gpsState.description)
                val setupMainActionButton = viewBinding.mainActionButton
                setupMainActionButton.setText(gpsState.buttonText)
                // The button's listener is replaced on each new state, so it always carries the
                // latest state and the fragment.
                setupMainActionButton.setOnClickListener(ActionClickListener(7, gpsState, fragment))
                // Secondary content shows only for states that are not SecondaryResourceStyle.
                viewBinding.secondaryContent.visibility = (if (gpsState !is SecondaryResourceStyle) View.VISIBLE else View.GONE)
            }
            17 -> {
                data as ProfileSetupLastPageViewModel
                val triple = parameter as Pair<*, *>
                // Both halves are nullable Booleans, and only an explicit true counts. For
                // example, (true, null) gives ResourceStyle.dark and (null, true) gives
                // ResourceStyle.light.
                val first = triple.first as Boolean?
                val nullable = triple.second as Boolean?
                result = (if (first == true) {
                    if (nullable == true) {
                        // A SecondaryResourceStyle is built only when both halves are true, and
                        // its last value depends on whether this is the last page.
                        SecondaryResourceStyle(
                            2132018194,
                            2132018187,
                            2131099880,
                            if (data.isLastPage) 2132018190 else 2132017586,
                        )
                    } else {
                        ResourceStyle.dark
                    }
                } else {
                    ResourceStyle.light
                })
            }
            18 -> {
                data as ProfileSetupViewModel
                // A null string picks one value. Any non-null string, even an empty one, picks by
                // isLastPage instead.
                result = (if (parameter as String? == null) 2132018183 else if (data.isLastPage) 2132017578 else 2132017586)
            }
            19 -> {
                data as ProfileSetupNotificationsFragment
                val preferences = parameter as Map<*, *>
                val viewBinding = data.binding.notifications
                val feature = Feature.LIVE_TRACKING
                // The general switch defaults to on when the map has no "general" entry or maps it
                // to null.
                ProfileSetupNotificationsFragment.bindSwitchRow(viewBinding.generalRow as SwitchRowBinding, 2132018412, feature.isEnabled, preferences.get("general") as Boolean? ?: true)
                // The feature row's visibility follows LIVE_TRACKING. Its callback hands each row
                // to a new CallbackDispatcher built from the fragment, the binding and the
                // preference map.
                AppUtils.setVisibleForFeatures((viewBinding.featureRow as SwitchRowBinding).layout as RelativeLayout, arrayOf(feature), true) { row -> CallbackDispatcher(data, viewBinding, preferences).invoke(row) }
                (viewBinding.container as LinearLayout).visibility = if (!preferences.isEmpty()) View.VISIBLE else View.GONE
            }
            20 -> {
                data as ProfileSetupRoleFragment
                val isReady = parameter as Boolean
                val viewBinding = data.binding
                // The next button is enabled exactly while the emitted value is true.
                viewBinding.nextButton.isEnabled = isReady
            }
            21 -> {
                data as ImageHandle
                // The options are not read, and the same handle is returned for any of them.
                parameter as RequestOptions?
                result = data
            }
            22 -> {
                data as kotlin.jvm.internal.Ref.IntRef
                parameter as KeyedEntry
                // Uses post-increment. With element 0 and cacheKey "k", the result is "0:k" and
                // element becomes 1, so repeated keys still yield distinct strings.
                result = "${data.element++}:${parameter.cacheKey}"
            }
            23 -> {
                data as DateRangeAdapter
                val index = parameter as Int
                val range = data.ranges[index]
                // Choosing the range that is already selected passes null instead of the range.
                data.onRangeSelected(range.takeIf { it != data.selectedRange })
            }
            24 -> {
                data as SettingsAdapter
                // The adapter's source must be a FilterCallback, and it receives the item at the
                // clicked index.
                val index = parameter as Int
                (data.source as FilterCallback).invoke(data.dataList.get(index))
            }
            25 -> {
                val serializer = data as kotlinx.serialization.PolymorphicSerializer<*>
                val descriptor = parameter as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Describes the polymorphic form as a String type tag plus a contextual value
                // named after the base class. For example, base Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>", and a class with no simple name
                // gives "<null>".
                descriptor.element("type", String.serializer().descriptor)
                descriptor.element(
                    "value",
                    kotlinx.serialization.descriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL),
                )
            }
            26 -> {
                data as SearchBarView
                // The search icon shows only for empty text, while the clear icon's visibility is
                // set from the opposite test.
                val value = parameter as String
                (data.binding.iconImageView as ImageView).visibility = if (value.length == 0) View.VISIBLE else View.GONE
                data.binding.clearIconImageView.visibility = (if (value.length > 0) 0 else 8)
            }
            27 -> {
                val viewModel = data as EventsListViewModel
                parameter as EventFilterEntity
                // Loading runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = LoadEventsCoroutine(viewModel, parameter, null, 0))
            }
            28 -> {
                data as ClickableListAdapter
                parameter as Int
                // The clicked position is resolved to its item before the handler receives it.
                data.onItemClick.invoke(data.getItem(parameter))
            }
            else -> {
                val arg = data as kotlin.jvm.internal.TypeReference
                val projection = parameter as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection and renders as "*". Otherwise the type
                // is prefixed by its variance; for example, IN over T gives "in T".
                result = (if (variance == null) {
                    "*"
                } else {
                    val reference = (if (type is kotlin.jvm.internal.TypeReference) type else null)
                    // For a TypeReference, the reflection-unavailable suffix is stripped. Other
                    // types use toString unchanged.
                    val str = (if (reference != null) reference.toString().removeSuffix(" (Kotlin reflection is not available)") else null) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> str
                        KVariance.IN -> "in $str"
                        KVariance.OUT -> "out $str"
                    }
                })
            }
        }
        return result
    }
}

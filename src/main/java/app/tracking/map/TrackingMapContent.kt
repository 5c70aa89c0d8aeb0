/*
 * Supplies three Compose content bodies for the tracking map fragment from one class, chosen by
 * kind. Kind 0 draws the screen from the view model's UI state. Kind 1 draws a list together with
 * three side effects that react to list, activity and selection changes. Any other kind draws
 * current weather. Each body reads the fragment's tracking view model as collected state and wraps
 * what it draws in AppTypography.ProvideAppTypography, with a remembered content lambda carrying
 * the collected values and the fragment.
 */
package app.tracking.map

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.click.ScreenLambda
import app.common.TrackingEventLambda
import app.ui.compose.ComposeScreenContent
import app.event.ui.LoadPagesContinuation
import app.flow.FlowStates
import app.foundation.RememberedStates
import app.lambdas.ComposableLambdas
import app.lifecycle.LifecycleStates
import app.list.model.CurrentWeatherEntity
import app.list.model.TrackingUiState
import app.runtime.Effects
import app.theme.AppTypography
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

// Compose content of the tracking map; kind selects the screen part that is drawn.
class TrackingMapContent(
    @JvmField val fragment: TrackingMapFragment,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Every kind begins with the same test. When the low two bits of changed equal 2 and the
     * composer reports skipping, the group is skipped and nothing is read or drawn.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                val composer = composer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The collected value is cast to TrackingUiState, so a state of any other type
                // throws ClassCastException during composition.
                val value = LifecycleStates.collect(fragment.getTrackingViewModel().uiState, composer).value as TrackingUiState
                AppTypography.ProvideAppTypography(
                    null,
                    false,
                    null,
                    ComposableLambdas.rememberLambda(1546678577, ScreenLambda(11, value, fragment), composer),
                    composer,
                    3072,
                    7
                )
                return Unit
            }
            1 -> {
                val composer = composer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val viewModel = fragment.getTrackingViewModel()
                val value = LifecycleStates.collect(viewModel.listItems, composer).value as List<*>
                val value2 = FlowStates.collect(viewModel.listVisible, composer).value
                // Comparing with true treats a null listVisible the same as false. When the list
                // is hidden or empty, none of the remembered objects or side effects below are
                // created in this composition.
                if (value2 == true && value.isNotEmpty()) {
                    composer.startReplaceGroup(5004770)
                    // The items provider is rebuilt only when the list instance differs from the
                    // one seen last time, or on first composition, when rememberedValue returns
                    // Composer.Empty. Otherwise the cached TrackingEventLambda is reused.
                    val itemsChanged = composer.changedInstance(value)
                    var itemsProvider = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (itemsChanged || itemsProvider === empty) {
                        itemsProvider = TrackingEventLambda(
                            value,
                            1
                        )
                        composer.updateRememberedValue(itemsProvider)
                    }
                    val provider = itemsProvider as Function0<*>
                    composer.endReplaceGroup()
                    // The provider is wrapped by RememberedStates.rememberState. That holder, not
                    // the raw provider, is what the three effects and the content lambda receive.
                    val rememberUpdatedState = RememberedStates.rememberState(provider, composer, 0)

                    composer.startReplaceGroup(-1746271574)
                    // Plain or is used instead of || because each composer.changed call records
                    // the current value in the slot table. All three calls must run every time to
                    // keep later slots aligned; a short-circuit would skip recordings and make the
                    // next comparison use stale values.
                    val collectChanged = composer.changed(rememberUpdatedState) or
                        composer.changedInstance(value) or
                        composer.changedInstance(fragment)
                    var collectEffect = composer.rememberedValue()
                    if (collectChanged || collectEffect === empty) {
                        // The collect effect captures the state holder, the list and the fragment.
                        // It is passed to Effects.sideEffect with the state holder as the last
                        // argument.
                        collectEffect = TrackingCollectCoroutine(
                            rememberUpdatedState,
                            value,
                            fragment,
                            null,
                            0
                        )
                        composer.updateRememberedValue(collectEffect)
                    }
                    val collectBlock = collectEffect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.sideEffect(
                        collectBlock,
                        composer,
                        rememberUpdatedState
                    )

                    // listActive is collected before the load effect is built, so its current
                    // value is captured. The load block is rebuilt when listActive, the list or
                    // the state holder changes.
                    val rememberUpdatedState2 = LifecycleStates.collect(viewModel.listActive, composer).value as Boolean
                    composer.startReplaceGroup(-1746271574)
                    val loadChanged = composer.changed(rememberUpdatedState2) or
                        composer.changedInstance(value) or
                        composer.changed(rememberUpdatedState)
                    var loadEffect = composer.rememberedValue()
                    if (loadChanged || loadEffect === empty) {
                        loadEffect = LoadPagesContinuation(
                            rememberUpdatedState2,
                            value,
                            rememberUpdatedState,
                            null,
                            1
                        )
                        composer.updateRememberedValue(loadEffect)
                    }
                    val loadBlock = loadEffect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.sideEffect(
                        loadBlock,
                        composer,
                        rememberUpdatedState2
                    )

                    val value3 = FlowStates.collect(viewModel.selectedId, composer).value as Long?
                    composer.startReplaceGroup(-1746271574)
                    // The selected id may be null. A switch between null and a value still counts
                    // as changed and rebuilds the selection effect.
                    val selectionChanged = composer.changed(value3) or
                        composer.changedInstance(value) or
                        composer.changed(rememberUpdatedState)
                    var selectionEffect = composer.rememberedValue()
                    if (selectionChanged || selectionEffect === empty) {
                        selectionEffect = TrackingCollectCoroutine(
                            value3,
                            value,
                            rememberUpdatedState,
                            null
                        )
                        composer.updateRememberedValue(selectionEffect)
                    }
                    val selectionBlock = selectionEffect as Function2<*, *, *>
                    composer.endReplaceGroup()
                    Effects.sideEffect(
                        selectionBlock,
                        composer,
                        value3
                    )

                    // The list is drawn only after all three effects have been set up in this
                    // composition. The list and the provider holder are captured in a
                    // ComposeScreenContent for the remembered lambda.
                    AppTypography.ProvideAppTypography(
                        null,
                        false,
                        null,
                        ComposableLambdas.rememberLambda(
                            -1010840297,
                            ComposeScreenContent(
                                value,
                                rememberUpdatedState,
                                fragment,
                                4
                            ),
                            composer
                        ),
                        composer,
                        3072,
                        7
                    )
                }
                return Unit
            }
            else -> {
                val composer = composer as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The context is taken from LocalContext in this composition rather than from the
                // fragment, and is captured into the weather content.
                val context: Context = composer.consume(LocalContext)
                val currentWeatherEntity = LifecycleStates.collect(
                    fragment.getTrackingViewModel().currentWeather,
                    composer
                ).value as CurrentWeatherEntity?
                if (currentWeatherEntity != null) {
                    // Visibility is collected only inside the non-null check, so with no weather
                    // entity the weatherVisible flow is not read at all. Drawing needs both a
                    // non-null entity and a flag equal to true.
                    val value = FlowStates.collect(
                        fragment.getTrackingViewModel().weatherVisible,
                        composer
                    ).value
                    if (value == true) {
                        AppTypography.ProvideAppTypography(
                            null,
                            false,
                            null,
                            ComposableLambdas.rememberLambda(
                                -1928214906,
                                ComposeScreenContent(
                                    currentWeatherEntity,
                                    context,
                                    fragment,
                                    5
                                ),
                                composer
                            ),
                            composer,
                            3072,
                            7
                        )
                    }
                }
                return Unit
            }
        }
    }
}

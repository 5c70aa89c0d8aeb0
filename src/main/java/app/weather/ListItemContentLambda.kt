/*
 * A four-argument lambda that acts as item content for two lazy lists or as a bounds listener,
 * chosen by classId. The two constructor values change meaning with the branch. In branch 0 and
 * the else branch, the arguments are the item scope, the index, the Composer and the changed bits;
 * viewModel is the backing list, and the second value is a click handler or the fragment. Each
 * item remembers a click lambda keyed on its inputs. In branch 1, the four arguments are left,
 * top, right and bottom, written into a BoundsHolder.
 */
package app.weather

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.E_2
import app.alerts.errorBanner
import app.bounds.BoundsHolder
import app.coroutines.CoroutineUtils
import app.lambdas.SyntheticAccessor
import app.list.model.DayWeatherEntity
import app.list.model.WeatherAlertEntity
import app.veldezo.util.UiHelpers
import java.time.format.FormatStyle
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.explore.ExploreFragment

// Item content for the weather alert and day lists, plus a bounds update callback, selected by classId.
class ListItemContentLambda(
    i: Int,
    val viewModel: Any?,
    val weatherAlertViewModel: Any?
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    val classId: Int

    init {
        this.classId = i
    }

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        when (classId) {
            0 -> {
                val itemScope = obj as LazyItemScope
                val intValue = (obj2 as Number).toInt()
                val composer = obj3 as Composer
                val changed = (obj4 as Number).toInt()
                val onAlertClick = weatherAlertViewModel as (Any?) -> Any?
                var dirty: Int
                // Builds the dirty mask: mask 6 holds the scope's state and mask 0x30 holds the
                // index's. When the caller leaves a slot at 0, the composer is asked, which adds 4
                // or 32 if the value changed and 2 or 16 if it is the same.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    // Trace: with changed 0 and both values the same, dirty is 18, and 18 and 0x93
                    // is 18, not 146. The item therefore still runs; skipping also needs bit 128
                    // set by the caller.
                    dirty = dirty or (if (composer.changed(intValue)) 32 else 16)
                }
                // Skips the item when neither the scope nor the index changed.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The index must lie within the list's bounds, or the get throws.
                    val weatherAlert = (viewModel as List<*>)[intValue] as WeatherAlertEntity
                    composer.startReplaceGroup(-231311570)
                    val title = weatherAlert.title
                    val type = UiHelpers.resolveString(composer, weatherAlert.type.stringRes)
                    val description = weatherAlert.description
                    val startTime = weatherAlert.startTime
                    // A missing start or end time shows N/A instead of a medium-style date.
                    val start = if (startTime != null) CoroutineUtils.formatDate(startTime, FormatStyle.MEDIUM) else "N/A"
                    val endTime = weatherAlert.endTime
                    val end = if (endTime != null) CoroutineUtils.formatDate(endTime, FormatStyle.MEDIUM) else "N/A"
                    // The click lambda is rebuilt only when the handler or the alert instance
                    // changes, so recompositions with the same alert reuse one SyntheticAccessor.
                    composer.startReplaceGroup(-1633490746)
                    val equals = composer.changed(onAlertClick) or composer.changedInstance(weatherAlert)
                    var rememberedValue = composer.rememberedValue()
                    if (equals || rememberedValue == Composer.Empty) {
                        rememberedValue = SyntheticAccessor(11, onAlertClick, weatherAlert)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    errorBanner(title, type, description, start, end, onClick, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // When the item is skipped, skipToGroupEnd keeps its previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val left = (obj as Number).toInt()
                val top = (obj2 as Number).toInt()
                val right = (obj3 as Number).toInt()
                val bottom = (obj4 as Number).toInt()
                val holder = viewModel as BoundsHolder
                holder.rect.set(left, top, right, bottom)
                // The rect is filled in place before tracker.update runs, so the tracker receives
                // the new bounds together with b from the E_2 value.
                holder.tracker.update(holder.target, (weatherAlertViewModel as E_2).b, holder.rect)
                return Unit
            }

            else -> {
                val itemScope = obj as LazyItemScope
                val intValue = (obj2 as Number).toInt()
                val composer = obj3 as Composer
                val changed = (obj4 as Number).toInt()
                // Here the second value is the fragment rather than a handler, and the remembered
                // click uses accessor id 25 instead of 11.
                val fragment = weatherAlertViewModel as ExploreFragment
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(intValue)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val dayWeatherEntity = (viewModel as List<*>)[intValue] as DayWeatherEntity
                    composer.startReplaceGroup(-555156979)
                    composer.startReplaceGroup(-1633490746)
                    // A new click lambda is built only if the fragment or the day entity differs
                    // by instance from the previous composition.
                    val prev = composer.changedInstance(fragment) or composer.changedInstance(dayWeatherEntity)
                    var value = composer.rememberedValue()
                    if (prev || value == Composer.Empty) {
                        value = SyntheticAccessor(25, fragment, dayWeatherEntity)
                        composer.updateRememberedValue(value)
                    }
                    val onClick = value as () -> Unit
                    composer.endReplaceGroup()
                    // The row gets the label formatted with the pattern EEE dd, the max and min
                    // temperature, and the condition's icon. The onClick goes into the Modifier
                    // built by androidx.compose.foundation.a.e.
                    com.bumptech.glide.e_2.c(
                        androidx.compose.foundation.a.e(Modifier, null, onClick, 7),
                        CoroutineUtils.formatPattern("EEE dd", dayWeatherEntity.date),
                        dayWeatherEntity.maxTemperature(),
                        dayWeatherEntity.minTemperature(),
                        dayWeatherEntity.condition.iconRes,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    // Same skip path as the alert list: the previous item content is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

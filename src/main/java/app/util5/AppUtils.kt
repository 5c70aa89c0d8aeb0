/*
 * Gathers unrelated top-level helpers: wrappers over Location and MenuItem calls, LiveData
 * observation and transformation, date formatting, audio service lookup and focus, screen layout
 * merging, preference writing, error-body parsing, autofill dispatch, URL opening and styled text.
 * The only shared state is cachedAudioManager, which the audioManager getter reads and writes
 * under its lock. toLiveData, distinctLiveData and createTimedLiveData each return a new
 * MediatorLiveData that pulls from its source only while it has an active observer. The audio
 * focus helpers expect the same parameter object for the request and for the matching abandon.
 */
package app.util5

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.location.Location
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillValue
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import autofill.AutofillHost
import bindings.ViewBindingProperty
import concurrent.AppExecutors
import concurrent.ResultHolder
import config.ScreenLayoutHelper
import events.MutableEvent
import com.squareup.moshi.Moshi as AutoRefreshController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import media.ImageService
import network.ApiResult
import spans.CustomTypefaceSpan
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.R

/**
 * The accuracy getters report 0 when the matching has... check is false, so callers test the
 * has... wrapper first to tell a missing estimate from a zero one.
 */
fun hasBearingAccuracy(location: Location) =
    location.hasBearingAccuracy()

fun getBearingAccuracy(location: Location) =
    location.getBearingAccuracyDegrees()

fun hasSpeedAccuracy(location: Location) =
    location.hasSpeedAccuracy()

fun getSpeedAccuracy(location: Location) =
    location.getSpeedAccuracyMetersPerSecond()

fun hasVerticalAccuracy(location: Location) =
    location.hasVerticalAccuracy()

fun getVerticalAccuracy(location: Location) =
    location.getVerticalAccuracyMeters()

/**
 * These setters call MenuItem methods added in API 26, so callers must check the SDK level before
 * using them on older devices.
 */
fun setAlphabeticShortcut(item: MenuItem, alphaChar: Char, alphaModifiers: Int) {
    item.setAlphabeticShortcut(alphaChar, alphaModifiers)
}

fun setContentDescription(item: MenuItem, contentDescription: CharSequence) {
    item.setContentDescription(contentDescription)
}

fun setIconTintList(item: MenuItem, tint: ColorStateList) {
    item.setIconTintList(tint)
}

fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode) {
    item.setIconTintMode(tintMode)
}

fun setNumericShortcut(item: MenuItem, numericChar: Char, numericModifiers: Int) {
    item.setNumericShortcut(numericChar, numericModifiers)
}

fun setTooltipText(item: MenuItem, tooltipText: CharSequence) {
    item.setTooltipText(tooltipText)
}

/**
 * Removes itself before forwarding, so the wrapped observer sees exactly one value even if its
 * callback sets the LiveData again. A value already held is delivered as soon as the owner starts.
 */
fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner,
    observer: Observer<T>
) {
    this.observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

/**
 * Null values are dropped silently, so the observer never learns that the data was cleared.
 * observeNullable below forwards them.
 */
fun <T> LiveData<T>.observeNonNull(
    owner: LifecycleOwner,
    observer: Observer<in T>
) {
    this.observe(owner) {
        if (it != null) {
            observer.onChanged(it)
        }
    }
}

fun <T> LiveData<T>.observeNullable(
    owner: LifecycleOwner,
    observer: Observer<in T>
) {
    this.observe(owner) {
        observer.onChanged(it)
    }
}

/**
 * Behaves exactly like observe and adds no filtering or single-delivery logic.
 */
fun <T> LiveData<T>.observeEvent(owner:LifecycleOwner,observer:Observer<in T>) {
    this.observe(owner,observer)
}

/**
 * Uses setValue, so it must be called on the main thread.
 */
fun MutableLiveData<Boolean>.setTrue(){
    this.value = true
}

fun MutableEvent<Boolean>.emitTrue(){
    this.emit(true)
}

fun <T> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyView: ((T) -> Any?)? = null
): ViewBindingProperty<Fragment, T> {
    return ViewBindingProperty(this, viewBindingFactory, onDestroyView)
}

fun <T> MutableLiveData<T>.toLiveData(): MediatorLiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) { mediator.value = it }
    return mediator
}

/**
 * Compares with equals against the last forwarded value. The result starts out null, so a null
 * from the source is skipped until a non-null value has passed. For example, the sequence 1, 1, 2
 * forwards 1 and 2.
 */
fun <T> MutableLiveData<T>.distinctLiveData(): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        if (it != result.value) {
            result.value = it
        }
    }
    return result
}
/**
 * Works as a debounce: each source value cancels the pending job and schedules a new one. With
 * delayMillis 300, values at 0 ms and 100 ms yield one update, the second value, at about 400 ms.
 * result.value uses setValue, so scope must dispatch on the main thread.
 */
fun <T> LiveData<T>.createTimedLiveData(scope: CoroutineScope, delayMillis: Long): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    var job: Job? = null

    // Only the last value within the delay window reaches the result.
    result.addSource(this) { value ->
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            result.value = value
        }
    }

    return result
}

/**
 * Converts in the device's default time zone, so the same instant can give a different day on
 * devices in other zones. The output is a zero-padded day, month and four-digit year joined by
 * dashes.
 */
val Date.dateForRapid: String
    get() =
        this.toInstant()
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

val LocalDate.dateForRapid: String
    get() =
        this.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

/**
 * requireActivity throws IllegalStateException when the fragment is detached. The view's window
 * token identifies which input to hide, so the view should be attached to a window.
 */
fun Fragment.hideKeyboard(view: View) {
    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)

}

/**
 * Yields 14 digits with no separators: year, month, day, 24-hour hour, minute and second, in the
 * default zone.
 */
val Date.requestDateFormat: String
    get() =
        LocalDateTime
            .ofInstant(this.toInstant(), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))

@JvmField
var cachedAudioManager: AudioManager? = null

/**
 * The getter is synchronized, so concurrent callers run one at a time. On a thread that has a
 * Looper other than the main one, the lookup runs on the disk I/O executor while this thread
 * blocks on the ResultHolder. The main thread and threads without a Looper look the service up
 * directly.
 */
val Context.audioManager: AudioManager
    @Synchronized get() {
        val appContext = applicationContext
        if (appContext != null) {
            cachedAudioManager = null
        }
        cachedAudioManager?.let { return it }
        val looper = Looper.myLooper()
        if (looper != null && looper != Looper.getMainLooper()) {
            // Fetch the service on a background executor and wait for it.
            val holder = ResultHolder()
            AppExecutors.diskIo().execute {
                cachedAudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                holder.open()
            }
            holder.await()
            return checkNotNull(cachedAudioManager)
        }
        val manager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        cachedAudioManager = manager
        return manager
    }

/**
 * Inside this extension, both requestAudioFocus calls resolve to AudioManager's own members,
 * because members win over extensions, so there is no recursion. On API 26 and up, request must be
 * an AudioFocusRequest or the cast throws. Below that, attributes must be non-null even though it
 * is not passed on, and the stream is fixed to STREAM_MUSIC.
 */
fun AudioManager.requestAudioFocus(
    focusParams: Handle
): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val request = focusParams.request as AudioFocusRequest
        requestAudioFocus(request)
    } else {
        checkNotNull(focusParams.attributes)
        @Suppress("DEPRECATION")
        requestAudioFocus(
            focusParams.listener,
            AudioManager.STREAM_MUSIC,
            focusParams.focusGain
        )
    }
}

/**
 * The platform releases focus by matching the AudioFocusRequest or listener, so this must receive
 * the object used for the request.
 */
fun AudioManager.abandonAudioFocus(focusParams: Handle) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        abandonAudioFocusRequest(focusParams.request as AudioFocusRequest)
 } else {
        @Suppress("DEPRECATION") // Deprecated, but used in for SDK < 26
        abandonAudioFocus(focusParams.listener)
    }
}

/**
 * The Boolean from resolveAttribute is ignored, so an attribute missing from the theme yields 0,
 * the data of a fresh TypedValue.
 */
fun Context.resolveThemeAttrData(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Uses system display metrics rather than a context's, and truncates. For example, 10 dp at
 * density 2.625 gives 26.25, returned as 26.
 */
fun Int.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}


/**
 * Checks each bit group separately. For a group that differs between old and new, the new bits are
 * ORed into delta without clearing delta's existing bits. For example, old 0x1, new 0x2 and delta
 * 0 leave delta at 0x2.
 */
fun mergeScreenLayout(
    oldConfig: Configuration,
    newConfig: Configuration,
    delta: Configuration
) {
    // Bits 1 and 2
    val configInfo = ScreenLayoutHelper.getScreenLayout(oldConfig) and 3
    val mergeInfo = ScreenLayoutHelper.getScreenLayout(newConfig) and 3
    if (configInfo != mergeInfo) {
        ScreenLayoutHelper.setScreenLayout(delta, ScreenLayoutHelper.getScreenLayout(delta) or mergeInfo)
    }

    // Bits 3 and 4
    val configInfoLong =
        ScreenLayoutHelper.getScreenLayout(oldConfig) and 0xc
    val mergeInfoLong =
        ScreenLayoutHelper.getScreenLayout(newConfig) and 0xc
    if (configInfoLong != mergeInfoLong) {
        ScreenLayoutHelper.setScreenLayout(delta, ScreenLayoutHelper.getScreenLayout(delta) or mergeInfoLong)
    }
}

/**
 * Values arrive boxed, so a Kotlin Int goes to putInt and a Long to putLong. Null, Double, Set and
 * other types throw IllegalStateException. Nothing is saved until the caller applies or commits
 * the editor.
 */
inline fun SharedPreferences.Editor.putPreference(pair: Pair<String, Any?>) {
    pair.let { (k, v) ->
        when (v) {
            is String -> putString(k, v)
            is Int -> putInt(k, v)
            is Boolean -> putBoolean(k, v)
            is Long -> putLong(k, v)
            is Float -> putFloat(k, v)
            else -> error("Only primitive types can be stored in SharedPreferences")
        }
    }
}

/**
 * Returns null when there is no error body, when parsing yields null, or when any exception
 * occurs, which is logged. On success it rebuilds the error from the body's message, code and
 * errors, with raw.code as statusCode; for example, raw.code 404 gives statusCode 404.
 */
fun ApiResult.toNetworkError(moshi: AutoRefreshController): NetworkError? {
    val body = errorBody?.readText()
    if (body != null) {
        try {
            val error = moshi.adapter(NetworkError::class.java).lenient().fromJson(body) as NetworkError?
            if (error != null) {
                val statusCode = raw.code
                return NetworkError(error.message, error.code, error.errors, statusCode)
            }
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
    }
    return null
}

/**
 * Each value must be an AutofillValue, or the cast throws. Text goes to the onFill of the node
 * with that id, and ids without a node or callback are skipped. Date, list and toggle values throw
 * NotImplementedError, which stops the loop, so later entries stay unfilled.
 */
fun AutofillHost.performAutofill(values: SparseArray<*>) {
    // With no nodes, even unsupported value types return quietly here.
    if (registry.nodes.isEmpty()) {
        return
    }
    for (index in 0 until values.size()) {
        val itemId = values.keyAt(index)
        val value = values.get(itemId) as AutofillValue
        if (value.isText) {
            val nodeRegistry = registry
            nodeRegistry.nodes[itemId]?.onFill?.invoke(value.textValue.toString())
        } else {
            if (value.isDate) {
                throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for date")
            }
            if (value.isList) {
                throw NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for list")
            }
            if (value.isToggle) {
                throw NotImplementedError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle")
            }
        }
    }
}

/**
 * Does nothing when the fragment has no context. A string URLUtil rejects, or a URL no installed
 * app can view, shows a short toast instead.
 */
fun open(fragment: Fragment, string: String) {
    fragment.context?.let {
        if (URLUtil.isValidUrl(string)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(string)).let { k: Intent ->
                try {
                    it.startActivity(k)
                } catch (u : ActivityNotFoundException) {
                    Toast.makeText(it,
                        it.getString(R.string.sp_error_browser_not_found),
                        Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(it,
                it.getString(R.string.sp_error_invalid_redirect_uri),
                Toast.LENGTH_SHORT).show()
        }
    }
}

fun notifyCaptureQueueEmpty(stateCallback: CameraCaptureSession.StateCallback, session: CameraCaptureSession) {
    stateCallback.onCaptureQueueEmpty(session)
}
/**
 * Both spans cover the whole string with exclusive bounds, so text later added at either end stays
 * unstyled. The size comes from label_text_size in whole pixels.
 */
fun fromData(context:Context,string: String) : SpannableStringBuilder{

    val textSpan = SpannableStringBuilder()

    textSpan.append(string)

    // Customized font style
    textSpan.setSpan(
        CustomTypefaceSpan(
            1, ImageService.loadFont(context, R.font.f),
        ),
        0,
        string.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    textSpan.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.label_text_size)),
        0, string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return textSpan
}
/**
 * Styles the text the same way as fromData, but uses the typeface the caller passes instead of
 * loading R.font.f.
 */
fun createTypefaceText(context: Context,string: String,typeface: Typeface) : SpannableStringBuilder{

    val textSpan = SpannableStringBuilder()

    textSpan.append(string)

    // Customized font style
    textSpan.setSpan(
        CustomTypefaceSpan(
            1, typeface
        ),
        0,
        string.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    textSpan.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.label_text_size)),
        0, string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return textSpan
}

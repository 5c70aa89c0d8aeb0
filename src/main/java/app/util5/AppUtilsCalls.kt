package app.util5

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import bindings.ViewBindingProperty
import events.MutableEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

/** The helpers of this package as the callers name them, AppUtils.name(receiver, ...). */
object AppUtils {

    fun putPreference(editor: SharedPreferences.Editor, pair: Pair<String, Any?>) = editor.putPreference(pair)

    fun resolveThemeAttrData(context: Context, attr: Int): Int = context.resolveThemeAttrData(attr)

    fun getColorFromAttr(context: Context, attr: Int): Int = context.resolveThemeAttrData(attr)

    /** The colour a theme attribute of the context's theme resolves to. */
    fun resolveColor(context: Context, attr: Int): Int = context.resolveThemeAttrData(attr)

    fun formatLocalDate(date: LocalDate): String = date.dateForRapid

    fun dpToPx(dp: Int): Int = dp.dpToPx()

    /** The flow as LiveData, collected in the scope's context while observed and for [timeoutMillis] after. */
    fun <T> asLiveData(flow: Flow<T>, scope: CoroutineScope, timeoutMillis: Long): LiveData<T> =
        flow.asLiveData(scope.coroutineContext, timeoutMillis)

    fun createStyledText(context: Context, string: String): SpannableStringBuilder = fromData(context, string)

    fun <T> readOnly(data: MutableLiveData<T>): LiveData<T> = data

    fun emitTrue(event: MutableEvent<Boolean>) = event.emitTrue()

    fun postTrue(data: MutableLiveData<Boolean>) = data.postValue(true)

    fun <T> toLiveData(data: MutableLiveData<T>): MediatorLiveData<T> = data.toLiveData()

    fun <T> distinctLiveData(data: MutableLiveData<T>): MediatorLiveData<T> = data.distinctLiveData()

    fun <T> createTimedLiveData(data: LiveData<T>, scope: CoroutineScope, delayMillis: Long): MediatorLiveData<T> =
        data.createTimedLiveData(scope, delayMillis)

    fun <T> debounce(data: LiveData<T>, scope: CoroutineScope, delayMillis: Long): MediatorLiveData<T> =
        data.createTimedLiveData(scope, delayMillis)

    fun <T> observeFirst(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = data.observeNullable(owner, observer)

    fun <T> observeChanges(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = data.observeNullable(owner, observer)

    fun <T> viewBinding(fragment: Fragment, factory: (View) -> T, onDestroyView: ((T) -> Any?)? = null): ViewBindingProperty<Fragment, T> =
        fragment.viewBinding(factory, onDestroyView)

    fun hideKeyboard(fragment: Fragment, view: View) = fragment.hideKeyboard(view)
}

/** The same helpers under the name the fragments call them by, FragmentExtensions.name(receiver, ...). */
object FragmentExtensions {

    fun <T> viewBinding(fragment: Fragment, factory: (View) -> T, onDestroyView: ((T) -> Any?)? = null): ViewBindingProperty<Fragment, T> =
        fragment.viewBinding(factory, onDestroyView)

    fun <T> splitObserve(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = data.observeNullable(owner, observer)

    fun <T> observeLast(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = data.observeNonNull(owner, observer)
}

// Observing under the names the screens use: null values reach the observer except where noted.

fun <T> LiveData<T>.observeFirst(owner: LifecycleOwner, observer: Observer<T>) = observeNullable(owner, observer)

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, observer: Observer<T>) = observeNullable(owner, observer)

fun <T> LiveData<T>.observeWithSource(owner: LifecycleOwner, observer: Observer<T>) = observeNullable(owner, observer)

/** Null values are not passed on. */
fun <T> LiveData<T>.observeLast(owner: LifecycleOwner, observer: Observer<in T>) = observeNonNull(owner, observer)

/** Null values are not passed on. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: Observer<T>) = observeNonNull(owner, observer)

fun MutableLiveData<Boolean>.setFlag(flag: Boolean) {
    value = flag
}

/** Empties a list held in LiveData. */
fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}

/** Appends [items] to the list held in LiveData (a missing list counts as empty). */
fun <T> MutableLiveData<List<T>>.addAll(items: List<T>) {
    value = value.orEmpty() + items
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Invisible while [hidden], visible otherwise; the view keeps its place in the layout. */
fun View.invisibleIf(hidden: Boolean) {
    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}

/** Calls [afterTextChanged] with the whole text after each edit. */
fun TextView.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }
    })
}

/** Calls [onTextChanged] with the new text on each change. */
fun TextView.onTextChanged(onTextChanged: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s ?: "")
        }
        override fun afterTextChanged(editable: Editable?) {}
    })
}

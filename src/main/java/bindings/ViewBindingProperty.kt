package bindings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [factory] from the fragment's view on first read and dropped
 * when the view is destroyed, after [onClear] has seen it. Reading it while the fragment has no
 * view throws.
 */
class ViewBindingProperty<F : Fragment, T>(
    @JvmField val fragment: F,
    @JvmField val factory: (View) -> T,
    @JvmField val onClear: ((T) -> Any?)?
) : ReadOnlyProperty<F, T> {

    @JvmField
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Each new view lifecycle clears the binding when that view is destroyed.
            val viewOwnerObserver = Observer<LifecycleOwner?> { owner ->
                owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding?.let { onClear?.invoke(it) }
                        binding = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
            }
        })
    }

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed."
        }
        return factory(thisRef.requireView()).also { binding = it }
    }
}

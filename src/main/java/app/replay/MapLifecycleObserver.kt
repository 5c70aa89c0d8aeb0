/*
 * Keeps a map handle tied to the fragment's view lifecycle. bindMap registers this observer on the
 * view lifecycle owner, then launches a SuspendWorker in that owner's coroutine scope with the map
 * fragment, this observer and the callback. On ON_DESTROY of that lifecycle, the stored map is
 * dropped and the observer removes itself.
 */
package app.replay

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutines.SuspendWorker
import app.maps.MapHandle
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.launch

class MapLifecycleObserver(
    val fragment: Fragment,
    val mFocusAndCenter: Boolean,
    val onMapReady: (MapHandle) -> Unit
) : LifecycleEventObserver {
    // Cleared when the view lifecycle is destroyed
    var networkMap: MapHandle? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            networkMap = null
            source.lifecycle.removeObserver(this)
        }
    }
    fun bindMap(mapFragment: SupportMapFragment, callback : (MapHandle) -> Unit){
        // This throws unless the fragment's view exists, so bindMap must run after the view is
        // created.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(this)
        viewLifecycleOwner.lifecycleScope.launch(block = SuspendWorker(mapFragment, this, callback))
    }

    constructor(fragment: Fragment) : this(fragment, false, {})

}

/*
 * Card holder that shows a styled map with markers for a list of items. The constructor creates
 * the map view's delegate with StrictMode thread checks relaxed, then asks for the map with this
 * holder as the ready callback, or queues it when no lifecycle delegate exists yet. updateMarkers
 * may be called at any time: it stores both lists and draws only once onMapReady has set map, and
 * onMapReady redraws from the stored lists.
 */
package app.viewholder

import android.os.Looper
import android.os.StrictMode
import androidx.constraintlayout.widget.ConstraintLayout
import app.explore.AdapterItemClickHandler
import app.ui.compose.ParticipantTask
import app.ui.helpers.AppHelpers
import bindings.CardBinding
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions
import deferred.CreateStep
import deferred.LifecycleDelegate
import eventui.PoiIconFactory
import maps.MapDelegate
import maps.MapHandle
import com.google.android.gms.maps.MapsInitializer as MapInitializer
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import maps.MapViewDelegate
import maps.a
import maps.applyDefaults
import nu.veldezo.event_core.components.EventButton
import playservices.UnavailableNotice
import recycler.BaseViewHolder

class MapViewHolder(
    val binding: CardBinding,
    clickHandler: AdapterItemClickHandler,
) : BaseViewHolder(binding.root as ConstraintLayout),
    MapReadyCallback {

    /**
     * Null until onMapReady. updateMarkers only stores the items before then.
     */
    var map: MapHandle? = null
    var items = emptyList<Any>()
    var selectedItems = emptyList<Any>()

    fun updateMarkers(items: List<Any>, selectedItems: List<Any>) {
        this.items = items
        this.selectedItems = selectedItems
        val map = map ?: return
        // An empty list draws nothing and leaves the map as it was.
        if (items.isEmpty()) return

        val context = itemView.context
        PoiIconFactory.renderMarkers(
            context,
            map,
            selectedItems,
            items,
            null,
            ParticipantTask(items, this, context, 4),
            1008
        )
    }

    override fun onMapReady(map: MapHandle) {
        val applicationContext = itemView.context.applicationContext
        // Locking on the MapsInitializer class keeps concurrent holders from initializing at the
        // same moment.
        synchronized(MapInitializer::class.java) {
            MapInitializer.initialize(applicationContext)
        }
        this.map = map
        val styleOptions = MapStyleOptions.loadRawResourceStyle(itemView.context, 2131952113)
        map.setMapStyle(styleOptions)
        val uiSettings = map.uiSettings

        uiSettings.applyDefaults()

        // Map clicks go to a PlatformCompat whose onMapClick does nothing.
        map.setOnMapClickListener(PlatformCompat(0))


        // Draws the lists stored while map was still null.
        updateMarkers(items, selectedItems)
    }

    init {
        AppHelpers.bindButtonClick(this, binding.button as EventButton, clickHandler)
        // Create the map view and request the map once it is ready.
        val mapView = binding.content as MapView
        val delegate: MapViewDelegate = mapView.a
        val threadPolicy = StrictMode.getThreadPolicy()
        // All thread checks are lifted only for the delegate's creation; the finally block
        // restores the saved policy even if creation throws.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
        try {
            delegate.startWith(null, CreateStep(delegate, null))
            // If the delegate still has no lifecycle after creation, the unavailable notice is
            // shown on the map view.
            if (delegate.lifecycleDelegate as LifecycleDelegate? == null) {
                UnavailableNotice.show(mapView)
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy)
        }
        // The map request has to run on the main thread, so this holder must be built there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("getMapAsync() must be called on the main thread")
        }
        val lifecycleDelegate = delegate.lifecycleDelegate as LifecycleDelegate?
        if (lifecycleDelegate != null) {
            (lifecycleDelegate as MapDelegate).requestMap(this)
        } else {
            delegate.pendingCallbacks.add(this)
        }
    }
}

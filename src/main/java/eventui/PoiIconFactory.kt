package eventui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import event.state.EventState
import nu.veldezo.event_core.data.model.Icon
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.geojson.FeatureCollection
import app.geojson.LineString
import coil3.load
import coil3.request.placeholder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.Sport

/** Map marker icons for points of interest and events. */
object PoiIconFactory {

    /**
     * A round marker in the event's colour with the icon of [kind] (a Sport, a point of interest, or an
     * Icon or its ordinal) in white; a [selected] marker is drawn larger.
     */
    @JvmStatic
    fun createIcon(context: Context, kind: Any?, selected: Boolean): BitmapDescriptor {
        val iconRes = when (kind) {
            is Sport -> kind.iconRes
            is Icon -> kind.imageRes
            is Poi -> kind.icon?.imageRes
            is Int -> Icon.entries.getOrNull(kind)?.imageRes
            else -> null
        }
        val density = context.resources.displayMetrics.density
        val size = ((if (selected) 44 else 32) * density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = EventState.getEventColor() }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        val drawable = iconRes?.let { ContextCompat.getDrawable(context, it)?.mutate() }
        if (drawable != null) {
            val inset = size / 5
            drawable.setTint(android.graphics.Color.WHITE)
            drawable.setBounds(inset, inset, size - inset, size - inset)
            drawable.draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /** The position of a map point: a LatLng, a POI or a timing loop; null for anything else. */
    private fun positionOf(point: Any?): LatLng? = when (point) {
        is LatLng -> point
        is Poi -> point.latLng()
        is TimingLoop -> LatLng(point.latitude, point.longitude)
        else -> null
    }

    /** The icon a map point is drawn with: a POI's own icon, otherwise the timing marker (6). */
    private fun iconKindOf(point: Any?): Any? = (point as? Poi)?.icon ?: 6

    /** The route's line as map positions (the first feature's line string). */
    private fun routeLine(route: FeatureCollection?): List<LatLng> =
        (route?.features?.firstOrNull()?.geometry as? LineString)?.coordinates
            ?.map { LatLng(it.latitude, it.longitude) } ?: emptyList()

    /**
     * Draws [route] on [map] in the event's colour with a POI marker for each of [points], then
     * moves the camera onto the whole route ([overlay], when a View, is hidden once drawn);
     * [onDone] (a function or a map-loaded callback) runs when the map has drawn it.
     */
    @JvmStatic
    fun drawOnMap(context: Context, map: GoogleMap?, route: FeatureCollection?, points: List<*>?, overlay: Any?, onDone: Any?) {
        if (map == null) return
        map.clear()
        val line = routeLine(route)
        if (line.isNotEmpty()) {
            val width = 4 * context.resources.displayMetrics.density
            map.addPolyline(PolylineOptions().addAll(line).color(EventState.getEventColor()).width(width))
        }
        val positions = ArrayList<LatLng>(line)
        points?.forEach { point ->
            val position = positionOf(point) ?: return@forEach
            positions.add(position)
            map.addMarker(MarkerOptions().position(position).icon(createIcon(context, iconKindOf(point), false)))?.tag = point
        }
        if (positions.isNotEmpty()) {
            val bounds = LatLngBounds.Builder().apply { positions.forEach { include(it) } }.build()
            val padding = (32 * context.resources.displayMetrics.density).toInt()
            map.setOnMapLoadedCallback {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                (overlay as? View)?.visibility = View.GONE
                finish(onDone)
            }
        } else {
            (overlay as? View)?.visibility = View.GONE
            finish(onDone)
        }
    }

    private fun finish(onDone: Any?) {
        when (onDone) {
            is GoogleMap.OnMapLoadedCallback -> onDone.onMapLoaded()
            is Function0<*> -> onDone.invoke()
        }
    }

    /**
     * Puts a marker for each of [points] on [map], the ones in [selected] with the selected icon,
     * and moves the camera onto them once the map has loaded ([overlay], when a View, is hidden
     * then); [onDone] (a function or a map-loaded callback) runs after. [mask] tells which optional
     * arguments the caller left out.
     */
    @JvmStatic
    fun renderMarkers(context: Context, map: GoogleMap?, selected: List<*>, points: List<*>, overlay: Any?, onDone: Any?, mask: Int) {
        if (map == null) return
        map.clear()
        val positions = ArrayList<LatLng>()
        points.forEach { point ->
            val position = positionOf(point) ?: return@forEach
            positions.add(position)
            map.addMarker(MarkerOptions().position(position).icon(createIcon(context, iconKindOf(point), point in selected)))?.tag = point
        }
        if (positions.isEmpty()) {
            (overlay as? View)?.visibility = View.GONE
            finish(onDone)
            return
        }
        val bounds = LatLngBounds.Builder().apply { positions.forEach { include(it) } }.build()
        val padding = (32 * context.resources.displayMetrics.density).toInt()
        map.setOnMapLoadedCallback {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            (overlay as? View)?.visibility = View.GONE
            finish(onDone)
        }
    }

    /**
     * Draws a race's [route] on [map] as its line in [color] (the event's colour without one),
     * leaving the map's markers; [overlay] is the content over the map, which stays; [onDone] (a
     * function or a map-loaded callback) runs once it is drawn. [mask] tells which optional
     * arguments the caller left out.
     */
    @JvmStatic
    fun drawRaceRoute(context: Context, map: GoogleMap?, route: FeatureCollection?, color: Int?, overlay: Any?, onDone: Any?, mask: Int) {
        if (map == null) return
        val line = routeLine(route)
        if (line.isNotEmpty()) {
            map.addPolyline(PolylineOptions().addAll(line).color(color ?: EventState.getEventColor()).width(4 * context.resources.displayMetrics.density))
        }
        finish(onDone)
    }

    /** [drawOnMap] as the share screens call it (mask: which optional arguments were left out). */
    @JvmStatic
    fun render(context: Context, map: GoogleMap?, route: FeatureCollection?, markers: List<*>?, overlay: Any?, onDone: Any?, mask: Int) =
        drawOnMap(context, map, route, markers, overlay, onDone)

    /**
     * Shows a race's icon: the image at [iconUrl] (or its placeholder) tinted in the race's
     * [color]; [map] is the map the icon stands beside and is not drawn on.
     */
    @JvmStatic
    fun loadInto(context: Context, map: Any?, iconUrl: String?, color: Int?, imageView: ImageView, placeholder: Drawable?, mask: Int) {
        imageView.imageTintList = ColorStateList.valueOf(color ?: EventState.getEventColor())
        if (iconUrl == null) {
            imageView.setImageDrawable(placeholder)
            return
        }
        imageView.load(iconUrl) {
            if (placeholder != null) placeholder(placeholder)
        }
    }

    /**
     * Puts a marker for each of [poiList] on [googleMap] and the [routeHighlights] as dots in the
     * event's colour; tapping a POI shows [poiCard] and hands the POI to [onClick].
     */
    @JvmStatic
    fun showPois(
        requireContext: Context,
        googleMap: GoogleMap?,
        routeHighlights: List<*>,
        poiList: List<*>,
        poiCard: View,
        onClick: Any?,
    ) {
        val map = googleMap ?: return
        routeHighlights.forEach { point ->
            val position = positionOf(point) ?: return@forEach
            map.addMarker(MarkerOptions().position(position).icon(createIcon(requireContext, null, false)))?.tag = point
        }
        poiList.forEach { point ->
            val position = positionOf(point) ?: return@forEach
            map.addMarker(MarkerOptions().position(position).icon(createIcon(requireContext, iconKindOf(point), false)))?.tag = point
        }
        map.setOnMarkerClickListener { marker ->
            val poi = marker.tag as? Poi ?: return@setOnMarkerClickListener false
            poiCard.visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            (onClick as? (Any?) -> Any?)?.invoke(poi)
            true
        }
    }
}

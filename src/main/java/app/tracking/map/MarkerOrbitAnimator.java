/*
 * Runnable that moves a GroundOverlay by a fixed step along a bearing every 50 ms and cycles its
 * transparency. It keeps the overlay inside a LatLngBounds by moving it to the opposite edge
 * whenever a step would leave the box. It reposts itself on the spawner's handler on every path
 * and never stops on its own.
 */
package app.tracking.map;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MarkerOrbitAnimator implements Runnable {
    public final GroundOverlay marker;
    public final double orbitRadians;
    /**
     * Step in degrees, split between latitude and longitude by the sine and cosine of
     * orbitRadians.
     */
    public final float orbitRadius;
    public final LatLngBounds bounds;
    public final ArrowSpawner mapFragment;
    public float alpha;

    public MarkerOrbitAnimator(GroundOverlay marker, double orbitRadians, float orbitRadius, LatLngBounds latLngBounds, ArrowSpawner arrowSpawner) {
        this.marker = marker;
        this.orbitRadians = orbitRadians;
        this.orbitRadius = orbitRadius;
        this.bounds = latLngBounds;
        this.mapFragment = arrowSpawner;
        this.alpha = 1.0f;
    }

    @Override
    public final void run() {
        GroundOverlay marker = this.marker;
        double startLatitude = marker.getPosition().latitude;
        double angle = this.orbitRadians;
        double latitude = Math.sin(angle) * ((double) this.orbitRadius) + startLatitude;
        double startLongitude = marker.getPosition().longitude;
        double longitude = Math.cos(angle) * ((double) this.orbitRadius) + startLongitude;
        LatLng latLng = new LatLng(latitude, longitude);
        this.alpha -= 0.01f;
        // Falling by 0.01 from 1.0 and resetting at or below 0.2, alpha repeats about every 80
        // ticks, roughly four seconds. The transparency set below therefore climbs from 0 toward
        // 0.8 and then drops back to 0.
        if (this.alpha <= 0.2f) {
            this.alpha = 1.0f;
        }
        marker.setTransparency(1.0f - this.alpha);
        LatLngBounds latLngBounds = this.bounds;
        latLngBounds.getClass();
        LatLng southwest = latLngBounds.southwest;
        ArrowSpawner arrowSpawner = this.mapFragment;
        if (southwest.latitude <= latLng.latitude && latLng.latitude <= latLngBounds.northeast.latitude) {
            double west = southwest.longitude;
            double east = latLngBounds.northeast.longitude;
            double pointLongitude = latLng.longitude;
            // Allows a box that crosses the antimeridian. When west is greater than east, a point
            // is inside if it lies at or east of west, or at or west of east. With west 170 and
            // east -170, the values 175 and -175 pass and 0 fails.
            if (west <= east ? west <= pointLongitude && pointLongitude <= east : west <= pointLongitude || pointLongitude <= east) {
                marker.setPosition(latLng);
                arrowSpawner.handler.postDelayed(this, 50L);
                return;
            }
        }
        // Outside the bounds: continue from the opposite edge
        double north = latLngBounds.northeast.latitude;
        double wrappedLatitude = latitude;
        // Each axis wraps on its own. A latitude above north restarts at south, one below south
        // restarts at north, and one in range is kept. With bounds 10 to 20, a step that reaches
        // 20.5 moves to 10.
        if (latitude > north) {
            wrappedLatitude = latLngBounds.southwest.latitude;
        } else if (latitude < latLngBounds.southwest.latitude) {
            wrappedLatitude = north;
        }
        double eastEdge = latLngBounds.northeast.longitude;
        double wrappedLongitude;
        if (longitude > eastEdge) {
            wrappedLongitude = latLngBounds.southwest.longitude;
        } else if (longitude < latLngBounds.southwest.longitude) {
            wrappedLongitude = eastEdge;
        } else {
            // A longitude that is not beyond either edge is kept unchanged, so only the axis that
            // left the box jumps.
            wrappedLongitude = longitude;
        }
        marker.setPosition(new LatLng(wrappedLatitude, wrappedLongitude));
        arrowSpawner.handler.postDelayed(this, 50L);
    }
}

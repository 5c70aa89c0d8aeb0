package app.tracking.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Runnable that reposts itself every 50 ms. run has no stop condition, so it keeps going until the
 * handler callback is removed.
 */
public final class MarkerOrbitAnimator implements Runnable {
    public final com.google.android.gms.maps.model.h_2 marker;
    public final double orbitRadians;
    public final float orbitRadius;
    public final LatLngBounds bounds;
    public final ArrowSpawner mapFragment;
    public float alpha;

    public MarkerOrbitAnimator(com.google.android.gms.maps.model.h_2 marker, double orbitRadians, float orbitRadius, LatLngBounds latLngBounds, ArrowSpawner arrowSpawner) {
        this.marker = marker;
        this.orbitRadians = orbitRadians;
        this.orbitRadius = orbitRadius;
        this.bounds = latLngBounds;
        this.mapFragment = arrowSpawner;
        this.alpha = 1.0f;
    }

    @Override
    public final void run() {
        com.google.android.gms.maps.model.h_2 marker = this.marker;
        double startLatitude = marker.a().a;
        double angle = this.orbitRadians;
        // Each tick steps by orbitRadius along the angle. With angle 0 and radius 0.001, latitude
        // stays the same and longitude grows by 0.001.
        double latitude = Math.sin(angle) * ((double) this.orbitRadius) + startLatitude;
        double startLongitude = marker.a().b;
        double longitude = Math.cos(angle) * ((double) this.orbitRadius) + startLongitude;
        LatLng latLng = new LatLng(latitude, longitude);
        // Alpha falls by 0.01 per tick and resets to 1.0 once it reaches 0.2, giving a cycle of
        // about 80 ticks (about 4 s).
        this.alpha -= 0.01f;
        if (this.alpha <= 0.2f) {
            this.alpha = 1.0f;
        }
        marker.d(1.0f - this.alpha);
        LatLngBounds latLngBounds = this.bounds;
        latLngBounds.getClass();
        LatLng southwest = latLngBounds.a;
        ArrowSpawner arrowSpawner = this.mapFragment;
        if (southwest.a <= latLng.a && latLng.a <= latLngBounds.b.a) {
            double west = southwest.b;
            double east = latLngBounds.b.b;
            double pointLongitude = latLng.b;
            // When west > east the bounds span the antimeridian, so a longitude inside them is
            // either at least west or at most east.
            if (west <= east ? west <= pointLongitude && pointLongitude <= east : west <= pointLongitude || pointLongitude <= east) {
                marker.c(latLng);
                arrowSpawner.handler.postDelayed(this, 50L);
                return;
            }
        }
        // Outside the bounds: continue from the opposite edge
        double north = latLngBounds.b.a;
        double wrappedLatitude = latitude;
        if (latitude > north) {
            wrappedLatitude = latLngBounds.a.a;
        } else if (latitude < latLngBounds.a.a) {
            wrappedLatitude = north;
        }
        double eastEdge = latLngBounds.b.b;
        double wrappedLongitude;
        if (longitude > eastEdge) {
            wrappedLongitude = latLngBounds.a.b;
        } else if (longitude < latLngBounds.a.b) {
            wrappedLongitude = eastEdge;
        } else {
            wrappedLongitude = longitude;
        }
        marker.c(new LatLng(wrappedLatitude, wrappedLongitude));
        arrowSpawner.handler.postDelayed(this, 50L);
    }
}

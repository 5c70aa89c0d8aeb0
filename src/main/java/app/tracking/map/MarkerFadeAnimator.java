/*
 * Runnable that moves a marker by one fixed step along the spawner's bearing every 50 ms and
 * lowers a counter by 0.05. Once the counter reaches zero, it calls b on the marker and removes it
 * from the spawner's markers list. It reposts itself on the spawner's handler, so that handler
 * drives the timing.
 */
package app.tracking.map;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerFadeAnimator implements Runnable {
    public final ArrowSpawner mapFragment;
    public final com.google.android.gms.maps.model.h_2 marker;
    public float alpha;
    public final double orbitRadians;
    public final float orbitRadius;

    public MarkerFadeAnimator(ArrowSpawner arrowSpawner, e9.d_2 map, float zoom, com.google.android.gms.maps.model.h_2 marker) {
        this.mapFragment = arrowSpawner;
        this.marker = marker;
        this.alpha = 1.0f;
        this.orbitRadians = Math.toRadians(arrowSpawner.bearing);
        float cameraZoom = map.g().b;
        // The scale doubles for each zoom level below 15 and halves for each level above. At zoom
        // 13 it is 2^2 = 4, so a distance of 10 gives a step of 10 * 0.0001 * 4 = 0.004 degrees.
        float scale = (float) Math.pow(2.0d, 15.0f - zoom);
        this.orbitRadius = arrowSpawner.distance * 1.0E-4f * scale;
    }

    @Override
    public final void run() {
        com.google.android.gms.maps.model.h_2 marker = this.marker;
        double startLatitude = marker.a().a;
        double angle = this.orbitRadians;
        // Latitude moves by sin(bearing) * radius and longitude by cos(bearing) * radius. A
        // bearing of 90 puts the whole step on latitude.
        double latitude = (Math.sin(angle) * this.orbitRadius) + startLatitude;
        double startLongitude = marker.a().b;
        marker.c(new LatLng(latitude, (Math.cos(angle) * this.orbitRadius) + startLongitude));
        // Starting at 1.0 and dropping by 0.05 every 50 ms, the counter reaches zero after about
        // 20 ticks, or roughly one second. Float rounding may add one tick.
        float alpha = this.alpha - 0.05f;
        this.alpha = alpha;
        ArrowSpawner arrowSpawner = this.mapFragment;
        if (alpha <= 0.0f) {
            marker.b();
            // This branch does not post again, which ends the animation.
            arrowSpawner.markers.remove(marker);
        } else {
            marker.d(1.0f - alpha);
            arrowSpawner.handler.postDelayed(this, 50L);
        }
    }
}

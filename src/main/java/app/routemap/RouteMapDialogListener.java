/*
 * Handles a dialog button press for RouteMapFragment, chosen by the action code fixed at
 * construction. Code 0 requests location permissions if the fragment lacks them. Code 1 opens this
 * app's system details settings, and any other code opens the device location source settings.
 */
package app.routemap;

import kotlin.reflect.KProperty;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import nu.veldezo.event_core.feature.route.RouteMapFragment;

public final class RouteMapDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RouteMapFragment fragment;

    public RouteMapDialogListener(RouteMapFragment routeMapFragment, int i) {
        this.action = i;
        this.fragment = routeMapFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty[] properties = RouteMapFragment.delegatedProperties;
        RouteMapFragment routeMapFragment = this.fragment;
        switch (this.action) {
            case 0:
                // If hasLocationPermission(true) is already true, nothing happens. Otherwise fine
                // and coarse location are requested together in one call through
                // locationSettingsLauncher.
                if (!routeMapFragment.hasLocationPermission(true)) {
                    routeMapFragment.locationSettingsLauncher.a(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                    return;
                }
                return;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the app's own package name makes the details screen
                // open for this app, not a generic list.
                intent.setData(Uri.fromParts("package", routeMapFragment.requireContext().getPackageName(), null));
                routeMapFragment.startActivity(intent);
                return;
            default:
                routeMapFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }
}

/*
 * Coroutine body that creates, moves or removes one map marker, keyed by a MarkerKey built from
 * markerId, in the markers map held by a MapState. When not visible, the marker is taken off the
 * map and its entry is dropped. When visible, an existing marker is moved and keeps its z-index;
 * otherwise a new icon is inflated from a layout, tinted with color, labelled, added to the
 * GoogleMap and stored in the map. create copies every constructor argument into a fresh instance,
 * and invoke runs that instance straight away.
 */
package app.replay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.data.source.DataSource2;
import app.map.BitmapDescriptors;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import app.replay3.MarkerKey;
import app.map.MapState;
import views.ViewFinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MarkerUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MapState markerHolder;
    public final int zIndexBase;
    public final long markerId;
    public final boolean visible;
    public final int color;
    public final LatLng position;
    public final String label;


    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public MarkerUpdateLambda(MapState viewBindingProperty, long markerId, int zIndexBase, boolean visible, LatLng latLng, Context context, int color, String label, Continuation continuation) {

        super(2, continuation);
        this.markerHolder = viewBindingProperty;
        this.markerId = markerId;
        this.zIndexBase = zIndexBase;
        this.visible = visible;
        this.position = latLng;
        this.context = context;
        this.color = color;
        this.label = label;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.color;
        String str = this.label;
        return new MarkerUpdateLambda(this.markerHolder, this.markerId, this.zIndexBase, this.visible, this.position, this.context, i, str, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        MarkerUpdateLambda lambda = (MarkerUpdateLambda) create(coroutineScope, completion);
        Unit unitValue = Unit.INSTANCE;
        // invokeSuspend never suspends here; it returns Unit or throws, so its result is ignored
        // and Unit is returned directly.
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Marker addMarker;
        MarkerOptions options;
        Unit unitValue = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        MapState viewBindingProperty = this.markerHolder;

        // getMarkers is read twice: the lookup uses the first result, and removal and insertion
        // use the second.
        LinkedHashMap linkedHashMap = (LinkedHashMap) viewBindingProperty.getMarkers();
        Map map = (LinkedHashMap) viewBindingProperty.getMarkers();

        long j = this.markerId;
        Marker marker = (Marker) linkedHashMap.get(new MarkerKey(j));
        float zIndex;
        if (marker != null) {
            zIndex = marker.getZIndex();
        } else {
            // A new marker is placed 700 above zIndexBase, so zIndexBase 3 gives 703.0; an
            // existing marker keeps its own z-index.
            zIndex = (float) this.zIndexBase + 700.0f;
        }
        if (!this.visible) {
            if (marker != null) {
                marker.remove();
            }
            // Runs even when no marker was found, so hiding an id always leaves no entry for it.
            map.remove(new MarkerKey(j));
        } else {
            LatLng latLng = this.position;
            if (marker != null) {
                // An existing marker is moved in place and no new icon is built; setVisible always
                // receives true on this branch.
                marker.setPosition(latLng);
                marker.setZIndex(zIndex);
                marker.setVisible(this.visible);
                return unitValue;
            }
            GoogleMap mapHandle = viewBindingProperty.getMapHandle();
            // Without a map handle nothing is added, and the call just returns Unit.
            if (mapHandle != null) {
                Context context = this.context;
                // Anchor (0.5, 0.5) centres the icon on the position.
                options = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).zIndex(zIndex);
                DataSource2 markerView = new DataSource2(context);
                markerView.init(null);
                View view = LayoutInflater.from(context).inflate(2131558777, null, false);
                // viewId tracks which required child is being looked up, so the exception below
                // names the one that is missing.
                int viewId = 2131362089;
                ImageView imageView = (ImageView) ViewFinder.find(2131362089, view);
                if (imageView != null) {
                    viewId = 2131362752;
                    TextView textView = (TextView) ViewFinder.find(2131362752, view);
                    if (textView != null) {
                        FrameLayout frameLayout = (FrameLayout) view;

                        frameLayout.setBackgroundTintList(ColorStateList.valueOf(this.color));
                        textView.setText(this.label);
                        textView.setTextColor(androidx.camera.core.impl.utils.executor.g_2.m(2130968892, context, "error"));
                        textView.setBackgroundTintList(androidx.camera.core.impl.utils.executor.g_2.p(context, nu.veldezo.event_core.R.attr.colorSurface));
                        markerView.setView(frameLayout);

                        // The icon comes from the view built by markerView around the tinted,
                        // labelled layout.
                        options.icon(BitmapDescriptors.fromView(markerView.build())).visible(true);

                        // addMarker may return null; in that case nothing is recorded in the
                        // markers map.
                        addMarker = mapHandle.addMarker(options);
                        if (addMarker != null) {
                            // The marker's tag holds the same key that is used in the markers map.
                            addMarker.setTag(new MarkerKey(j));

                            map.put(new MarkerKey(j), addMarker);
                            return unitValue;
                        }
                        return unitValue;
                    }
                }
                // Reached only when one of the two child views is missing; the message uses that
                // view's resource name.
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return unitValue;
    }
}

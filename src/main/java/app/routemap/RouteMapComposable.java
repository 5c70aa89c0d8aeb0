/*
 * Supplies compose content for the RouteMapFragment as a two-argument function that takes a
 * Composer and an int flags value. The action code fixed at construction chooses which part of the
 * screen to emit. Action 0 reads the view model's trackingUiState and emits a ScreenLambda built
 * from it inside ProvideAppTypography. Any other code emits the current-weather content, but only
 * while a weather entity is present and isWeatherVisible is true. Every path returns Unit.
 */
package app.routemap;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.click.ScreenLambda;

import app.ui.compose.ComposeScreenContent;

import kotlin.Unit;

import app.list.model.CurrentWeatherEntity;
import model.TrackingUiState;

import nu.veldezo.event_core.feature.route.RouteMapFragment;

import app.theme.AppTypography;

public final class RouteMapComposable implements Function2 {
    public final int action;
    public final RouteMapFragment fragment;

    public RouteMapComposable(RouteMapFragment routeMapFragment, int i) {
        this.action = i;
        this.fragment = routeMapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the flags int, and its low two bits decide below whether content
        // is emitted.
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        RouteMapFragment routeMapFragment = this.fragment;
        switch (this.action) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Content is emitted unless the low two bits equal 2 and composer.A() returns
                // true, in which case composer.Q() is called instead. For example, flags 6 gives 6
                // & 3 = 2, so A() decides, while flags 7 gives 3, so content is always emitted.
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.Composer) composer).A()) {
                    KProperty[] properties = RouteMapFragment.delegatedProperties;
                    TrackingUiState trackingUiState = (TrackingUiState) dk.k_2.m(routeMapFragment.getViewModel().trackingUiState, composer).getValue();
                    AppTypography.ProvideAppTypography(null, false, null, W0.e_2.e(1103731971, new ScreenLambda(16, trackingUiState, routeMapFragment), composer), composer, 3072, 7);
                    break;
                } else {
                    ((androidx.compose.runtime.Composer) composer).Q();
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((intValue & 3) != 2 || !composer2.A()) {
                    // The Context taken from the composer is passed, together with the fragment
                    // and the weather entity, into ComposeScreenContent.
                    Context context = (Context) composer2.l(AndroidCompositionLocals_androidKt.b);
                    KProperty[] properties2 = RouteMapFragment.delegatedProperties;
                    CurrentWeatherEntity currentWeatherEntity = (CurrentWeatherEntity) dk.k_2.m(routeMapFragment.getViewModel().currentWeather, composer2).getValue();
                    // Weather content needs a non-null currentWeather and isWeatherVisible set to
                    // true. A null visibility counts as false, so nothing is emitted until both
                    // values are present.
                    if (currentWeatherEntity != null) {
                        Boolean bool = (Boolean) X9.b_2.D(routeMapFragment.getViewModel().isWeatherVisible, composer2).getValue();
                        if (bool != null ? bool.booleanValue() : false) {
                            AppTypography.ProvideAppTypography(null, false, null, W0.e_2.e(1205077006, new ComposeScreenContent(currentWeatherEntity, context, routeMapFragment, 8), composer2), composer2, 3072, 7);
                            break;
                        }
                    }
                } else {
                    composer2.Q();
                    break;
                }
                break;
        }
        return unit;
    }
}

/*
 * Wraps a UiHelpers.splitItemRow call as a Function2 with a fixed title, summary, unit, value and
 * enabled flag, so Compose can call it again with a fresh Composer.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import O0.b_2;
import androidx.compose.runtime.Composer;

import app.veldezo.util.UiHelpers;

import kotlin.Unit;

public final class SettingsContentLambda implements Function2 {
    public final String title;
    public final String summary;
    public final String unit;
    public final double value;
    public final boolean enabled;

    public SettingsContentLambda(String title, String summary, String unit, double value, boolean enabled, int i) {
        this.title = title;
        this.summary = summary;
        this.unit = unit;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 24577, not from a constructor argument, and pass
        // through b_2.z before reaching splitItemRow.
        int updateChangedFlags = b_2.z(24577);
        UiHelpers.splitItemRow(this.title, this.summary, this.unit, this.value, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

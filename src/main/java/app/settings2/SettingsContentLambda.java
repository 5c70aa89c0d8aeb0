package app.settings2;

import kotlin.jvm.functions.Function2;

import O0.b_2;
import androidx.compose.runtime.Composer;

import app.veldezo.util.UiHelpers;

import kotlin.Unit;

/**
 * Callback taking a composer and an Integer that renders one split item row from the fields
 * captured at construction.
 */
public final class SettingsContentLambda implements Function2 {
    public final String title;
    public final String summary;
    public final String unit;
    public final double value;
    public final boolean enabled;

    public SettingsContentLambda(String str, String str2, String str3, double d, boolean z, int i) {
        this.title = str;
        this.summary = str2;
        this.unit = str3;
        this.value = d;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = b_2.z(24577);
        UiHelpers.splitItemRow(this.title, this.summary, this.unit, this.value, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

package androidx.compose.material;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** Material's theme locals, which Kotlin code outside the library can't name (they are internal there). */
public final class MaterialLocals {
    private MaterialLocals() {
    }

    public static ProvidableCompositionLocal<Colors> colors() {
        return ColorsKt.getLocalColors();
    }

    public static ProvidableCompositionLocal<Typography> typography() {
        return TypographyKt.getLocalTypography();
    }
}

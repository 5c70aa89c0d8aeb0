package theme

import androidx.compose.runtime.Composer
import app.theme.AppTypography
import nu.veldezo.event_core.theme.AppTheme as ThemeType
import W0.d_2

/** The app theme (AppTypography.ProvideAppTypography) under the names the lowered screens call it by. */
object EventCoreThemes {
    @JvmStatic
    fun eventCoreTheme(theme: ThemeType?, darkTheme: Boolean, colors: app.theme.TracxColors?, content: d_2, composer: Composer, changed: Int, default: Int) =
        AppTypography.ProvideAppTypography(theme, darkTheme, colors, content, composer, changed, default)
}

/** The app theme in its default scheme, given whether it is dark. */
object BasicThemes {
    @JvmStatic
    fun basicTheme(darkTheme: Boolean, content: d_2, composer: Composer, changed: Int) =
        AppTypography.ProvideAppTypography(null, darkTheme, null, content, composer, changed, 5)
}

/** The app theme under this name. */
object AppTheme {
    @JvmStatic
    fun themed(theme: ThemeType?, darkTheme: Boolean, colors: app.theme.TracxColors?, content: d_2, composer: Composer, changed: Int, default: Int) =
        AppTypography.ProvideAppTypography(theme, darkTheme, colors, content, composer, changed, default)
}

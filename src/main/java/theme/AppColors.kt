package theme

/** The palette under the names the onboarding and profile setup screens import it by. */
typealias AppColors = app.theme.AppColors

val LocalThemeColors = app.theme.LocalAppColors

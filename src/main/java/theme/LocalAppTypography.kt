package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles for headings: a section [title] and the [subtitle] under it. */
data class AppTextStyles(
    val title: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 14.sp),
)

/** The text styles of the screen around; the defaults where none are provided. */
val LocalAppTypography = staticCompositionLocalOf { AppTextStyles() }

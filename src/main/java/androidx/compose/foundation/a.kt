package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import runtime.color

/** Background and click modifiers as the lowered code calls them. */
object a {
    /** modifier.background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color.color(), shape)

    /** modifier.clickable(role = role, onClick = onClick); enabled and the click label keep their defaults. */
    @JvmStatic
    fun e(modifier: Modifier, role: Role?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(role = role) { onClick() }
}

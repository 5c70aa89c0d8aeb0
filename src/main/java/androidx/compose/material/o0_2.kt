package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.asLambda
import runtime.defaulted
import runtime.emit

/** Material's IconButton as the lowered code calls it; bit 1 of [default] keeps the modifier's default, bit 2 enabled's. */
object o0_2 {
    /** IconButton(onClick, modifier, enabled, content). */
    @JvmStatic
    fun a(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int) =
        composer.emit {
            IconButton(
                onClick = { onClick() },
                modifier = if (default.defaulted(1) || modifier == null) Modifier else modifier,
                enabled = default.defaulted(2) || enabled,
                content = content.asLambda<@Composable () -> Unit>(),
            )
        }
}

package A4

import android.view.ViewStructure
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Merged lambdas: kind 2 sets the bounds (left, top, right, bottom) of a ViewStructure; kind 3 is a
 * lazy list item that shows a composable lambda.
 */
class b_2(private val kind: Int, private val captured: Any?) :
    Function4<Int, Int, Int, Int, Unit>, Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        when (kind) {
            2 -> (captured as ViewStructure).setDimens(left, top, 0, 0, right - left, bottom - top)
            else -> throw IllegalArgumentException("kind $kind takes no bounds")
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            3 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (captured as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            else -> throw IllegalArgumentException("kind $kind is no list item")
        }
    }
}

package pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import runtime.emit

/** A pager's state remembered by the composition, as the lowered code asks for it. */
object RememberedStates {
    /** A pager state on its first page whose page count [pageCount] gives. */
    @JvmStatic
    fun rememberState(pageCount: Function0<*>, composer: Composer, changed: Int): PagerState {
        var state: PagerState? = null
        composer.emit { state = rememberPagerState(0, 0f) { (pageCount.invoke() as Number).toInt() } }
        return state!!
    }
}

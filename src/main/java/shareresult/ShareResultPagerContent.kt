/*
 * Draws the pager's page indicator as a full-width centred row of 8 dp circles, each with 4 dp
 * padding. The circle whose page equals pageIndex uses the theme's primary colour and every other
 * circle uses outlineVariant. The content is emitted through the composer passed to invoke.
 */
package shareresult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.emit

/** The page dots of the share-result pager (event card, selfie card), the page [pageIndex] marked. */
class ShareResultPagerContent(private val pageIndex: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
            // There is one dot for each page index from 0 until PAGES, so a pageIndex outside that
            // range, such as 2 or -1, leaves every dot unmarked.
            repeat(PAGES) { page ->
                val colors = MaterialTheme.colorScheme
                Box(
                    Modifier.padding(4.dp).size(8.dp)
                        .background(if (page == pageIndex) colors.primary else colors.outlineVariant, CircleShape)
                )
            }
        }
    }

    companion object {
        const val PAGES = 2
    }
}

/*
 * A composable body held as an object: the constructor captures up to four values and a kind, and
 * invoke emits the layout for that kind into the composer. Kind 2 lists a title, the user and
 * events. Kind 6 stacks an optional video above a text pager. Any other kind emits nothing.
 */
package app.ui.compose

import android.view.TextureView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import runtime.emit

/**
 * Screen content with the values captured from its screen, chosen by [kind]:
 * 2, the comparison with my favourites (the signed-in user and the events to pick from);
 * 6, the learn-more pager (pager state, video player) of the paid features.
 */
class CapturedContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The three-value form is for content that needs no fourth value, which is then null.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, null, kind)

    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        when (kind) {
            2 -> {
                val currentUser = third
                // The cast is to a nullable List<*>, so a missing list skips the loop. Entries are
                // only inspected when shown.
                val events = fourth as List<*>?
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.plus_compare_favourites_title), style = MaterialTheme.typography.titleLarge)
                    // The user is written with toString(), and a null user leaves the line out.
                    if (currentUser != null) {
                        Text(currentUser.toString(), style = MaterialTheme.typography.bodyMedium)
                    }
                    // Each entry shows its Event name, and entries that are not Event fall back to
                    // toString().
                    events?.forEach { event ->
                        Text(
                            (event as? Event)?.name ?: event.toString(),
                            Modifier.padding(vertical = 4.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
            6 -> {
                // Kind 6 reads only first and second. The pager state must be non-null, while the
                // player may be null.
                val pagerState = first as PagerState
                val player = second as ExoPlayer?
                Column(Modifier.fillMaxWidth()) {
                    if (player != null) {
                        // The player gets the TextureView as its video surface when the factory
                        // creates the view.
                        AndroidView(
                            factory = { context -> TextureView(context).also { player.setVideoTextureView(it) } },
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        )
                    }
                    // Pages cycle through the three texts by page modulo their count, so page 4
                    // shows the second text (4 % 3 = 1), whatever the pager's page count is.
                    HorizontalPager(pagerState) { page ->
                        Text(
                            stringResource(LEARN_MORE_PAGES[page % LEARN_MORE_PAGES.size]),
                            Modifier.padding(24.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
            }
        }
    }

    /**
     * The string resources of the learn-more pages, in the order the pager shows them.
     */
    companion object {
        private val LEARN_MORE_PAGES = intArrayOf(
            R.string.plus_learn_more_page_compare,
            R.string.plus_learn_more_page_replay,
            R.string.plus_learn_more_page_favourites,
        )
    }
}

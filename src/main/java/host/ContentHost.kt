package host

import androidx.compose.runtime.Composer

/** Something that composes its own content, on the composer it is given. */
fun interface ContentHost {
    fun content(composer: Composer, changed: Int)
}

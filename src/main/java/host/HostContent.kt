package host

import androidx.compose.runtime.Composer

/** The content of [host] as a content lambda (kind 0). */
class HostContent(val host: ContentHost, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = host.content(composer, changed)
}

package app.sync2

import java.net.URLEncoder
import java.util.Date

/**
 * The date is fixed at construction, so every placeholder in one render sees the same instant.
 */
class TemplateMatchReplacer(
    private val renderer: MessageTemplateEngine,
    private val chatId: Long,
    private val date: Date,
    private val mode: Int // 0 inserts the resolved value as is, anything else URL-encodes it
) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        val value = matchResult.groupValues[1] // inner expression without braces

        return when (mode) {
            0 -> renderer.resolvePlaceholder(value, chatId, date)
            else -> URLEncoder.encode(renderer.resolvePlaceholder(value, chatId, date), "utf-8")
        }

    }
}

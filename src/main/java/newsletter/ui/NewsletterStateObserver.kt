/*
 * Pushes values observed by the newsletter sheet into its views through fragment.binding, so it
 * must only run while that binding exists. The incoming state is cast without a check: a Boolean
 * in mode 0, a Profile or null otherwise, and a mismatch throws. For profile updates it picks a
 * message from the fragment's arguments and the event configuration, converts ** markers into
 * styled spans and replaces the ComposeView's content with the result.
 */
package newsletter.ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import config.eventName
import config.hasEvent
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment

/**
 * Observer for the newsletter bottom sheet.
 * Mode 0 receives the loading state and toggles the loader and buttons,
 * any other mode receives the profile and renders the sign-up text.
 */
class NewsletterStateObserver(
    val fragment: NewsletterBottomSheetFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean value throws here, so mode 0 must only observe a non-null
                // Boolean stream.
                val loading = state as Boolean
                fragment.binding.loader.isVisible = loading
                // isInvisible keeps the buttons' space while hidden so the sheet does not change
                // size, whereas isVisible removes the loader from the layout when false.
                fragment.binding.signUpButton.isInvisible = loading
                fragment.binding.skipButton.isInvisible = loading
            }
            else -> {
                // A null profile, missing event settings or a null role returns before any view is
                // touched, leaving the previous text shown.
                val role = (state as Profile?)?.eventSettings?.role ?: return

                // Parts wrapped in ** are shown without the markers in a bold italic style.
                var position = 0
                // The lookarounds require exactly two asterisks on each side, so a run of three or
                // more is never treated as a marker; the lazy .*? pairs each opening pair with the
                // nearest closing pair.
                val matcher =
                    "(?<!\\*)\\*\\*(?!\\*).*?(?<!\\*)\\*\\*(?!\\*)".toRegex() // Regex pattern to match text between **
                val text =
                    when {
                        // Checked in order: isFromProfile wins over isGeneralUpdate, and the
                        // general text is also the fallback when there is no event.
                        fragment.args.isFromProfile -> fragment.getString(2132017989)
                        fragment.args.isGeneralUpdate -> fragment.getString(2132017991)
                        hasEvent() ->
                            when (role) {
                                // The role only matters when an event exists; participants get one
                                // message and every other role another, both formatted with
                                // eventName.
                                ProfileRole.PARTICIPANT -> fragment.getString(
                                    2132017988,
                                    eventName
                                )
                                else -> fragment.getString(2132017990, eventName)
                            }
                        else -> fragment.getString(2132017991)
                    }

                val matchedValues = matcher.findAll(text).map { it.value }.toList()

                val annotatedString: AnnotatedString =
                    buildAnnotatedString {
                        for (match in matchedValues) {
                            // Searching from position keeps each piece after the previous one; for
                            // "Get **news** now" the match is at 4, "Get " is appended plainly,
                            // position becomes 12 and "news" is appended styled.
                            val matchedIndex = text.indexOf(match, position)
                            append(text.substring(position, matchedIndex))
                            position = matchedIndex + match.length
                            val cleanedWord = match.removeSurrounding("**")

                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)) {
                                append(cleanedWord)
                            }
                        }

                        // Appends the rest after the last match; with no matches this is the whole
                        // text, unstyled.
                        append(text.substring(position, text.length))
                    }

                // Each profile emission replaces the composition, so only the latest text is
                // shown.
                fragment.binding.cardContent.setContent {
                    BasicText(text = annotatedString)
                }
            }
        }
    }
}

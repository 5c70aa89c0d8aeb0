/*
 * Builds a feedback email body and opens an email chooser with it. The body holds app and device
 * details, the current event from EventState when one is set, and the given profile when it is not
 * null. Each block is a bar-margined raw string appended in fixed order. The first blocks are
 * trimmed as they are added, while the closing block keeps its bars until the whole body is
 * trimmed before sending.
 */
package eventui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Profile
import app.ui.helpers.AppHelpers
import countries.CountryInfoFactory
import dates.formatDateTime
import event.state.EventState
import payment.PaymentApiHolder

class FeedbackEmailListener(private val dataSource: PaymentApiHolder, private val context: Context, private val profile: Profile?) :
    DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, i: Int) {
        val emailBody = buildString {
            val title = context.getString(R.string.event_title)
                // The environment line shows the data source's config mode passed through
                // AppHelpers.capitalize.
                append("""
                |App information 
                |––––––––
                |App Name: $title 
                |App Version: 8.3
                |App Build: 45040
                |Environment: ${AppHelpers.capitalize(dataSource.config.mode)} 
                |Device: ${Build.MANUFACTURER}, ${Build.MODEL}
                |System Version: Android SDK ${Build.VERSION.SDK_INT}
                |––––––––––––––––––––––––––––––
        """.trimMargin())

            // The event is read from the flow's current value at click time, and the whole event
            // block is skipped when it is null.
            val event = EventState.eventFlow.value
            if (event != null) {
                val eventName = EventState.getEventName()
                // A missing city becomes empty text, and a missing country falls back to the name
                // of CountryInfoFactory's result.
                val eventCity = event.city ?: ""
                val eventCountry = (event.country ?: CountryInfoFactory.get("xx")).name
                // The date is formatted as day-month-year with dashes, or left empty when absent.
                val startDate = event.date?.let { formatDateTime("dd-MM-yyyy", it) } ?: ""
                // The leading newline is needed because trimMargin removed the previous block's
                // trailing line break.
                append(
                    "\n" + """
                |Event: $eventName
                |Event City: $eventCity
                |Event Country: $eventCountry
                |Event Start Date: $startDate
                |––––––––––––––––––––––––––––––
        """
                        .trimMargin()
                )
            }

            // A local copy lets the compiler smart-cast the nullable property inside the check.
            val profile = profile
            if (profile != null) {
                val user = profile.fullName
                val id = profile.id
                // Missing event settings or a missing start number both give empty text.
                val startNumber = profile.eventSettings?.startNumber ?: ""
                append(
                    "\n" + """
                |User: $user
                |Profile ID: $id
                |Start Number: $startNumber
                |––––––––––––––––––––––––––––––
        """
                        .trimMargin()
                )
            }

            // This block is not trimmed here, so its bars remain until the trimMargin on the
            // finished body.
            append(
                """
                |
                |${context.getString(R.string.feedback_title)}
                |
                |
                |${context.getString(R.string.feedback_message)}
                |
                |
                |${context.getString(R.string.feedback_investigation)}
                |
                |
        """
            )
        }

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(
                    R.string.feedback_subject,
                    context.getString(R.string.event_title)
                )
            )
            // Earlier lines no longer start with a bar and stay unchanged. Only the closing block
            // loses its margins, and the final blank line is dropped.
            putExtra(Intent.EXTRA_TEXT, emailBody.trimMargin())
        }
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.feedback_type)
            )
        )
    }
}

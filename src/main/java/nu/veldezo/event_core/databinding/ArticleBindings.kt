/*
 * Fills the article screens from model objects. Each binding looks up its views once, when it is
 * built, and assigning its details or buttons property stores the value and at once rewrites the
 * views through the private helpers showDetails and showButtons. The general layout's details
 * setter also toggles a highlight bar, while the bottom sheet's articleDetails setter only shows
 * or hides the update_content frame. The constructors are private, so bindings come only from bind
 * or inflate. Assigning null clears the texts and hides the optional parts, so one binding can
 * show article after article.
 */
package nu.veldezo.event_core.databinding

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import coil.load
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.ArticleButtons
import nu.veldezo.event_core.data.model.ArticleDetails

// The article screens' bindings. Besides their views they hold the layouts' data variables
// (details, buttons, articleDetails): setting one writes the views that show it.

private val ARTICLE_DATE: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

/** Writes an article's details into the views both article layouts share. */
private fun showDetails(
    details: ArticleDetails?,
    image: ImageView,
    titleText: TextView,
    subtitleText: TextView,
    dateText: TextView,
    content: TextView,
) {
    // isVisible false means GONE, so an article without an image leaves no empty gap.
    image.isVisible = details?.image != null
    // Coil's load returns a non-null request handle, so the elvis branch runs only when there is
    // no image; clearing the drawable then stops the previous article's picture from staying on
    // screen.
    details?.image?.let { image.load(it) } ?: image.setImageDrawable(null)
    titleText.text = details?.title
    subtitleText.text = details?.subtitle
    // Shown only for a non-empty subtitle; an empty string hides it just as null does.
    subtitleText.isVisible = !details?.subtitle.isNullOrEmpty()
    // Uses the device locale's medium date style, so in US English the date 12 April 2026 reads
    // "Apr 12, 2026"; with no date the field is left blank.
    dateText.text = details?.publishedAt?.format(ARTICLE_DATE)
    // The body is HTML, rendered in compact mode with block elements separated by single line
    // breaks; with no body the text is null.
    content.text = details?.body?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    // Links in the rendered HTML respond to taps only with this movement method. It is set even
    // when there is no body.
    content.movementMethod = LinkMovementMethod.getInstance()
}

/** Shows an article's button when it has one, with its text. */
private fun showButtons(buttons: ArticleButtons?, button: EventButton) {
    // Only an explicit true shows the button; null buttons or a null flag hide it (GONE).
    button.isVisible = buttons?.isVisible == true
    // The text is written even while the button is hidden.
    button.text = buttons?.text
}

/** Binding of res/layout/article_general.xml, with its data variables details and buttons. */
class ArticleGeneralBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Views are looked up once here, and every later setter writes to these same instances.
     */
    val highlightView: View = rootView.findViewById(R.id.highlightView)
    val image: ImageView = rootView.findViewById(R.id.image)
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val subtitleText: TextView = rootView.findViewById(R.id.subtitleText)
    val dateText: TextView = rootView.findViewById(R.id.dateText)
    val content: TextView = rootView.findViewById(R.id.content)
    val bodyText: TextView = rootView.findViewById(R.id.bodyText)
    val button: EventButton = rootView.findViewById(R.id.button)
    val shareButton: EventButton = rootView.findViewById(R.id.shareButton)

    /** The article shown; a highlighted (featured or sponsored) one gets the highlight bar. */
    var details: ArticleDetails? = null
        set(value) {
            // The value is stored first and the views are rewritten after it; assigning the same
            // value again still rewrites them.
            field = value
            showDetails(value, image, titleText, subtitleText, dateText, content)
            // Only highlighted == true shows the bar; false, null or no article hides it.
            highlightView.isVisible = value?.highlighted == true
        }

    /**
     * Drives only the article button; shareButton is not changed by this setter.
     */
    var buttons: ArticleButtons? = null
        set(value) {
            field = value
            showButtons(value, button)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Wraps a view that is already inflated; each id looked up above must be inside it.
         */
        @JvmStatic
        fun bind(rootView: View) = ArticleGeneralBinding(rootView)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.article_general, parent, attachToParent))
    }
}

/** Binding of res/layout/article_featured.xml, with its data variables details and buttons. */
class ArticleFeaturedBinding private constructor(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.findViewById(R.id.image)
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val subtitleText: TextView = rootView.findViewById(R.id.subtitleText)
    val dateText: TextView = rootView.findViewById(R.id.dateText)
    val content: TextView = rootView.findViewById(R.id.content)
    val bodyText: TextView = rootView.findViewById(R.id.bodyText)
    val button: EventButton = rootView.findViewById(R.id.button)
    val shareButton: EventButton = rootView.findViewById(R.id.shareButton)

    /**
     * Works like ArticleGeneralBinding.details but touches no highlight bar, since this binding
     * has no highlight view.
     */
    var details: ArticleDetails? = null
        set(value) {
            field = value
            showDetails(value, image, titleText, subtitleText, dateText, content)
        }

    var buttons: ArticleButtons? = null
        set(value) {
            field = value
            showButtons(value, button)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ArticleFeaturedBinding(rootView)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.article_featured, parent, attachToParent))
    }
}

/**
 * Binding of res/layout/fragment_article_bottom_sheet.xml, with its data variable articleDetails:
 * the article's screen (update_content) shows once the details are there.
 */
class FragmentArticleBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val container: LinearLayout = rootView.findViewById(R.id.container)
    val loadingView: FrameLayout = rootView.findViewById(R.id.loadingView)
    val progress: ProgressBar = rootView.findViewById(R.id.progress)
    val updateContent: FrameLayout = rootView.findViewById(R.id.update_content)

    /**
     * Only update_content follows the value, shown for an article and hidden for null; loadingView
     * and progress are not changed here.
     */
    var articleDetails: ArticleDetails? = null
        set(value) {
            field = value
            updateContent.isVisible = value != null
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentArticleBottomSheetBinding(rootView)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_article_bottom_sheet, parent, attachToParent))
    }
}

/*
 * Handles two kinds of click on the general article screen, and which kind depends on the
 * constructor that built the listener. Mode 0 records the action-button click and then opens the
 * article's button link. Any other mode shares a link for the article through the fragment's
 * activity.
 */
package app.article

import android.view.View
import app.helpers.SharedHelpers
import app.list.model.ShareContent
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.GeneralArticleFragment

class GeneralArticleClickListener : View.OnClickListener {
    val mode: Int
    val article: Article
    val fragment: GeneralArticleFragment

    /**
     * Passing the article first selects mode 1, sharing; swapping the arguments selects mode 0
     * instead.
     */
    constructor(article: Article, fragment: GeneralArticleFragment) {
        this.mode = 1
        this.article = article
        this.fragment = fragment
    }

    constructor(fragment: GeneralArticleFragment, article: Article) {
        this.mode = 0
        this.fragment = fragment
        this.article = article
    }

    override final fun onClick(p0: View) {
        when (mode) {
            0 -> {
                // Track action button click event
                val viewModel = fragment.viewModel
                val btnUrl = article.btnUrl
                // Tracking runs before the link opens, so the click is recorded even if opening
                // the link fails.
                viewModel.trackUpdateClick(articleTitle = article.title, articleUrl = btnUrl)
                SharedHelpers.openUrl(fragment, btnUrl)
            }
            else -> {
                val content = ShareContent(0, article.id)
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                AppHelpers.shareEventLink(fragment.requireActivity(), content)
            }
        }
    }
}

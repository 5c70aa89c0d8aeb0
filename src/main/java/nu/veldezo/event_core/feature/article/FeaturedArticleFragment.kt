/*
 * Shows a featured article inside a parent fragment, reading the parent's ArticleViewModel so both
 * see the same article. Links and the main button first take the event colours. The article is
 * then observed twice: once to bind details and buttons, which clears them when the article is
 * null, and once to attach click listeners, which is skipped when it is null.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.ArticleViewModel
import app.article.FeaturedArticleClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding
import event.state.EventState

@AndroidEntryPoint
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment() {

    val binding by viewBinding(ArticleFeaturedBinding::bind)

    /**
     * requireParentFragment throws if this fragment is not nested, so it must be added as a child
     * of the fragment that owns the view model.
     */
    internal val viewModel: ArticleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content.setLinkTextColor(EventState.getEventSecondaryColor())

        binding.button.iconTint = EventState.getEventColorStateList()
        binding.button.setTextColor(EventState.getEventColor())

        viewModel.article.observe(viewLifecycleOwner) { article ->
            binding.details = article?.eventDetails
            binding.buttons = article?.eventButtons
        }

        // The article's button opens its address; the share button shares the article.
        viewModel.article.observe(viewLifecycleOwner) { article ->
            article ?: return@observe
            // Both buttons use the same listener class; the two calls differ only in argument
            // order. A new article replaces both listeners.
            binding.button.setOnClickListener(FeaturedArticleClickListener(this, article))
            binding.shareButton.setOnClickListener(FeaturedArticleClickListener(article, this))
        }
    }

}

/*
 * Shows the event's FAQ in a bottom sheet that drops the collapsed stop. Once the view exists, the
 * spinner is tinted. A coroutine on the fragment's lifecycle scope then fetches the FAQ for the
 * current event id and swaps the spinner for the title and HTML body. The API comes from the
 * application's singleton component instead of field injection.
 */
package nu.veldezo.event_core.feature.article.faq

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import api.ArticleApi
import app.di.SingletonComponent
import app.helpers.SharedHelpers
import dagger.hilt.internal.GeneratedComponentManager
import html.setHtml
import nu.veldezo.event_core.databinding.FragmentFaqArticleBottomSheetBinding
import event.state.EventState
import com.google.android.material.bottomsheet.BottomSheetDialog as d_2

@AndroidEntryPoint
class FaqArticleBottomSheetFragment : Hilt_FaqArticleBottomSheetFragment() {

    private val binding by viewBinding(FragmentFaqArticleBottomSheetBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as d_2

        dialog.behavior.skipCollapsed = true

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.progress.indeterminateTintList = EventState.getEventColorStateList()

        // lifecycleScope belongs to the fragment, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            loadFaq()
        }
    }

    /**
     * Loads the event's FAQ from the event's API and shows it in place of the spinner; when it
     * can't be had, the spinner stays.
     */
    private suspend fun loadFaq() {
        // Requires the application object to be a generated component manager whose component is a
        // SingletonComponent; otherwise a cast throws.
        val component = (requireContext().applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent
        val api = component.articleApiProvider.get() as ArticleApi
        // When the call yields null data, this returns before any view is touched.
        val faq = SharedHelpers.safeApiCall { api.loadFaq(EventState.eventId) }.data ?: return
        binding.content.text = faq.title
        binding.contentExtensive.setHtml(faq.body)
        // The spinner hides only after both the title and the body are set, so the contents never
        // appear half filled.
        binding.progress.isVisible = false
        binding.contents.isVisible = true
    }

}

/*
 * Shows an article in a bottom sheet backed by an ArticleViewModel scoped to this fragment. Once
 * the view exists, the spinner takes the event colour. Each article-details value from the view
 * model is bound to the layout while the view lifecycle is active. The article LiveData goes to a
 * FragmentObserver built with this fragment.
 */
package nu.veldezo.event_core.feature.article

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.article.ArticleViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchAndRepeatOnLifecycle
import app.util5.viewBinding
import app.editprofile.ui.FragmentObserver
import app.sheet.g
import app.sheet.J
import app.sheet.M
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding
import event.state.EventState
import com.google.android.material.bottomsheet.BottomSheetDialog as d_2

@AndroidEntryPoint
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment() {

    val binding by viewBinding(FragmentArticleBottomSheetBinding::bind)

    /**
     * Scoped to this fragment, so a child that asks its parent fragment for ArticleViewModel gets
     * this same instance when nested here, as the featured and general article fragments do.
     */
    internal val viewModel: ArticleViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as d_2

        dialog.g().J = true
        // Passes the expanded-state constant, asking for the sheet to open at full height.
        dialog.g().M(BottomSheetBehavior.STATE_EXPANDED)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.progress.indeterminateTintList = EventState.getEventColorStateList()

        viewModel.articleDetails.launchAndRepeatOnLifecycle(viewLifecycleOwner) {
            binding.articleDetails = it

            // A null details value and a details value with a null image both keep the spinner
            // visible; it hides only once an image is present.
            binding.progress.isVisible = it?.image == null
        }

        viewModel.article.observe(viewLifecycleOwner, FragmentObserver(14, this))

    }

}

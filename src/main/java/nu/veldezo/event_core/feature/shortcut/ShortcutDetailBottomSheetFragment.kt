/*
 * Shows one shortcut's details in a bottom sheet that opens fully expanded. Its view model
 * supplies two streams: shortcutLiveData carries the shortcut itself, which fills the title, HTML
 * body and image, while shortcutFlow carries loading and error status that toggles the progress
 * view and the blog button. A null shortcut closes the sheet. Tapping the blog button sends the
 * shortcut's metadata URL to MainActivity, to the enclosing ShortcutListFragment as a shortcut id,
 * or to openInternalOrExternalUrl, and then closes the sheet.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainActivity
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import app.shortcuts.ShortcutDetailViewModel
import event.state.EventState
import app.util5.observeChanges
import app.util5.viewBinding

@AndroidEntryPoint
class ShortcutDetailBottomSheetFragment : Hilt_ShortcutDetailBottomSheetFragment() {

    val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)
    internal val viewModel by viewModels<ShortcutDetailViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                // With skipCollapsed and STATE_EXPANDED together, the sheet opens at full height,
                // and dragging it down closes it instead of stopping at a peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops the container's layout transitions from also animating its parent views, which
        // belong to the bottom sheet.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.content.setLinkTextColor(EventState.getEventSecondaryColor())
        binding.close.setOnClickListener { dismiss() }
        binding.buttonBlog.apply {
            iconTint = EventState.getEventColorStateList()
            setTextColor(EventState.getEventColor())
            setOnClickListener(::onInternalClick)
        }

        binding.loading.indeterminateTintList = EventState.getEventColorStateList()

        // Content is drawn only from this stream. The status stream below handles the loading and
        // error views.
        viewModel.shortcutLiveData.observeChanges(viewLifecycleOwner, ::showShortcutDetails)

        viewModel.shortcutFlow.observe(viewLifecycleOwner) { result ->
            binding.buttonBlog.isVisible = result.error == null && !result.isLoading
            binding.progress.isVisible = result.isLoading

            // Only the error case writes to the view here. A loaded result is drawn by
            // showShortcutDetails.
            when {
                result.isLoading -> Unit
                result.error != null -> binding.content.setText(R.string.generic_error_description)
            }
        }
    }

    private fun showShortcutDetails(shortcut: Shortcut?) {
        if (shortcut == null) {
            dismiss()
            return
        }

        binding.title.text = shortcut.title
        binding.content.setHtml(
            shortcut.content,
            HtmlHttpImageGetter(binding.content).apply {
                // Caps inline image width at the text view's inner width. For example, a width of
                // 1000 with 32 px padding on each side gives 936.
                maxWidth = binding.content.width -
                        binding.content.paddingStart -
                        binding.content.paddingEnd
            }
        )
        // Tries the image from Glide's cache first. The error request loads the same URL normally,
        // so a cache miss falls back to fetching it.
        Glide.with(binding.image)
            .load(shortcut.metadata.image)
            .onlyRetrieveFromCache(true)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(Glide.with(binding.image).load(shortcut.metadata.image))
            .into(binding.image)
        // The blog button shows only while the event is live.
        binding.buttonBlog.isVisible = shortcut.metadata.eventIsLive
        binding.buttonBlog.fadeVisible(shortcut.metadata.eventIsLive)
    }

    private fun onInternalClick(view: View) {
        // Reads the URL from the shortcut the view model currently holds. If there is no shortcut
        // or no URL, the click does nothing and the sheet stays open.
        val url = viewModel.shortcutLiveData.value?.metadata?.url ?: return

        when {
            // A URL containing goto=shortcuts is reopened in MainActivity as a VIEW intent.
            // SINGLE_TOP lets a MainActivity already on top receive it instead of a new copy being
            // stacked.
            url.contains("goto=shortcuts") ->
                Intent(requireContext(), MainActivity::class.java).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    data = url.toUri()
                }.let(::startActivity)

            // The text after shortcutUrlPrefix is read as a numeric id, so prefix followed by 42
            // selects shortcut 42 in the parent list. A non-numeric tail returns early without
            // closing the sheet, and a parent of another type ignores the id.
            url.contains(shortcutUrlPrefix) -> {
                val shortcutId = url.removePrefix(shortcutUrlPrefix).toLongOrNull() ?: return
                (parentFragment as? ShortcutListFragment)?.changeSelectedShortcut(shortcutId)
            }

            else -> view.context.openInternalOrExternalUrl(url)
        }

        // Reached by every branch that did not return early, so a handled click always closes the
        // sheet.
        dismiss()
    }
}

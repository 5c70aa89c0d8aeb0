/*
 * Lists shortcuts next to a detail pane. The list comes from ShortcutViewModel.shortcuts into a
 * ShortcutAdapter. Tapping an item, or a call from the detail bottom sheet, goes through
 * changeSelectedShortcut: a shortcut already in the loaded list is shown directly, and any other
 * id is passed to the view model's findShortcut. The detail pane also follows shortcutState, whose
 * handler first hides every detail view and then shows the loading, error or content set. All
 * tints come from EventState, so the screen follows the current event's colours.
 */
package nu.veldezo.event_core.feature.shortcut

import client.plugin.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import extensions.fragmentValueLazy as lazyFragmentValue
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding
import nu.veldezo.event_core.data.model.Shortcut
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import app.shortcuts.ListItemSpacingDecoration
import app.shortcuts.ShortcutAdapter
import app.shortcuts.ShortcutViewModel
import event.state.EventState
import analytics.AnalyticsParams
import app.util5.viewBinding

@AndroidEntryPoint
class ShortcutListFragment : Hilt_ShortcutListFragment() {

    internal val binding by viewBinding(FragmentShortcutListBinding::bind)
    private val viewModel by viewModels<ShortcutViewModel>()
    private val args by lazyFragmentValue()

    /**
     * Assigned in onViewCreated. Because it is lateinit, any read before that throws.
     */
    lateinit var adapter: ShortcutAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back to the screen logs the view event again.
        viewModel.analytics.track(AnalyticsEvent("shortcuts_view", AnalyticsParams()))

        // Pads only the left and right sides by the system bar insets, for example side bars in
        // landscape. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            v.updatePadding(
                left = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                right = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
            )
            windowInsets
        }

        binding.navBack.setOnClickListener { findNavController().navigateUp() }

        binding.loading.indeterminateTintList = EventState.getEventColorStateList()

        binding.listDetailContainer.backgroundTintList = EventState.getEventSecondaryColorStateList()

        binding.placeholderImage.imageTintList = EventState.getEventSecondaryColorStateList()

        binding.buttonBack.apply {
            iconTint = EventState.getEventColorStateList()
            setTextColor(EventState.getEventColor())
            setOnClickListener { findNavController().navigateUp() }
        }

        val recyclerViewItemDecorator = ListItemSpacingDecoration(0, this)

        adapter = ShortcutAdapter(::onShortcutClick)
        binding.shortcuts.apply {
            h(recyclerViewItemDecorator)
            adapter = this@ShortcutListFragment.adapter
        }
        // These are two separate streams: the full list feeds the adapter, and the selected
        // shortcut's status feeds the detail pane.
        viewModel.shortcuts.observe(viewLifecycleOwner, ::showShortcuts)
        viewModel.shortcutState.observe(viewLifecycleOwner, ::showShortcutState)
    }

    private fun showShortcuts(shortcuts: List<Shortcut>) {
        // Each Shortcut is wrapped in a ShortcutListItem. The empty view shows only when the list
        // has zero items.
        val adapterItems = shortcuts.map { ShortcutListItem(it) }
        adapter.submitList(adapterItems)
        binding.empty.isVisible = shortcuts.isEmpty()
    }

    private fun onShortcutClick(item: ShortcutListItem, view: View) {
        changeSelectedShortcut(item.shortcut.id)
    }

    /**
     * Public so the detail bottom sheet can change the selection. If id 7 is in the last loaded
     * list, it is shown at once with no request. An id missing from the list, or any id before the
     * list has loaded, goes to viewModel.findShortcut.
     */
    fun changeSelectedShortcut(shortcutId: Long) {
        val shortcut =
            viewModel.shortcuts.value?.firstOrNull { it.id == shortcutId }

        if (shortcut == null) {
            viewModel.findShortcut(shortcutId)
        } else {
            showShortcut(shortcut)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showShortcutState(result: FlowResult<Shortcut>) {
        // Resets the pane by hiding every detail view before the matching branch shows its own
        // set, so views from an earlier state do not stay on screen.
        binding.shortcutLoading.isVisible = false
        binding.buttonBack.isVisible = false
        binding.placeholderImage.isVisible = false
        binding.shortcutButtonBlogEmpty.isVisible = false
        binding.shortcutContainerEmpty.isVisible = false
        binding.shortcutContent.isVisible = false
        binding.shortcutTitleEmpty.isVisible = false
        binding.shortcutTitle.isVisible = false
        binding.shortcutImage.isVisible = false

        // These views are then set to INVISIBLE rather than GONE, so they keep their layout space
        // while hidden.
        binding.placeholderImageContainer.isInvisible = true
        binding.buttonBack.isInvisible = true
        binding.shortcutButtonBlogEmpty.isInvisible = true
        binding.shortcutContainerEmpty.isInvisible = true
        binding.shortcutTitleEmpty.isInvisible = true
        binding.shortcutTitleEmpty.isInvisible = true

        // Order matters: loading takes priority over error, and error over data, so a result
        // carrying both an error and data shows the error pane. With none of the three, the pane
        // stays blank.
        when {
            result.isLoading -> {
                // Logs a progress event named after the current navigation destination. With no
                // current destination, nothing is logged.
                findNavController().currentDestination?.id?.let { navDestinationId ->
                    viewModel.analytics.track(
                        AnalyticsEvent(
                            name = navDestinationId.asEventName(),
                            params = AnalyticsParams(type = AnalyticsParams.Type.SHOW_PROGRESS)
                        )
                    )
                }

                binding.shortcutLoading.isVisible = true
            }

            result.error != null -> {
                // Back shows only when there is a back stack entry to return to. Together with the
                // next line, the button ends up either VISIBLE or INVISIBLE, never GONE.
                binding.buttonBack.isVisible = findNavController().previousBackStackEntry != null
                binding.buttonBack.isInvisible = !binding.buttonBack.isVisible

                binding.shortcutContainerEmpty.isVisible = true
                binding.shortcutContainerEmpty.isInvisible = false

                binding.shortcutTitleEmpty.isVisible = true
                binding.shortcutTitleEmpty.isInvisible = false

                binding.shortcutButtonBlogEmpty.apply {
                    iconTint = EventState.getEventColorStateList()
                    // The next shortcut comes from any data held in the current shortcutState
                    // alongside the error. The value is captured when the error is shown, so a
                    // later click uses that same shortcut.
                    val nextShortcut =
                        viewModel.shortcutState.value?.data?.metadata?.getPossibleNextShortcut()
                    isVisible = nextShortcut != null
                    isInvisible = !isVisible

                    setTextColor(EventState.getEventColor())
                    setOnClickListener {
                        if (nextShortcut == null) return@setOnClickListener
                        changeSelectedShortcut(nextShortcut.id)
                    }
                }

                binding.placeholderImage.isVisible = true
                binding.placeholderImageContainer.isVisible = true
                binding.placeholderImageContainer.isInvisible = false
            }

            // Reached only when the result is neither loading nor carrying an error.
            result.data != null -> {
                binding.buttonBack.isVisible = findNavController().previousBackStackEntry != null
                binding.buttonBack.isInvisible = !binding.buttonBack.isVisible
                showShortcut(result.data)
            }
        }
    }

    private fun showShortcut(shortcut: Shortcut) {
        binding.shortcutContent.setHtml(
            shortcut.content,
            HtmlHttpImageGetter(binding.shortcutContent).apply {
                // Uses the root width minus the text view's padding. For example, a root of 1080
                // with 24 px padding on each side caps images at 1032.
                maxWidth = binding.root.width -
                        binding.shortcutContent.paddingStart -
                        binding.shortcutContent.paddingEnd
            }
        )
        // Loads with a cross-fade. If the load fails, the error request loads the same URL once
        // more.
        Glide.with(binding.shortcutImage)
            .load(shortcut.metadata.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(
                Glide.with(binding.shortcutImage)
                    .load(shortcut.metadata.image)
            )
            .into(binding.shortcutImage)
        binding.shortcutTitle.text = shortcut.title

        // Only these three views are shown here. showShortcutState hides them before its data
        // branch calls this.
        binding.shortcutImage.isVisible = true
        binding.shortcutTitle.isVisible = true
        binding.shortcutContent.isVisible = true
    }
}

/*
 * Shows a draggable bottom sheet that opens fully expanded. onCreateDialog sets the sheet
 * behaviour before any view exists, and onViewCreated tints the icons, backgrounds and OK button
 * with the current event's colors and wires the OK button's click listener.
 */
package nu.veldezo.event_core.feature.ranking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch2.ViewClickListener
import event.state.EventState
import app.util5.FragmentExtensions
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding
import viewbinding.ViewBindingCallback

@AndroidEntryPoint
class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment() {

    private val binding: FragmentRankingInfoBottomSheetBinding by FragmentExtensions.viewBinding(
        this,
        FragmentRankingInfoBottomSheetBinding::bind,
        ViewBindingCallback(19),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the dialog from the superclass is not a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.behavior.isDraggable = true
        // STATE_EXPANDED opens the sheet at full height instead of its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops layout changes inside the scroll view from also animating its parent views.
        binding.scroll.layoutTransition.setAnimateParentHierarchy(false)

        binding.male.icon.imageTintList = EventState.eventColorStateList
        // This is the only tint taken from the secondary event color; every other tint here uses
        // the primary one.
        binding.female.icon.imageTintList = EventState.eventSecondaryColorStateList

        binding.bib.backgroundTintList = EventState.eventColorStateList

        binding.team.imageTintList = EventState.eventColorStateList

        binding.ageClass.imageTintList = EventState.eventColorStateList

        binding.cornerLabel.backgroundTintList = EventState.eventColorStateList

        binding.cornerRankingStates.imageTintList = EventState.eventColorStateList

        binding.ok.setTextColor(EventState.eventColor)
        binding.ok.setOnClickListener(ViewClickListener(28, this))
    }
}

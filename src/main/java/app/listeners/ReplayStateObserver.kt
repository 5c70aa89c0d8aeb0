/*
 * Observes the full-screen replay's values, where kind decides how the incoming value is cast and
 * which part of the UI it updates. Kind 0 runs when the map handle arrives: it applies the sheet
 * slide and registers the observers for map data, replay data, selected participant and following.
 * Kinds 1 to 8 keep markers, the sheet toggle, the slider, time labels, the pager adapter, the
 * play button and the speed buttons in step. Each branch casts value unchecked, so a mismatched
 * source and kind throws ClassCastException. Unlisted kinds run the else branch.
 */
package app.listeners

import android.content.res.ColorStateList
import android.widget.LinearLayout
import app.compare.ComposeStateHolder
import app.event.binding.ProfileStateBinding
import app.replay.RaceReplayObserver
import app.replay3.ReplayData
import app.time.toDisplayString
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import java.time.Duration
import kotlin.math.max
import kotlin.math.min
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import register.listeners.ObserverAdapter

class ReplayStateObserver(
    private val fragment: RaceReplayFullScreenFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        when (kind) {

            1 -> {

                // Markers are rebuilt from the new ReplayData, using the participant and compare
                // selections as they stand at this moment.
                val replayTimeline = value as ReplayData

                val playbackViewModel = fragment.playbackViewModel

                val compareStateHolder = fragment.compareViewModel.value as ComposeStateHolder

                playbackViewModel.updateReplayMarkers(
                    fragment.binding.root.context,
                    replayTimeline,
                    playbackViewModel.participantId,
                    compareStateHolder.source.selectionIndex,
                    compareStateHolder.source.selections,
                )

            }

            2 -> {

                val desiredState = value as Int

                // The state is applied to the behaviour first, and then the toggle button's
                // colours are set to match it.
                fragment.bottomSheetBehavior.M(desiredState)

                val handleCornerIcon = fragment.binding.sheetToggleButton

                val context = handleCornerIcon.context
                var resolvedColor: ColorStateList? = null
                // The attribute yields either a resource id, loaded as a color state list, or a
                // raw colour in data when resourceId is 0.
                val typedValue = t6.g_2.D(context, 2130968892)
                if (typedValue != null) {
                    val resourceId = typedValue.resourceId
                    resolvedColor = if (resourceId != 0) i2.c_2.c(context, resourceId) else ColorStateList.valueOf(typedValue.data)
                }
                // Falls back to plain green when the attribute cannot be resolved
                val playColor = resolvedColor ?: ColorStateList.valueOf(-16711936)

                val pauseColor = ColorStateList.valueOf(d3.b_2.m(handleCornerIcon.context, nu.veldezo.event_core.R.attr.colorSurface))

                // When the sheet is hidden, the icon takes the surface colour on a play-coloured
                // background, and any other state swaps the pair.
                handleCornerIcon.imageTintList = if (desiredState == BottomSheetBehavior.STATE_HIDDEN) pauseColor else playColor

                handleCornerIcon.backgroundTintList = if (desiredState == BottomSheetBehavior.STATE_HIDDEN) playColor else pauseColor
            }

            3 -> {

                val duration = value as Duration

                // Progress is compared in whole seconds, the same unit used for the slider range.
                val currentProgress = fragment.playbackViewModel.progress.d() as Int?

                val controls = fragment.binding.bottomSheet.controls as ProfileStateBinding

                val slider = controls.footerButton as Slider

                // toSeconds truncates, so a duration of 95.7 s gives valueTo 95f.
                slider.valueTo = duration.toSeconds().toFloat()

                // If progress is past the new length, for example 120 against 95 s, playback seeks
                // to the end. A null progress counts as 0 and never seeks.
                if ((currentProgress ?: 0) > duration.toSeconds()) {
                    fragment.playbackViewModel.seek(duration)
                }

                // The start label always shows zero, and the subtitle shows the total length.
                controls.info.text = Duration.ZERO.toDisplayString()
                controls.subtitle.text = duration.toDisplayString()
            }

            4 -> {

                val progress = value as Int

                val slider = (fragment.binding.bottomSheet.controls as ProfileStateBinding).footerButton as Slider

                // Only the upper bound is clamped, because Slider rejects a value above valueTo. A
                // progress of 100 with valueTo 95f sets 95f.
                slider.value = progress.toFloat().coerceAtMost(slider.valueTo)
            }

            5 -> {

                val duration = value as Duration

                (fragment.binding.bottomSheet.controls as ProfileStateBinding).title.text = duration.toDisplayString()
            }

            6 -> {

                // The Pair's element types are not checked at runtime, so wrong list contents fail
                // later, where they are used.
                val (orderedCarIds, defaultZoom) = value as Pair<List<String>, Double>

                val replayPassingsAdapter = fragment.pagerAdapter.value

                // Scale is assigned before the id list is passed to q.
                replayPassingsAdapter.scale = defaultZoom
                replayPassingsAdapter.q(orderedCarIds)

                // When playback is not running, including a null isPlaying, each pending passing
                // job gets h(null) and the list is emptied.
                if (fragment.playbackViewModel.isPlaying.d() != true) {
                    val passingJobs = fragment.pagerAdapter.value.passingJobs
                    passingJobs.forEach { passingJob ->
                        passingJob.h(null)
                    }
                    passingJobs.clear()
                }
            }

            7 -> {

                val isPlaying = value as Boolean

                ((fragment.binding.bottomSheet.controls as ProfileStateBinding).image as MaterialButton).apply {
                    setIconResource(if (isPlaying) 2131231579 else 2131231585)
                    setText(if (isPlaying) 2132017603 else 2132017604)
                }

                // This observer, not the click listener, restarts or cancels the replay job to
                // follow the playing state.
                if (isPlaying) {
                    fragment.playbackViewModel.restartReplay()
                } else {
                    fragment.playbackViewModel.cancelReplayJob()
                }
            }

            8 -> {

                val playbackSpeed = value as Int

                val controls = fragment.binding.bottomSheet.controls as ProfileStateBinding

                (controls.progress as MaterialButton).apply {
                    // Each button shows the speed it would switch to, bounded to 1..256. At speed
                    // 4 the buttons read 2 and 8. At speed 3, integer halving gives 1 and doubling
                    // gives 6. At speed 1 the down button shows 1 and is disabled at half alpha,
                    // and at 256 the up button is disabled the same way.
                    text = fragment.getString(2132018255, max(1, playbackSpeed / 2).toString())
                    isEnabled = playbackSpeed > 1
                    alpha = if (isEnabled) 1.0f else 0.5f
                }
                (controls.profileStateButton as MaterialButton).apply {
                    text = fragment.getString(2132018255, min(256, playbackSpeed * 2).toString())
                    isEnabled = playbackSpeed < 256
                    alpha = if (isEnabled) 1.0f else 0.5f
                }
            }

            0 -> {

                val mapHandle = value as e9.d_2

                // The slide is applied at once only when the content is laid out with no layout
                // pending. Otherwise the added listener is never removed here, so it reapplies the
                // slide on every later layout change.
                if (fragment.binding.contentLayout.isLaidOut && !fragment.binding.contentLayout.isLayoutRequested) {
                    fragment.applySheetSlide(
                        fragment.binding.contentLayout.measuredHeight,
                        (fragment.binding.bottomSheet.sheetLayout as LinearLayout).y
                    )
                } else {
                    // Wait for layout
                    fragment.binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        fragment.applySheetSlide(
                            fragment.binding.contentLayout.measuredHeight,
                            (fragment.binding.bottomSheet.sheetLayout as LinearLayout).y
                        )
                    }
                }

                // ReplayMapObserver's argument order selects kind 0 for selectedParticipantId and
                // kind 1 for isFollowing. Every registration uses the view lifecycle owner.
                fragment.playbackViewModel.mapData.e(fragment.viewLifecycleOwner, RaceReplayObserver(1, fragment, mapHandle))
                fragment.playbackViewModel.replayData.e(fragment.viewLifecycleOwner, ObserverAdapter(ReplayStateObserver(fragment, 1), 4))
                fragment.playbackViewModel.selectedParticipantId.e(fragment.viewLifecycleOwner, ObserverAdapter(ReplayMapObserver(fragment, mapHandle), 4))
                fragment.playbackViewModel.isFollowing.e(fragment.viewLifecycleOwner, ObserverAdapter(ReplayMapObserver(mapHandle, fragment), 4))
            }

            else -> {

                // Any sheet that is not hidden gets hidden through the page flow, and only an
                // already hidden sheet triggers seekToSliderValue.
                if (fragment.bottomSheetBehavior.L != BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.detailViewModel.value.pageFlow.k(
                        null,
                        BottomSheetBehavior.STATE_HIDDEN
                    )
                } else {
                    fragment.seekToSliderValue()
                }
            }
        }
    }
}

package event.ui.holders

import Lc.BottomBarBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import app.race.ProgressPacer

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.lzyzsd.circleprogress.DonutProgress

import event.state.EventState
import nu.veldezo.event_core.feature.timeline.TimelineFragment

import app.ui.compose.Callback
import app.ui.helpers.AppHelpers

import recycler.BaseViewHolder as o0_2

class TimelineImageProgressViewHolder(
    val binding: BottomBarBinding,
    lifecycleOwner: TimelineFragment,
    onItemClick: (Int) -> Unit,
) : o0_2(binding.root as ConstraintLayout), Callback {

    /**
     * The job that keeps the live progress current; null until a bind starts one.
     */
    var timelineItem: Job? = null

    val lifecycleOwner: androidx.lifecycle.LifecycleOwner = lifecycleOwner

    init {
        AppHelpers.setOnClick(this, onItemClick)
        (binding.progress as DonutProgress).finishedStrokeColor = EventState.getEventSecondaryColor()
    }

    /**
     * Empties the image so a recycled row shows nothing from its previous item.
     */
    override fun dismiss() {
        val image = binding.avatar as ImageView
        j6.i_2.B(image).a()

        (binding.avatar as ImageView).setImageDrawable(null)
    }

    /** Keeps the progress ring at the participant's progress while the race runs, once a second. */
    suspend fun updateLiveProgress(participant: Participant) {
        while (true) {
            binding.progress.progress = ProgressPacer(participant, null).progress()
            delay(1000)
        }
    }
}

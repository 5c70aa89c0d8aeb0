/*
 * Shows one ReplayPassing row: a title placing the passing on the course, a donut for the share
 * covered, and a formatted time. updateProgress is the only method that fills these fields. It
 * suspends while asking the updater for distance and time, so it runs inside a coroutine, as in
 * PassingLoopRunner and PassingUpdateRunner. reset and clear empty the row before it is reused.
 */
package app.passing

import androidx.lifecycle.LifecycleOwner as B_2
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Callback
import app.click.OnItemClickListener
import event.state.EventState
import app.format.formatDuration
import app.image.getOrAttachStateListener
import app.util.formatDistance
import app.util.setOnClick
import com.github.lzyzsd.circleprogress.DonutProgress
import java.time.Duration
import kotlinx.coroutines.Job
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.TimingLoopType
import app.event.binding.ProfileStateBinding

/**
 * Viewholder for displaying a [ReplayPassing] with a distance + time on the replay screen
 */
class ReplayPassingViewHolder(
    val binding: ProfileStateBinding,
    val scope: B_2,
    val updater: suspend (ReplayPassing) -> Pair<Double, Duration>,
    onClick: OnItemClickListener
) : RecyclerView.ViewHolder(binding.container), Callback {

    var lastItem: Job? = null

    init {
        setOnClick(this, onClick)

        (binding.progress as DonutProgress).setFinishedStrokeColor(EventState.getEventSecondaryColor())
    }

    /**
     * scale is the total distance. Example: distance 5.0, scale 10.0 and a donut max of 100 give
     * progress 50. A scale of 0 gives Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    suspend fun updateProgress(passing: ReplayPassing, scale: Double) {
        val context = binding.container.context

        val updaterResult = updater(passing)
        val distance = updaterResult.first
        val time = updaterResult.second

        // As an expression, this when must cover every TimingLoopType, so these branches are the
        // full set. START and SPLIT show the covered distance without a unit next to the total
        // with its unit.
        binding.title.text = when (passing.timingLoopType) {
            TimingLoopType.START,
            TimingLoopType.SPLIT -> {
                context.getString(
                    R.string.activity_replay_detail_location_description,
                    formatDistance(distance, context, showUnit = false),
                    formatDistance(value = scale, context, showUnit = true)
                )
            }

            TimingLoopType.FINISH -> {
                // The finish text receives only the total distance.
                context.getString(
                    R.string.activity_replay_detail_location_description_finish,
                    formatDistance(value = scale, context, showUnit = true)
                )
            }
        }

        // The donut shows the share of the course as a whole-number part of its maximum.
        (binding.progress as DonutProgress).let { it.progress = ((distance / scale) * it.max).toInt() }
        (binding.subtitle as android.widget.TextView).text =
            formatDuration(time, false, passing.timingLoopType == TimingLoopType.FINISH)
    }

    /** Empties the row before it shows another passing: no texts, no progress, no picture. */
    fun reset() {
        binding.title.text = ""
        binding.subtitle.text = ""
        (binding.progress as DonutProgress).progress = 0
        // The texts and progress are cleared first; clear then handles the image.
        clear()
    }

    /**
     * Clears all resources in the binding
     **/
    override fun clear() {
        // getOrAttachStateListener attaches a listener if none is present, so dispose always has
        // one to act on.
        binding.image.getOrAttachStateListener().dispose()

        (binding.image as android.widget.ImageView).setImageDrawable(null)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

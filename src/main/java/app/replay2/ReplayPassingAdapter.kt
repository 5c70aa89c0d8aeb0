/*
 * Shows ReplayPassing items as rows built from an inflated layout, and starts one coroutine per
 * bound row that runs while lifecycleOwner is at least RESUMED. Each bind cancels the row's
 * previous job, resets the holder, sets its colour, texts and image, then picks a runner by the
 * passing's timing loop type. Every job is kept both in the shared jobs list and as the holder's
 * lastItem, so m cancels one row's job and i cancels and clears them all.
 */
package app.replay2

import Vf.d0_2
import kotlinx.coroutines.Job as r0_2
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.ProfileStateBinding
import app.distance.DistanceUpdateCallback
import app.functions.IndexedFunction
import app.list.model.SecondaryIcon
import app.mellarel.DiffItemCallback
import app.passing.PassingLoopRunner
import app.passing.PassingUpdateRunner
import app.passing.ReplayPassingViewHolder
import app.ui.helpers.AppHelpers
import app.util4.DispatchingLambda
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.ReplayPassing
import t4.G_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

/**
 * The passing whose participantId equals selectedParticipantId is drawn in selectedColor; others
 * take their colour from colorMapping, and onDistanceUpdate goes to every holder h creates.
 */
class ReplayPassingAdapter(
    val lifecycleOwner: LifecycleOwner,
    val selectedParticipantId: Long,
    val selectedColor: Int,
    val colorMapping: LinkedHashMap<Long, Int>,
    val onDistanceUpdate: DistanceUpdateCallback
) : G_2<Any?, o0_2>(ITEM_CALLBACK) {

    val onItemClick: (Any?) -> Any? = IndexedFunction(16)
    /**
     * Each bind appends its job; entries are removed only when i clears the list.
     */
    val jobs = arrayListOf<d0_2>()
    /**
     * Read at each bind, so a changed value reaches only rows bound afterwards.
     */
    var scale = 1.0

    override fun g(holder: o0_2, position: Int) {
        val item = p(position) as ReplayPassing?

        if (holder is ReplayPassingViewHolder) {
            // A ReplayPassingViewHolder requires a non-null item; null throws NullPointerException
            // here.
            val passing = item!!
            // Example: with selectedParticipantId 7, participant 7 gets selectedColor, and
            // participant 9 gets colorMapping[9], or Color.BLACK when 9 has no entry.
            holder.initCalculation(
                scope = holder.scope,
                color = if (passing.participantId == selectedParticipantId) selectedColor else colorMapping[passing.participantId] ?: Color.BLACK,
                scale = scale,
                passing = passing,
                viewHolder = holder,
                jobs = jobs
            )
        }
    }

    override fun h(viewGroup: ViewGroup, viewType: Int): o0_2 {
        // Created anew for every holder built.
        val onLongClick = DispatchingLambda(6, this)
        val view = N1.h(viewGroup, 2131558881, viewGroup, false)
        // Id of the first required view that is missing, reported if binding fails
        var missingId = 2131362144
        // Lookups are nested so each runs only after the previous one gave non-null, and missingId
        // is advanced before each one. The thrown message therefore names the first id whose
        // lookup returned null. Both CardView results are only checked, not kept.
        if (t6.g_2.p(2131362144, view) as CardView? != null) {
            missingId = 2131362377
            val dividerView = t6.g_2.p(2131362377, view) as View?
            if (dividerView != null) {
                missingId = 2131362572
                val profileStateButton = t6.g_2.p(2131362572, view) as EventProfileStateButton?
                if (profileStateButton != null) {
                    missingId = 2131362706
                    val imageView = t6.g_2.p(2131362706, view) as ImageView?
                    if (imageView != null) {
                        missingId = 2131362709
                        if (t6.g_2.p(2131362709, view) as CardView? != null) {
                            missingId = 2131362752
                            val firstText = t6.g_2.p(2131362752, view) as TextView?
                            if (firstText != null) {
                                missingId = 2131362900
                                val secondText = t6.g_2.p(2131362900, view) as TextView?
                                if (secondText != null) {
                                    missingId = 2131363004
                                    val progress = t6.g_2.p(2131363004, view) as DonutProgress?
                                    if (progress != null) {
                                        missingId = 2131363425
                                        val thirdText = t6.g_2.p(2131363425, view) as TextView?
                                        if (thirdText != null) {
                                            missingId = 2131363533
                                            val fourthText = t6.g_2.p(2131363533, view) as TextView?
                                            if (fourthText != null) {
                                                val binding = ProfileStateBinding(
                                                    view as FrameLayout,
                                                    dividerView,
                                                    profileStateButton,
                                                    imageView,
                                                    firstText,
                                                    secondText,
                                                    progress,
                                                    thirdText,
                                                    fourthText
                                                )
                                                return ReplayPassingViewHolder(binding, lifecycleOwner, onDistanceUpdate, onLongClick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun i(recyclerView: RecyclerView) {
        // Cancels every job any bind started, finished or not, then empties the list.
        jobs.forEach { it.cancel(null) }
        jobs.clear()
    }

    /**
     * Cancels only this holder's latest job, which stays in jobs until i runs; other holder types
     * are ignored.
     */
    override fun m(holder: o0_2) {
        (holder as? ReplayPassingViewHolder)?.lastItem?.cancel(null)
    }

    private fun ReplayPassingViewHolder.initCalculation(scope: LifecycleOwner, color: Int, scale: Double, passing: ReplayPassing, viewHolder: ReplayPassingViewHolder, jobs: ArrayList<d0_2>) {
        val job: r0_2
        // Cancelling before reset stops the previous passing's job, so it does not keep driving a
        // holder now rebound to another passing.
        viewHolder.lastItem?.cancel(null)
        viewHolder.reset()

        val donutProgress = binding.progress as DonutProgress
        val textView = binding.title
        val profileStateButton = binding.profileStateButton as EventProfileStateButton
        donutProgress.finishedStrokeColor = color
        profileStateButton.setProfileState(SecondaryIcon.INSTANCE)
        profileStateButton.setColor(androidx.camera.core.impl.utils.executor.g_2.o(viewHolder.itemView.context, 2130968915, 0))

        textView.text = passing.initials
        binding.subtitle.text = passing.name

        val imageUrl = passing.imageUrl
        // No image request is made for a null URL.
        if (imageUrl != null) {
            val imageView = binding.image as ImageView
            (S4.w_2.a(imageView.context) as S4.t_2).a(i5.d_2(imageView.context).apply {
                this.c = imageUrl
                i5.i_2.d(this, imageView)
            }.a())
        }

        // Initials act as a fallback: View.GONE (8) for a non-empty URL and View.VISIBLE (0) for a
        // null or empty one. An empty URL still triggers the request above.
        textView.visibility = if (imageUrl != null && imageUrl.length != 0) 8 else 0

        // Branches on the enum's ordinal: 0 and 2 run PassingLoopRunner, which gets the coroutine
        // scope, and 1 runs PassingUpdateRunner. Any other ordinal throws before a job starts,
        // after the holder was already reset and filled.
        when (passing.timingLoopType.ordinal) {
            0, 2 -> {
                job = launchWhenInState(
                    scope,
                    Lifecycle.State.RESUMED,
                ) { PassingLoopRunner(viewHolder, passing, scale).run(this) }
                // Stored twice: jobs for i, lastItem for m and for the next bind's cancel.
                jobs.add(job)
                viewHolder.lastItem = job
            }

            1 -> {
                job = launchWhenInState(
                    scope,
                    Lifecycle.State.RESUMED,
                ) { PassingUpdateRunner(viewHolder, passing, scale).run() }
                jobs.add(job)
                viewHolder.lastItem = job
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Runs [block] while [owner]'s lifecycle is at least [state], stopped below it and started again above it. */
    private fun launchWhenInState(owner: LifecycleOwner, state: Lifecycle.State, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): r0_2 =
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }

    companion object {
        /**
         * One callback instance shared by every adapter of this class.
         */
        val ITEM_CALLBACK = DiffItemCallback<Any?>(13)
    }
}

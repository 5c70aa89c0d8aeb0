/*
 * A recycled row that shows an image with a donut progress. On creation it hands itself and the
 * click dispatcher to bindItemClick, and it tints the container and the progress stroke from the
 * event's colours. On dismiss it disposes the image view's request and clears its drawable.
 */
package app.event.ui

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner as B_2
import app.auth.LambdaDispatcher
import app.databinding.DateFilterBinding
import event.state.EventState
import app.image.ImageLoading
import app.ui.compose.Callback
import recycler.BaseViewHolder
import app.util.bindItemClick
import com.github.lzyzsd.circleprogress.DonutProgress
import kotlinx.coroutines.Job

class ImageViewHolder(val binding: DateFilterBinding, lifecycleOwner: Fragment, onItemClick: LambdaDispatcher) : BaseViewHolder(binding.root as FrameLayout), Callback {
    var job: Job? = null
    val lifecycleOwner: B_2 = lifecycleOwner

    init {
        bindItemClick(this, onItemClick)

        binding.run {
            (container as FrameLayout).backgroundTintList = EventState.description()
            (progress as DonutProgress).setFinishedStrokeColor(EventState.listPrimaryColor())
        }
    }

    override fun dismiss() {
        val image = binding.image
        ImageLoading.requestManager(image).dispose()
        binding.image.setImageDrawable(null)
    }
}

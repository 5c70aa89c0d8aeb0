package app.selfie

import android.net.Uri
import selfie.SelfieViewModel

/** The end of saving the selfie for a share: [kind] 2 shares it on the timeline, 1 with friends. */
class ShareCallback(private val viewModel: SelfieViewModel, private val kind: Int) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        if (kind == 2) viewModel.timelineShareRequests.emit(uri) else viewModel.friendsShareRequests.emit(uri)
    }
}

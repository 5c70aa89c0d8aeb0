package app.image

import android.view.View
import imageviews.ViewRequest
import imageviews.ViewRequests

/** The image request running for this view, so a recycled row can cancel it. */
fun View.getOrAttachStateListener(): ViewRequest = ViewRequests.requestManager(this)

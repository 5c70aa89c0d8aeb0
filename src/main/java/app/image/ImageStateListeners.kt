package app.image

import android.view.View
import app.veldezo.util.UiHelpers

/** The request manager of the images loading into this view (attached to the view once). */
fun View.getOrAttachStateListener(): i5.q_2 = UiHelpers.getOrAttachStateListener(this)

package com.google.android.gms.internal.measurement

import controllers.BottomSheetController

/** Actions on a screen's sheet controller, as the share screen's observers call them. */
object ControllerActions {
    /** Shows [controller]'s sheet with the layout [layoutId]. */
    @JvmStatic
    fun show(layoutId: Int, controller: BottomSheetController) = controller.show(layoutId)
}

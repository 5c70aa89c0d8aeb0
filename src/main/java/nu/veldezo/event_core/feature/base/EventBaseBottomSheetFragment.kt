/*
 * Base for bottom sheet fragments. It fixes the sheet theme, inflates the layout passed to the
 * constructor, and clips the root view to a rounded outline. On every dismissal it posts an empty
 * "sheet_closed" result to the parent fragment manager, so a listener there can react.
 */
package nu.veldezo.event_core.feature.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nu.veldezo.event_core.R
import app.outline.RoundedOutlineProvider

abstract class EventBaseBottomSheetFragment(@LayoutRes private val layoutId: Int) : BottomSheetDialogFragment() {

    final override fun getTheme(): Int {
        return R.style.ThemeOverlay_Veldezo_BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(layoutId, container)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The bundle is empty, so listeners learn only that a sheet closed, not which one. The
        // result is set before super dismisses.
        parentFragmentManager.setFragmentResult("sheet_closed", bundleOf())

        super.onDismiss(dialog)
    }

    /**
     * Subclasses that override this must call super to keep the rounded clipping.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.apply {
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider(0, this)
        }
    }

}

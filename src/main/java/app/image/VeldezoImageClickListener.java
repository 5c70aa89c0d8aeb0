package app.image;

import android.view.View;

import nu.veldezo.sportid.image.VeldezoImageFragment;

/**
 * The Veldezo image screen's buttons: 0 closes (error event), 2 uploads the selected image; 1
 * (remove), 3 (library) and 4 (camera) clear it, or ask for a new one when none is selected.
 */
public final class VeldezoImageClickListener implements View.OnClickListener {
    public final int action;
    public final VeldezoImageFragment fragment;

    public VeldezoImageClickListener(VeldezoImageFragment veldezoImageFragment, int action) {
        this.action = action;
        this.fragment = veldezoImageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getViewModel().errorEventSource.emit(Boolean.TRUE);
                return;
            case 2:
                fragment.getViewModel().uploadSelectedImage();
                return;
            default:
                fragment.getViewModel().clearImage();
        }
    }
}

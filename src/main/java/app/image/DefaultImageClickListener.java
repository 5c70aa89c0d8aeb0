/*
 * Routes a tap on the image fragment to its view model, choosing the action by the integer code
 * fixed at construction. Codes 0 and 1 push TRUE into the permission and error event sources, code
 * 2 starts an upload, and code 3 or any other value clears the image.
 */
package app.image;

import android.view.View;

import app.common.DuringTag;

import nu.veldezo.sportid.image.VeldezoImageFragment;

public final class DefaultImageClickListener implements View.OnClickListener {
    public final int action;
    public final VeldezoImageFragment fragment;

    /**
     * The int selects the branch in onClick, so one class can serve several buttons.
     */
    public DefaultImageClickListener(VeldezoImageFragment veldezoImageFragment, int i) {
        this.action = i;
        this.fragment = veldezoImageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VeldezoImageFragment veldezoImageFragment = this.fragment;
        switch (i) {
            case 0:
                DuringTag duringTag = VeldezoImageFragment.companion;
                veldezoImageFragment.getViewModel().permissionEventSource.k(Boolean.TRUE);
                return;
            case 1:
                DuringTag duringTag2 = VeldezoImageFragment.companion;
                veldezoImageFragment.getViewModel().errorEventSource.k(Boolean.TRUE);
                return;
            case 2:
                DuringTag duringTag3 = VeldezoImageFragment.companion;
                veldezoImageFragment.getViewModel().uploadSelectedImage();
                return;
            case 3:
                DuringTag duringTag4 = VeldezoImageFragment.companion;
                veldezoImageFragment.getViewModel().clearImage();
                return;
            // Any code outside 0 to 2 ends here, so code 3 and unknown codes behave the same.
            default:
                DuringTag duringTag5 = VeldezoImageFragment.companion;
                veldezoImageFragment.getViewModel().clearImage();
                return;
        }
    }
}

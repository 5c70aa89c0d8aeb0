/*
 * Routes taps on the material image fragment to its view model by the action code given at
 * construction. Code 0 raises the error event, code 1 uploads the selected image, and code 2 or
 * any other code clears it. Unlike DefaultImageClickListener, it has no permission branch.
 */
package app.image;

import android.view.View;

import nu.veldezo.sportid.image.MaterialImageFragment;

public final class MaterialImageClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialImageFragment fragment;

    public MaterialImageClickListener(MaterialImageFragment materialImageFragment, int action) {
        this.action = action;
        this.fragment = materialImageFragment;
    }

    @Override
    public final void onClick(View view) {
        MaterialImageFragment materialImageFragment = this.fragment;
        switch (this.action) {
            case 0:
                MaterialImageFragment.Companion companion = MaterialImageFragment.Companion;
                materialImageFragment.getViewModel().errorEventSource.emit(Boolean.TRUE);
                return;
            case 1:
                MaterialImageFragment.Companion companion2 = MaterialImageFragment.Companion;
                materialImageFragment.getViewModel().uploadSelectedImage();
                return;
            case 2:
                MaterialImageFragment.Companion companion3 = MaterialImageFragment.Companion;
                materialImageFragment.getViewModel().clearImage();
                return;
            // Code 2 and any unknown code both end here and clear the image.
            default:
                MaterialImageFragment.Companion companion4 = MaterialImageFragment.Companion;
                materialImageFragment.getViewModel().clearImage();
                return;
        }
    }
}

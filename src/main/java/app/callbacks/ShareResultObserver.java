/*
 * LiveData observer that shows the share-result bottom sheet in the layout matching the source
 * chosen at construction: sourceId 0 targets the landscape layout, any other value the portrait
 * one. It reads the controller from the fragment on each change.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.ControllerActions;

import nu.veldezo.event_core.R;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;

import controllers.BottomSheetController;
import kotlin.reflect.KProperty;

public final class ShareResultObserver implements Observer {
    public final int sourceId;
    public final ShareResultFragment fragment;

    public ShareResultObserver(ShareResultFragment shareResultFragment, int sourceId) {
        this.sourceId = sourceId;
        this.fragment = shareResultFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The new value must be a non-null Boolean or the cast throws; true and false alike lead
        // to the same show call.
        int sourceId = this.sourceId;
        ShareResultFragment fragment = this.fragment;
        ((Boolean) value).getClass();
        KProperty[] bindingProperties = app.util.DelegatedProperties.of(ShareResultFragment.class);
        switch (sourceId) {
            case 0:
                ControllerActions.show(R.id.cl_layout_landscape, fragment.bottomSheetControllerLazy.getValue());
                break;
            default:
                ControllerActions.show(R.id.cl_layout_portrait, fragment.bottomSheetControllerLazy.getValue());
                break;
        }
    }
}

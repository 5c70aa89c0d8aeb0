/*
 * Handles a dialog button press with one of three actions, chosen when the listener is made.
 * Action 0 launches a SuspendingTask over the fragment's view model with an AvatarTempUriProvider.
 * Action 1 launches the document launcher on the fragment's temp URI if hasCameraPermission
 * passes, and otherwise launches the gallery launcher with the camera permission string. Any other
 * action launches the camera launcher with an image MIME pattern.
 */
package app.editprofile.ui;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.lifecycle.e0_2;

import app.dispatch.SuspendingTask;
import kotlin.reflect.KProperty;
import app.helpers.SharedHelpers;

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import editprofile.ShopProductRepository;

import coroutines.CoroutineLauncher;

public final class SettingsEditProfileClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsEditProfileFragment fragment;

    public SettingsEditProfileClickListener(SettingsEditProfileFragment settingsEditProfileFragment, int action) {
        this.action = action;
        this.fragment = settingsEditProfileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsEditProfileFragment fragment = this.fragment;
        int selectedAction = this.action;
        // The pressed button index i is never read, so the outcome depends only on action.
        switch (selectedAction) {
            case 0:
                KProperty[] delegatedProperties = app.util.DelegatedProperties.of(SettingsEditProfileFragment.class);
                ShopProductRepository value = fragment.getViewModel();
                AvatarTempUriProvider avatarTempUriProvider = new AvatarTempUriProvider(fragment, 0);
                // The task runs in the scope that e0_2.l returns for the view model, and the
                // provider is built over this fragment.
                CoroutineLauncher.launch(e0_2.l(value), null, null, new SuspendingTask(value, avatarTempUriProvider, null, 2), 3);
                return;
            case 1:
                KProperty[] delegatedProperties2 = app.util.DelegatedProperties.of(SettingsEditProfileFragment.class);
                // Take a photo right away when the camera may be used, otherwise ask for the permission first
                if (SharedHelpers.hasCameraPermission(fragment)) {
                    fragment.getDocumentLauncher().launch((Uri) fragment.getTempUri());
                    return;
                } else {
                    fragment.getGalleryLauncher().launch("android.permission.CAMERA");
                    return;
                }
            default:
                // Reached for every action other than 0 and 1, for example 2. The pattern matches
                // any image type.
                fragment.getCameraLauncher().launch("image/*");
                return;
        }
    }
}

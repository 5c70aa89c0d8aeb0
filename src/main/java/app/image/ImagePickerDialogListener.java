/*
 * Handles the buttons of the image picker dialog built by ImagePickerHelper. Code 0 takes a photo,
 * code 1 opens the gallery for any image type, and any other code calls the helper's sheet
 * provider.
 */
package app.image;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ImagePickerHelper helper;

    public ImagePickerDialogListener(ImagePickerHelper imagePickerHelper, int action) {
        this.action = action;
        this.helper = imagePickerHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                ImagePickerHelper imagePickerHelper = this.helper;
                // A result of 0 means CAMERA permission is granted, so the camera can write into
                // the lazily created Uri. Without permission, the permission request is launched
                // instead of taking a photo.
                if (ContextCompat.checkSelfPermission(imagePickerHelper.activity, "android.permission.CAMERA") == 0) {
                    imagePickerHelper.cameraLauncher.launch((Uri) imagePickerHelper.cameraUri.getValue());
                    break;
                } else {
                    imagePickerHelper.permissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
            case 1:
                this.helper.galleryLauncher.launch("image/*");
                break;
            default:
                this.helper.sheet.invoke();
                break;
        }
    }
}

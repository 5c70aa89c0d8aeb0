package app.image;

import android.content.DialogInterface;
import android.net.Uri;

import i2.c_2;

/**
 * One listener class serves three dialog buttons: action 0 is camera, 1 is gallery, and any other
 * value dismisses the sheet.
 */
public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ImagePickerHelper helper;

    public ImagePickerDialogListener(ImagePickerHelper imagePickerHelper, int i) {
        this.action = i;
        this.helper = imagePickerHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                ImagePickerHelper imagePickerHelper = this.helper;
                // A result of 0 launches the camera with the lazily created URI; otherwise the
                // camera permission is requested and the camera is not launched.
                if (c_2.a(imagePickerHelper.activity, "android.permission.CAMERA") == 0) {
                    imagePickerHelper.cameraLauncher.a((Uri) imagePickerHelper.cameraUri.getValue());
                    break;
                } else {
                    imagePickerHelper.permissionLauncher.a("android.permission.CAMERA");
                    break;
                }
            case 1:
                this.helper.galleryLauncher.a("image/*");
                break;
            default:
                this.helper.sheet.dismiss();
                break;
        }
    }
}

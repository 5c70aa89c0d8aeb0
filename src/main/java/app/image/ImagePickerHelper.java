/*
 * Lets the user pick an image from the camera or the gallery and then sends it through a square
 * crop screen. The constructor builds a chooser dialog whose positive, neutral and negative
 * buttons map to ImagePickerDialogListener codes 0, 1 and 2. It then registers four
 * activity-result launchers, and their results all return to ImageResultCallback with codes 0 to
 * 3. startCrop is the final step and launches the cropper through cropLauncher.
 * registerForActivityResult must run before the activity is STARTED, so this helper has to be
 * constructed early in the activity's life.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import app.dialog.DialogBuilder;
import app.event.binding.LinearStatsBinding;

import com.canhub.cropper.CropImageActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import nu.veldezo.sportid.R;

import com.canhub.cropper.CropImageOptions;

public final class ImagePickerHelper {
    public final ComponentActivity activity;
    public final ActivityResultLauncher cameraLauncher;
    /**
     * CameraUriSupplier computes this value on the first getValue, which happens only when the
     * camera branch of the dialog runs.
     */
    public final Lazy cameraUri;
    public final DialogBuilder dialogBuilder;
    public final ImageActivityProvider sheet;
    public final ImageActivityCallback listener;
    public final ActivityResultLauncher cropLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher permissionLauncher;

    public ImagePickerHelper(ComponentActivity componentHolder, ImageActivityCallback imageActivityCallback, ImageActivityProvider imageActivityProvider) {
        this.activity = componentHolder;
        this.listener = imageActivityCallback;
        this.sheet = imageActivityProvider;
        // The dialog is configured by writing directly into its binding: each row is made visible
        // and labelled, and its listener is stored on the builder.
        DialogBuilder builder = new DialogBuilder(componentHolder);
        String string = componentHolder.getString(R.string.Dialog_ImagePicker_Title);
        LinearStatsBinding linearStatsBinding = builder.binding;
        linearStatsBinding.value3.setText(string);
        LinearLayout linearLayout = (LinearLayout) linearStatsBinding.frame;
        linearLayout.setVisibility(View.VISIBLE);
        linearStatsBinding.value3.setVisibility(View.VISIBLE);
        String string2 = componentHolder.getString(R.string.Dialog_ImagePicker_Message);
        TextView textView = linearStatsBinding.label4;
        textView.setText(string2);
        linearLayout.setVisibility(View.VISIBLE);
        textView.setVisibility(0);
        ImagePickerDialogListener imagePickerDialogListener = new ImagePickerDialogListener(this, 0);
        String string3 = componentHolder.getString(R.string.Photo_Picker_Camera);
        View view = linearStatsBinding.space;
        view.setVisibility(View.GONE);
        linearStatsBinding.row2.setVisibility(View.VISIBLE);
        linearStatsBinding.label1.setText(string3);
        builder.positiveListener = imagePickerDialogListener;
        ImagePickerDialogListener imagePickerDialogListener2 = new ImagePickerDialogListener(this, 1);
        String string4 = componentHolder.getString(R.string.Photo_Picker_Gallery);
        view.setVisibility(View.GONE);
        linearStatsBinding.row3.setVisibility(View.VISIBLE);
        linearStatsBinding.label2.setText(string4);
        builder.neutralListener = imagePickerDialogListener2;
        ImagePickerDialogListener imagePickerDialogListener3 = new ImagePickerDialogListener(this, 2);
        String string5 = componentHolder.getString(R.string.Dialog_Cancel);
        view.setVisibility(View.GONE);
        linearStatsBinding.row4.setVisibility(View.VISIBLE);
        linearStatsBinding.label3.setText(string5);
        builder.negativeListener = imagePickerDialogListener3;
        String string6 = componentHolder.getString(R.string.Dialog_Clear);
        TextView textView2 = linearStatsBinding.value1;
        textView2.setText(string6);
        View view2 = linearStatsBinding.divider;
        view2.setVisibility(View.VISIBLE);
        linearStatsBinding.row5.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = linearStatsBinding.value2;
        // The second divider is shown only if value2 is already visible, so it separates value1
        // and value2 only when both are present.
        if (textView3.getVisibility() == View.VISIBLE) {
            linearStatsBinding.divider2.setVisibility(View.VISIBLE);
        }
        this.dialogBuilder = builder;
        this.cameraUri = LazyKt.lazy(new CameraUriSupplier(componentHolder));
        // The callback codes are 0 for the permission result, 1 for the camera success flag, 2 for
        // the gallery content Uri and 3 for the crop result.
        this.permissionLauncher = componentHolder.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.RequestPermission(), new ImageResultCallback(this, 0));
        this.cameraLauncher = componentHolder.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.TakePicture(), new ImageResultCallback(this, 1));
        this.galleryLauncher = componentHolder.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.GetContent(), new ImageResultCallback(this, 2));
        this.cropLauncher = componentHolder.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(this, 3));
    }

    /**
     * Starts the cropper for a picked image Uri with rotation and flipping disabled and a fixed
     * 1:1 aspect ratio, so the output is always square, saved at compress quality 95.
     */
    public final void startCrop(Context context, Uri uri) {
        CropImageOptions cropOptions = new CropImageOptions();
        cropOptions.allowCounterRotation = false;
        cropOptions.allowRotation = false;
        cropOptions.allowFlipping = false;
        cropOptions.aspectRatioX = 1;
        cropOptions.aspectRatioY = 1;
        cropOptions.fixAspectRatio = true;
        cropOptions.outputCompressQuality = 95;
        CropOptionsCheck.validate(cropOptions);
        Intent intent = new Intent();
        intent.setClass(context, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // The cropper reads the source and the options from a nested bundle under these keys, so
        // the strings must match what CropImageActivity looks up.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // The crop result returns to ImageResultCallback with code 3.
        this.cropLauncher.launch(intent);
    }
}

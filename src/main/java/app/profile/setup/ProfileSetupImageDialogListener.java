package app.profile.setup;

import android.content.DialogInterface;
import android.net.Uri;

import app.helpers.SharedHelpers;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

/**
 * Kind is fixed at construction. The dialog and button index passed to onClick are ignored.
 */
public final class ProfileSetupImageDialogListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final ProfileSetupImageFragment fragment;

   public ProfileSetupImageDialogListener(ProfileSetupImageFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      int kind = this.kind;
      ProfileSetupImageFragment fragment = this.fragment;
      // Kind 0 takes a photo (asking for the camera permission first), any other kind picks from the gallery.
      switch (kind)
      {
         default:
            // This MIME pattern accepts any image subtype.
            // The page's launcher properties are named apart from their contracts: the one registered
            // with d0_2(1) (its "takePicture") picks content, d0_2(6) ("requestPermission") takes the
            // picture and d0_2(3) ("getContent") asks for the permission, as their callbacks read them.
            fragment.getTakePicture().launch("image/*");
            break;
         case 0:
            ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
            if (SharedHelpers.hasCameraPermission(fragment))
            {
               fragment.getRequestPermission().launch((Uri) fragment.getTakePhotoHandler());
            }
            else
            {
               // Without the permission, this click only asks for it, and no photo is taken on
               // this call.
               fragment.getGetContent().launch("android.permission.CAMERA");
            }
            break;
      }
   }
}

/*
 * Reacts to a Boolean delivered to this androidx.lifecycle Observer on the image page. Depending
 * on kind, it either shows the Dialog returned by getCropPhotoHandler or asks the activity view
 * model to advance.
 */
package app.profile.setup;

import androidx.lifecycle.Observer;

import android.app.Dialog;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

public final class ProfileSetupImageObserver implements Observer {
   public final int kind;
   public final ProfileSetupImageFragment fragment;

   public ProfileSetupImageObserver(ProfileSetupImageFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      Boolean flag = (Boolean) value;
      // Kind 0 moves the setup flow on, any other kind opens the image dialog.
      switch (kind)
      {
         default:
            // Unboxing throws NullPointerException on null; true and false both lead to the dialog
            // being shown.
            flag.booleanValue();
            ((Dialog) this.fragment.getCropPhotoHandler()).show();
            break;
         case 0:
            // getClass rejects null with NullPointerException; the flag's value is otherwise not
            // read.
            flag.getClass();
            ProfileSetupImageFragment owner = this.fragment;
            ProfileSetupViewModel4 viewModel = owner.getActivityViewModel();
            // The Boolean passed to onNextClicked comes from the fragment, so the emitted flag
            // does not decide it.
            Boolean isLastPage = (Boolean) owner.getUploadPhotoHandler();
            viewModel.onNextClicked(isLastPage);
            break;
      }
   }
}

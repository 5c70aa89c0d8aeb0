/*
 * Reacts to values delivered through method a on the image setup page, and the kind picks how they
 * are read. Kind 0 treats the value as a Profile: it forwards the profile's avatar URL to the view
 * model's avatarUrl holder and fills the initials label. Any other kind treats the value as a URL
 * string and loads it into the avatar ImageView through the shared image loader. In either kind, a
 * null value is ignored.
 */
package app.profile.setup;

import android.widget.ImageView;

import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

import imageloading.ImageLoaderBuilder;

import imageloading.ImageLoaderHolder;

import imageloading.ImageLoader;

import imagerequest.ImageRequest;

import imagerequest.ImageRequestConfig;

import imagerequest.ImageViewTarget;

public final class ProfileSetupObserver implements androidx.lifecycle.O_2 {
   public final ProfileSetupImageFragment fragment;
   public final int kind;

   public ProfileSetupObserver(ProfileSetupImageFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void a(Object value) {
      switch(this.kind) {
      case 0: {
         Profile profile = (Profile)value;
         if (profile != null) {
            String avatarUrl = profile.avatarUrl;
            ProfileSetupImageFragment host = this.fragment;
            ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
            host.getViewModel().avatarUrl.update(avatarUrl);
            host.getBinding().responsiveAvatarLabel.setText(profile.getInitials());
            // The initials label is VISIBLE only when the profile has no avatar URL. When a URL
            // exists the label is GONE, so the loaded image is not covered.
            boolean showLabel = true;
            if (avatarUrl != null) {
               showLabel = false;
            }

            host.getBinding().responsiveAvatarLabel.setVisibility(showLabel ? 0 : 8);
         }

         return;
      }
      default: {
         String url = (String)value;
         if (url != null) {
            ProfileSetupImageFragment host = this.fragment;
            ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
            ImageView avatar = host.getBinding().responsiveAvatar;
            // The loader and the request both use the avatar's context. The request is pointed at
            // the avatar view before build, then enqueued, so the image is loaded outside this
            // method.
            ImageLoaderBuilder loader = ImageLoaderHolder.get(avatar.getContext());
            ImageRequest request = new ImageRequest(avatar.getContext());
            request.data = url;
            ImageViewTarget.into(request, avatar);
            ImageRequestConfig config = request.build();
            ((ImageLoader)loader).enqueue(config);
         }

      }
      }
   }
}

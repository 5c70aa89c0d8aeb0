/*
 * A c_2 subclass that only stores the Descriptor it is constructed with.
 */
package reflectdata;

import descriptors.Descriptor;

public final class ResumableSessionCallback extends android.support.v4.media.session.c_2 {
   public final Descriptor descriptor;

   public ResumableSessionCallback(Descriptor descriptor) {
      this.descriptor = descriptor;
   }
}

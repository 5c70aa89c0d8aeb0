/*
 * Holds a participant id and a privacy flag for one fixed navigation action. toBundle exposes them
 * under the keys participantId and isPrivate. equals and hashCode both compare the two fields, so
 * two instances with equal values behave the same in maps and sets.
 */
package app.profile.setup;

import android.os.Bundle;

import androidx.navigation.NavAction;

public final class ShareProfileNavArgs implements NavAction {
   public final long participantId;
   public final boolean isPrivate;

   @Override
   public final int getActionId() {
      return 2131361948;
   }

   @Override
   public final Bundle toBundle() {
      Bundle result = new Bundle();
      result.putLong("participantId", this.participantId);
      result.putBoolean("isPrivate", this.isPrivate);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShareProfileNavArgs)) {
         return false;
      } else {
         if (this.participantId != ((ShareProfileNavArgs)other).participantId) {
            return false;
         } else {
            return this.isPrivate == ((ShareProfileNavArgs)other).isPrivate;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two fields with multiplier 31: the id's hash is multiplied by 31 and the
      // flag's hash is added.
      return Long.hashCode(this.participantId) * 31 + Boolean.hashCode(this.isPrivate);
   }

   @Override
   public final String toString() {
      return "ActionProfileSetupFragmentToProfileSetupShareProfileFragment(participantId=" + this.participantId + ", isPrivate=" + this.isPrivate + ")";
   }

   /**
    * The constructor takes isPrivate first and participantId second, the reverse of the field
    * order, so callers must match this order.
    */
   public ShareProfileNavArgs(boolean isPrivate, long participantId) {
      this.participantId = participantId;
      this.isPrivate = isPrivate;
   }
}

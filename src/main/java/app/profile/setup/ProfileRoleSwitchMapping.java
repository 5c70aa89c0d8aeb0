/*
 * Builds a table from ProfileRole ordinals to case numbers. PARTICIPANT maps to 1 and every other
 * role stays at 0, even if that constant is absent at run time.
 */
package app.profile.setup;

import nu.veldezo.event_core.data.model.ProfileRole;

public abstract class ProfileRoleSwitchMapping {
   public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole;

   static {
      int[] mapping = new int[ProfileRole.values().length];
      try {
         mapping[ProfileRole.PARTICIPANT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole = mapping;
   }
}

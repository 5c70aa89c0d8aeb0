/*
 * Maps ProfileRole ordinals to case numbers, with 1 for PARTICIPANT. Every other role keeps the
 * default 0, and the NoSuchFieldError catch stops a missing constant from failing class loading.
 */
package app.profile.setup;

import nu.veldezo.event_core.data.model.ProfileRole;

public abstract class ProfileRoleSwitchMappingBasic {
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

/*
 * Maps ProfileRole ordinals to case numbers: 1 for PARTICIPANT, 2 for SUPPORTER and 3 for
 * VOLUNTEER. Any other role stays 0. Each entry has its own catch, so a role missing at run time
 * leaves only its own slot at 0.
 */
package app.profile.setup;

import nu.veldezo.event_core.data.model.ProfileRole;

public abstract class ProfileRoleSwitchMappingFull {
   public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole;

   static {
      int[] mapping = new int[ProfileRole.values().length];
      try {
         mapping[ProfileRole.PARTICIPANT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[ProfileRole.SUPPORTER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[ProfileRole.VOLUNTEER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole = mapping;
   }
}

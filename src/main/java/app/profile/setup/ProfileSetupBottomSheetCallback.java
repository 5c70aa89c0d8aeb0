/*
 * A bottom-sheet callback whose handle body is empty. Its only effect is to pass the lockExpanded
 * flag on to the base class.
 */
package app.profile.setup;

import uicallbacks.BottomSheetCallbackBase;

public final class ProfileSetupBottomSheetCallback extends BottomSheetCallbackBase {
   // Intentionally ignores the callback
   @Override
   public final void handle() {
   }

   public ProfileSetupBottomSheetCallback(boolean lockExpanded) {
      super(lockExpanded);
   }
}

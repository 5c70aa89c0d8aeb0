package app.profile.setup;

public final class ResourceStyle extends GpsState {
   /**
    * Shared light and dark presets. Each passes its four values straight to GpsState.
    */
   public static final ResourceStyle light = new ResourceStyle(
      2132018193, 2132018188, 2131099879, 2132018189
   );
   public static final ResourceStyle dark = new ResourceStyle(2132018194, 2132018192, 2131099880, 2132018191);
   /** The look while location is switched off (the light preset). */
   public static final ResourceStyle LOCATION_OFF = light;
   /** The look while location is on but its permission is not granted (the dark preset). */
   public static final ResourceStyle PERMISSION_DENIED = dark;

   public ResourceStyle(int textAppearance, int textAppearanceStyle, int drawable, int id) {
      super(textAppearance, textAppearanceStyle, drawable, id);
   }
}

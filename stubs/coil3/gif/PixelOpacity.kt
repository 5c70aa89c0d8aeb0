package coil3.gif

/**
 * Stand-in for coil-gif's enum of this name (coil-gif is not served by the registry): how an animated
 * image's pixels cover what lies under it. UNCHANGED keeps what the frames say.
 */
enum class PixelOpacity { UNCHANGED, TRANSLUCENT, OPAQUE }

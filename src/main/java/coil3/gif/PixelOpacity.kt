package coil3.gif

/**
 * How an animated image's pixels cover what lies under it (coil-gif's enum of this name; the
 * coil-gif library is not in the build). UNCHANGED keeps what the frames say.
 */
enum class PixelOpacity { UNCHANGED, TRANSLUCENT, OPAQUE }

/*
 * Rejects crop options whose fields were changed after they were built, throwing
 * IllegalArgumentException at the first value out of range; when every value passes, it returns
 * without changing anything.
 */
package app.image;

import com.canhub.cropper.CropImageOptions;

/** Checks crop options set after construction, as the cropper checks them when it builds its own. */
final class CropOptionsCheck {
    private CropOptionsCheck() {
    }

    static void validate(CropImageOptions options) {
        if (options.aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (options.aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        // Both ends are allowed: 0 and 100 pass, while -1 or 101 throws.
        if (options.outputCompressQuality < 0 || options.outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality to a number outside 0-100.");
        }
        if (options.maxZoom < 0) {
            throw new IllegalArgumentException("Cannot set max zoom to a number < 1.");
        }
    }
}

/*
 * Describes PSD for Apache Commons Imaging. It reports the PSD extensions read from
 * ImageFormats.PSD and a single PSD format, and returns null metadata for any source.
 */
package app.imaging.psd;

import imaging.ImageFormat;
import imaging.ImageParameters;
import imaging.ImageParser;

import metadata.ImageMetadata;

import org.apache.commons.imaging.ImageFormats;

import source.ByteSource;

public final class PsdImageFormat extends ImageParser {
    public static final String[] extensions;

    static {
        ImageFormats imageFormats = ImageFormats.PSD;
        imageFormats.getDefaultExtension();
        extensions = imageFormats.getExtensions();
    }

    @Override
    public final ImageMetadata getMetadata(ByteSource source, ImageParameters exif) {
        return null;
    }

    @Override
    public final String[] getExtensions() {
        // Returns a copy on each call, so a caller changing the array does not alter the shared
        // static list.
        return (String[]) extensions.clone();
    }

    @Override
    public final ImageFormat[] getFormats() {
        return new ImageFormat[]{ImageFormats.PSD};
    }
}

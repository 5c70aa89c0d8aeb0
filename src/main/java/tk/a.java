/*
 * Binds this c_2 subclass to the Apache Commons Imaging ICO format. The static block caches that
 * format's extension array, which c() returns. d() returns a one-element array holding ICO.
 */
package tk;

import mk.b_2;
import mk.c_2;
import mk.e_2;

import nk.g_2;

import org.apache.commons.imaging.ImageFormats;

public final class a extends c_2 {
    public static final String[] d;

    static {
        ImageFormats imageFormats = ImageFormats.ICO;
        imageFormats.getDefaultExtension();
        d = imageFormats.getExtensions();
    }

    @Override
    public final b_2[] d() {
        return new b_2[]{ImageFormats.ICO};
    }

    @Override
    public final String[] c() {
        return d;
    }

    @Override
    public final g_2 e(Bf.a byteSource, e_2 params) {
        return null;
    }
}

package androidx.camera.core.impl.utils.executor;

import java.nio.charset.Charset;

/** Character set helpers the callers reach under this name. */
public final class g {
    private g() {
    }

    /** The charset's canonical name, as sent in Accept-Charset. */
    public static String r(Charset charset) {
        return charset.name();
    }
}

package i6;

import android.net.Uri;

import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.ContentType_androidKt;

/** Autofill hints of a content type and URL encoding, as the callers reach them under this name. */
public final class c_2 {
    private c_2() {
    }

    /** The Android autofill hints of the content type (Compose keeps the getter internal to Kotlin callers). */
    public static String[] y(ContentType contentType) {
        return ContentType_androidKt.getContentHints(contentType);
    }

    /** The text encoded for a URL query. */
    public static String v(String text) {
        return Uri.encode(text);
    }
}

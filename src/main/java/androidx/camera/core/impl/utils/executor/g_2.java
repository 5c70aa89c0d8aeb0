package androidx.camera.core.impl.utils.executor;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.google.android.material.color.MaterialColors;

/** Theme colour lookups the callers reach under this name, and the cached drop-down arrow icon. */
public final class g_2 {
    /** The drop-down arrow icon, built on first use by its caller. */
    public static ImageVector c;

    private g_2() {
    }

    /** The colour the view's theme gives this attribute. */
    public static int n(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /** The colour the context's theme gives this attribute; fails naming the component when it has none. */
    public static int m(int attr, Context context, String component) {
        return MaterialColors.getColor(context, attr, component);
    }

    /** The colour state list the context's theme gives this attribute, or null. */
    public static android.content.res.ColorStateList p(Context context, int attr) {
        return MaterialColors.getColorStateListOrNull(context, attr);
    }

    /** The colour the context's theme gives this attribute, or the default when it has none. */
    public static int o(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /** A serial descriptor named [name] of [kind], its elements filled by [builder] (buildSerialDescriptor). */
    public static kotlinx.serialization.descriptors.SerialDescriptor i(String name, kotlinx.serialization.descriptors.SerialKind kind,
            kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters,
            kotlin.jvm.functions.Function1<? super kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder, kotlin.Unit> builder) {
        return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(name, kind, typeParameters, builder);
    }

    /** The bytes of the characters from until to of the input in the encoder's charset. */
    public static byte[] l(java.nio.charset.CharsetEncoder encoder, CharSequence input, int from, int to) {
        try {
            java.nio.ByteBuffer buffer = encoder.encode(java.nio.CharBuffer.wrap(input, from, to));
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/*
 * Composable body, shared as the singleton INSTANCE, that passes a painter for one drawable
 * resource and a modifier to the o_2.a call.
 */
package timeline;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.h0_2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;


import androidx.compose.ui.res.PainterResources_androidKt;

public final class EmptyIconContent implements Function2 {
    public static final EmptyIconContent INSTANCE = new EmptyIconContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Skips the call only when the low two flag bits equal 2 and the composer allows skipping.
        // For example, flags 6 give 6 & 3 = 2.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // 2131231511 is a drawable resource id
            androidx.compose.material3.o_2.a(PainterResources_androidKt.painterResource(2131231511, composer, 0), androidx.compose.foundation.layout.d_2.j(Modifier.Companion, h0_2.a), 0L, composer, 48, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

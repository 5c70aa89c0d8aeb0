package timeline;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.h0_2;

import modifier.Modifiers;

import androidx.compose.runtime.Composer;


import resources.CoroutineUtils;

/**
 * Stateless singleton drawing the empty-timeline icon; skips when nothing changed.
 */
public final class EmptyIconContent implements Function2 {
    public static final EmptyIconContent INSTANCE = new EmptyIconContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            // 2131231511 is a drawable resource id
            androidx.compose.material3.o_2.a(CoroutineUtils.painter(2131231511, 0, composer), androidx.compose.foundation.layout.d_2.j(Modifiers.empty, h0_2.a), 0L, composer, 48, 8);
        } else {
            ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Passes each h_2 value into the field built by V_2.a with 16, 1 and DROP_OLDEST, offering a
 * suspending path and a direct path.
 */
package u0;

import Yf.U_2;
import Yf.V_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class i_2 {
    public final U_2 a = V_2.a(16, 1, BufferOverflow.DROP_OLDEST);

    public final Object a(h_2 interaction, te.c_2 continuation) {
        Object result = a.a(interaction, continuation);
        // When the inner call suspends, its marker is returned unchanged so the caller suspends
        // too. Otherwise the call has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void b(h_2 interaction) {
        a.q(interaction);
    }
}

/*
 * Adapts one of three composable render calls to a two-argument function of composer and flags,
 * choosing the call by variant. Each call gets the stored action and items plus flags from
 * ComposableHelpers.updateChangedFlags(1).
 */
package app.compare2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import runtime.ComposableHelpers;

import views.ContextUtils;

import lists.ListComposables;

import java.util.ArrayList;

public final class DispatchLambda implements Function2 {
    public final int variant;
    public final Function0 action;
    public final ArrayList items;

    public DispatchLambda(Function0 action, ArrayList items, int i, int variant) {
        this.variant = variant;
        this.action = action;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 goes to the c_2.a call and 1 to ContextUtils.render; any other value, such as
        // 2 or -1, falls through to ListComposables.render.
        switch (this.variant) {
        case 0:
            int flags = ComposableHelpers.updateChangedFlags(1);
            com.bumptech.glide.c_2.a(this.action, this.items, composer, flags);
            break;
        case 1:
            int flags2 = ComposableHelpers.updateChangedFlags(1);
            ContextUtils.render(this.action, this.items, composer, flags2);
            break;
        default:
            int flags3 = ComposableHelpers.updateChangedFlags(1);
            ListComposables.render(this.action, this.items, composer, flags3);
            break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

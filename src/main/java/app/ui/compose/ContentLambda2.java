/*
 * Packs the arguments of five different composable calls into one Function2. The variant, fixed by
 * the constructor used, decides which call invoke makes once Compose supplies a Composer. The
 * fields are shared slots: content, label and onClick hold different types per variant, and invoke
 * casts them back to match its constructor. The value field always holds the long argument. The
 * flags field feeds the changed mask in variants 0 to 3 but is passed as a plain argument in
 * variant 4.
 */
package app.ui.compose;

import java.util.List;

import nu.veldezo.event_core.feature.weather.WeatherForecastSport;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Set to 0 to 4, one value per constructor; invoke routes every value other than 0 to 3 to the
     * default branch.
     */
    public final int variant;
    public final Object content;
    public final long value;
    public final Object label;
    public final Object onClick;
    public final int flags;

    /**
     * Variant 0: content holds the modifier, label a String and onClick a Function0, all composed
     * by AppUtils.SearchTopBar.
     */
    public ContentLambda2(ui.Modifier2 modifier, String label,
            long content, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.variant = 0;
        this.content = modifier;
        this.label = label;
        this.value = content;
        this.onClick = onClick;
        this.flags = flags;
    }

    /**
     * Variant 1: content holds the modifier and label a ComposableBlock, composed by
     * WidgetComposables.ColoredContainer.
     */
    public ContentLambda2(ui.Modifier2 modifier, long content,
            kotlin.jvm.functions.Function0 onClick, lambdas.ComposableBlock label, int flags) {
        this.variant = 1;
        this.content = modifier;
        this.value = content;
        this.onClick = onClick;
        this.label = label;
        this.flags = flags;
    }

    /**
     * Variant 2: label holds a String and content a second Function0, both passed to e_2.a.
     */
    public ContentLambda2(String label, long content,
            kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 content2, int flags) {
        this.variant = 2;
        this.label = label;
        this.value = content;
        this.onClick = onClick;
        this.content = content2;
        this.flags = flags;
    }

    /**
     * Variant 3: content, label and onClick hold the three slot arguments in order, composed by
     * MainLooperHolder.SelectionRow.
     */
    public ContentLambda2(long content, slots.ContentSlot selectedContent,
            slots.ContentSlotGroup unselectedContent, slots.ContentSlot otherContent, int flags) {
        this.variant = 3;
        this.value = content;
        this.content = selectedContent;
        this.label = unselectedContent;
        this.onClick = otherContent;
        this.flags = flags;
    }

    /**
     * Variant 4: content holds the Function1, label the sport, onClick the list, and flags the
     * first argument.
     */
    public ContentLambda2(int flags, long content,
            kotlin.jvm.functions.Function1 callback, WeatherForecastSport sport, List list, int unused) {
        this.variant = 4;
        this.flags = flags;
        this.value = content;
        this.content = callback;
        this.label = sport;
        this.onClick = list;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each cast below assumes the fields were filled by the constructor matching variant; a
        // mismatch throws ClassCastException.
        switch (variant) {
            case 0: {
                ui.Modifier2 modifier = (ui.Modifier2) content;
                String label = (String) this.label;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // The stored flags, with bit 0 forced on, go through ComposeFlags.update to form
                // the changed mask; for example, flags 6 becomes 7 before the update.
                int changed = runtime.ComposeFlags.update(flags | 1);
                app.util3.AppUtils.SearchTopBar(modifier, label, this.value, onClick, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ui.Modifier2 modifier = (ui.Modifier2) content;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                lambdas.ComposableBlock label = (lambdas.ComposableBlock) this.label;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int changed = runtime.ComposeFlags.update(flags | 1);
                widgets.WidgetComposables.ColoredContainer(modifier, this.value, onClick, label, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                String label = (String) this.label;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int changed = runtime.ComposeFlags.update(flags | 1);
                com.bumptech.glide.e_2.a(label, this.value, onClick, content, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                slots.ContentSlot selectedContent = (slots.ContentSlot) content;
                slots.ContentSlotGroup unselectedContent = (slots.ContentSlotGroup) label;
                slots.ContentSlot otherContent = (slots.ContentSlot) onClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int changed = runtime.ComposeFlags.update(flags | 1);
                display.MainLooperHolder.SelectionRow(this.value, selectedContent, unselectedContent, otherContent, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) content;
                WeatherForecastSport sport = (WeatherForecastSport) label;
                List list = (List) onClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // No stored flags are used here: the mask comes from the constant 1, while flags
                // travels as the first argument to d_2.h.
                int changed = runtime.ComposeFlags.update(1);
                com.google.common.reflect.d_2.h(flags, this.value, callback, sport, list, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Carries the captured inputs of two composable bodies and runs one of them when Compose invokes
 * it with a Composer and an int change mask. Variant 0 builds a query input. It remembers the
 * search and value-change callbacks, derives a full set of colors from composition locals, and
 * hands everything to I1_2.a along with slot content from ButtonSingletons and a remembered
 * MessageLambda. Variant 1 reads the replay fragment's view model and remembers bound references
 * to two of its methods. It then passes them, with the stored lists, options and marker, to d_2.d.
 * Both bodies return early when the runtime lets them skip.
 */
package app.ui.compose;

import androidx.compose.material.I1_2;
import androidx.compose.material.T1_2;
import androidx.compose.material.U1_2;
import androidx.compose.material.u1_2;

import java.util.List;

import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment;
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions;

import androidx.compose.runtime.ProvidableCompositionLocal;
import app.chat.coroutine.FunctionRefAdapter;

public final class ReplayLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object modifier;
    public final Object content;
    public final Object label;
    public final Object extra;
    public final Object onClick;

    /**
     * Variant 0: modifier holds the FocusHandle, content the search callback, label the query
     * text, extra the value-change callback, and onClick a Function0 passed on to MessageLambda.
     */
    public ReplayLambda(focus.FocusHandle modifier, kotlin.jvm.functions.Function1 content, String label,
            kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 onClick) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = content;
        this.label = label;
        this.extra = extra;
        this.onClick = onClick;
    }

    /**
     * Variant 1: modifier holds the fragment and content and onClick hold the two lists. The
     * options and marker go into extra and label respectively, crossing the parameter order.
     */
    public ReplayLambda(RaceReplayFragment fragment, List list,
            RaceReplayLineGraphOptions options, Double marker, List list2) {
        this.variant = 1;
        this.modifier = fragment;
        this.content = list;
        this.extra = options;
        this.label = marker;
        this.onClick = list2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All fields are copied into locals once; each branch then casts them to the types its
        // variant stored.
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object onClick = this.onClick;
        Object label = this.label;
        Object extra = this.extra;
        Object content = this.content;
        Object modifier = this.modifier;
        // Comparing rememberedValue() with this sentinel tells an unfilled slot from a stored one.
        // Either a changed input or an unfilled slot triggers creation of the cached object.
        runtime.SentinelValue empty = runtime.ComposerCompanion.EMPTY;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) content;
                kotlin.jvm.functions.Function1 onQueryChange = (kotlin.jvm.functions.Function1) extra;
                String query = (String) label;
                // Skipping is possible only when the low two bits of the mask equal 2. A mask of 6
                // (binary 110) qualifies and is skipped if the composer reports isSkipping(),
                // while 7 or 5 always compose the body. A skip calls skipToGroupEnd() so the
                // composer passes over this group's recorded content.
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ui.Modifier2 fieldModifier = androidx.compose.ui.focus.a.a(
                        androidx.compose.foundation.layout.d_2.c(ui.ModifierCompanion.INSTANCE, 1.0F),
                        (focus.FocusHandle) modifier);
                ProvidableCompositionLocal typographyLocal = U1_2.b;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // textStyle comes from the value provided for U1_2.b at this point in the
                // composition, so a caller providing a different value changes the input's style.
                androidx.compose.ui.text.M_2 textStyle = ((T1_2) composerImpl.consume(typographyLocal)).g;
                text.KeyboardSettings keyboardOptions = new text.KeyboardSettings(119);
                // Each startReplaceGroup is matched by endGroup before the next group starts.
                // rememberedValue() and updateRememberedValue() act on the slot inside the open
                // group, so moving them outside the pair would read and write a different slot.
                composerImpl.startReplaceGroup(-1633490746);
                // Bitwise | makes both changed() calls run on every pass, so both inputs are
                // compared and their new values recorded. With ||, a true first result would skip
                // the second comparison.
                boolean searchChanged = composerImpl.changed(onSearch) | composerImpl.changed(query);
                Object searchRemembered = composerImpl.rememberedValue();
                if (searchChanged || searchRemembered == empty) {
                    // The dispatcher captures onSearch and query together, so a new query text
                    // produces a new dispatcher, and the keyboard action built from it does not
                    // keep an old query.
                    searchRemembered = new app.dispatch2.CallbackDispatcher(2, onSearch, query);
                    composerImpl.updateRememberedValue(searchRemembered);
                }
                kotlin.jvm.functions.Function1 searchAction = (kotlin.jvm.functions.Function1) searchRemembered;
                composerImpl.endGroup(false);
                text.KeyboardActionSet keyboardActions = new text.KeyboardActionSet(searchAction, 47);
                u1_2 defaults = u1_2.a;
                long unspecified = app.graphics.ColorUtils.UNSPECIFIED;
                runtime.DynamicLocalKey contentColorLocal = androidx.compose.material.M_2.a;
                // textColor is the current content color with the alpha supplied by the L_2.a
                // local.
                long textColor = app.graphics.ColorUtils.withAlpha(
                        ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value,
                        ((Number) composerImpl.consume(androidx.compose.material.L_2.a)).floatValue(), 14);
                long textContentColor = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                ProvidableCompositionLocal colorsLocal = androidx.compose.material.K_2.a;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(textContentColor);
                } else {
                    graphics.ColorMath.luminance(textContentColor);
                }
                // Each disabled color is its base color at alpha 0.38: text from textColor,
                // indicator from the unfocused indicator, icons from their icon colors, label from
                // unfocusedLabelColor, and placeholder from placeholderColor.
                long disabledTextColor = app.graphics.ColorUtils.withAlpha(textColor, 0.38F, 14);
                long backgroundColor;
                // 0x1ffff3 has bits 2 and 3 clear (its low byte 0xf3 is binary 11110011), so this
                // test and the cursor test below are both false. backgroundColor and cursorColor
                // are therefore always ColorUtils.UNSPECIFIED, and the reads in their true
                // branches never run.
                if ((0x1ffff3 & 4) != 0) {
                    backgroundColor = app.graphics.ColorUtils.withAlpha(
                            ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e(), 0.12F, 14);
                } else {
                    backgroundColor = unspecified;
                }
                long cursorColor = (0x1ffff3 & 8) != 0
                        ? ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).f() : unspecified;
                long errorCursorColor = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).c();
                long indicatorPrimary = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).f();
                long focusedIndicatorContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                // Alpha is 1.0 when the luminance test agrees with i(): with i() true, the content
                // color's luminance must be above 0.5; with i() false, below 0.5. Otherwise alpha
                // is 0.87. For luminance 0.8, i() true gives 1.0 and i() false gives 0.87.
                // focusedLabelColor uses the same rule.
                long focusedIndicatorColor = app.graphics.ColorUtils.withAlpha(indicatorPrimary,
                        (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()
                                ? graphics.ColorMath.luminance(focusedIndicatorContent) > 0.5
                                : graphics.ColorMath.luminance(focusedIndicatorContent) < 0.5)
                        ? 1.0F : 0.87F, 14);
                // Other fixed alphas are 0.42 for the unfocused indicator and 0.54 for leading and
                // trailing icons.
                long unfocusedIndicatorColor = app.graphics.ColorUtils.withAlpha(
                        ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e(), 0.42F, 14);
                long unfocusedIndicatorContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(unfocusedIndicatorContent);
                } else {
                    graphics.ColorMath.luminance(unfocusedIndicatorContent);
                }
                long disabledIndicatorColor = app.graphics.ColorUtils.withAlpha(unfocusedIndicatorColor, 0.38F, 14);
                long errorIndicatorColor = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).c();
                long leadingIconColor = app.graphics.ColorUtils.withAlpha(
                        ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e(), 0.54F, 14);
                long leadingIconContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(leadingIconContent);
                } else {
                    graphics.ColorMath.luminance(leadingIconContent);
                }
                long disabledLeadingIconColor = app.graphics.ColorUtils.withAlpha(leadingIconColor, 0.38F, 14);
                long trailingIconColor = app.graphics.ColorUtils.withAlpha(
                        ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e(), 0.54F, 14);
                long trailingIconContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(trailingIconContent);
                } else {
                    graphics.ColorMath.luminance(trailingIconContent);
                }
                long disabledTrailingIconColor = app.graphics.ColorUtils.withAlpha(trailingIconColor, 0.38F, 14);
                long errorTrailingIconColor = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).c();
                long labelPrimary = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).f();
                long focusedLabelContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                long focusedLabelColor = app.graphics.ColorUtils.withAlpha(labelPrimary,
                        (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()
                                ? graphics.ColorMath.luminance(focusedLabelContent) > 0.5
                                : graphics.ColorMath.luminance(focusedLabelContent) < 0.5)
                        ? 1.0F : 0.87F, 14);
                long labelOnSurface = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e();
                long unfocusedLabelContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                // Same luminance test as the focused colors, but it picks 0.74 when the test
                // agrees and 0.6 otherwise. placeholderColor follows the same rule on the e()
                // color.
                long unfocusedLabelColor = app.graphics.ColorUtils.withAlpha(labelOnSurface,
                        (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()
                                ? graphics.ColorMath.luminance(unfocusedLabelContent) > 0.5
                                : graphics.ColorMath.luminance(unfocusedLabelContent) < 0.5)
                        ? 0.74F : 0.6F, 14);
                long disabledLabelContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(disabledLabelContent);
                } else {
                    graphics.ColorMath.luminance(disabledLabelContent);
                }
                long disabledLabelColor = app.graphics.ColorUtils.withAlpha(unfocusedLabelColor, 0.38F, 14);
                long errorLabelColor = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).c();
                long placeholderOnSurface = ((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).e();
                long placeholderContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                long placeholderColor = app.graphics.ColorUtils.withAlpha(placeholderOnSurface,
                        (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()
                                ? graphics.ColorMath.luminance(placeholderContent) > 0.5
                                : graphics.ColorMath.luminance(placeholderContent) < 0.5)
                        ? 0.74F : 0.6F, 14);
                long disabledPlaceholderContent = ((app.graphics.ColorUtils) composerImpl.consume(contentColorLocal)).value;
                if (((androidx.compose.material.I_2) composerImpl.consume(colorsLocal)).i()) {
                    graphics.ColorMath.luminance(disabledPlaceholderContent);
                } else {
                    graphics.ColorMath.luminance(disabledPlaceholderContent);
                }
                long disabledPlaceholderColor = app.graphics.ColorUtils.withAlpha(placeholderColor, 0.38F, 14);
                // The constructor takes 21 positional long colors, so argument order alone decides
                // which state each color serves. Swapping two still compiles, because every
                // argument is a long.
                androidx.compose.material.X_2 textFieldColors = new androidx.compose.material.X_2(textColor,
                        disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor,
                        errorIndicatorColor, disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor,
                        leadingIconColor, trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
                        backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
                        placeholderColor, disabledPlaceholderColor);
                // Remembered in its own replace group, so valueChange stays the same object across
                // recompositions. It is rebuilt only when onQueryChange changes or the slot is
                // unfilled.
                composerImpl.startReplaceGroup(5004770);
                boolean changeChanged = composerImpl.changed(onQueryChange);
                Object changeRemembered = composerImpl.rememberedValue();
                if (changeChanged || changeRemembered == empty) {
                    changeRemembered = new TrackingCollectCoroutine(onQueryChange, 0);
                    composerImpl.updateRememberedValue(changeRemembered);
                }
                kotlin.jvm.functions.Function1 valueChange = (kotlin.jvm.functions.Function1) changeRemembered;
                composerImpl.endGroup(false);
                // Slot content comes from the shared ButtonSingletons blocks plus a MessageLambda
                // passed through ComposableBlocks.remember under key 1594398453. That
                // MessageLambda receives the query, the value-change callback and the stored
                // Function0.
                I1_2.a(query, valueChange, fieldModifier, false, textStyle, ButtonSingletons.actionLambda,
                        ButtonSingletons.iconLambda,
                        lambdas.ComposableBlocks.remember(1594398453,
                                new MessageLambda(query, onQueryChange, (kotlin.jvm.functions.Function0) onClick, 0), composerImpl),
                        null, keyboardOptions, keyboardActions, true, 0, 0, null, textFieldColors, composerImpl,
                        918552576);
                return unit;
            }
            // Default branch: every variant other than 0, which only the second constructor
            // produces, as 1.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                RaceReplayFragment fragment = (RaceReplayFragment) modifier;
                // Same skip rule as variant 0: the low two bits equal 2 and the composer is
                // skipping.
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                reflection.PropertyRef[] properties = RaceReplayFragment.properties;
                // markerHistory comes from the view model returned at this moment; getViewModel()
                // is called again for each remembered reference below.
                history.MarkerHistory2 markerHistory = fragment.getViewModel().markerHistory;
                List list = (List) content;
                RaceReplayLineGraphOptions options = (RaceReplayLineGraphOptions) extra;
                Double marker = (Double) label;
                List list2 = (List) onClick;
                replay.RaceReplayViewModel viewModel = fragment.getViewModel();
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceGroup(5004770);
                // changedInstance compares by identity, so each reference is rebuilt only when
                // getViewModel() returns a different object, not when the view model's state
                // changes.
                boolean optionChanged = composerImpl.changedInstance(viewModel);
                Object optionRemembered = composerImpl.rememberedValue();
                if (optionChanged || optionRemembered == empty) {
                    // A bound reference to the view model's updateLineGraphSelectedOption, which
                    // takes an int and returns void according to its (I)V descriptor. Remembering
                    // it keeps the same function object across recompositions.
                    optionRemembered = new FunctionRefAdapter(1, viewModel, replay.RaceReplayViewModel.class,
                            "updateLineGraphSelectedOption", "updateLineGraphSelectedOption(I)V", 0, 15);
                    composerImpl.updateRememberedValue(optionRemembered);
                }
                reflection.CallableRef optionReference = (reflection.CallableRef) optionRemembered;
                composerImpl.endGroup(false);
                kotlin.jvm.functions.Function1 onOptionSelected = (kotlin.jvm.functions.Function1) optionReference;
                replay.RaceReplayViewModel markerViewModel = fragment.getViewModel();
                composerImpl.startReplaceGroup(5004770);
                boolean markerChanged = composerImpl.changedInstance(markerViewModel);
                Object markerRemembered = composerImpl.rememberedValue();
                if (markerChanged || markerRemembered == empty) {
                    // Same pattern for onMarkerIndexUpdate, whose descriptor takes a Double.
                    markerRemembered = new FunctionRefAdapter(1, markerViewModel, replay.RaceReplayViewModel.class,
                            "onMarkerIndexUpdate", "onMarkerIndexUpdate(Ljava/lang/Double;)V", 0, 16);
                    composerImpl.updateRememberedValue(markerRemembered);
                }
                reflection.CallableRef markerReference = (reflection.CallableRef) markerRemembered;
                composerImpl.endGroup(false);
                // The remembered references are cast to Function1 for this call, and the mask
                // passed on is the constant 0.
                com.bumptech.glide.d_2.d(markerHistory, list, options, marker, list2, onOptionSelected,
                        (kotlin.jvm.functions.Function1) markerReference, composerImpl, 0);
                return unit;
            }
        }
    }
}

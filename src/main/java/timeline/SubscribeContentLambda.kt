/*
 * Renders one of three Compose bodies from a two-argument invoke, chosen by kind and fed by the
 * untyped payload, extra and flag fields. Kind 0 hands a TimelineHeaderContent built from a
 * ComposeViewHolder to AppTypography.ProvideAppTypography. Kind 1 draws a label and a unit value.
 * Every other kind wires a PurchaseViewModel and a TracxPlusSubscribeFragment into
 * ContextUtils.SubscribeContent. Each branch first tests the low two bits of p2; when they equal 2
 * and A() is true, it calls Q() and draws nothing.
 */
package timeline

import runtime.A
import runtime.K
import runtime.O
import runtime.P
import runtime.Q
import runtime.W
import runtime.a0
import runtime.h0
import runtime.j
import runtime.k0
import runtime.l
import runtime.m
import runtime.n
import runtime.q
import app.click.ParticipantDetailActions
import app.decoder.ProviderDispatcher
import app.list.model.ProductInfo
import app.plus.purchase.PurchaseScreenState
import app.plus.purchase.PurchaseViewModel
import app.chat.coroutine.FunctionRefAdapter
import subscribe.ContextUtils
import app.theme.AppTypography
import units.AppUnit
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

/** Composable content lambda; [kind] selects which body is rendered. */
class SubscribeContentLambda(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
    val flag: Boolean,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 1 with flag first: payload becomes the label text and extra the AppUnit. For
     * example, (true, "x", unit) draws both texts in h1.u.b.
     */
    constructor(flag: Boolean, payload: String, extra: AppUnit) : this(1, payload, extra, flag)

    /**
     * p1 must be an androidx.compose.runtime.Composer that is also an androidx.compose.runtime.Composer, and p2 a Number. A payload or extra of the
     * wrong type for the chosen kind throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val intValue = (p2 as Number).toInt()
                // payload is cast before the mask test, so a wrong payload throws even when
                // nothing is drawn.
                val holder = payload as ComposeViewHolder
                val composer2: androidx.compose.runtime.Composer
                // For example, p2 of 2 gives 2 and A() decides, while 3 or 0 fail the test and the
                // body runs.
                if ((intValue and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer2 = composer
                    composer2.W(1849434622)
                    // The checked state is built from holder.checked only when K() returns
                    // O0.j_2.a, then stored with h0. Otherwise the object K() returned is kept, so
                    // a later holder.checked value does not replace it here.
                    var remembered = composer2.K()
                    if (remembered == O0.j_2.a) {
                        remembered = O0.b_2.r(holder.checked)
                        composer2.h0(remembered)
                    }
                    val checkedState = remembered as androidx.compose.runtime.MutableState<*>
                    composer2.q(false)
                    // extra must be an UpdateHeaderType. holder, flag and the checked state pass
                    // unchanged into TimelineHeaderContent, which W0.e_2.e wraps with a fixed
                    // integer.
                    AppTypography.ProvideAppTypography(
                        null, false, null,
                        W0.e_2.e(-1659883104, TimelineHeaderContent(extra as UpdateHeaderType, holder, flag, checkedState), composer2),
                        composer2, 3072, 7
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val composer2: androidx.compose.runtime.Composer
                // Unlike kind 0, payload and extra are cast only after the mask test, so they go
                // unchecked when Q() is taken.
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val text = payload as String
                    val unit = extra as AppUnit
                    // Uses the same node setup order as PlusUiLambda's second body: w0.s_2.a,
                    // a0(), m or k0 depending on O, O0.b_2.v for policy and local map, N1.q for
                    // the key when needed, then O0.b_2.v for the modifier.
                    val measurePolicy = w0.s_2.a(w0.i_2.c, b1.c_2.m, composer, 0)
                    composer2 = composer
                    val compoundKey = composer2.P
                    val localMap = composer2.n()
                    val modifier = b1.n_2.b
                    val materialized = b1.a.c(composer, modifier)
                    androidx.compose.ui.node.k_2.D3.javaClass
                    val nodeFactory = androidx.compose.ui.node.j_2.b
                    composer2.a0()
                    if (composer2.O) {
                        composer2.m(nodeFactory)
                    } else {
                        composer2.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, measurePolicy)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
                    val setCompoundKey = androidx.compose.ui.node.j_2.j
                    if (composer2.O || composer2.K() != compoundKey) {
                        N1.q(compoundKey, composer2, compoundKey, setCompoundKey)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materialized)
                    // Both texts share the same setup: a d_2.c fill of 1.0F on the base modifier,
                    // the l style from U1_2.b, size c_2.r(10), weight J1.s_2.i and P1.j_2(3).
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F)
                    val localTypography = U1_2.b
                    val textStyle = (composer.l(localTypography) as T1_2).l
                    val fontSize = androidx.camera.core.c_2.r(10)
                    val highlight = flag
                    // flag picks the color for both texts: true gives h1.u.b, false gives h1.u.e.
                    val textColor = if (highlight) h1.u.b else h1.u.e
                    val fontWeight = J1.s_2.i
                    S1_2.b(text, fillModifier, textColor, fontSize, fontWeight, 0L, null, P1.j_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 199728, 0, 64976)
                    val secondFillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F)
                    // AppUnit.valueText(unit), a single space and unit.label are passed to
                    // Cd.j_2.o.
                    val unitText = Cd.j_2.o(AppUnit.valueText(unit), " ", unit.label)
                    val secondTextStyle = (composer.l(localTypography) as T1_2).l
                    val secondFontSize = androidx.camera.core.c_2.r(10)
                    S1_2.b(unitText, secondFillModifier, if (highlight) h1.u.b else h1.u.e, secondFontSize, fontWeight, 0L, null, P1.j_2(3), 0L, 0, false, 0, 0, null, secondTextStyle, composer, 199728, 0, 64976)
                    composer2.q(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val intValue = (p2 as Number).toInt()
                val screen = payload as PurchaseScreenState
                val fragment = extra as TracxPlusSubscribeFragment
                // subscribeViewModel is read before the mask test but cast to PurchaseViewModel
                // only inside the drawing branch.
                val uiStateFlow = fragment.subscribeViewModel
                val composer2: androidx.compose.runtime.Composer
                if ((intValue and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val purchaseOptions = screen.availablePurchaseOptions
                    val productInfo = screen.processedProductDetail
                    val selectViewModel = uiStateFlow as PurchaseViewModel
                    composer2 = composer
                    // The next five blocks follow one pattern in a fixed order: W(5004770), j on
                    // the receiver, then K(). A new reference is built only when j returns true or
                    // K() returns O0.j_2.a, and is then stored with h0. Otherwise the object K()
                    // returned is passed on as is.
                    composer2.W(5004770)
                    val selectChanged = composer2.j(selectViewModel)
                    var selectRef = composer2.K()
                    val empty = O0.j_2.a
                    if (selectChanged || selectRef == empty) {
                        // Selection and toggle use FunctionRefAdapter with first argument 1,
                        // matching their one-argument descriptors. buyProduct,
                        // onGetTracxPlusClicked and navigateToTracxPlusLearnMore use
                        // ParticipantDetailActions with 0.
                        val reference = FunctionRefAdapter(1, selectViewModel, PurchaseViewModel::class.java, "onPurchaseOptionSelected",
                            "onPurchaseOptionSelected(Lnu/veldezo/event_core/data/model/TracxPlusPurchaseOption;)V", 0, 22)
                        composer2.h0(reference)
                        selectRef = reference
                    }
                    val onSelect = selectRef as Je.g_2
                    composer2.q(false)
                    val buyViewModel = uiStateFlow as PurchaseViewModel
                    composer2.W(5004770)
                    val buyChanged = composer2.j(buyViewModel)
                    var buyRef = composer2.K()
                    if (buyChanged || buyRef == empty) {
                        buyRef = ParticipantDetailActions(0, buyViewModel, PurchaseViewModel::class.java, "buyProduct", "buyProduct()V", 0, 27)
                        composer2.h0(buyRef)
                    }
                    val onBuy = buyRef as Je.g_2
                    composer2.q(false)
                    val getPlusViewModel = uiStateFlow as PurchaseViewModel
                    composer2.W(5004770)
                    val getPlusChanged = composer2.j(getPlusViewModel)
                    var getPlusRef = composer2.K()
                    if (getPlusChanged || getPlusRef == empty) {
                        getPlusRef = ParticipantDetailActions(0, getPlusViewModel, PurchaseViewModel::class.java, "onGetTracxPlusClicked",
                            "onGetTracxPlusClicked()V", 0, 28)
                        composer2.h0(getPlusRef)
                    }
                    val onGetPlus = getPlusRef as Je.g_2
                    composer2.q(false)
                    val sheetVisible = screen.isPurchaseOptionsBottomSheetVisible
                    val toggleViewModel = uiStateFlow as PurchaseViewModel
                    composer2.W(5004770)
                    val toggleChanged = composer2.j(toggleViewModel)
                    var toggleRef = composer2.K()
                    if (toggleChanged || toggleRef == empty) {
                        toggleRef = FunctionRefAdapter(1, toggleViewModel, PurchaseViewModel::class.java, "togglePurchaseOptionsBottomSheetVisibility",
                            "togglePurchaseOptionsBottomSheetVisibility(Z)V", 0, 23)
                        composer2.h0(toggleRef)
                    }
                    val onToggle = toggleRef as Je.g_2
                    composer2.q(false)
                    composer2.W(5004770)
                    // This block and the dispatcher block test j on the fragment rather than the
                    // view model.
                    val learnMoreChanged = composer2.j(fragment)
                    var learnMoreRef = composer2.K()
                    if (learnMoreChanged || learnMoreRef == empty) {
                        val learnMoreReference = ParticipantDetailActions(0, fragment, TracxPlusSubscribeFragment::class.java,
                            "navigateToTracxPlusLearnMore", "navigateToTracxPlusLearnMore()V", 0, 29)
                        composer2.h0(learnMoreReference)
                        learnMoreRef = learnMoreReference
                    }
                    val onLearnMore = learnMoreRef as Je.g_2
                    composer2.q(false)
                    // Selection and toggle are cast to Ce.k_2, and buy, get-plus, learn-more and
                    // dispatcher to Ce.a. A stored reference of another type throws here.
                    val onSelectCallback = onSelect as Ce.k_2
                    val onBuyCallback = onBuy as Ce.a
                    val onToggleCallback = onToggle as Ce.k_2
                    composer2.W(5004770)
                    val dispatcherChanged = composer2.j(fragment)
                    var dispatcherRef = composer2.K()
                    if (dispatcherChanged || dispatcherRef == empty) {
                        dispatcherRef = ProviderDispatcher(9, fragment)
                        composer2.h0(dispatcherRef)
                    }
                    val dispatcher = dispatcherRef as Ce.a
                    composer2.q(false)
                    val onGetPlusCallback = onGetPlus as Ce.a
                    val onLearnMoreCallback = onLearnMore as Ce.a
                    // Gets the options and product detail from screen, the five callbacks plus the
                    // dispatcher, flag unchanged, and the sheet visibility from screen.
                    ContextUtils.SubscribeContent(null, purchaseOptions, productInfo, onSelectCallback, onBuyCallback, flag, sheetVisible, onToggleCallback, dispatcher, onGetPlusCallback, onLearnMoreCallback, composer2, 0, 0)
                }
                return Unit
            }
        }
    }
}

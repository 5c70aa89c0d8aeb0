/*
 * Builds the purchase-choice UI: a modal bottom sheet holding a title, a scrollable list of
 * product options, a continue button and a footer note, plus a standalone option row styled by
 * selection. The caller keeps the selected ProductInfo; taps are only reported through callbacks,
 * and the highlight is redrawn from whatever selection the caller passes back. Both the sheet list
 * and purchaseOptionRow draw their entries through PurchaseOptionItem.
 */
package app.plus.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.list.model.ProductInfo
import app.list.model.ProductTypeInApp
import app.list.model.ProductTypeSubscription
import app.theme.AppColors
import app.theme.LocalAppColors
import app.theme.OptionColors
import app.ui.compose.AppButton

// Default purchase options; built but not read anywhere
private val purchaseOptions = listOf(
    ProductInfo(
        "one_time_event",
        ProductTypeInApp,
        "Single Event",
        "Always able to access your data of this specific event.",
        "€4,99"
    ),
    ProductInfo(
        "unlimited_events",
        ProductTypeSubscription,
        "Unlimited Plus",
        "All your historic and upcoming event data available.",
        "€14,99"
    )
)

/**
 * Resolves the label from a string resource id and styles the box from the selected flag. The
 * enabled flag only gates the click and does not change the look, so a disabled row that is
 * selected still appears highlighted.
 */
@Composable
fun purchaseOptionRow(
    modifier: Modifier,
    label: Int,
    amount: String,
    period: String,
    price: String,
    selected: Boolean,
    enabled: Boolean,
    onPurchaseOptionSelected: () -> Unit
) {
    val labelText = stringResource(label)
    // The three OptionColors components are used in order as background fill, border color and
    // label text color. The unselected set makes both the fill and the border transparent.
    val colors = if (selected) {
        OptionColors(AppColors.highlight, Color(9, 30, 66, 20), AppColors.accent)
    } else {
        OptionColors(Color.Transparent, Color.Transparent, LocalAppColors.current.textSecondary)
    }

    // The single box is pinned to the parent's top, start and end, and its size and padding come
    // from the modifier the caller passes in.
    ConstraintLayout {
        val option = createRef()
        Box(
            modifier = modifier
                .constrainAs(option) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(colors.first, RoundedCornerShape(8.dp))
                .border(1.dp, colors.second, RoundedCornerShape(8.dp))
                .clickable(enabled = enabled, onClick = onPurchaseOptionSelected)
        ) {
            PurchaseOptionItem(
                selected = selected,
                label = labelText,
                amount = amount,
                period = period,
                color = colors.third,
                price = price
            )
        }
    }
}

/**
 * With skipPartiallyExpanded set to true, the sheet opens straight to full height instead of
 * stopping at a partial state. The container color switches on the Material theme's isLight flag,
 * and dismissal by the user is reported through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurchaseOptionsSheet(
    purchaseOptions: List<ProductInfo>,
    selectedOption: ProductInfo,
    onPurchaseOptionSelected: (ProductInfo) -> Unit,
    onContinueToCheckoutClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val isLight = MaterialTheme.colors.isLight
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = if (isLight) AppColors.sheetBackground else Color(0xFF222222)
    ) {
        PurchaseOptionsContent(
            purchaseOptions = purchaseOptions,
            selectedOption = selectedOption,
            onPurchaseOptionSelected = onPurchaseOptionSelected,
            onContinueToCheckoutClicked = onContinueToCheckoutClicked
        )
    }
}

/**
 * Holds no state of its own, so the highlighted entry changes only when the caller responds to
 * onPurchaseOptionSelected by passing a new selectedOption.
 */
@Composable
fun PurchaseOptionsContent(
    purchaseOptions: List<ProductInfo>,
    selectedOption: ProductInfo,
    onPurchaseOptionSelected: (ProductInfo) -> Unit,
    onContinueToCheckoutClicked: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        // Title
        Text(
            text = stringResource(2132017279),
            color = AppColors.title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )
        Spacer(Modifier.padding(8.dp))

        // Purchase options list
        LazyColumn {
            // An entry counts as selected when it equals selectedOption under ==, so if no entry
            // matches, no radio is shown selected. The product's name and price fill the bold line
            // with an empty period, e.g. "Unlimited Plus: €14,99 ", and the description fills the
            // second line.
            items(purchaseOptions) { option ->
                Box(
                    modifier = Modifier.clickable { onPurchaseOptionSelected(option) }
                ) {
                    PurchaseOptionItem(
                        selected = option == selectedOption,
                        label = option.name,
                        amount = option.price,
                        period = "",
                        color = AppColors.title,
                        price = option.description
                    )
                }
            }
        }
        // The continue button below forwards only the tap, so the caller must take the chosen
        // product from the selection it already holds.
        Spacer(Modifier.padding(16.dp))

        // Continue button
        AppButton(
            onClick = onContinueToCheckoutClicked,
            contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp),
            backgroundColor = LocalAppColors.current.primary
        ) {
            Text(text = "Continue")
        }
        Spacer(Modifier.padding(8.dp))

        // The caption fills the full width so that centered alignment applies across the whole
        // sheet.
        Text(
            text = stringResource(2132017717),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.accent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}

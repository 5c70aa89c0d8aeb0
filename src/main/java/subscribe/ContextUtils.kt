/*
 * Builds the subscribe screen as one Compose column. A title and text always come first. After
 * them comes either the subscriber's note with a button to the features, or a toggle for the
 * purchase options, the option list and a buy button. Learn-more and close buttons end the column.
 * The column keeps no state of its own: each tap only calls back, so the selection and the list's
 * visibility change only when the caller passes new values in.
 */
package subscribe

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.list.model.ProductInfo
import app.plus.purchase.TrackingUiState
import nu.veldezo.event_core.R
import runtime.emit

/** The subscribe screen's composables, as the lowered code calls them. */
object ContextUtils {
    /**
     * The subscribe screen: the purchase options (a tap selects one, [onSelect]) shown while
     * [sheetVisible] (toggled by [onToggle]), the buy button for the chosen [product] ([onBuy]), or
     * for a paying subscriber ([isSubscribed]) the note that the features are on and the way to
     * them ([onGetPlus]); learn more ([onLearnMore]) and close ([onClose]).
     */
    @JvmStatic
    fun SubscribeContent(
        modifier: Modifier?,
        options: List<ProductInfo>,
        product: TrackingUiState?,
        onSelect: (Any?) -> Any?,
        onBuy: () -> Any?,
        isSubscribed: Boolean,
        sheetVisible: Boolean,
        onToggle: (Any?) -> Any?,
        onClose: () -> Any?,
        onGetPlus: () -> Any?,
        onLearnMore: () -> Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.emit {
        // A null modifier falls back to the empty Modifier, so callers may pass none; the column
        // adds 16 dp padding and 12 dp gaps between its children.
        Column(
            modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.timeline_plus_title), style = MaterialTheme.typography.h5, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.timeline_plus_text), style = MaterialTheme.typography.body1)
            // For a subscriber the toggle, options and buy button are left out entirely, whatever
            // sheetVisible or product hold.
            if (isSubscribed) {
                Text(stringResource(R.string.plus_subscribe_subscribed), style = MaterialTheme.typography.body2)
                Button(onClick = { onGetPlus() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.timeline_plus_button))
                }
            } else {
                // Passes the opposite of the current visibility, e.g. false while the list is
                // open, and the list only closes once the caller feeds that value back as
                // sheetVisible.
                TextButton(onClick = { onToggle(!sheetVisible) }) {
                    Text(stringResource(R.string.plus_subscribe_options))
                }
                if (sheetVisible) {
                    options.forEach { option ->
                        val chosen = product?.productId == option.productId
                        // An option counts as chosen when its productId equals the product's
                        // productId. A chosen option gets a 2 dp border in full colour and every
                        // other option a 1 dp border at 30 % alpha. A tap hands the whole
                        // ProductInfo to onSelect.
                        Surface(
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(if (chosen) 2.dp else 1.dp, MaterialTheme.colors.primary.copy(alpha = if (chosen) 1f else 0.3f)),
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(option) },
                        ) {
                            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // The weighted column takes the row's spare width, which pushes
                                // the price to the right edge.
                                Column(Modifier.weight(1f)) {
                                    Text(option.name, fontWeight = FontWeight.Bold)
                                    Text(option.description, style = MaterialTheme.typography.body2)
                                }
                                Text(option.price, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
                // The button stays disabled until a product is chosen, so this button never calls
                // onBuy while product is null.
                Button(onClick = { onBuy() }, enabled = product != null, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.plus_subscribe_buy))
                }
            }
            // Learn more and close are shown to subscribers and non-subscribers alike.
            TextButton(onClick = { onLearnMore() }) { Text(stringResource(R.string.plus_subscribe_learn_more)) }
            TextButton(onClick = { onClose() }) { Text(stringResource(R.string.plus_subscribe_close)) }
        }
    }
}

package layout

import androidx.compose.ui.Modifier

/** The weight modifier in the constructor form the lowered screens call (Compose keeps the element internal). */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.weight(weight, fill)

/** A fill modifier, as the lowered screens type it. */
typealias FillElement = Modifier

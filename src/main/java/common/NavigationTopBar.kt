/*
 * Draws a flat top app bar with a title text and a back arrow button. A null modifier falls back
 * to the plain Modifier.
 */
package common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen's top bar: [title] and a back button that calls [onBackButtonClick]. */
@Composable
fun NavigationTopBar(modifier: Modifier?, title: String, onBackButtonClick: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        modifier = modifier ?: Modifier,
        navigationIcon = {
            IconButton(onClick = onBackButtonClick) {
                // A null content description marks the arrow as decorative, so accessibility
                // services get no label for it.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        elevation = 0.dp,
    )
}

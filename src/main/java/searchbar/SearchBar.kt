/*
 * Provides two Material search controls for an app bar: an icon button that opens search, and a
 * single-line transparent text field. The field keeps no text of its own. It shows text and
 * reports edits through onTextChange, so the caller must feed each change back before typing
 * appears. The keyboard's search key hands the current text to onSearchClicked, with null sent as
 * an empty string.
 */
package searchbar

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.layout.fillMaxWidth
import nu.veldezo.event_core.R

/** The app bar's search action. */
@Composable
fun SearchActionButton(onSearchClicked: () -> Unit) {
    // The caller decides what opening search means.
    IconButton(onClick = onSearchClicked) {
        // The tint follows the surrounding content color, so the icon matches the bar it sits on.
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.ranking_search), tint = LocalContentColor.current)
    }
}

/**
 * The search bar's field: [text] as typed, [onTextChange] on each change, [onSearchClicked] on the
 * keyboard's search action; the close button clears the text, or closes search when it is empty.
 */
@Composable
fun SearchTextField(
    focusRequester: FocusRequester,
    onSearchClicked: (String) -> Unit,
    text: String?,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // A null text shows as empty. The focus requester lets the caller move focus into the field,
    // for example when search opens.
    TextField(
        value = text.orEmpty(),
        onValueChange = onTextChange,
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(stringResource(R.string.ranking_search), color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)) },
        singleLine = true,
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = { if (text.isNullOrEmpty()) onCloseClicked() else onTextChange("") }) {
                // Example: with text "abc", a tap sends "" to onTextChange. A second tap, now with
                // empty text, calls onCloseClicked.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.events_search_clear))
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchClicked(text.orEmpty()) }),
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
    )
}

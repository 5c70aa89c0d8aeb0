package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import nu.veldezo.event_core.data.model.SearchWidgetState
import runtime.emit
import searchbar.SearchActionButton
import searchbar.SearchTextField

/** The compare-with screen's colours, from the Material theme around it. */
object ScreenColors {
    val onPrimary: Color
        @Composable get() = MaterialTheme.colors.onPrimary

    val surface: Color
        @Composable get() = MaterialTheme.colors.surface
}

/**
 * The search bar of a screen in its two states: closed, the hint with the search action; opened,
 * the text field (focused at once) whose close button clears the text or closes the search.
 */
@Composable
fun SearchBarForState(
    modifier: Modifier,
    hintText: String,
    appBarColor: Color,
    cursorColor: Long,
    searchWidgetState: SearchWidgetState,
    searchTextState: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
) {
    TopAppBar(modifier = modifier, backgroundColor = appBarColor, contentColor = MaterialTheme.colors.onSurface) {
        if (searchWidgetState == SearchWidgetState.OPENED) {
            val focusRequester = remember { FocusRequester() }
            Box(Modifier.fillMaxWidth()) {
                SearchTextField(focusRequester, onSearchClicked, searchTextState, onTextChange, onCloseClicked)
            }
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        } else {
            Row(Modifier.fillMaxWidth()) {
                Text(hintText, Modifier.weight(1f), color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f))
                SearchActionButton(onSearchTriggered)
            }
        }
    }
}

/** A round action button in [backgroundColor], with its content (an icon) in the middle. */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    enabled: Boolean,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
    ) {
        content()
    }
}

/**
 * The compare-with screen in the lowered form its content lambda calls (composer and changed flags
 * last); participants and rankings are handed on by their ids.
 */
object CompareWithScreenContent {
    @JvmStatic
    fun CompareWithScreen(
        selectedId: Long?,
        rankings: List<nu.veldezo.event_core.data.model.Ranking>,
        participants: List<nu.veldezo.event_core.data.model.Participant>,
        onParticipantSelected: (Long) -> Unit,
        onAddParticipants: () -> Unit,
        onFavoritesClicked: () -> Unit,
        onRankingClicked: (Long) -> Unit,
        loadMoreParticipants: () -> Unit,
        isEnabled: Boolean,
        searchWidgetState: SearchWidgetState,
        updateSearchWidgetState: (SearchWidgetState) -> Unit,
        query: String?,
        onQueryChange: (String) -> Unit,
        onRefresh: () -> Unit,
        close: () -> Unit,
        isRefreshing: Boolean,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = composer.emit {
        CompareWithScreen(
            selectedId, rankings, participants,
            { participant -> onParticipantSelected(participant.id) },
            onAddParticipants, onFavoritesClicked,
            { ranking -> onRankingClicked(ranking.id) },
            loadMoreParticipants, isEnabled, searchWidgetState, updateSearchWidgetState, query, onQueryChange,
            onRefresh, close, isRefreshing,
        )
    }
}

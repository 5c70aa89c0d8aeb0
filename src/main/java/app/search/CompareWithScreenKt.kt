/*
 * Lays out the compare-with sheet as one column: a close button, a search bar, a rankings strip, a
 * pull-to-refresh participant list and an add button. All data comes in as parameters and every
 * action leaves through callbacks. The screen itself holds only the list's scroll state. That
 * state is shared by the list and two effects. One effect asks for more participants once the end
 * of the list shows, and the other jumps back to the top when selectedId changes.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.search.ScreenColors as ThemeColors
import app.search.RankingRow as c2_2
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.SearchWidgetState
import nu.veldezo.shared.data.model.Gender

/**
 * Builds ten entries with ids 0 to 9; every other field is the same in each.
 */
private val sampleParticipants = (0..9).map {
    Participant(
        id = it.toLong(),
        firstName = "Pieter-Bas",
        lastName = "Vermeulen",
        startNumber = "0001",
        bib = "0001",
        finishedAt = ZonedDateTime.now(),
        latestTimingDate = ZonedDateTime.now(),
        startedAt = ZonedDateTime.now(),
        eventId = 1,
        favoriteCount = 100.0,
        donation = null,
        gender = Gender.MALE,
        state = ParticipantState.DURING,
        positions = Positions(null, null),
        speed = 0.0,
        isEnabled = true,
        hasGpsData = false,
        profile = ParticipantProfile(
            picture = "https://www.clipartmax.com/png/middle/437-4377908_case-study-sample-avatar-profile-transparent-round.png",
            isBusiness = false
        ),
        event = ParticipantEvent(
            name = "Event",
            updatesPerMinute = 1
        ),
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompareWithScreen(
    selectedId: Long?,
    rankings: List<Ranking>,
    participants: List<Participant>,
    onSelected: (Participant) -> Unit,
    onAddParticipants: () -> Unit,
    onFavoritesClicked: () -> Unit,
    onRankingClicked: (Ranking) -> Unit,
    loadMoreParticipants: () -> Unit,
    isEnabled: Boolean,
    searchWidgetState: SearchWidgetState,
    updateSearchWidgetState: (SearchWidgetState) -> Unit,
    query: String?,
    onQueryChange: (String) -> Unit,
    onRefresh: () -> Unit,
    close: () -> Unit,
    isRefreshing: Boolean
) {
    val context = LocalContext.current

    Column(
        w0.c_2.l(Modifier)
            .background(ThemeColors.onPrimary, RectangleShape)
            .padding(16.dp)
    ) {
        IconButton(onClick = close) {
            Icon(Icons.Default.Close, contentDescription = null)
        }

        // The caller owns the open or closed state. Closing reports CLOSED and triggering a search
        // reports OPENED, and a null query shows as an empty field. Typing goes to onQueryChange,
        // and submitting does nothing here.
        SearchBarForState(
            modifier = Modifier.fillMaxWidth(),
            hintText = stringResource(R.string.label_search_athlete),
            appBarColor = Color(0xFF1FFFFFFF),
            cursorColor = h1.u.i,
            searchWidgetState = searchWidgetState,
            searchTextState = query ?: "",
            onTextChange = onQueryChange,
            onCloseClicked = {
                updateSearchWidgetState(
                    SearchWidgetState.CLOSED
                )
            },
            onSearchClicked = {},
            onSearchTriggered = {
                updateSearchWidgetState(
                    SearchWidgetState.OPENED
                )
            },
        )

        Spacer(Modifier.padding(8.dp))

        // Rankings selector; the favorites entry comes first
        c2_2.b(
            r1.c_2.l(Modifier, 16.dp, 16.dp)
                .fillMaxWidth()
                .background(ThemeColors.surface, RectangleShape)
        ) {
            item {
                IconButton(onClick = onFavoritesClicked) {
                    Icon(Icons.Default.Star, contentDescription = null)
                }
            }
            // Each ranking row is a variant 0 CompareItemLambda given the whole rankings list and
            // its index, and selectedId decides the highlight. The Any passed back on click is
            // cast to Ranking, which holds because variant 0 only ever passes a Ranking.
            items(rankings.size) { index ->
                CompareItemLambda(0, rankings, { onRankingClicked(it as Ranking) }, selectedId)(this, index)
            }
        }

        val listState = rememberLazyListState()
        // weight(1f) gives the refreshable list all the height left after the fixed rows. This
        // keeps the add button and spacers on screen below it however long the list gets.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
        ) {
            // The paging and reset effects below read this same listState, so it must stay the
            // state attached to this LazyColumn.
            LazyColumn(state = listState) {
                // Rows show only firstName, and tapping one passes its Participant to onSelected.
                items(participants) { participant ->
                    Text(
                        text = participant.firstName,
                        modifier = Modifier.clickable { onSelected(participant) }
                    )
                }
            }
        }

        Spacer(Modifier.padding(vertical = 16.dp))

        // Adding is disabled while isEnabled is false. The click carries no data, so the caller
        // decides what gets added.
        ActionButton(
            onClick = { onAddParticipants() },
            enabled = isEnabled,
            backgroundColor = LocalAppColors.current.buttonBackground,
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }

        Spacer(Modifier.padding(vertical = 8.dp))

        // Requests the next page once the last participant becomes visible
        val currentParticipants = rememberUpdatedState(participants)
        // Keyed on listState, this effect starts once, so the list size is read through the
        // updated state; a plain capture would keep comparing against the first list. snapshotFlow
        // emits only when the last visible index changes. With 20 participants, index 19 meets 19
        // and asks for more. An empty list has no visible item, so the null it gives never
        // triggers a load.
        LaunchedEffect(listState) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastVisible ->
                    if (lastVisible != null && lastVisible >= currentParticipants.value.size - 1) {
                        loadMoreParticipants()
                    }
                }
        }

        // Runs on first composition and again whenever selectedId changes, so switching ranking
        // starts the participant list at its top.
        LaunchedEffect(selectedId) {
            listState.scrollToItem(0)
        }
    }
}

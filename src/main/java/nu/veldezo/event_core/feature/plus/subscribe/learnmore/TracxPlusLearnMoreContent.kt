/*
 * Pages through the paid features, one page per enum entry, and decides where the last page's
 * button leads. That depends on whether the user already has the features and on which screen lies
 * under this one. The pager state tracks the current page, and a coroutine scope tied to the
 * composition runs the animated page change.
 */
package nu.veldezo.event_core.feature.plus.subscribe.learnmore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.SkipViewModel
import helpers.SharedDependencies
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R

/**
 * The learn-more pages of the paid features, one per [LearnMoreScreens] entry (the race recap, the
 * race analysis); "next" goes a page on, and on the last page the button leads to the subscribe
 * screen (for a user without the features) or back. "Close" goes back at once. The pages hold no
 * video, so [learnMoreViewModel]'s player is not started.
 */
@Composable
fun TracxPlusLearnMoreContent(
    learnMoreViewModel: SkipViewModel,
    dependencies: SharedDependencies,
    navController: NavController,
    contentPadding: PaddingValues,
) {
    // The pages come in the order of the enum's entries, so reordering the enum reorders the
    // pager.
    val pages = LearnMoreScreens.entries
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(contentPadding)) {
        // The weight gives the pager all the height the button row does not use.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
            LearnMorePage(pages[index])
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = { navController.popBackStack() }) {
                Text(stringResource(R.string.plus_subscribe_close))
            }
            // With two entries lastIndex is 1, so the button on page 0 scrolls to page 1, and the
            // button on page 1 leaves the pager.
            val isLast = pagerState.currentPage == pages.lastIndex
            Button(onClick = {
                when {
                    // animateScrollToPage suspends, so it runs in the composition's scope and not
                    // in the click handler.
                    !isLast -> scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    dependencies.appHelpers.hasPlusSubscription() -> navController.popBackStack()
                    // If the subscribe screen lies right under this one, popping returns to it
                    // rather than stacking a second copy.
                    navController.previousBackStackEntry?.destination?.id == R.id.tracxPlusSubscribeFragment -> navController.popBackStack()
                    else -> navController.navigate(R.id.tracxPlusSubscribeFragment)
                }
            }) {
                // The label reads "buy" only on the last page for a user without the features,
                // which matches the branches above.
                Text(stringResource(if (isLast && !dependencies.appHelpers.hasPlusSubscription()) R.string.plus_subscribe_buy else R.string.plus_subscribe_learn_more))
            }
        }
    }
}

/** One page: what the feature does. */
@Composable
private fun LearnMorePage(page: LearnMoreScreens) {
    // The when has to cover every entry, so adding an enum entry needs a text here.
    val text = when (page) {
        LearnMoreScreens.RaceRecapPagerItem -> R.string.plus_learn_more_page_replay
        LearnMoreScreens.RaceAnalysisPagerItem -> R.string.plus_learn_more_page_compare
    }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
        Text(
            stringResource(text),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

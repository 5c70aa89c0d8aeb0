package nu.veldezo.event_core.feature.share_result

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.model.ShareContent
import app.theme.AppTypography
import app.ui.helpers.AppHelpers
import appcontext.AppContextHolder
import coil3.compose.AsyncImage
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

/** The app theme around a share page's content (the event's colours, light or dark as the system is). */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val composer = currentComposer
    val lambda = W0.ComposableLambdas.rememberLambda(APP_THEME_KEY, content, composer)
    // Bits 0 and 2 of the defaults leave the theme and the colour scheme to the app's own.
    AppTypography.ProvideAppTypography(null, isSystemInDarkTheme(), null, lambda, composer, 0, 5)
}

private const val APP_THEME_KEY = 0x5a4e7e01

/** What the share overlay draws of a participant: the participant with the race the result is in. */
data class ShareParticipantContent(val participant: Participant, val race: Race?)

/**
 * Live data that also offers its values as a state flow, for Compose content that collects them
 * while the screen observes the same values.
 */
class ShareStateLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    private val state = MutableStateFlow(initial)

    override fun setValue(value: T) {
        super.setValue(value)
        state.value = value
    }

    fun observeState(): StateFlow<T> = state.asStateFlow()
}

/** The share screen's stored settings, as the share overlay reads them. */
object App {
    val preferenceHandler = PreferenceHandler

    object PreferenceHandler {
        val staticResult = StaticResult
    }

    object StaticResult {
        val shareImageSettings = ShareImageSettings
    }

    object ShareImageSettings {
        private const val KEY = "share_selected_category_rank"

        /** Which rank the share image shows: 0 the overall rank, 1 the rank within the gender. */
        var selectedCategoryRank: Int
            get() = preferences().getInt(KEY, 0)
            set(value) = preferences().edit().putInt(KEY, value).apply()

        private fun preferences() =
            AppContextHolder.appContext.getSharedPreferences("share_image_settings", Context.MODE_PRIVATE)
    }
}

/**
 * The result overlay of the share screen: the event, the participant's name, the race, the time
 * taken and the chosen rank, over the selfie picture once there is one. [easterEggLive] adds the
 * winner's line.
 */
@Composable
fun ShareOverlay(
    event: Event,
    participantContent: ShareParticipantContent,
    currentRankCategoryRank: Int,
    easterEggLive: LiveData<Boolean>,
    selfieLive: LiveData<Bitmap?>,
) {
    val easterEgg by easterEggLive.observeAsState(false)
    val selfie by selfieLive.observeAsState(null)
    val participant = participantContent.participant
    Box(Modifier.fillMaxSize()) {
        selfie?.let {
            Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(event.name, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Text(participant.fullName, color = Color.White, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            participantContent.race?.let { Text(it.name, color = Color.White, style = MaterialTheme.typography.bodyLarge) }
            participant.finishTime?.let { finish ->
                val taken = Duration.between(participant.start, finish)
                Text(
                    String.format("%d:%02d:%02d", taken.toHours(), taken.toMinutesPart(), taken.toSecondsPart()),
                    color = Color.White,
                    style = MaterialTheme.typography.displaySmall,
                )
            }
            val rank = if (currentRankCategoryRank == 1) participant.positions.gender else participant.positions.overall
            rank?.let { Text("#$it", color = Color.White, style = MaterialTheme.typography.titleLarge) }
            if (easterEgg) Text("\uD83C\uDFC6", style = MaterialTheme.typography.displayMedium)
        }
    }
}

/**
 * The event page of the share screen: the event's picture, name and date. Its share button asks
 * the screen to share ([onUpdateFragmentTag] raises the page's share request); each share the
 * view model then announces ([shareEvent]) opens the system share sheet with the event's link.
 */
@Composable
fun ScreenSlideShareEventScreen(
    event: Event?,
    onUpdateFragmentTag: () -> Unit,
    shareEvent: () -> Flow<Boolean>,
) {
    val context = LocalContext.current
    val requests = remember(shareEvent) { shareEvent() }
    LaunchedEffect(requests, event) {
        requests.collect {
            if (event != null) AppHelpers.shareEventLink(context, ShareContent("event", "event_id", event.id, null))
        }
    }
    if (event == null) return
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        event.imageUrl?.let {
            AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
        Text(event.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        event.date?.let { Text(it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)), style = MaterialTheme.typography.bodyLarge) }
        TextButton(onClick = onUpdateFragmentTag) { Text(stringResource(R.string.share_result_share)) }
    }
}

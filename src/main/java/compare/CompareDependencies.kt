package compare

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.di.SingletonComponent
import app.repository.ParticipantRepository
import app.repository.RankingRepository
import dagger.hilt.internal.GeneratedComponentManager

/** The application's component, which holds the app's repositories. */
fun Context.singletonComponent(): SingletonComponent =
    (applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent

/** The participants' repository of the application. */
fun Context.participantRepository(): ParticipantRepository =
    singletonComponent().participantRepositoryProvider.get() as ParticipantRepository

/** The rankings' repository of the application. */
fun Context.rankingRepository(): RankingRepository =
    singletonComponent().rankingRepositoryProvider.get() as RankingRepository

/** The participants' repository, for a screen's content. */
@Composable
fun rememberParticipantRepository(): ParticipantRepository {
    val context = LocalContext.current
    return remember(context) { context.participantRepository() }
}

/** The rankings' repository, for a screen's content. */
@Composable
fun rememberRankingRepository(): RankingRepository {
    val context = LocalContext.current
    return remember(context) { context.rankingRepository() }
}

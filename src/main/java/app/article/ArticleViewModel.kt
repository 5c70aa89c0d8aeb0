/*
 * Supplies one article's data and the action-button click tracking to the article screens. The
 * article id comes from the saved navigation arguments. It drives a Room query whose flow is
 * exposed as LiveData, and the title and event details are mapped from that LiveData. A coroutine
 * started at construction then runs a further task for the same id. Kotlin runs property
 * initializers and init blocks from top to bottom, so their declaration order is what makes
 * articleId ready before anything reads it.
 */
package app.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import nu.veldezo.event_core.data.model.Article
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import app.data.database.DaoCallable
import dbcore.StatementFactory as RoomQueryHelper
import androidx.room.CoroutinesRoom
import app.intro.ui.EventSuspendTask
import app.repository.ArticleRepository
import analytics.AnalyticsParams
import editprofile.ScreenTracker
import app.tracking.map.MultiLambda
import kotlinx.coroutines.launch
import client.plugin.AnalyticsEvent
import event.state.EventState

class ArticleViewModel(
    handle: SavedStateHandle,
    val articleRepository: ArticleRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {
    /** The screen's analytics under the name the article's observer tracks the view with. */
    val analyticsTracker: ScreenTracker get() = analytics

    /**
     * Assigned once in the first init block. The article query and the later coroutine both depend
     * on it being set first.
     */
    val articleId: Long

    init {
        if (!handle.contains("articleId")) {
            throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
        }
        // contains rejects a missing key. A key that is present but stores null still reaches the
        // elvis operator and fails with the type message.
        articleId = handle.get<Long>("articleId")
            ?: throw IllegalArgumentException("Argument \"articleId\" of type long does not support null values")
    }

    val article = run {
        val articleDao = articleRepository.articleDao
        val query = RoomQueryHelper.acquire(1, "SELECT * FROM article WHERE id=? LIMIT 1")
        query.bindLong(1, articleId)
        // Listing the article table makes the LiveData emit again whenever that table changes;
        // false means the query is not run inside a transaction.
        CoroutinesRoom.createFlow(articleDao.database, false, arrayOf("article"), DaoCallable(2, articleDao, query))
            .asLiveData() as LiveData<Article?>
    }
    /** The shown article's details for the sheet (null until the article is stored). */
    val articleTitle = article.map(MultiLambda(5))
    /**
     * Null whenever the article value itself is null.
     */
    val articleDetails = article.map { it?.eventDetails }


    init {
        // Declared after article, so it runs once the query is set up. It lives in viewModelScope
        // and is cancelled when the view model is cleared.
        viewModelScope.launch { EventSuspendTask(this@ArticleViewModel, articleId, null, 11).invoke(this) }
    }

    /**
     * Both arguments may be null and are passed through unchanged. event_name becomes null when
     * empty, so "" turns into null while "Fair" stays as it is; update_id is always present.
     */
    fun trackUpdateClick(articleTitle: String?, articleUrl: String?) {
        analytics.tracker.track(
            AnalyticsEvent(
                "update_click_action_button",
                AnalyticsParams(
                    mapOf(
                        "update_id" to articleId.toString(),
                        "update_title" to articleTitle,
                        "update_custom_url" to articleUrl,
                        // An event id of -1 is sent as absent
                        "event_id" to EventState.getEventId().takeIf { it != -1L }?.toString(),
                        "event_name" to EventState.getEventName().ifEmpty { null },
                    ),
                ),
            ),
        )
    }
}

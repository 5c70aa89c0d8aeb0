package app.dependency

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the article with this id (featured items, notifications, push messages). */
data class NavigateToArticle(val articleId: Long) : NavDirections {
  override val actionId: Int
    get() = R.id.action_open_article

  override val arguments: Bundle
    get() = Bundle().apply { putLong("articleId", articleId) }
}

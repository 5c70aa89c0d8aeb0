package app.auth

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

/** The rows on screen, under the name the object supplier reads them. */
internal val LazyListLayoutInfo.visibleItems: List<LazyListItemInfo>
    get() = visibleItemsInfo

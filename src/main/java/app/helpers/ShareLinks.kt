package app.helpers

import android.content.Context
import app.list.model.ShareContent
import app.ui.helpers.AppHelpers

/** Opens the share sheet with the app link of [content]. */
fun shareEventLink(context: Context, content: ShareContent) = AppHelpers.shareEventLink(context, content)

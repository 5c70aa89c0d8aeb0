package app.races.ui

import android.content.Context
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.data.model.Race

/** The race's distance, with its unit, shown beside its name. */
fun Race.formatInfo(context: Context): String = AppHelpers.formatDistance(distance, context, true)

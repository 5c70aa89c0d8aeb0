package app.context

import android.content.Context

/** The application's context, for code that runs outside any screen; set when the application starts. */
object ContextHolder {
    lateinit var context: Context
}

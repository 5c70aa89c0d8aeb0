package appcontext

import android.content.Context

object AppContextHolder {
    lateinit var appContext: Context

    /** The application context, under the name the edit-profile screens read it. */
    val context: Context
        get() = appContext
}

package appcontext

import android.content.Context

object AppContextHolder {
    lateinit var appContext: Context

    /** Whether the application has set its context yet. */
    fun isInitialized(): Boolean = ::appContext.isInitialized

    /** The application context, under the name the edit-profile screens read it. */
    val context: Context
        get() = appContext
}

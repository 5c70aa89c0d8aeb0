package appcontext

import android.content.Context

object AppContextHolder {
    lateinit var appContext: Context
}

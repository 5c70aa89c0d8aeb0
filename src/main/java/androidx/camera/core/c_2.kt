package androidx.camera.core

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

object c_2 {
    /** The app's Koin application; setting it makes it the one that Koin components resolve from. */
    @JvmStatic
    var f: KoinApplication? = null
        set(value) {
            field = value
            if (value != null) {
                GlobalContext.startKoin(value)
            }
        }
}

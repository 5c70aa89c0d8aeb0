/*
 * A zero-argument lambda whose id chooses what it does. Ids 0 to 2 resolve a dependency from the
 * c_2.t() container: AuthRepository for 0 and 1, and SportIdConfig for 2. Every other id returns
 * Unit, and id 7 first reads LogTags.tag.
 */
package app.auth

import android.support.v4.media.session.c_2
import app.auth2.AuthRepository
import app.config.AppConfig as SportIdConfig
import org.koin.core.component.KoinComponent as DiComponent
import support.LogTags
import kotlin.jvm.internal.Lambda

class ServiceProvider(arity: Int, @JvmField val id: Int) : Lambda<Any?>(arity), () -> Any? {

    /**
     * The component is ignored; only the id is kept, with arity 0.
     */
    constructor(component: DiComponent, id: Int) : this(0, id)

    /**
     * The flag is ignored, and the result is always id 3, which does nothing.
     */
    constructor(flag: Boolean) : this(0, 3)

    override fun invoke(): Any? {
        when (id) {
            0 -> return c_2.t().get<AuthRepository>(AuthRepository::class, null, null)
            1 -> return c_2.t().get<AuthRepository>(AuthRepository::class, null, null)
            2 -> return c_2.t().get<SportIdConfig>(SportIdConfig::class, null, null)
            // Ids 3 to 6 exit the when and reach the final return Unit.
            3, 4, 5, 6 -> {
            }
            7 -> {
                // Only touches LogTags so that it gets initialized
                LogTags.tag
            }
            else -> return Unit
        }
        return Unit
    }

    /**
     * Shared instances for ids 4 to 9; each returns Unit when invoked.
     */
    companion object {
        @JvmField
        val NO_OP = ServiceProvider(0, 4)

        @JvmField
        val NO_OP_CALLBACK = ServiceProvider(0, 5)

        @JvmField
        val EMPTY_CALLBACK = ServiceProvider(0, 6)

        @JvmField
        val LOG_TAGS_LOADER = ServiceProvider(0, 7)

        @JvmField
        val EMPTY_ACTION = ServiceProvider(0, 8)

        @JvmField
        val IGNORED_ACTION = ServiceProvider(0, 9)
    }
}

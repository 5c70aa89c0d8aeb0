package host

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** A Koin component whose container the screen names itself (the app's Koin, through getKoin). */
interface ViewBindingHost : KoinComponent {
    fun dataSource(): Koin

    override fun getKoin(): Koin = dataSource()
}

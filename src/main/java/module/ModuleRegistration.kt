@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package module

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** A Koin module, under the name the callers use. */
typealias DependencyModule = Module

/** Adds the definition the factory makes to the module (as Koin's single and factory do). */
@OptIn(KoinInternalApi::class)
fun Module.register(factory: InstanceFactory<*>) {
    indexPrimaryType(factory)
}

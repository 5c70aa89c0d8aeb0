package scope

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin's scope registry, under the name the callers use: the root scope's qualifier (Koin's "_root_"). */
object ScopeRegistry {
    val rootQualifier: Qualifier = named("_root_")
}

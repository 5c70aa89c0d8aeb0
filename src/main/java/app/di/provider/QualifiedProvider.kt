package app.di.provider

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier
import retrofit2.Retrofit

/** Resolves the sign-in API's Retrofit that the Koin module registers under [qualifier]. */
class QualifiedProvider(private val component: KoinComponent, private val qualifier: Qualifier) : () -> Any? {
    override fun invoke(): Any? = component.getKoin().get<Retrofit>(Retrofit::class, qualifier, null)
}

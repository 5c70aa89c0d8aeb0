/*
 * Creates ViewModels for ViewModelProvider, and kind decides how arg is read. Kind 0 builds a
 * view-model component from a ComponentSource, then resolves the class through a provider map
 * keyed by class name or through an assisted factory with a creation callback. It also ties a
 * RetainedLifecycle to the new model. Kind 1 builds a RetainedComponentViewModel over a fresh
 * retained component made from the activity's application singletons. Every other kind treats arg
 * as an array of initializers matched by KClass. If arg does not have the type its kind expects,
 * the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel

import app.context.ContextLookup
import app.di.RetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import app.entry.Components
import app.holder.ExtrasHolder
import app.inject.Provider
import app.retained.RetainedComponentViewModel
import app.retained.RetainedEntryPoint
import app.scope.ComponentSource
import app.state.StateStore
import app.text.Messages
import app.ui.HostActivity
import java.io.Closeable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap

// kind selects the creation strategy: 0 = component-backed providers, 1 = retained component, 2 = initializers.
public class ViewModelFactory(val kind: Int, val arg: Any) : ViewModelProvider.Factory
{
    // Fixing kind at 2 here means arg is always the initializer array that the else branch casts
    // without a check.
    public constructor(initializers: Array<ViewModelInitializer<*>>) : this(2, initializers)

    public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T
    {
        when (kind)
        {
            0 ->
            {
                // A new lifecycle is made for each created model; the closeable added below calls
                // its onCleared when that model is cleared.
                val lifecycle = RetainedLifecycle()
                // With kind 0, arg must be a ComponentSource, and its two components must be the
                // Impl classes, or these casts throw.
                val source = arg as ComponentSource
                // The SavedStateHandle comes from this call's extras, so each created model gets
                // the saved state of its own owner.
                val component = ViewModelComponentImpl(
                  source.singletonComponent as SingletonComponentImpl,
                  source.retainedComponent as RetainedComponentImpl,
                  extras.createSavedStateHandle(),
                )
                // The provider_ fields of this entry point fill the map values below.
                val entryPoint = Components.entryPoint(ViewModelEntryPoint::class.java, component) as ViewModelComponentImpl

                // Providers keyed by view-model class name.
                val providers = ImmutableMap.builderWithExpectedSize<String, Any>(71)
                // The expected size given above matches the 71 put calls. ImmutableMap's build
                // rejects duplicate keys, so adding a key twice would make every kind-0 create
                // throw.
                providers.put("Yg.d", entryPoint.provider_Yg_d)
                providers.put("bh.e", entryPoint.provider_bh_e)
                providers.put("Qh.j", entryPoint.provider_Qh_j)
                providers.put("Uh.j", entryPoint.provider_Uh_j)
                providers.put("Qh.p", entryPoint.provider_Qh_p)
                providers.put("Rh.t", entryPoint.provider_Rh_t)
                providers.put("ch.c", entryPoint.provider_ch_c)
                providers.put("dh.f", entryPoint.provider_dh_f)
                providers.put("Wi.k", entryPoint.provider_Wi_k)
                providers.put("fh.g", entryPoint.provider_fh_g)
                providers.put("gh.q", entryPoint.provider_gh_q)
                providers.put("ih.i", entryPoint.provider_ih_i)
                providers.put("hh.n", entryPoint.provider_hh_n)
                providers.put("kh.j", entryPoint.provider_kh_j)
                providers.put("lh.n", entryPoint.provider_lh_n)
                providers.put("qh.z", entryPoint.provider_qh_z)
                providers.put("Nh.i", entryPoint.provider_Nh_i)
                providers.put("Oh.h", entryPoint.provider_Oh_h)
                providers.put("sh.f", entryPoint.provider_sh_f)
                providers.put("th.i", entryPoint.provider_th_i)
                providers.put("Xi.r", entryPoint.provider_Xi_r)
                providers.put("xh.u", entryPoint.provider_xh_u)
                providers.put("yh.k", entryPoint.provider_yh_k)
                providers.put("zh.i", entryPoint.provider_zh_i)
                providers.put("Dh.l", entryPoint.provider_Dh_l)
                providers.put("Ch.c", entryPoint.provider_Ch_c)
                providers.put("Eh.f", entryPoint.provider_Eh_f)
                providers.put("Fh.U", entryPoint.provider_Fh_U)
                providers.put("fi.f", entryPoint.provider_fi_f)
                providers.put("hi.r", entryPoint.provider_hi_r)
                providers.put("hi.E", entryPoint.provider_hi_E)
                providers.put("hi.P", entryPoint.provider_hi_P)
                providers.put("hi.Z", entryPoint.provider_hi_Z)
                providers.put("hi.i0", entryPoint.provider_hi_i0)
                providers.put("hi.p0", entryPoint.provider_hi_p0)
                providers.put("hi.y0", entryPoint.provider_hi_y0)
                providers.put("ii.o", entryPoint.provider_ii_o)
                providers.put("di.F", entryPoint.provider_di_F)
                providers.put("ki.i", entryPoint.provider_ki_i)
                providers.put("Yi.j", entryPoint.provider_Yi_j)
                providers.put("ni.g", entryPoint.provider_ni_g)
                providers.put("oi.i", entryPoint.provider_oi_i)
                providers.put("Xh.l", entryPoint.provider_Xh_l)
                providers.put("Vh.J", entryPoint.provider_Vh_J)
                providers.put("qi.l", entryPoint.provider_qi_l)
                providers.put("pi.x", entryPoint.provider_pi_x)
                providers.put("ti.u", entryPoint.provider_ti_u)
                providers.put("ui.g", entryPoint.provider_ui_g)
                providers.put("mi.d", entryPoint.provider_mi_d)
                providers.put("ph.g", entryPoint.provider_ph_g)
                providers.put("Nh.E", entryPoint.provider_Nh_E)
                providers.put("pi.J", entryPoint.provider_pi_J)
                providers.put("wi.i", entryPoint.provider_wi_i)
                providers.put("vi.s", entryPoint.provider_vi_s)
                providers.put("zi.e", entryPoint.provider_zi_e)
                providers.put("Ai.o", entryPoint.provider_Ai_o)
                providers.put("Ji.e", entryPoint.provider_Ji_e)
                providers.put("Ki.h", entryPoint.provider_Ki_h)
                providers.put("Li.c", entryPoint.provider_Li_c)
                providers.put("yi.k", entryPoint.provider_yi_k)
                providers.put("Ni.z", entryPoint.provider_Ni_z)
                providers.put("Oi.k", entryPoint.provider_Oi_k)
                providers.put("Oi.l", entryPoint.provider_Oi_l)
                providers.put("Qi.h", entryPoint.provider_Qi_h)
                providers.put("Si.F", entryPoint.provider_Si_F)
                providers.put("Wi.B", entryPoint.provider_Wi_B)
                providers.put("Xi.C0", entryPoint.provider_Xi_C0)
                providers.put("ci.i", entryPoint.provider_ci_i)
                providers.put("bi.t", entryPoint.provider_bi_t)
                providers.put("aj.h", entryPoint.provider_aj_h)
                providers.put("Zi.x", entryPoint.provider_Zi_x)
                // The map is rebuilt on every call and looked up by Class.getName, so a key must
                // match that binary name exactly or the provider is null.
                val provider = providers.build()[modelClass.name] as Provider?

                val creationCallback = extras[CreationKeys.CREATION_CALLBACK] as ((Any?) -> Any?)?
                Components.entryPoint(ViewModelEntryPoint::class.java, component)
                // The map here is empty, so this lookup returns null for every class.
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]

                val viewModel: ViewModel
                // With no assisted factory, a creation callback is an error even when a provider
                // exists, because that check comes before the provider check.
                if (assistedFactory == null)
                {
                    if (creationCallback != null)
                    {
                        throw IllegalStateException(Messages.withClassName(modelClass,
                          StringBuilder("Found creation callback but class "),
                          " does not have an assisted factory specified in @HiltViewModel."))
                    }
                    if (provider == null)
                    {
                        throw IllegalStateException(Messages.withClassName(modelClass,
                          StringBuilder("Expected the @HiltViewModel-annotated class "),
                          " to be available in the multi-binding of @HiltViewModelMap but none was found."))
                    }
                    // The provider's result is cast to ViewModel; an object of any other type
                    // throws ClassCastException here.
                    viewModel = provider.get() as ViewModel
                }
                else
                {
                    // Finding a class in both maps raises AssertionError rather than
                    // IllegalStateException.
                    if (provider != null)
                    {
                        throw AssertionError(Messages.withClassName(modelClass,
                          StringBuilder("Found the @HiltViewModel-annotated class "),
                          " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."))
                    }
                    if (creationCallback == null)
                    {
                        throw IllegalStateException(Messages.withClassName(modelClass,
                          StringBuilder("Found @HiltViewModel-annotated class "),
                          " using @AssistedInject but no creation callback was provided in CreationExtras."))
                    }
                    // The callback receives the assisted factory and must return the model itself.
                    viewModel = creationCallback(assistedFactory) as ViewModel
                }

                // ViewModel closes its added closeables when it is cleared, which ends the
                // RetainedLifecycle created above.
                val closeable = Closeable { lifecycle.onCleared() }
                viewModel.addCloseable(closeable)
                // This is an unchecked cast to T, so a provider that returns a model of another
                // class is not caught here.
                return viewModel as T
            }
            1 ->
            {
                // The holder keeps this call's extras alongside the retained component inside the
                // returned model.
                val holder = ExtrasHolder()
                holder.extras = extras
                // With kind 1, arg must be a HostActivity. The singleton component is read from
                // the entry point on its application context, and the cast fails for any other
                // implementation.
                val singletonComponent = (Components.entryPoint(
                  RetainedEntryPoint::class.java,
                  ContextLookup.applicationOf((arg as HostActivity).applicationContext),
                ) as SingletonComponentImpl).singletonComponent
                // Each create call builds a new retained component on top of the shared singleton
                // component.
                val retainedComponent = RetainedComponentImpl(singletonComponent)
                return RetainedComponentViewModel(retainedComponent, holder) as T
            }
            else ->
            {
                // Initializers are matched on Kotlin KClass equality, and firstOrNull means that
                // if a class is registered twice, the earliest entry wins.
                val kClass = modelClass.kotlin
                // copyOf makes a shallow copy, so the search runs over the same initializer
                // objects.
                val initializers = (arg as Array<ViewModelInitializer<*>>).copyOf()
                val match = initializers.firstOrNull { it.clazz == kClass }
                var viewModel: ViewModel? = null
                if (match != null)
                {
                    // The initializer receives the caller's extras unchanged.
                    viewModel = match.initializer.invoke(extras)
                }
                // A missing match and a null result both end here. For a class without a qualified
                // name, such as a local or anonymous class, the message ends in "null".
                if (viewModel == null)
                {
                    throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
                }
                return viewModel as T
            }
        }
    }
}

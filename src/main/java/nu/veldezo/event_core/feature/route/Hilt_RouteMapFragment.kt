/*
 * Base class for RouteMapFragment that uses the fragment_route_map layout and runs Hilt member
 * injection when the fragment attaches. Either onAttach overload calls inject(), which wraps the
 * base context once in a FragmentContextWrapper. It then calls injectIfNecessary(), which lazily
 * creates the FragmentComponentManager and injects the fragment exactly once. getContext(), the
 * layout inflater and the default view model factory all hand out wrapped versions.
 */
package nu.veldezo.event_core.feature.route

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import managers.FragmentContextWrapper
import contexts.ContextUtils
import dagger.hilt.internal.GeneratedComponentManager
import injection.RouteMapGeneratedInjector
import nu.veldezo.event_core.R
import validation.CacheValidator
import viewmodel.ViewModelFactories

public abstract class Hilt_RouteMapFragment : Fragment(R.layout.fragment_route_map), GeneratedComponentManager<Any> {
  // Context wrapper handed out by getContext().
  private var componentContext: FragmentContextWrapper? = null

  /**
   * Set from ContextUtils.isFragmentContext when the wrapper is created. getContext() uses it to
   * decide whether to return null.
   */
  private var injected: Boolean = false

  @Volatile
  private var componentManagerHolder: FragmentComponentManager? = null

  override fun generatedComponent(): Any {
    // Double-checked locking so the component manager is only created once.
    if (componentManagerHolder == null) {
      // Both this lock and the volatile holder are initialised at construction, so the lock exists
      // before any call.
      synchronized(componentManagerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = FragmentComponentManager(this)
        }
      }
    }
    // Non-null here, because the block above assigns it whenever it was null.
    return componentManagerHolder!!.generatedComponent()
  }

  public final override fun getContext(): Context? {
    // Returns null when unattached and never injected. After a detach with injected true, the
    // earlier wrapper is still returned.
    if (super.getContext() == null && !injected) {
      return null
    }
    inject()
    return componentContext
  }

  public final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = ViewModelFactories.create(this, super.defaultViewModelProviderFactory)

  public fun inject() {
    // The wrapper is created only on the first attach and reused afterwards.
    if (componentContext == null) {
      componentContext = FragmentContextWrapper(super.getContext(), this)
      injected = ContextUtils.isFragmentContext(super.getContext())
    }
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    inject()
    injectIfNecessary()
  }

  public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val localInflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflating through the clone gives views the wrapper context.
    return localInflater.cloneInContext(FragmentContextWrapper(localInflater, this))
  }

  public override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val componentContext = this.componentContext
    // Fails when an attach targets a different activity than the one behind the cached wrapper.
    CacheValidator.checkState(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    inject()
    injectIfNecessary()
  }

  protected open fun injectIfNecessary() {
    // Both onAttach overloads may call this method, but the flag limits injection to one call. The
    // component must implement RouteMapGeneratedInjector, and this must be a RouteMapFragment, or
    // the casts throw.
    if (!injectedOnAttach) {
      injectedOnAttach = true
      (generatedComponent() as RouteMapGeneratedInjector).injectRouteMapFragment(this as RouteMapFragment)
    }
  }

  private var injectedOnAttach: Boolean = false

  private val componentManagerLock: Any = Any()
}

package app.di;

import components.RetainedComponent;
import components.RetainedScopedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.internal.GeneratedComponent;
import lifecycle.RetainedLifecycleFactory;

/**
 * Retained-scope component, holding the application-wide component it was created from.
 */
public final class ScopeHolder implements RetainedComponent,
    RetainedScopedComponent,
    GeneratedComponent {
  public final ScopeHolder self = this;

  public final SingletonComponent component;

  public final Provider provider;

  public ScopeHolder(SingletonComponent component) {
    this.component = component;
    // DoubleCheck creates the factory's result lazily on first get and then returns that same
    // instance. Each ScopeHolder gets its own factory and therefore its own single instance.
    this.provider = DoubleCheck.provider(new RetainedLifecycleFactory());
  }
}

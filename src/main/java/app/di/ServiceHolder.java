package app.di;

import background.BackgroundServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import services.ServiceInjector;

/**
 * Service-level component that holds only the application-wide component it was built from.
 */
public final class ServiceHolder implements GeneratedComponent,
    ServiceComponent,
    ServiceInjector,
    BackgroundServiceInjector {
  public final SingletonComponent component;

  public ServiceHolder(SingletonComponent component) {
    this.component = component;
  }
}

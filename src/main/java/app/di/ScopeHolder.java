/*
 * Stands for the activity-retained scope. Each build of the singleton's retained builder makes
 * one, and it then builds FeatureFlags activity components that all point back to it. It also
 * hands out one ActivityRetainedLifecycle for its whole life, created on first request.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.internal.GeneratedComponent;
import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import lifecycle.RetainedLifecycleFactory;

public final class ScopeHolder implements ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  /**
   * Passed to each new FeatureFlags from inside the anonymous builder, where this would name the
   * builder.
   */
  public final ScopeHolder self = this;

  public final SingletonComponent component;

  /**
   * DoubleCheck creates the lifecycle on the first get() and returns that same object on every
   * later call, including calls from other threads.
   */
  public final Provider provider;

  public ScopeHolder(SingletonComponent component) {
    this.component = component;
    this.provider = DoubleCheck.provider(new RetainedLifecycleFactory());
  }

  /**
   * The activity argument is dropped. Every build returns a new FeatureFlags that shares this
   * ScopeHolder and its singleton component.
   */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        return this;
      }

      @Override
      public ActivityComponent build() {
        return new FeatureFlags(component, self);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast assumes RetainedLifecycleFactory produces an ActivityRetainedLifecycle. If it
    // produces anything else, the cast throws ClassCastException here on first use.
    return (ActivityRetainedLifecycle) provider.get();
  }
}

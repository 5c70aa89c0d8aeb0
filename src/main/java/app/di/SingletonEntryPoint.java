package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * What Hilt's managers ask of the singleton component: the builder of the retained component
 * that each activity's components hang from.
 */
public interface SingletonEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}

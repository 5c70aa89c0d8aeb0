package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * View-model component: one per view model created through Hilt, holding that view model's saved
 * state. Each view model is built by ProviderFactory under the id of its class name's position in
 * FeatureFlags' key map.
 */
public final class AppInitializer implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final SingletonComponent component;

    public final SavedStateHandle handle;

    public AppInitializer(SingletonComponent component, SavedStateHandle handle) {
        this.component = component;
        this.handle = handle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        ImmutableMap.Builder<String, Provider<ViewModel>> providers = ImmutableMap.builder();
        int id = 0;
        for (String name : FeatureFlags.viewModelNames().keySet()) {
            ProviderFactory factory = new ProviderFactory(component, this, id++);
            providers.put(name, () -> (ViewModel) factory.get());
        }
        return LazyClassKeyMap.of(providers.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}

/*
 * Exposes the stored theme as a single observable value; themeOptions and selectedTheme are the
 * same LiveData object, so a value set through either name is seen through both.
 */
package nu.veldezo.event_core.feature.settings.appearance;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import prefs.AppPreferences;

public final class SettingsAppearanceViewModel extends BaseViewModel {
    public final MutableLiveData themeOptions = new MutableLiveData(AppPreferences.getTheme());
    public final MutableLiveData selectedTheme = themeOptions;
}

package nu.veldezo.event_core.feature.settings.appearance;

import androidx.lifecycle.x0_2;

import base.BaseViewModel;

import prefs.AppPreferences;

/**
 * selectedTheme is the same object as themeOptions, so a change made through either name shows in
 * both.
 */
public final class SettingsAppearanceViewModel extends BaseViewModel {
    public final x0_2 themeOptions = new x0_2(AppPreferences.getTheme());
    public final x0_2 selectedTheme = themeOptions;
}

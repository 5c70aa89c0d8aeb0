/*
 * Exposes the shortcut list from the repository and starts an initialisation job once the list is
 * assigned.
 */
package nu.veldezo.event_core.feature.shortcut;

import androidx.lifecycle.u1_2;

import coroutines.Launcher;

import base.BaseViewModel;

import checks.Checks;

import query.QueryLiveData;

import repository.ShortcutRepository;

import shortcuts.ShortcutListBridge;
import shortcuts.ShortcutListInitJob;

public final class ShortcutListViewModel extends BaseViewModel {
    public final QueryLiveData shortcutList;
    public final ShortcutRepository shortcutRepository;
    public final ShortcutListBridge eventConfigBridge;

    /**
     * Only shortcutRepository is null-checked; the bridge is stored as given.
     */
    public ShortcutListViewModel(ShortcutRepository shortcutRepository, ShortcutListBridge eventConfigBridge) {
        Checks.checkParameter("shortcutRepository", shortcutRepository);
        this.shortcutRepository = shortcutRepository;
        this.eventConfigBridge = eventConfigBridge;
        this.shortcutList = ShortcutRepository.getShortcuts(this.shortcutRepository);

        // Launched last, so the job, which receives this view model, finds every field already
        // set.
        Launcher.launch(u1_2.f(this), null, null, new ShortcutListInitJob(this, null), 3);
    }
}

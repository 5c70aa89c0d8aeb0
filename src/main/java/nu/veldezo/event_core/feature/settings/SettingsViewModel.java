/*
 * Gathers the profile and the current event's anonymous settings into two mediators, each fed
 * through an observer that wraps a lambda holding its own mediator. Both are combined and mapped
 * with ViewModelLambda 6 into debouncedSettings, which also gets the view model scope and 200L.
 * The settings query is bound to the event id read once at construction, so this instance keeps
 * following that event. Saving is flagged through mutableIsSaving, exposed as the same object
 * isSaving. An EffectChannel is created for one-off effects.
 */
package nu.veldezo.event_core.feature.settings;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.RuntimeChecks;

import combine.LiveDataCombiner;

import config.CurrentEvent;

import dao.AnonymousSettingsDao;
import dao.AnonymousSettingsQuery;

import errors.ResourceErrors;

import events.EffectChannel;

import java.util.TreeMap;

import livedata.LiveDataTransforms;

import mediators.MediatorSourceLambda;

import persistence.SqlQuery;
import persistence.TrackingLiveData;

import preferences.SettingsObserver;
import preferences.SettingsStore;

import queries.QueryFactory;

import repository.ProfileRepository;
import repository.SettingsRepository;

import resource.Resource;

import support.ViewModelLambda;

public final class SettingsViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final SettingsRepository settingsRepository;
    public final SettingsStore settingsStore;
    public final MediatorLiveData profile;
    public final MediatorLiveData anonymousSettings;
    public final MediatorLiveData debouncedSettings;
    public final MutableLiveData mutableIsSaving;
    public final MutableLiveData isSaving;
    public final EffectChannel effectChannel;
    public final EffectChannel effects;

    public SettingsViewModel(
        ProfileRepository profileRepository,
        SettingsRepository settingsRepository,
        SettingsStore settingsStore
    ) {
        super();
        RuntimeChecks.checkParameterNotNull("profileRepository", profileRepository);
        RuntimeChecks.checkParameterNotNull("settingsRepository", settingsRepository);
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.settingsStore = settingsStore;
        MediatorLiveData profileMediator = new MediatorLiveData();
        TrackingLiveData profileSource = profileRepository.observeProfile();
        profileMediator.m(profileSource, new SettingsObserver(1, new MediatorSourceLambda(profileMediator, 5)));
        this.profile = profileMediator;
        MediatorLiveData settingsMediator = new MediatorLiveData();
        // The id is taken once here; a later change of current event does not rebind this query.
        long eventId = CurrentEvent.id();
        AnonymousSettingsDao anonymousSettingsDao = (AnonymousSettingsDao) settingsRepository.anonymousSettingsDao;
        TreeMap queryPool = SqlQuery.POOL;
        // The 1 matches the single ? placeholder, which bindLong fills at index 1, the first
        // argument.
        SqlQuery query = QueryFactory.acquire(1, "SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1");
        query.bindLong(1, eventId);
        // Listing anonymous_settings lets the tracker recompute this LiveData when that table is
        // invalidated.
        TrackingLiveData settingsSource = anonymousSettingsDao.database.invalidationTracker.createLiveData(new String[]{"anonymous_settings"}, new AnonymousSettingsQuery(anonymousSettingsDao, query, 0));
        settingsMediator.m(settingsSource, new SettingsObserver(1, new MediatorSourceLambda(settingsMediator, 6)));
        this.anonymousSettings = settingsMediator;
        // The combination includes the profile mediator and the settings mediator, so a change in
        // either reaches the mapping.
        this.debouncedSettings = androidx.camera.extensions.internal.sessionprocessor.d_2.k(LiveDataTransforms.map(LiveDataCombiner.combine(this.profile, settingsMediator), new ViewModelLambda(6, this)), u1_2.f(this), 200L);
        MutableLiveData savingInput = new MutableLiveData();
        this.mutableIsSaving = savingInput;
        this.isSaving = savingInput;
        this.effectChannel = new EffectChannel(3);
        this.effects = this.effectChannel;
    }

    // Re-emits the current profile and settings when the result carries no error.
    public static final void republishIfSuccessful(SettingsViewModel model, Resource resource) {
        // Nothing is passed on when the resource carries an error, so observers keep the values
        // they already had.
        if (ResourceErrors.errorOf(resource) == null) {
            MediatorLiveData profile = model.profile;
            profile.l(profile.d());
            MediatorLiveData settings = model.anonymousSettings;
            settings.l(settings.d());
        }
    }

    /**
     * Call after a save ends; pair with setSavingStarted, as both write the flag that observers
     * read through isSaving.
     */
    public static final void setSavingFinished(SettingsViewModel model) {
        model.mutableIsSaving.l(Boolean.FALSE);
    }

    public static final void setSavingStarted(SettingsViewModel model) {
        model.mutableIsSaving.l(Boolean.TRUE);
    }
}

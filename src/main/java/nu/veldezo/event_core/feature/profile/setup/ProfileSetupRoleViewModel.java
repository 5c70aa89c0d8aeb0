/*
 * Keeps the chosen ProfileRole in one LiveData, reachable as roleInput and role, which starts at
 * PARTICIPANT so a role is set before the user picks one.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.LiveDataTransforms;

import mapping.ValueMapper;

import nu.veldezo.event_core.data.model.ProfileRole;

import data.ProfileRepository;

import base.BaseViewModel;

/**
 * View model for the role selection step of the profile setup.
 */
public final class ProfileSetupRoleViewModel extends BaseViewModel {
    public final MutableLiveData roleInput = new MutableLiveData(ProfileRole.PARTICIPANT);
    public final MutableLiveData role = this.roleInput;
    /**
     * isParticipantRole is mapped from role, which is the very object roleInput writes to.
     */
    public final MediatorLiveData isParticipantRole = LiveDataTransforms.map(this.role, new ValueMapper(8));

    public ProfileSetupRoleViewModel(ProfileRepository profileRepository) {
    }
}

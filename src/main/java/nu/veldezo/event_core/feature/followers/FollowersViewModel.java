package nu.veldezo.event_core.feature.followers;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import collections.EmptyItemList;

import coroutines.Coroutines;

import followerstasks.LoadFollowersTask;

import nu.veldezo.shared.data.model.Pagination;

import repository.FollowerRepository;

/**
 * followers and followersState are one object, starting as the empty list. Loading is launched
 * once, at construction.
 */
public final class FollowersViewModel extends BaseViewModel {
    public final FollowerRepository followerRepository;
    public Pagination pagination;
    public final MutableLiveData followersState;
    public final MutableLiveData followers;

    public FollowersViewModel(FollowerRepository followerRepository) {
        ParameterChecks.requireParameter("followerRepository", followerRepository);
        super();
        this.followerRepository = followerRepository;
        MutableLiveData state = new MutableLiveData(EmptyItemList.INSTANCE);
        this.followersState = state;
        this.followers = state;

        Coroutines.launch(u1_2.f(this), null, null, new LoadFollowersTask(this, null), 3);
    }
}

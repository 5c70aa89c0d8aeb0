/*
 * Lists the user's followers. The constructor starts a load task at once, and loadNextPage starts
 * another unless loading is TRUE. removeFollower drops the follower from the list shown before it
 * launches the task that removes it on the server. followers and followersState are the same
 * LiveData, and it starts as an empty list.
 */
package nu.veldezo.event_core.feature.followers;

import androidx.lifecycle.u1_2;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import kotlin.collections.EmptyList;

import coroutines.Coroutines;

import followerstasks.LoadFollowersTask;
import followerstasks.RemoveFollowerTask;

import nu.veldezo.shared.data.model.Pagination;

import app.repository.FollowerRemoteSource;

import java.util.ArrayList;
import java.util.List;

import nu.veldezo.event_core.data.model.Follower;

public final class FollowersViewModel extends BaseViewModel {
    public final FollowerRemoteSource followerRepository;
    /** True while a page is being fetched. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public Pagination pagination;
    public final MutableLiveData followersState;
    public final MutableLiveData<List<Follower>> followers;

    public FollowersViewModel(FollowerRemoteSource followerRepository) {
        super();
        ParameterChecks.requireParameter("followerRepository", followerRepository);
        this.followerRepository = followerRepository;
        // Starting with an empty list means observers and removeFollower see a list rather than
        // null before the first page arrives.
        MutableLiveData state = new MutableLiveData(EmptyList.INSTANCE);
        this.followersState = state;
        this.followers = state;

        // The first page is requested here, so the screen does not have to call loadNextPage to
        // get started.
        Coroutines.launch(u1_2.f(this), null, null, new LoadFollowersTask(this, null), 3);
    }

    /** Fetches the next page of followers, unless one is on its way. */
    public final void loadNextPage() {
        // The guard depends only on the value of loading; it does not check whether a load task is
        // actually running.
        if (Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        Coroutines.launch(u1_2.f(this), null, null, new LoadFollowersTask(this, null), 3);
    }

    /** Takes the follower off the list shown and tells the server. */
    public final void removeFollower(Follower follower) {
        List current = (List) followers.getValue();
        // Works on a copy so that the list already emitted is not changed in place. If there is no
        // value yet, it starts from an empty list.
        List rest = current == null ? new ArrayList() : new ArrayList(current);
        // Removes only the first element equal to the follower. If the follower is absent, an
        // unchanged copy is still set and still notifies observers.
        rest.remove(follower);
        followersState.setValue(rest);
        Coroutines.launch(u1_2.f(this), null, null, new RemoveFollowerTask(this, follower), 3);
    }
}

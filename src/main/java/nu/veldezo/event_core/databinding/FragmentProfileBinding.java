/*
 * Holds the profile screen's views and the profile shown in its header. The private constructor
 * finds every view by id once. setProfileUserData stores the profile and writes its full name and
 * email into the two header text views. The getter returns the stored object and never reads the
 * views. Instances come only from bind, which wraps a root the caller has already inflated.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.R;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileListView;
import nu.veldezo.event_core.feature.profile.ProfileUserView;

/**
 * Binding of res/layout/fragment_profile.xml. Besides its views it holds the profile the header
 * shows (the layout's data variable profileUserData): setting it writes the name and email.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar progressBar;
    public final ProfileUserView profileUserContainer;
    public final TextView profileUserName;
    public final TextView profileUserEmail;
    public final ProfileListView listProfileOverview;
    public final ProfileListView listProfileStartNumber;
    public final ProfileListView listProfileConnect;
    public final ProfileListView listProfileLinkedQr;
    public final ProfileListView listProfilePending;
    public final ProfileListView listProfileMyEvents;
    public final ProfileListView listProfileMyActivities;
    public final ProfileListView listSettingTrigger;
    public final ProfileListView listSettings;
    public final ProfileListView listProfileLogout;
    private Profile profileUserData;

    /**
     * Each view is found once from the given root. If the root is not the fragment_profile layout,
     * a missing id leaves its field null.
     */
    private FragmentProfileBinding(View rootView) {
        this.rootView = rootView;
        progressBar = rootView.findViewById(R.id.progress_bar);
        profileUserContainer = rootView.findViewById(R.id.profile_user_container);
        profileUserName = rootView.findViewById(R.id.profile_user_name);
        profileUserEmail = rootView.findViewById(R.id.profile_user_email);
        listProfileOverview = rootView.findViewById(R.id.list_profile_overview);
        listProfileStartNumber = rootView.findViewById(R.id.list_profile_start_number);
        listProfileConnect = rootView.findViewById(R.id.list_profile_connect);
        listProfileLinkedQr = rootView.findViewById(R.id.list_profile_linked_qr);
        listProfilePending = rootView.findViewById(R.id.list_profile_pending);
        listProfileMyEvents = rootView.findViewById(R.id.list_profile_my_events);
        listProfileMyActivities = rootView.findViewById(R.id.list_profile_my_activities);
        listSettingTrigger = rootView.findViewById(R.id.list_setting_trigger);
        listSettings = rootView.findViewById(R.id.list_settings);
        listProfileLogout = rootView.findViewById(R.id.list_profile_logout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the last profile that was set, or null if none has been set yet.
     */
    public Profile getProfileUserData() {
        return profileUserData;
    }

    /**
     * Null clears both the name and the email. Otherwise each field shows the profile's value
     * exactly as it is, with no fallback text.
     */
    public void setProfileUserData(Profile profile) {
        profileUserData = profile;
        profileUserName.setText(profile == null ? null : profile.getFullName());
        profileUserEmail.setText(profile == null ? null : profile.getEmail());
    }

    /**
     * Takes a root that is already inflated; this class does not inflate anything.
     */
    public static FragmentProfileBinding bind(View rootView) {
        return new FragmentProfileBinding(rootView);
    }
}

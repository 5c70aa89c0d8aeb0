/*
 * Routes a view click to the FollowingFragment by the action code fixed at construction, so one
 * listener class can serve several buttons on that screen.
 */
package app.following.ui;

import android.view.View;

import nu.veldezo.event_core.feature.following.FollowingFragment;

public final class FollowingClickListener implements View.OnClickListener {
    public final int action;
    public final FollowingFragment fragment;

    public FollowingClickListener(FollowingFragment followingFragment, int action) {
        this.action = action;
        this.fragment = followingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FollowingFragment followingFragment = this.fragment;
        // Codes 0 and any value outside 0–3 call onAddClicked, 1 and 3 both call onScanQrClicked,
        // and 2 navigates up through the fragment's nav controller.
        switch (this.action) {
            case 0:
                followingFragment.onAddClicked();
                return;
            case 1:
                followingFragment.onScanQrClicked();
                return;
            case 2:
                followingFragment.getNavController().navigateUp();
                return;
            case 3:
                followingFragment.onScanQrClicked();
                return;
            default:
                followingFragment.onAddClicked();
                return;
        }
    }
}

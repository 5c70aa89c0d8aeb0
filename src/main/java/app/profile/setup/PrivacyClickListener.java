/*
 * Handles clicks on the privacy setup page. Kind 0 and every other kind each launch one coroutine
 * on the privacy view model through CoroutineLauncher.launch. They differ only in which callbacks
 * they hand that coroutine. Each callback is a ReceiverCallback that names a method on its
 * receiver, so the coroutine body can call back into the fragment or the activity view model
 * without holding them directly.
 */
package app.profile.setup;

import android.view.View;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel;

import app.chat.coroutine.TaskCoroutine;

import app.ui.ReceiverCallback;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.e0_2;

import app.tracking.map.SyncSuspendLambda;

public final class PrivacyClickListener implements View.OnClickListener {
    public final ProfileSetupPrivacyFragment fragment;
    public final int kind;

    public PrivacyClickListener(ProfileSetupPrivacyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProfileSetupPrivacyFragment.Companion companion = ProfileSetupPrivacyFragment.Companion;
                ProfileSetupPrivacyViewModel viewModel = fragment.getViewModel();
                // For kind 0, the fragment's showNextPage is the only callback the TaskCoroutine
                // receives.
                ReceiverCallback receiver = new ReceiverCallback(0, fragment, ProfileSetupPrivacyFragment.class, "showNextPage", "showNextPage()V", 0, 5);
                CoroutineLauncher.launch(e0_2.l(viewModel), null, null, new TaskCoroutine(viewModel, receiver, null, 9), 3);
                return;
            default:
                ProfileSetupPrivacyFragment.Companion companion2 = ProfileSetupPrivacyFragment.Companion;
                ProfileSetupPrivacyViewModel viewModel2 = fragment.getViewModel();
                // The other kind gives a SyncSuspendLambda two callbacks: the activity view
                // model's showPincodeSetup and the fragment's showNextPage. Which of the two gets
                // called is decided inside that lambda, not here.
                ReceiverCallback callback = new ReceiverCallback(0, fragment.getActivityViewModel(), ProfileSetupViewModel4.class, "showPincodeSetup", "showPincodeSetup()V", 0, 6);
                ReceiverCallback nextPage = new ReceiverCallback(0, fragment, ProfileSetupPrivacyFragment.class, "showNextPage", "showNextPage()V", 0, 7);
                CoroutineLauncher.launch(e0_2.l(viewModel2), null, null, new SyncSuspendLambda(viewModel2, callback, nextPage, null, 17), 3);
        }
    }
}

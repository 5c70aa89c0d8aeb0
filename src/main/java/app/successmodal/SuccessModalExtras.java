/*
 * Reads one launch extra from the SuccessModalActivity intent each time it is invoked, with mode
 * choosing which one: 0 reads the customization, 1 to 3 read the icon, title and description ints,
 * and any other mode reads the close_automatically flag.
 */
package app.successmodal;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

import app.auth.LoginCustomization;

import nu.veldezo.sportid.successmodal.SuccessModalActivity;

public final class SuccessModalExtras implements Function0 {
    public final int mode;
    public final SuccessModalActivity activity;

    public SuccessModalExtras(SuccessModalActivity activity, int i10) {
        this.mode = i10;

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int n10 = this.mode;
        final Integer none = null;
        final Activity activity = this.activity;
        switch (n10) {
            case 0: {
                int stability = SuccessModalActivity.stability;
                LoginCustomization customization = (LoginCustomization) activity.getIntent().getParcelableExtra("extra_customization");
                // A missing customization extra yields a new LoginCustomization(null, null), so
                // mode 0 never returns null.
                return customization == null ? new LoginCustomization(null, null) : customization;
            }
            case 1: {
                int stability = SuccessModalActivity.stability;
                int n12 = activity.getIntent().getIntExtra("icon", -1);
                Integer value = n12;
                // -1 is the default that marks an absent extra and is turned into null, so a
                // stored value of -1 also reads as absent; the same holds for title and
                // description.
                return n12 != -1 ? value : none;
            }
            case 2: {
                int stability = SuccessModalActivity.stability;
                int n12 = activity.getIntent().getIntExtra("title", -1);
                Integer value = n12;
                return n12 != -1 ? value : none;
            }
            case 3: {
                int stability = SuccessModalActivity.stability;
                int n12 = activity.getIntent().getIntExtra("description", -1);
                Integer value = n12;
                return n12 != -1 ? value : none;
            }
            default: {
                int stability = SuccessModalActivity.stability;
                // A missing extra reads as true.
                return activity.getIntent().getBooleanExtra("close_automatically", true);
            }
        }
    }
}

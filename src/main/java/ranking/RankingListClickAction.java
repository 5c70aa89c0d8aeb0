/*
 * Turns a click on the ranking list into an action chosen by kind, run when invoke is called.
 * Kinds 0 and 1 page backward and forward through the ranking. They read the stored cursor from
 * RankingViewModel2 and launch a RankingPageLoader2 with it through CoroutineLauncher. Any other
 * kind navigates to the timetable screen with arguments built from the view model's ranking id
 * input.
 */
package ranking;

import androidx.lifecycle.e0_2;
import com.google.android.gms.internal.measurement.N1;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;

public final class RankingListClickAction implements Function0<Unit> {
    /**
     * Selects the branch in invoke: 0 is the previous page, 1 the next page, and anything else
     * navigation.
     */
    public final int kind;
    public final RankingListFragment fragment;

    public RankingListClickAction(RankingListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        RankingListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    RankingViewModel2 viewModel = fragment.getViewModel();
                    String previousCursor = viewModel.previousCursor;
                    // A null cursor means there is no earlier page, so the click does nothing. The
                    // loader gets 1 as its last argument here and 0 in the next-page branch, which
                    // is all that separates the two loads.
                    if (previousCursor != null) {
                        CoroutineLauncher.launch(e0_2.l(viewModel), null, null, new RankingPageLoader2(viewModel, previousCursor, null, 1), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    RankingViewModel2 viewModel = fragment.getViewModel();
                    String nextCursor = viewModel.nextCursor;
                    if (nextCursor != null) {
                        CoroutineLauncher.launch(e0_2.l(viewModel), null, null, new RankingPageLoader2(viewModel, nextCursor, null, 0), 3);
                    }
                    return unit;
                }
            default:
                {
                    // The timetable shows the race of the ranking (its race id, which the timetable requires).
                    fragment.getNavController().navigate(2131361968, new timetablefeature.TimetableFragmentArgs(fragment.getViewModel().getRankingIdInput().getValue()).toBundle());
                    return unit;
                }
        }
    }
}

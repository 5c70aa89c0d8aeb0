/*
 * Does the same paging and navigation on click as the ranking list, but for the search ranking
 * screen, with kind choosing the action. Kinds 0 and 1 read the previous or next cursor from
 * RankingViewModel. When that cursor is set, they launch a RankingPageLoader through
 * CoroutineLauncher. Other kinds hand a fixed action id and the fragment's nav controller to N1.r.
 */
package ranking;

import androidx.lifecycle.e0_2;
import com.google.android.gms.internal.measurement.N1;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;

public final class SearchRankingClickAction implements Function0<Unit> {
    /**
     * 0 loads the previous page, 1 the next page, and any other value navigates.
     */
    public final int kind;
    public final SearchRankingFragment fragment;

    public SearchRankingClickAction(SearchRankingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SearchRankingFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    RankingViewModel viewModel = fragment.getViewModel();
                    String previousCursor = viewModel.previousCursor;
                    if (previousCursor != null) {
                        CoroutineLauncher.launch(e0_2.l(viewModel), null, null, new RankingPageLoader(viewModel, previousCursor, null, 1), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    RankingViewModel viewModel = fragment.getViewModel();
                    String nextCursor = viewModel.nextCursor;
                    // With no next cursor the click is ignored. The loader's last argument is 0
                    // here and 1 for the previous page.
                    if (nextCursor != null) {
                        CoroutineLauncher.launch(e0_2.l(viewModel), null, null, new RankingPageLoader(viewModel, nextCursor, null, 0), 3);
                    }
                    return unit;
                }
            default:
                {
                    N1.r(2131361974, fragment.getNavController());
                    return unit;
                }
        }
    }
}

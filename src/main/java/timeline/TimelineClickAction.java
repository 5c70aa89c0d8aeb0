/*
 * Click callback that fetches and runs one of the adapter's two callbacks on each call. Action 0
 * runs the profile click, and any other value, such as 1, runs the header click.
 */
package timeline;

import kotlin.jvm.functions.Function0;

public final class TimelineClickAction implements Function0 {
    public final int action;
    public final TimelineAdapter adapter;

    public TimelineClickAction(TimelineAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
        case 0:
            this.adapter.getOnProfileClick().invoke();
            break;
        default:
            this.adapter.getOnHeaderClick().invoke();
            break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

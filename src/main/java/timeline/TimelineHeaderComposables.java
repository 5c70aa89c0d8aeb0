package timeline;

import lambdas.ComposableLambdaImpl;

public abstract class TimelineHeaderComposables {

    /**
     * Shared lambda instance that renders the timeline header content.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(1631961786, PlusUiLambda.headerContent, false);
}

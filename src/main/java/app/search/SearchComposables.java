/*
 * Holds two static composable lambda holders, the back icon and RankingButtonContent, each created
 * once with its own fixed integer.
 */
package app.search;

import composablelambda.ComposableLambdaHolder;

public abstract class SearchComposables {
    public static final ComposableLambdaHolder backIcon = new ComposableLambdaHolder(1415239801, BackIconComposable.instance, false);
    public static final ComposableLambdaHolder clearIcon = new ComposableLambdaHolder(-1123671053, RankingButtonContent.INSTANCE, false);
}

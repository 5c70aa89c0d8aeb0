/*
 * Holds fixed case numbers for ArticleType, indexed by ordinal: GENERAL maps to 1, FEATURED maps
 * to 2, and any other ordinal reads 0.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.ArticleType;

public abstract class ArticleTypeSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ArticleType;

    static {
        int[] articleTypeMap = new int[ArticleType.values().length];
        // A constant absent from the loaded enum throws NoSuchFieldError, which is caught so the
        // other entry is still filled.
        try {
            articleTypeMap[ArticleType.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            articleTypeMap[ArticleType.FEATURED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$nu$veldezo$event_core$data$model$ArticleType = articleTypeMap;
    }
}

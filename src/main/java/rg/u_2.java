package rg;

import java.util.Collections;
import java.util.Set;

/** The empty annotation set Moshi's adapter lookups take. */
public final class u_2 {
    public static final Set C = Collections.emptySet();

    private u_2() {
    }
}

/*
 * Holds three shared static fields: an instance built with argument 1, a raw mutable list starting
 * empty, and a volatile array starting at length zero.
 */
package tl;

import java.util.ArrayList;

public abstract class a {
    public static final ej.a a = new ej.a(1);
    public static final ArrayList b = new ArrayList<>();
    public static volatile ej.a[] c = new ej.a[0];
}

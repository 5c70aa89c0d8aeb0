/*
 * Wraps a single final value given at construction and implements h_2.
 */
package u0;

public final class a implements h_2 {
    public final b_2 a;

    public a(b_2 value) {
        a = value;
    }
}

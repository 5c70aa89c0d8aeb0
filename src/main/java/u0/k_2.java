/*
 * Implements m_2 by holding one final long given at construction.
 */
package u0;

public final class k_2 implements m_2 {
    public final long a;

    public k_2(long value) {
        this.a = value;
    }
}

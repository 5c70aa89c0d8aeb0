/*
 * Implements m_2 by holding one final k_2 given at construction.
 */
package u0;

public final class l_2 implements m_2 {
    public final k_2 a;

    public l_2(k_2 value) {
        this.a = value;
    }
}

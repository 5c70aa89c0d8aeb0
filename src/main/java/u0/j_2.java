/*
 * Implements m_2 by holding one final k_2 given at construction.
 */
package u0;

public final class j_2 implements m_2 {
    public final k_2 a;

    public j_2(k_2 value) {
        this.a = value;
    }
}

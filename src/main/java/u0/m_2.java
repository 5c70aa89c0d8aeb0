/*
 * Empty interface extending h_2, implemented by j_2, k_2 and l_2.
 */
package u0;

public interface m_2 extends h_2 {
}

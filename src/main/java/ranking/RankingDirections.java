/*
 * An empty interface that declares no methods, constants or nested types.
 */
package ranking;

public interface RankingDirections {}

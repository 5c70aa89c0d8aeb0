/*
 * Immutable value that pairs a Sport with an optional Duration and compares, hashes and prints by
 * those two fields. SportTransitionHeaderJsonAdapter reads and writes it as JSON.
 */
package nu.veldezo.event_core.data.model;

import bf.t_2;

import java.time.Duration;

import rf.j_2;

@t_2(generateAdapter = true)
public final class SportTransitionHeader {

    public final Sport sport;

    public final Duration duration;

    /**
     * The sport is checked by name before it is stored. Duration gets no check and may be null,
     * which equals() and hashCode() both allow for.
     */
    public SportTransitionHeader(Sport sport, Duration duration) {
        j_2.o("sport", sport);
        this.sport = sport;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SportTransitionHeader)) return false;
        SportTransitionHeader that = (SportTransitionHeader) other;
        // Sport is compared with != (by reference), while duration is compared through j_2.f.
        if (this.sport != that.sport) return false;
        if (!j_2.f(this.duration, that.duration)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked case: with a sport hash of 2 and a null duration the result is 2*31 + 0 = 62. A
        // non-null duration adds its own hashCode instead of 0.
        int result = sport.hashCode() * 31;
        Duration duration2 = this.duration;
        return result + (duration2 == null ? 0 : duration2.hashCode());
    }

    @Override
    public final String toString() {
        return "SportTransitionHeader(sport=" + sport + ", duration=" + duration + ")";
    }
}

/*
 * Holds four constant lists of Double values on an abstract class with only static members, so
 * they are read through the class name. Each list is the result of o_2.H applied to a fixed array
 * when the class is initialised.
 */
package app.compare3;

import java.util.List;

import oe.o_2;

public abstract class ChartDataDefaults {
    /**
     * Thirteen ascending values from 0 to 14, with 2 and 10 absent.
     */
    public static final List<Double> sequenceValues = o_2.H(new Double[]{Double.valueOf(0.0d), Double.valueOf(1.0d), Double.valueOf(3.0d), Double.valueOf(4.0d), Double.valueOf(5.0d), Double.valueOf(6.0d), Double.valueOf(7.0d), Double.valueOf(8.0d), Double.valueOf(9.0d), Double.valueOf(11.0d), Double.valueOf(12.0d), Double.valueOf(13.0d), Double.valueOf(14.0d)});
    /**
     * Fifteen values that rise from 0.9 to a peak of 16.2 at the eighth entry, then fall to 1.8.
     */
    public static final List<Double> elevationProfile = o_2.H(new Double[]{Double.valueOf(0.9d), Double.valueOf(2.4d), Double.valueOf(3.6d), Double.valueOf(5.5d), Double.valueOf(12.9d), Double.valueOf(15.1d), Double.valueOf(15.8d), Double.valueOf(16.2d), Double.valueOf(14.9d), Double.valueOf(11.3d), Double.valueOf(9.7d), Double.valueOf(6.1d), Double.valueOf(5.4d), Double.valueOf(3.5d), Double.valueOf(1.8d)});
    /**
     * This list and the next each hold exactly two ascending values.
     */
    public static final List<Double> pairRange = o_2.H(new Double[]{Double.valueOf(2.0d), Double.valueOf(10.0d)});
    public static final List<Double> splitMarks = o_2.H(new Double[]{Double.valueOf(6.0d), Double.valueOf(10.5d)});
}

/*
 * Integer side of a condition; Condition.isTrue compares it as a number.
 */
package com.garnoro.close.model.condition;

public final class IntegerConditionValue extends ConditionValue {
    private long value;

    public long getValue() {
        return value;
    }
}

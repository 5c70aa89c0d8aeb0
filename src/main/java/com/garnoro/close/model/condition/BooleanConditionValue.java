/*
 * Boolean side of a condition; Condition.isTrue reads it through getValue.
 */
package com.garnoro.close.model.condition;

public final class BooleanConditionValue extends ConditionValue {
    private boolean value;

    public boolean getValue() {
        return value;
    }
}

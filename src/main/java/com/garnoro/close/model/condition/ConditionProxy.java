package com.garnoro.close.model.condition;

/** A side that is itself a condition. */
public final class ConditionProxy extends ConditionValue {
    private Condition value;

    public Condition getValue() {
        return value;
    }
}

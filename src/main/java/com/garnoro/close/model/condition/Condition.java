package com.garnoro.close.model.condition;

/** A comparison of two values, either of which may be a nested condition. */
public final class Condition {
    private ConditionValue left;
    private ComparisonOperator operator;
    private ConditionValue right;

    public ConditionValue getLeft() {
        return left;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public ConditionValue getRight() {
        return right;
    }
}

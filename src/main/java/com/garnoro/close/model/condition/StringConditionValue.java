/*
 * Text side of a condition; text that parses as a number is compared by value.
 */
package com.garnoro.close.model.condition;

public final class StringConditionValue extends ConditionValue {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

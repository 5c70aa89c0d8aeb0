package com.garnoro.close.model.condition;

/** A condition's operator; in JSON it is written as its symbol. */
public enum ComparisonOperator {
    EQUAL("=="),
    NOT_EQUAL("!="),
    GREATER(">"),
    GREATER_OR_EQUAL(">="),
    LESS("<"),
    LESS_OR_EQUAL("<="),
    AND("&&"),
    OR("||");

    public final String symbol;

    ComparisonOperator(String symbol) {
        this.symbol = symbol;
    }
}

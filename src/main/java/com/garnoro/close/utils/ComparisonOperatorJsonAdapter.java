/*
 * Moshi adapter that converts a comparison operator to and from its symbol string, finding the
 * operator by a linear search over the enum's values.
 */
package com.garnoro.close.utils;

import com.garnoro.close.model.condition.ComparisonOperator;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.ToJson;

/** Reads and writes a condition's operator as its symbol ("==", "&&" ...). */
public final class ComparisonOperatorJsonAdapter {
    @FromJson
    public ComparisonOperator fromJson(String symbol) {
        for (ComparisonOperator operator : ComparisonOperator.values()) {
            if (operator.symbol.equals(symbol)) return operator;
        }
        // A symbol that no operator has fails the read instead of yielding null.
        throw new JsonDataException("Unknown comparison operator " + symbol);
    }

    @ToJson
    public String toJson(ComparisonOperator operator) {
        return operator.symbol;
    }
}

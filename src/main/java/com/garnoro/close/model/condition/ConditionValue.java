package com.garnoro.close.model.condition;

/** One side of a condition; its JSON "type" field names the subtype (STRING, BOOL, INT, CONDITION). */
public abstract class ConditionValue {
}

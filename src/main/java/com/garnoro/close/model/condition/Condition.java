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

    /**
     * Whether the condition holds: AND and OR combine the two sides as booleans; the comparisons
     * compare numbers as numbers and other values as text (a nested condition counts as its
     * result). A missing side or operator makes the condition false.
     */
    public boolean isTrue() {
        if (operator == null) {
            return false;
        }
        Object l = valueOf(left);
        Object r = valueOf(right);
        switch (operator) {
            case AND:
                return Boolean.TRUE.equals(l) && Boolean.TRUE.equals(r);
            case OR:
                return Boolean.TRUE.equals(l) || Boolean.TRUE.equals(r);
            case EQUAL:
                return l != null && r != null && compare(l, r) == 0;
            case NOT_EQUAL:
                return l != null && r != null && compare(l, r) != 0;
            default:
                break;
        }
        if (l == null || r == null) {
            return false;
        }
        int c = compare(l, r);
        switch (operator) {
            case GREATER:
                return c > 0;
            case GREATER_OR_EQUAL:
                return c >= 0;
            case LESS:
                return c < 0;
            default:
                return c <= 0;
        }
    }

    private static Object valueOf(ConditionValue value) {
        if (value instanceof ConditionProxy) {
            Condition nested = ((ConditionProxy) value).getValue();
            return nested != null && nested.isTrue();
        } else if (value instanceof BooleanConditionValue) {
            return ((BooleanConditionValue) value).getValue();
        } else if (value instanceof IntegerConditionValue) {
            return ((IntegerConditionValue) value).getValue();
        } else if (value instanceof StringConditionValue) {
            return ((StringConditionValue) value).getValue();
        }
        return null;
    }

    /** Numbers (or text that reads as one) compare by value, everything else as text. */
    private static int compare(Object l, Object r) {
        Double ln = number(l);
        Double rn = number(r);
        if (ln != null && rn != null) {
            return Double.compare(ln, rn);
        }
        return String.valueOf(l).compareTo(String.valueOf(r));
    }

    private static Double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}

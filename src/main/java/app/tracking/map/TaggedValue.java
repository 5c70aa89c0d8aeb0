/*
 * Immutable pair of an int tag and an arbitrary value; without an equals override, instances
 * compare by identity.
 */
package app.tracking.map;

public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}

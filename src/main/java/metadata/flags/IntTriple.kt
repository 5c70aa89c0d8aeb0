/*
 * Groups three Ints and can build them from a ParticipantFilter's min and max, plus a count that
 * defaults to 1.
 */
package metadata.flags

import app.list.model.ParticipantFilter

class IntTriple(val first: Int, val second: Int, val third: Int) {

    constructor(field: ParticipantFilter, classesPerSlot: Int) : this(
        field.min,
        field.max,
        classesPerSlot
    )

    constructor(field: ParticipantFilter) : this(field, 1)
}

package metadata.flags

import metadata.version.MetadataVersion
import app.list.model.ParticipantFilter

class IntTriple(val first: Int, val second: Int, val third: Int) {

    /**
     * first and second come from the filter's min and max, third from classesPerSlot.
     */
    constructor(field: ParticipantFilter, classesPerSlot: Int) : this(
        field.min,
        field.max,
        classesPerSlot
    )

    constructor(field: MetadataVersion) : this(field, 1)
}

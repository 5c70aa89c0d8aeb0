package sheets

/** The share screen's save sheet under the name its click handler casts it to. */
typealias BottomSheetController = controllers.BottomSheetController

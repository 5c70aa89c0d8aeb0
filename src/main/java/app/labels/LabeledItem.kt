package app.labels

/** Something shown with a label that accessibility services read out. */
interface LabeledItem {
    val label: String
}

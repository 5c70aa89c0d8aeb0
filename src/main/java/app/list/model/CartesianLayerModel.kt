package app.list.model

/** A chart layer's data: the series of its columns, one list of values per line. */
data class CartesianLayerModel(val columnCartesianLayerLineProvider: List<Any>)

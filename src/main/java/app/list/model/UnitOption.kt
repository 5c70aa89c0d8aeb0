package app.list.model

/** One unit button of a settings section: the unit (a UnitSpeed, UnitDistance or UnitTemperature) and its label. */
data class UnitOption(
    val unit: Enum<*>,
    val labelRes: Int,
)

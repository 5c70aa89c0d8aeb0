package weather.detail

/** One reading row of the weather detail sheet: its icon, its title and the formatted value. */
data class ForecastRow(val iconRes: Int, val titleRes: Int, val value: String)

package countries

import country.data.Country
import java.util.Locale
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Continent

/**
 * Builds a [Country] from its two-letter code, with the names of the JVM's locale data. An unknown
 * code gives a country of that code in Europe without a name of its own.
 */
object CountryInfoFactory {

    // Two-letter codes per continent; a code not listed here counts as Europe
    private val continentCodes: Map<Continent, String> = mapOf(
        Continent.AFRICA to "AO BF BI BJ BW CD CF CG CI CM CV DJ DZ EG EH ER ET GA GH GM GN GQ GW KE KM LR LS LY MA MG ML MR MU MW MZ NA NE NG RE RW SC SD SH SL SN SO SS ST SZ TD TG TN TZ UG YT ZA ZM ZW",
        Continent.ANTARCTICA to "AQ BV GS HM TF",
        Continent.ASIA to "AE AF AM AZ BD BH BN BT CC CN CX GE HK ID IL IN IO IQ IR JO JP KG KH KP KR KW KZ LA LB LK MM MN MO MV MY NP OM PH PK PS QA SA SG SY TH TJ TL TM TR TW UZ VN YE",
        Continent.NORTH_AMERICA to "AG AI AW BB BL BM BQ BS BZ CA CR CU CW DM DO GD GL GP GT HN HT JM KN KY LC MF MQ MS MX NI PA PM PR SV SX TC TT US VC VG VI",
        Continent.OCEANIA to "AS AU CK FJ FM GU KI MH MP NC NF NR NU NZ PF PG PN PW SB TK TO TV UM VU WF WS",
        Continent.SOUTH_AMERICA to "AR BO BR CL CO EC FK GF GY PE PY SR UY VE",
    )

    private fun continentOf(alpha2: String): Continent =
        continentCodes.entries.firstOrNull { alpha2.uppercase() in it.value.split(' ') }?.key ?: Continent.EUROPE

    /** The country of this two-letter code, in any case. */
    @JvmStatic
    fun get(code: String): Country {
        val locale = Locale("", code.uppercase())
        val alpha3 = try {
            locale.isO3Country
        } catch (e: java.util.MissingResourceException) {
            ""
        }
        return Country(
            name = locale.getDisplayCountry(Locale.ENGLISH),
            alpha2 = code.lowercase(),
            alpha3 = alpha3.lowercase(),
            continent = continentOf(code),
            flagResource = R.drawable.ic_flag,
        )
    }

    /** The same as [get]; the JSON adapter reads codes through this. */
    @JvmStatic
    fun create(code: String): Country = get(code)

    /** Every country the JVM knows, ordered by name. */
    @JvmStatic
    fun getCountries(): List<Country> = Locale.getISOCountries().map { get(it) }.sortedBy { it.name }
}

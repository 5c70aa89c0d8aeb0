package resources

import androidx.compose.runtime.Composer

/** String resources read in a composition (stringResource), under this name. */
object Strings {
    @JvmStatic
    fun string(composer: Composer, id: Int): String = t6.g_2.I(composer, id)

    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = t6.g_2.I(composer, id)

    @JvmStatic
    fun format(id: Int, args: Array<Any?>, composer: Composer): String = t6.g_2.H(id, args, composer)
}

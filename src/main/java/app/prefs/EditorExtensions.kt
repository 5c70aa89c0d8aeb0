package app.prefs

import android.content.SharedPreferences
import app.util5.putPreference

object EditorExtensions {
    /** Stores [pair]'s value under its name, by the value's type. */
    @JvmStatic
    fun putPair(editor: SharedPreferences.Editor, pair: Pair<String, Any?>) = editor.putPreference(pair)
}

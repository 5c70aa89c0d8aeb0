/*
 * Converts a JSONObject into an Android Bundle and recurses into nested objects. The exact runtime
 * class of each value is looked up in a class-to-handler table, which is filled once when the
 * object initializes. The handler's index then picks the typed put call. JSON nulls are dropped,
 * and an unlisted class stops the conversion with an exception.
 */
package app.ads

import android.os.Bundle

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BundleJsonUtils {

    @JvmField
    val typeHandlers: HashMap<Class<*>, BundleValueType> = HashMap()

    init {
        typeHandlers[Boolean::class.javaObjectType] = BundleValueType(0)
        typeHandlers[Int::class.javaObjectType] = BundleValueType(1)
        typeHandlers[Long::class.javaObjectType] = BundleValueType(2)
        typeHandlers[Double::class.javaObjectType] = BundleValueType(3)
        typeHandlers[String::class.java] = BundleValueType(4)
        typeHandlers[Array<String>::class.java] = BundleValueType(5)
        typeHandlers[JSONArray::class.java] = BundleValueType(6)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        val it = json.keys()
        while (it.hasNext()) {
            val key = it.next()
            val value = json[key]
            // A key holding JSON null is left out of the Bundle, not stored as null.
            if (value == JSONObject.NULL) {
                continue
            }
            if (value is JSONObject) {
                // A nested object becomes a nested Bundle under the same key, converted
                // recursively.
                bundle.putBundle(key, toBundle(value))
                continue
            }
            val handler = typeHandlers[value.javaClass] ?: throw IllegalArgumentException("Unsupported type: " + value.javaClass)
            when (handler.index) {
                0 -> bundle.putBoolean(key, value as Boolean)
                1 -> bundle.putInt(key, value as Int)
                3 -> bundle.putDouble(key, value as Double)
                2 -> bundle.putLong(key, value as Long)
                4 -> bundle.putString(key, value as String)
                5 -> throw IllegalArgumentException("Unexpected type from JSON")
                else -> {
                    val jsonArray = value as JSONArray
                    val stringArrayList = ArrayList<String>()
                    if (jsonArray.length() == 0) {
                        bundle.putStringArrayList(key, stringArrayList)
                        continue
                    }
                    var index = 0
                    val length = jsonArray.length()
                    while (index < length) {
                        val value2 = jsonArray[index]
                        if (value2 != null && value2 is String) {
                            stringArrayList.add(value2 as String)
                        } else {
                            throw IllegalArgumentException("Unexpected type in an array: " + value2.javaClass)
                        }
                        index++
                    }
                    bundle.putStringArrayList(key, stringArrayList)
                }
            }
        }
        return bundle
    }
}

/*
 * Parses conditions from JSON with a Moshi adapter and fills template placeholders in their string
 * operands. getConditionFromJson builds a new adapter on every call and turns any failure into
 * null. resolveStringValues then walks a Condition in place, recursing into nested conditions and
 * rewriting each string value through the template engine.
 */
package app.sync2

import com.garnoro.close.model.condition.BooleanConditionValue
import com.garnoro.close.model.condition.Condition
import com.garnoro.close.model.condition.ConditionProxy
import com.garnoro.close.model.condition.ConditionValue
import com.garnoro.close.model.condition.IntegerConditionValue
import com.garnoro.close.model.condition.StringConditionValue
import com.garnoro.close.utils.ComparisonOperatorJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jsonsubtypes.SubtypeConverterFactory

class ConditionTemplateResolver(
    val templateService: MessageTemplateEngine,
) {

    /**
     * Mutates the tree in place. A proxy side recurses into its wrapped condition, and a string
     * side is replaced by its rendered text. Boolean and integer sides are left untouched, and
     * recursion depth follows the nesting.
     */
    fun resolveStringValues(condition: Condition, messageTemplate: Long) {
        if (condition.left is ConditionProxy) {
            resolveStringValues((condition.left as ConditionProxy).value, messageTemplate)
        } else if (condition.left is StringConditionValue) {
            (condition.left as StringConditionValue).setValue(
                templateService.renderTemplate((condition.left as StringConditionValue).getValue(), messageTemplate)
            )
        }
        if (condition.right is ConditionProxy) {
            resolveStringValues((condition.right as ConditionProxy).value, messageTemplate)
        } else if (condition.right is StringConditionValue) {
            (condition.right as StringConditionValue).setValue(
                templateService.renderTemplate((condition.right as StringConditionValue).getValue(), messageTemplate)
            )
        }
    }

    /** The condition in a message's JSON, or null when the text is not a condition. */
    fun getConditionFromJson(json: String): Condition? = try {
        // Any exception thrown while building the adapter or parsing yields null, so callers
        // cannot tell malformed JSON from other errors.
        createConditionAdapter().fromJson(json)
    } catch (e: Exception) {
        null
    }

    companion object {

        fun createConditionAdapter(): JsonAdapter<Condition?> {
            val builder = Moshi.Builder()
            // labels starts empty, so the uniqueness check never throws, and both the label list
            // and the subtype list end up holding only the STRING entry.
            val labels = emptyList<String>()
            if (labels.contains("STRING")) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val subtypeLabels = ArrayList<String>(labels)
            subtypeLabels.add("STRING")
            val subtypes = ArrayList<Any>(labels)
            subtypes.add(StringConditionValue::class.java)
            // Value objects are told apart by their "type" field: STRING, BOOL, INT, or CONDITION,
            // which maps to ConditionProxy for nested conditions.
            builder.add(
                SubtypeConverterFactory<ConditionValue?>(
                    ConditionValue::class.java, "type",
                    subtypeLabels, subtypes, null
                )
                    .withSubtype(BooleanConditionValue::class.java, "BOOL")
                    .withSubtype(IntegerConditionValue::class.java, "INT")
                    .withSubtype(ConditionProxy::class.java, "CONDITION")
            )
            builder.add(ComparisonOperatorJsonAdapter())
            val moshi = builder.build().adapter<Condition?>(Condition::class.java)

            return moshi
        }
    }


}

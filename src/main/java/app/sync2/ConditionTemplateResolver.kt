package app.sync2

import com.garnoro.close.model.condition.BooleanConditionValue
import com.garnoro.close.model.condition.Condition
import com.garnoro.close.model.condition.ConditionProxy
import com.garnoro.close.model.condition.ConditionValue
import com.garnoro.close.model.condition.IntegerConditionValue
import com.garnoro.close.model.condition.StringConditionValue
import com.garnoro.close.utils.ComparisonOperatorJsonAdapter
import json.JsonConverter
import data.db.JsonConverters
import jsonconfig.JsonConvertersBuilder
import jsonsubtypes.SubtypeConverterFactory

class ConditionTemplateResolver(
    val templateService: MessageTemplateEngine,
) {

    /**
     * Walks both sides recursively, descending into proxies. Each string value is replaced in
     * place with encryptWithKey's result for messageTemplate. Boolean and integer values stay
     * unchanged. The passed condition is mutated.
     */
    fun resolveStringValues(condition: Condition, messageTemplate: Long) {
        if (condition.left is ConditionProxy) {
            resolveStringValues((condition.left as ConditionProxy).value, messageTemplate)
        } else if (condition.left is StringConditionValue) {
            (condition.left as StringConditionValue).setValue(
                MessageTemplateEngine.encryptWithKey(
                    templateService,
                    (condition.left as StringConditionValue).getValue(),
                    messageTemplate
                )
            )
        }
        if (condition.right is ConditionProxy) {
            resolveStringValues((condition.right as ConditionProxy).value, messageTemplate)
        } else if (condition.right is StringConditionValue) {
            (condition.right as StringConditionValue).setValue(
                MessageTemplateEngine.encryptWithKey(
                    templateService,
                    (condition.right as StringConditionValue).getValue(),
                    messageTemplate
                )
            )
        }
    }

    companion object {

        /**
         * The ConditionValue subtype is chosen from the "type" field. STRING maps to
         * StringConditionValue, BOOL to boolean, INT to integer, and CONDITION to ConditionProxy,
         * which nests a further condition.
         */
        fun createConditionAdapter(): JsonConverter<Condition?> {
            val builder = JsonConvertersBuilder()
            val labels = emptyList<String>()
            if (labels.contains("STRING")) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            // subtypeLabels and subtypes are matched by position, so STRING pairs with
            // StringConditionValue. Any addition must go into both lists at the same index.
            val subtypeLabels = ArrayList<String>(labels)
            subtypeLabels.add("STRING")
            val subtypes = ArrayList<Any>(labels)
            subtypes.add(StringConditionValue::class.java)
            builder.addFactory(
                SubtypeConverterFactory<ConditionValue?>(
                    ConditionValue::class.java, "type",
                    subtypeLabels, subtypes, null
                )
                    .withSubtype(BooleanConditionValue::class.java, "BOOL")
                    .withSubtype(IntegerConditionValue::class.java, "INT")
                    .withSubtype(ConditionProxy::class.java, "CONDITION")
            )
            // Comparison operators inside a condition are read and written through this adapter.
            builder.addAdapter(ComparisonOperatorJsonAdapter())
            val moshi = JsonConverters(builder).converterFor(Condition::class.java)

            return moshi
        }
    }


}

/*
 * Reads and writes UserToken as a JSON object with the keys api_token and user. Each value is
 * handed to an adapter that the Moshi instance supplies. fromJson walks the object once, matching
 * names against options by position, and builds the token only after endObject. toJson always
 * writes both keys, in the same fixed order.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringBuilders

public class UserTokenJsonAdapter(moshi: Moshi): JsonAdapter<UserToken>() {
    /**
     * The order of names matters: selectName returns 0 for api_token and 1 for user, and these
     * match the branches of the when in fromJson.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("api_token", "user")
    public val authTokenAdapter: JsonAdapter<AuthToken> = moshi.adapter(AuthToken::class.java, emptySet(), "api_token")
    public val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    
    override fun fromJson(reader: JsonReader): UserToken {
        // apiToken may stay null and is passed on as null, while user must be present and non-null
        // or fromJson throws. If a key appears twice, the later value overwrites the earlier one.
        var apiToken: AuthToken? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> apiToken = authTokenAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("user", "user", reader)
            }
        }
        reader.endObject()
        return UserToken(
            apiToken = apiToken,
            user = user ?:
            throw Util.missingProperty("user", "user", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: UserToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_token")
        authTokenAdapter.toJson(writer, value_.apiToken)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
    
    public override fun toString(): String = StringBuilders.build(31,
            "GeneratedJsonAdapter(UserToken)")
}

/*
 * Turns the JSON object of an article notification into a Notification.Article and back. fromJson
 * walks the object once, collecting each known field into a nullable local by its index in the
 * options table, then checks the required ones after the object closes. toJson writes the same
 * eight names in a fixed order. The value adapters come from the Moshi instance once, at
 * construction, and are reused on every call.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.ZonedDateTime

class Notification_ArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notification.Article>() {
  /**
   * The position of each name is the number selectName returns, so the when branches in fromJson
   * depend on this order. Inserting or reordering a name means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title",
      "message", "article_id", "created_at", "read_at", "click_target_data")

  /**
   * Shared by id and article_id, since both are plain longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image_url")

  /**
   * This is the same String adapter as the nullable one. Only fromJson's throwing null checks make
   * title and message required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "created_at")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "read_at")

  private val nullableClickTargetDataAdapter: JsonAdapter<ClickTargetData?> =
      moshi.adapter(ClickTargetData::class.java, emptySet(), "click_target_data")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("Notification.Article").append(')')
  }

  /**
   * Each local starts as null. After the loop, null means the field never appeared, because an
   * explicit JSON null on a required field has already thrown.
   */
  override fun fromJson(reader: JsonReader): Notification.Article {
    var _id: Long? = null
    var _imageUrl: String? = null
    var _title: String? = null
    var _message: String? = null
    var _articleId: Long? = null
    var _createdAt: ZonedDateTime? = null
    var _readAt: ZonedDateTime? = null
    var _clickTargetData: ClickTargetData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present-but-null id fails here with unexpectedNull, while an absent id fails only
        // after the loop with missingProperty. For example, {"id":null} stops at this branch, and
        // {} stops at the constructor call.
        0 -> _id = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("id", "id", reader)
        1 -> _imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> _title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
            "title", reader)
        3 -> _message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
            "message", reader)
        4 -> _articleId = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("article_id", "article_id", reader)
        5 -> _createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            unexpectedNull("created_at", "created_at", reader)
        // For the optional fields, a JSON null and a missing name both end as null, so the two
        // cannot be told apart.
        6 -> _readAt = nullableZonedDateTimeAdapter.fromJson(reader)
        7 -> _clickTargetData = nullableClickTargetDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects included. This is where names such
          // as "category" end up.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each branch only assigns, so a repeated name keeps its last value. For example, "title":"a"
    // followed by "title":"b" yields title "b".
    return Notification.Article(
        id = _id ?: throw missingProperty("id", "id", reader),
        image_url = _imageUrl,
        title = _title ?: throw missingProperty("title", "title", reader),
        message = _message ?: throw missingProperty("message", "message", reader),
        article_id = _articleId ?: throw missingProperty("article_id", "article_id", reader),
        created_at = _createdAt ?: throw missingProperty("created_at", "created_at", reader),
        read_at = _readAt,
        click_target_data = _clickTargetData,
    )
  }

  /**
   * A null value throws instead of writing a JSON null. Only the eight known names are written
   * here; any category label comes from the adapter that wraps this one.
   */
  override fun toJson(writer: JsonWriter, value_: Notification.Article?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("article_id")
    longAdapter.toJson(writer, value_.article_id)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.created_at)
    writer.name("read_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.read_at)
    writer.name("click_target_data")
    nullableClickTargetDataAdapter.toJson(writer, value_.click_target_data)
    writer.endObject()
  }
}

/*
 * Turns the JSON object of a general notification into a Notification.General and back. The
 * reading pass matches names by their index in the options table, keeps values in nullable locals,
 * and enforces the required fields only after the closing brace. Writing emits the seven names in
 * a fixed order. The value adapters are looked up once from Moshi and reused.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.ZonedDateTime

class Notification_GeneralJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notification.General>() {
  /**
   * The when branches in fromJson are keyed by these positions. Since there is no article_id,
   * created_at is index 4 here, not 5 as in the article adapter, so the branch numbers must not be
   * copied between the two files.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title",
      "message", "created_at", "read_at", "click_target_data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image_url")

  /**
   * This is the same String adapter as the nullable one. Only the null checks after its results
   * make title and message required.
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
    append("GeneratedJsonAdapter(").append("Notification.General").append(')')
  }

  /**
   * A null local after the loop means the name never appeared, because a JSON null on a required
   * field throws inside the loop.
   */
  override fun fromJson(reader: JsonReader): Notification.General {
    var _id: Long? = null
    var _imageUrl: String? = null
    var _title: String? = null
    var _message: String? = null
    var _createdAt: ZonedDateTime? = null
    var _readAt: ZonedDateTime? = null
    var _clickTargetData: ClickTargetData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"id":null} fails here with unexpectedNull, while an object lacking id fails later with
        // missingProperty.
        0 -> _id = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("id", "id", reader)
        1 -> _imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> _title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
            "title", reader)
        3 -> _message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
            "message", reader)
        4 -> _createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            unexpectedNull("created_at", "created_at", reader)
        // A null or missing read_at gives the same null result.
        5 -> _readAt = nullableZonedDateTimeAdapter.fromJson(reader)
        6 -> _clickTargetData = nullableClickTargetDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names, including a category label, are dropped together with their whole
          // value, even if it is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name seen twice keeps its last value, because every branch simply reassigns.
    return Notification.General(
        id = _id ?: throw missingProperty("id", "id", reader),
        image_url = _imageUrl,
        title = _title ?: throw missingProperty("title", "title", reader),
        message = _message ?: throw missingProperty("message", "message", reader),
        created_at = _createdAt ?: throw missingProperty("created_at", "created_at", reader),
        read_at = _readAt,
        click_target_data = _clickTargetData,
    )
  }

  /**
   * A null value throws rather than producing JSON null. Exactly the seven known names are
   * written, with no category label.
   */
  override fun toJson(writer: JsonWriter, value_: Notification.General?) {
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
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.created_at)
    writer.name("read_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.read_at)
    writer.name("click_target_data")
    nullableClickTargetDataAdapter.toJson(writer, value_.click_target_data)
    writer.endObject()
  }
}

/*
 * Collects unrelated static helpers in the companion object of an abstract class whose integer
 * code `a_2` decides how instances hash and print. The helpers cover a chain of database
 * migrations with two helpers for rebuilding SQLite tables, several Compose UI pieces,
 * text-selection anchor logic, HTML-to-spannable conversion, MIME lookup, avatar loading with a
 * drawn-initials fallback, charset I/O, annotation wrapping and chart step sizing. `b` and `c` are
 * mutable static slots shared by anything that reads the companion. Some helpers call each other
 * in a fixed order: `f` ends by calling `g`, `i` builds its anchors with `k`, and `w` forwards to
 * `v`.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.camera.core.impl.utils.executor.g_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import selectables.CrossStatus
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.foundation.text.selection.m_2
import androidx.compose.foundation.text.selection.q_2
import androidx.compose.foundation.text.selection.r_2
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.I_2
import androidx.compose.material.Icon
import androidx.compose.material.K_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.J_2
import androidx.compose.ui.unit.dp
import androidx.sqlite.db.SupportSQLiteDatabase
import avatar.AvatarBorderTransformation
import bytes.ByteInput
import bytes.ByteInputs
import bytes.ByteOutput
import chart.ChartEntry
import entities.ChatMessage
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.measurement.E1_2
import common.InputChecks
import common.NavigationTopBar
import compare.CompareStatRow
import app.compare.ParticipantPreview
import components.AlertSurface
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import databinding.CardBinding as ChatImageBinding
import imageloading.ImageLoader
import image.ImageKey
import imaging.CornerType
import java.io.Closeable
import java.io.Serializable
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass
import logging.Logger
import app.db.migrations.ChatDatabaseMigration as DataMigration
import migrations.SchemaMigration
import mime.ExtraMimeTypes
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.WeatherAlertSeverity
import numbers.DecimalMath
import overlay.OverlayLayout
import preferences.PreferenceKey
import preferences.PreferenceStore
import reflectjava.ReflectClassIds
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import selectables.SelectableInfo
import state.SharedState
import theme.ThemeColors
import transformations.RoundedCornersTransformation
import io.ktor.util.reflect.TypeInfo
import vector.PathData

/**
 * Subclasses pass `a_2`, which `hashCode` and `toString` both check. Only the code 20 changes
 * their behaviour.
 */
abstract class c_2(@JvmField val a_2: Int) {

    open fun A(value: Boolean) {}

    abstract fun B(value: Boolean)

    abstract fun y(): Boolean

    /**
     * With code 20, the hash comes from the simple class name, so every instance of one such
     * subclass gets the same hash and it matches `toString`. Any other code keeps identity
     * hashing.
     */
    override fun hashCode(): Int {
        return when (a_2) {
            20 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (a_2) {
            // Code 20 needs a named subclass, because `simpleName` is null for anonymous classes
            // and `!!` would then throw.
            20 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Mutable static slot, null until some caller assigns it. Every user of the class sees the
         * same value.
         */
        @JvmField
        var b: SharedState? = null

        @JvmField
        var c: SharedState? = null

        const val d = 0
        const val e = 0
        const val f = 0
        const val g = 0
        const val h0 = 0

        /**
         * Migrations from version 1 up to 53, where each object moves the schema forward by
         * exactly one version. The chain mixes `DataMigration` and `SchemaMigration` objects.
         */
        @JvmField val h = DataMigration(1, 2, 21)
        @JvmField val i = SchemaMigration(2, 3, 13)
        @JvmField val j = DataMigration(3, 4, 12)
        @JvmField val k_3 = SchemaMigration(4, 5, 4)
        @JvmField val l = SchemaMigration(5, 6, 12)
        @JvmField val m = SchemaMigration(6, 7, 14)
        @JvmField val n = SchemaMigration(7, 8, 16)
        @JvmField val o = SchemaMigration(8, 9, 18)
        @JvmField val p = SchemaMigration(9, 10, 20)
        @JvmField val q = DataMigration(10, 11, 1)
        @JvmField val r = DataMigration(11, 12, 3)
        @JvmField val s = DataMigration(12, 13, 5)
        @JvmField val t = DataMigration(13, 14, 7)
        @JvmField val u_2 = DataMigration(14, 15, 9)
        @JvmField val v = DataMigration(15, 16, 11)
        @JvmField val w = DataMigration(16, 17, 13)
        @JvmField val x = DataMigration(17, 18, 15)
        @JvmField val y = DataMigration(18, 19, 17)
        @JvmField val z = DataMigration(19, 20, 19)
        @JvmField val A = DataMigration(20, 21, 23)
        @JvmField val B = DataMigration(21, 22, 25)
        @JvmField val C = DataMigration(22, 23, 27)
        @JvmField val D = DataMigration(23, 24, 29)
        @JvmField val E = SchemaMigration(24, 25, 1)
        @JvmField val F = SchemaMigration(25, 26, 3)
        @JvmField val G = SchemaMigration(26, 27, 5)
        @JvmField val H = SchemaMigration(27, 28, 7)
        @JvmField val I = SchemaMigration(28, 29, 9)
        @JvmField val J = SchemaMigration(29, 30, 11)
        @JvmField val K = SchemaMigration(30, 31, 15)
        @JvmField val L = SchemaMigration(31, 32, 17)
        @JvmField val M = SchemaMigration(32, 33, 19)
        @JvmField val N = SchemaMigration(33, 34, 21)
        @JvmField val O = DataMigration(34, 35, 0)
        @JvmField val P = DataMigration(35, 36, 2)
        @JvmField val Q = DataMigration(36, 37, 4)
        @JvmField val R = DataMigration(37, 38, 6)
        @JvmField val S = DataMigration(38, 39, 8)
        @JvmField val T = DataMigration(39, 40, 10)
        @JvmField val U = DataMigration(40, 41, 14)
        @JvmField val V = DataMigration(41, 42, 16)
        @JvmField val W = DataMigration(42, 43, 18)
        @JvmField val X = DataMigration(43, 44, 20)
        @JvmField val Y = DataMigration(44, 45, 22)
        @JvmField val Z = DataMigration(45, 46, 24)
        @JvmField val a0 = DataMigration(46, 47, 26)
        @JvmField val b0 = DataMigration(47, 48, 28)
        @JvmField val c0 = SchemaMigration(48, 49, 0)
        @JvmField val d0 = SchemaMigration(49, 50, 2)
        @JvmField val e0 = SchemaMigration(50, 51, 6)
        @JvmField val f0 = SchemaMigration(51, 52, 8)
        @JvmField val g0 = SchemaMigration(52, 53, 10)

        /** Returns whether [data] begins with all bytes of [prefix]. */
        @JvmStatic
        fun C(data: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix, or data shorter than the prefix, gives false. An empty prefix gives
            // true. For example, data [1,2,3] with prefix [1,2] returns true, and with prefix [2]
            // it returns false.
            if (prefix != null && data.size >= prefix.size) {
                for (index in prefix.indices) {
                    if (data[index] != prefix[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun D(value: Int): Int {
            // Maps 0..4 to 1..5 and any other value to 0, so `D(3)` is 4 and `D(-1)` is 0.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @Composable
        @JvmStatic
        fun a(onBackButtonClick: () -> Unit, list: ArrayList<*>) {
            // The screen scrolls vertically and is padded by 16dp. Its background colour comes
            // from the current value of `K_2.a`.
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(Color((K_2.a.current as I_2).d().toULong()), RectangleShape)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                NavigationTopBar(null, "Compare to category", onBackButtonClick)
                ParticipantPreview.Preview(Modifier)
                val spacing = 24.dp
                // Padding on all sides of an empty Spacer makes it 48dp tall. The two spacers in a
                // row therefore leave 96dp below the preview, and each later single spacer leaves
                // 48dp between rows.
                Spacer(Modifier.padding(spacing))
                Spacer(Modifier.padding(spacing))
                CompareStatRow(title = "Finish time")
                Spacer(Modifier.padding(spacing))
                CompareStatRow(title = "Average speed")
                Spacer(Modifier.padding(spacing))
                CompareStatRow(title = "Fastest split")
                Spacer(Modifier.padding(spacing))
                CompareStatRow(title = "Followers")
            }
        }

        @JvmStatic
        fun b(px: Int) {
            // Rejects zero and negative sizes with IllegalArgumentException. For example, `b(0)`
            // throws and `b(1)` returns normally.
            if (px <= 0) {
                throw IllegalArgumentException("px must be > 0.")
            }
        }

        @Composable
        @JvmStatic
        fun c(content: @Composable () -> Unit) {
            val view = LocalView.current
            // The overlay content is composed as a child of the caller's composition, so
            // composition locals and invalidation reach it from the parent.
            val parentComposition = rememberCompositionContext()
            // The lambda handed to `setContent` runs only once. It reads `contentState`, so
            // recompositions with a new `content` still show the newest lambda.
            val contentState = rememberUpdatedState(content)
            // The id is kept through saved-state restoration, so a recreated overlay gets the same
            // UUID.
            val id = rememberSaveable { UUID.randomUUID() }
            // `remember` creates the OverlayLayout once per entry into the composition instead of
            // on every recomposition.
            val layout = remember {
                OverlayLayout(view, id).also {
                    it.setContent(parentComposition) { contentState.value() }
                }
            }
            // Disposes the overlay when this composable leaves the composition. Without this, the
            // layout would stay attached to the view.
            DisposableEffect(layout) {
                onDispose { layout.dispose() }
            }
        }

        @Composable
        @JvmStatic
        fun d(modifier: Modifier, iconRes: Int, alertSeverity: WeatherAlertSeverity) {
            // The text is resolved from the severity's string resource. The icon has no content
            // description, so only the text is announced.
            val text = stringResource(alertSeverity.stringRes)
            AlertSurface(modifier) {
                Row {
                    Icon(painterResource(iconRes), contentDescription = null)
                    Text(text)
                }
            }
        }

        @JvmStatic
        fun e(description: String): SpannableStringBuilder {
            // Matching is case-insensitive because `true` is passed for ignoreCase. `<h2>` tags
            // become `<h6>`, and each closing `</p>` gets an extra line break after it. The result
            // is then parsed in compact mode.
            val spanned = Html.fromHtml(
                description.replace("<h2>", "<h6>", true)
                    .replace("</h2>", "</h6>", true)
                    .replace("</p>", "</p> <br />", true),
                Html.FROM_HTML_MODE_COMPACT
            )
            val builder = SpannableStringBuilder(spanned)
            var text = builder.toString()
            // Count trailing line breaks so they can be cut off the spannable.
            var trailingNewlines = 0
            // For example, the text "Hi\n\n" gives a count of 2, and the last two characters are
            // deleted from the spannable, which keeps its spans. Empty text leaves the count at 0,
            // so nothing is deleted.
            while (text.isNotEmpty() && text.endsWith("\n")) {
                text = text.substring(0, text.length - 1)
                trailingNewlines++
            }
            return builder.delete(builder.length - trailingNewlines, builder.length)
        }

        /**
         * Adds [column] using its definition from [createSql], fills it from [oldColumn]
         * and rebuilds the table without [oldColumn].
         */
        @JvmStatic
        fun f(
            db: SupportSQLiteDatabase,
            table: String,
            createSql: String,
            column: String,
            columnSuffix: String?,
            oldColumn: String
        ) {
            // Looks for the column name in three forms, in this order: single-quoted, backticked,
            // then bare. Each form must be followed by a space.
            var index = createSql.indexOf("'$column' ")
            if (index < 0) {
                index = createSql.indexOf("`$column` ")
            }
            if (index < 0) {
                index = createSql.indexOf("$column ")
            }
            if (index > 0) {
                // The definition runs from the column name up to the next comma, so `createSql`
                // must have a comma after this column. For example, "`name` TEXT NOT NULL, ..."
                // gives "`name` TEXT NOT NULL".
                val definition = createSql.substring(index, createSql.indexOf(",", index))
                // A non-empty `columnSuffix` is appended after the extracted definition. A null or
                // empty suffix adds the definition unchanged.
                db.execSQL(
                    "ALTER TABLE " + table + " ADD COLUMN " +
                        (if (columnSuffix != null && columnSuffix.length != 0) "$definition $columnSuffix" else definition)
                )
                // Copies every row's old value into the new column before the rebuild in `g` drops
                // `oldColumn`.
                db.execSQL("UPDATE $table SET $column = $oldColumn")
                g(db, table, createSql, arrayOf(oldColumn))
            }
        }

        /** Recreates [table] from [createSql], copying all columns except [droppedColumns]. */
        @JvmStatic
        fun g(db: SupportSQLiteDatabase, table: String, createSql: String, droppedColumns: Array<String>) {
            val columns = ArrayList<String>()
            val cursor = db.query("pragma table_info($table)")
            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndex("name")
                if (columnIndex >= 0) {
                    columns.add(cursor.getString(columnIndex))
                }
            }
            cursor.close()
            // Removes every name listed in `droppedColumns`, so those columns are neither created
            // in the copy list nor carried over.
            columns.removeAll(listOf(*droppedColumns))
            val columnList = TextUtils.join(",", columns)
            // The old table must be renamed before `createSql` runs, because the new table is
            // created under the same name.
            db.execSQL("ALTER TABLE $table RENAME TO ${table}_old;")
            db.execSQL(createSql)
            // `createSql` must define each column that survives, otherwise this insert fails.
            // Columns missing from the copy list get their defaults.
            db.execSQL("INSERT INTO $table($columnList) SELECT $columnList FROM ${table}_old;")
            db.execSQL("DROP TABLE ${table}_old;")
        }

        @JvmStatic
        fun h(view: View, chatMessage: ChatMessage) {
            // Reads the corner radius for the rounded corners from a dimension resource.
            val cornerRadius = view.resources.getDimensionPixelSize(2131165287)
            // The signature is the message's `updatedAt`, so a changed message produces a new
            // cache key and its image reloads. The image is center-cropped first, then its corners
            // are rounded, so the rounding applies to the cropped result.
            Glide.with(view.context)
                .load(ImageKey("CHAT_MESSAGE", chatMessage.uuid))
                .transform(CropTransformation(), RoundedCornersTransformation(cornerRadius, CornerType.ALL))
                .signature(ObjectKey(chatMessage.updatedAt))
                .into(ChatImageBinding.bind(view).icon as ImageView)
        }

        @JvmStatic
        fun i(layout: E1_2, boundaryFunction: i_2): m_2 {
            // The selection counts as crossed when the layout reports `CROSSED`. This flag decides
            // which side of each boundary range `k` picks.
            val status = layout.d()
            val info = layout.d as SelectableInfo
            val crossed = status == CrossStatus.CROSSED
            return m_2(k(info, crossed, true, boundaryFunction), k(info, crossed, false, boundaryFunction), crossed)
        }

        @JvmStatic
        fun j(layout: E1_2, info: SelectableInfo, previousAnchor: l_2): l_2 {
            // Recomputes the anchor for the handle being moved, which is the start handle when
            // `layout.c` is true. `currentLine` and `wordAnchor` are evaluated lazily without
            // locking, so each is computed at most once and only on the paths that need it.
            val endOffset = info.endOffset
            val startOffset = info.startOffset
            val isStartHandle = layout.c
            val offset = if (isStartHandle) startOffset else endOffset
            val textLayout = info.textLayout as J_2
            val previousOffset = info.previousOffset
            val mode = LazyThreadSafetyMode.NONE
            val currentLine = lazy(mode, r_2(info, offset))
            val otherOffset = if (isStartHandle) endOffset else startOffset
            val wordAnchor = lazy(mode, q_2(info, offset, otherOffset, layout, currentLine))
            // When `previousAnchor.c` is not 1L, the word-based anchor is always used.
            if (1L != previousAnchor.c) {
                return wordAnchor.value
            }
            // If the handle has not moved, the previous anchor is kept as is.
            if (offset == previousOffset) {
                return previousAnchor
            }
            val previousLine = textLayout.b.d(previousOffset)
            // If the handle moved to a different line than the previous offset, it snaps to the
            // word anchor.
            if ((currentLine.value as Number).toInt() != previousLine) {
                return wordAnchor.value
            }
            val anchorOffset = previousAnchor.b
            val wordBoundary = textLayout.j(anchorOffset)
            // The condition is true when the handle moves away from the other handle, and crossing
            // swaps which direction that is. For example, with start 10 and end 20, a start handle
            // moving from 12 to 8 is not crossed, the xor is true and 8 < 12, so this branch is
            // taken. A previous offset of -1 also takes it.
            if (previousOffset == -1 || offset != previousOffset && (
                    if (((if (startOffset < endOffset) CrossStatus.NOT_CROSSED
                        else if (startOffset > endOffset) CrossStatus.CROSSED
                        else CrossStatus.COLLAPSED) == CrossStatus.CROSSED) xor isStartHandle
                    ) offset < previousOffset else offset > previousOffset)
            ) {
                // If the previous anchor sat inside a word rather than on its start or end, the
                // new anchor stays at the exact character. Otherwise it snaps to the word.
                if (anchorOffset != wordBoundary.start && anchorOffset != wordBoundary.end) {
                    return info.anchorForOffset(offset)
                }
                return wordAnchor.value
            }
            // A handle moving toward the other handle gets a character-precise anchor.
            return info.anchorForOffset(offset)
        }

        @JvmStatic
        fun k(info: SelectableInfo, crossed: Boolean, isStartHandle: Boolean, boundaryFunction: i_2): l_2 {
            // The boundary range is computed around the handle's own offset.
            val range = boundaryFunction.a(info, if (isStartHandle) info.startOffset else info.endOffset)
            // When not crossed, the start handle takes the range start and the end handle takes
            // the range end, so the selection grows outward. Crossing swaps these choices. For
            // example, with a word at 4..9 and an uncrossed start handle at 6, the anchor goes to
            // 4.
            val offset = if (crossed xor isStartHandle) range.start else range.end
            return info.anchorForOffset(offset)
        }

        @JvmStatic
        fun l(typeInfo: TypeInfo): TypeInfo {
            // Returns the first type argument, so a TypeInfo for `List<String>` gives one for
            // `String`. A type with no arguments, or a star projection, throws here.
            val elementType = typeInfo.kotlinType!!.arguments[0].type!!
            return TypeInfo(elementType.classifier as KClass<*>, elementType)
        }

        @JvmStatic
        fun m(anchor: l_2, info: SelectableInfo, offset: Int): l_2 {
            // Keeps `anchor.c` and takes a new direction from the text layout at the new offset.
            val direction = (info.textLayout as J_2).a(offset)
            return l_2(direction, offset, anchor.c)
        }

        @JvmStatic
        fun n(closeable: Closeable?) {
            // A null closeable does nothing. RuntimeExceptions from `close` are rethrown, and
            // checked exceptions such as IOException are swallowed.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun o(serializable: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray. A LongArray is
            // returned as the same instance. Any other value, including null, gives null.
            if (serializable is IntArray) {
                val result = LongArray(serializable.size)
                for (index in serializable.indices) {
                    result[index] = serializable[index].toLong()
                }
                return result
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        @JvmStatic
        fun p(decoder: CharsetDecoder, input: ByteInput): String {
            // The builder's starting capacity is the buffer size, capped at Int.MAX_VALUE so it
            // fits in an Int.
            val capacity = minOf(Int.MAX_VALUE.toLong(), input.buffer().size).toInt()
            val builder = StringBuilder(capacity)
            val charset = decoder.charset()
            // UTF-8 input goes through `readText`. Other charsets are read fully as bytes and
            // decoded with the decoder's charset.
            if (charset == Charsets.UTF_8) {
                builder.append(ByteInputs.readText(input))
            } else {
                InputChecks.requireReadable(input)
                val bytes = ByteInputs.readBytes(input, -1)
                builder.append(String(bytes, decoder.charset()))
            }
            return builder.toString()
        }

        @JvmStatic
        fun q(encoder: CharsetEncoder, output: ByteOutput, input: CharSequence, fromIndex: Int, toIndex: Int) {
            // An empty or reversed range writes nothing. Otherwise chunks are encoded and written
            // until `index` reaches `toIndex`. A negative chunk length would make `check` throw
            // IllegalStateException.
            var index = fromIndex
            if (index < toIndex) {
                do {
                    val bytes = g_2.l(encoder, input, index, toIndex)
                    output.writeBytes(bytes.size, bytes)
                    val length = bytes.size
                    check(length >= 0)
                    index += length
                } while (index < toIndex)
            }
        }

        @JvmStatic
        fun r(
            annotations: Array<Annotation>,
            fqName: kotlin.reflect.jvm.internal.impl.name.FqName
        ): ReflectJavaAnnotation? {
            var found: Annotation? = null
            // Linear scan in array order, where the first annotation whose class maps to `fqName`
            // wins. If none matches, the result is null.
            for (annotation in annotations) {
                if (ReflectClassIds.classIdOf(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    found = annotation
                    break
                }
            }
            if (found != null) {
                return ReflectJavaAnnotation(found)
            }
            return null
        }

        @JvmStatic
        fun s(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            // Wraps each annotation in its original order. The list is presized to the array
            // length.
            val list = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                list.add(ReflectJavaAnnotation(annotation))
            }
            return list
        }

        /** Resolves a MIME type from the file extension of [url]. */
        @JvmStatic
        fun t(url: String): String? {
            if (url.isBlank()) {
                return null
            }
            // The fragment is stripped first, then the query, then everything up to the last
            // slash, then everything up to the last dot. For example, "/img/photo.JPG?w=1#top"
            // gives "JPG", which is looked up as "jpg". A name like "archive.tar.gz" yields "gz".
            val withoutFragment = url.substringBefore('#', url)
            val withoutQuery = withoutFragment.substringBefore('?', withoutFragment)
            val extension = withoutQuery.substringAfterLast('/', withoutQuery).substringAfterLast('.', "")
            // A last segment with no dot gives an empty extension, and the method returns null.
            if (extension.isBlank()) {
                return null
            }
            val lowerExtension = extension.lowercase(Locale.ROOT)
            // The app's own extension table is checked before the platform MimeTypeMap, so its
            // entries take precedence.
            val mimeType = ExtraMimeTypes.byExtension[lowerExtension] as String?
            if (mimeType == null) {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
            }
            return mimeType
        }

        @JvmStatic
        fun u(store: PreferenceStore, key: PreferenceKey): Any? {
            return store.values.get(key)
        }

        /** Loads the participant's avatar, or draws a circle with their initials when none is available. */
        @JvmStatic
        suspend fun v(
            participant: Participant,
            context: Context,
            borderColor: Int,
            borderWidth: Float,
            size: Int
        ): Drawable {
            Logger.instance.debug("Getting participant avatar for participant: $participant")
            val profile = participant.profile
            // The image loader is called only when the participant has a profile with an avatar
            // URL. A null drawable from the loader falls through to the drawn fallback.
            if (profile != null) {
                val avatarUrl = profile.avatarUrl
                if (avatarUrl != null) {
                    val drawable = ImageLoader.loadDrawable(
                        avatarUrl,
                        context,
                        AvatarBorderTransformation(borderWidth, borderColor),
                        size
                    ) as Drawable?
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            val initials = participant.initials()
            // The fallback is a circle in a resource colour, with the initials drawn in white.
            val backgroundColor = context.getColor(2131099775)
            val textColor = Color.White.toArgb()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(1)
            paint.isDither = true
            paint.isFilterBitmap = true
            paint.color = backgroundColor
            val fillStyle = Paint.Style.FILL
            paint.style = fillStyle
            val sizePx = size.toFloat()
            val center = sizePx / 2.0f
            val divisor = 2f
            // The radius is pulled in by half the border width, because a stroke is centred on the
            // path. For example, size 65 with border 8 gives center 32.5 and radius 28.5, so the
            // stroke's outer edge reaches exactly 32.5.
            val radius = center - borderWidth / divisor
            canvas.drawCircle(center, center, radius, paint)
            if (borderWidth > 0.0f) {
                paint.color = borderColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = borderWidth
                canvas.drawCircle(center, center, radius, paint)
            }
            paint.color = textColor
            paint.style = fillStyle
            paint.textAlign = Paint.Align.CENTER
            val length = initials.length
            // The text size depends on how many initials there are. With size 65, one initial gets
            // 0.52, or 33.8px. Two get 0.4, or 26px. Any other count, including zero, gets 0.32,
            // or 20.8px.
            paint.textSize = sizePx * (if (length != 1) (if (length != 2) 0.32f else 0.4f) else 0.52f)
            paint.typeface = Typeface.create(Typeface.DEFAULT, 1)
            val descent = paint.descent()
            // Ascent is negative, so subtracting half of (ascent + descent) moves the baseline
            // down and centres the text vertically on the circle.
            canvas.drawText(initials, center, center - (paint.ascent() + descent) / divisor, paint)
            return BitmapDrawable(context.resources, bitmap)
        }

        @JvmStatic
        suspend fun w(participant: Participant, context: Context, flags: Int): Any {
            // Always uses size 65 and the theme's primary colour. A border of 8px is drawn only
            // when bit 4 of `flags` is set, so flags 5 gives an 8px border and flags 3 gives none.
            return v(participant, context, ThemeColors.primaryColor(), if ((flags and 4) != 0) 8.0f else 0.0f, 65)
        }

        /** Returns the largest step that divides the gaps between consecutive x values, or 1.0 if there is none. */
        @JvmStatic
        fun x(list: List<ChartEntry>): Double {
            if (!list.isEmpty()) {
                val iterator = list.iterator()
                // Walks the x values in list order and uses absolute differences, so the list does
                // not need to be sorted.
                var previous = iterator.next().x()
                var step: Double? = null
                while (iterator.hasNext()) {
                    val current = iterator.next().x()
                    var difference = Math.abs(current - previous)
                    // Zero gaps from repeated x values are skipped. For example, x values 0, 0.5
                    // and 1.5 give gaps 0.5 and 1.0, and their gcd gives a step of 0.5.
                    if (difference != 0.0) {
                        if (step != null) {
                            difference = DecimalMath.gcd(step, difference)
                        }
                        step = difference
                    }
                    previous = current
                }
                if (step != null) {
                    // A gcd of zero means no usable step exists, and this is rejected rather than
                    // returned.
                    if (step == 0.0) {
                        throw IllegalArgumentException("The x values are too precise. The maximum precision is four decimal places.")
                    }
                    return step
                }
            }
            // An empty list, a single entry or identical x values leave `step` null, and the
            // result falls back to 1.0.
            return 1.0
        }

        @JvmStatic
        fun z(pathData: PathData, path: Path) {
            (path as AndroidPath).internalPath.rewind()
            // The path must be an AndroidPath. `rewind` clears it before the new data is appended,
            // so old segments do not stay in the path.
            pathData.appendTo(path)
        }
    }
}

/*
 * Collects unrelated helpers in one companion object: SVG path text is split into PathNode arrays
 * by parsePathData, using nextStart, parseFloats and copyOfSize, and applyPathSegments replays
 * such arrays onto an android Path. Query strings flow through parseQueryString into appendParam,
 * which trims names and values with findTrimmedStart and findTrimmedEnd. Dex headers are read per
 * zip entry by readDexHeader and folded together by readCombinedDex. Other members build Compose
 * app bars and an onboarding screen, compute chart tick values, pack layout constraints, bridge
 * coroutines to futures and convert nullable booleans to bytes. The abstract instance members are
 * filled in by subclasses, and createBinding relies on wrap.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.util3

import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import autofill.AutofillIdWrapper
import axis.AxisPosition
import axis.TickPlacer
import binding.Binding
import binding.BindingConfig
import binding.BindingKey
import binding.BindingProvider
import binding.BoundBinding
import chart.ChartDefaults
import chart.InitialScroll
import chart.MeasureContext
import app.data.query.ParticipantDao as ParticipantDaoImpl
import decoding.DecodedSource
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import draganddrop.DropTargetNode
import engine.CallContextElement
import engine.CallContexts
import engine.HttpEngine
import entity.toEntity
import formats.MagicBytes
import futures.FutureBase
import futures.FutureHandle
import futures.FutureListener
import futures.FutureWaiter
import http.QueryParameters
import http.QueryParametersBuilder
import http.QueryParametersImpl
import image.ImageSource
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import jvmnames.JvmClassNames
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import androidx.compose.ui.layout.I
import kotlinx.coroutines.async
import linking.ClickableLinkMovementMethod
import links.LinkClickHandler
import mapping.TypeMappings
import names.DescriptorNames
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SearchWidgetState
import okio.buffer
import onboarding.OnboardingContent
import onboarding.OnboardingDimens
import registry.RegistryEntry
import request.RequestData
import resolvers.DeferredResolver
import scrollstate.ChartScrollState
import searchbar.SearchActionButton
import searchbar.SearchTextField
import theme.AppColors
import theme.LocalThemeColors
import unit.ConstraintsFactory
import vector.PathNode
import video.OnboardingVideo
import widgets.TopSkipButton

/**
 * Subclasses supply the waiter, listener and value operations on futures plus type resolution and
 * wrapping; createBinding is the one concrete instance method and calls the subclass's wrap.
 */
abstract class AppUtils {

    /**
     * Asks the provider for a binding under key and config, then hands both the binding and the
     * subclass's wrap of it to BoundBinding.
     */
    fun createBinding(key: BindingKey, provider: BindingProvider, config: BindingConfig): BoundBinding {
        val binding = provider.provide(key, config)
        // The first argument is the fixed value 19; the third can be null, since wrap is declared
        // to return AppUtils?.
        return BoundBinding(19, binding, wrap(key.type, binding))
    }

    abstract fun putNext(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter?, thread: Thread?)

    abstract fun resolve(type: Class<*>?): Binding?

    abstract fun casListeners(future: FutureBase?, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: FutureBase?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureBase?, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    /**
     * Receives the key's type and the freshly provided binding from createBinding; a null result
     * is passed on unchanged into BoundBinding.
     */
    abstract fun wrap(type: Class<*>?, binding: Binding?): AppUtils?

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Replays [source] onto [dest], tracking the current point, the last control point
         * and the start of the current sub-path between nodes.
         */
        @JvmStatic
        fun applyPathSegments(source: Array<PathNode>, dest: Path) {
            // current x/y, control point x/y, sub-path start x/y
            val current = FloatArray(6)
            // Starts as 'm' so that a leading S, s, T or t finds no preceding curve and uses the
            // current point rather than a reflected control point.
            var prevCmd = 'm'

            // The six tracked values live in the current array between nodes and are copied into
            // locals for each node, then written back at the end of it.
            for (node in source) {
                val cmd = node.type
                val p = node.params
                var currentX = current[0]
                var currentY = current[1]
                var ctrlPointX = current[2]
                var ctrlPointY = current[3]
                var segmentStartX = current[4]
                var segmentStartY = current[5]

                // incr is how many params one repetition of the command consumes, so a node may
                // hold several repeats; for example an 'L' node with params [1,2,3,4] draws lines
                // to (1,2) and then (3,4).
                val incr = when (cmd) {
                    'A', 'a' -> 7
                    'C', 'c' -> 6
                    'H', 'V', 'h', 'v' -> 1
                    'Q', 'S', 'q', 's' -> 4
                    'Z', 'z' -> {
                        // Closing then moving to the sub-path start means the next relative
                        // command is measured from that start point; Z nodes come from
                        // parsePathData with no params, so the loop below does not run for them.
                        dest.close()
                        dest.moveTo(segmentStartX, segmentStartY)
                        currentX = segmentStartX
                        ctrlPointX = currentX
                        currentY = segmentStartY
                        ctrlPointY = currentY
                        2
                    }
                    else -> 2
                }

                // k steps through params in strides of incr; any trailing params shorter than incr
                // would be read past the end.
                var k = 0
                while (k < p.size) {
                    val nextX: Float
                    val nextY: Float
                    when (cmd) {
                        'A' -> {
                            // Follows the SVG arc parameter order rx, ry, x-axis rotation,
                            // large-arc flag, sweep flag, end x, end y; a flag is true when its
                            // float is non-zero.
                            PathNode.drawArc(
                                dest, currentX, currentY, p[k + 5], p[k + 6],
                                p[k], p[k + 1], p[k + 2], p[k + 3] != 0f,
                                p[k + 4] != 0f
                            )
                            // After an arc the stored control point equals the end point, so a
                            // later S or T cannot reflect anything from the arc.
                            ctrlPointX = p[k + 5]
                            nextY = p[k + 6]
                            ctrlPointY = nextY
                            nextX = ctrlPointX
                        }

                        'C' -> {
                            dest.cubicTo(p[k], p[k + 1], p[k + 2], p[k + 3], p[k + 4], p[k + 5])
                            nextX = p[k + 4]
                            nextY = p[k + 5]
                            // The second control point is kept so that a following S or s can
                            // mirror it around the end point.
                            ctrlPointX = p[k + 2]
                            ctrlPointY = p[k + 3]
                        }

                        'H' -> {
                            // H changes only x, so y stays at the current value.
                            nextY = currentY
                            dest.lineTo(p[k], nextY)
                            nextX = p[k]
                        }

                        'Q' -> {
                            dest.quadTo(p[k], p[k + 1], p[k + 2], p[k + 3])
                            ctrlPointX = p[k]
                            ctrlPointY = p[k + 1]
                            nextX = p[k + 2]
                            nextY = p[k + 3]
                        }

                        'V' -> {
                            nextX = currentX
                            dest.lineTo(nextX, p[k])
                            nextY = p[k]
                        }

                        'a' -> {
                            // Relative arc: the end point is offset from the current point before
                            // drawing, for example current (10,10) and params ending in 5,0 give
                            // an end at (15,10).
                            val endX = p[k + 5] + currentX
                            val endY = p[k + 6] + currentY
                            PathNode.drawArc(
                                dest, currentX, currentY, endX, endY,
                                p[k], p[k + 1], p[k + 2], p[k + 3] != 0f,
                                p[k + 4] != 0f
                            )
                            nextX = currentX + p[k + 5]
                            nextY = currentY + p[k + 6]
                            ctrlPointX = nextX
                            ctrlPointY = nextY
                        }

                        'c' -> {
                            dest.rCubicTo(p[k], p[k + 1], p[k + 2], p[k + 3], p[k + 4], p[k + 5])
                            // The absolute control point is computed before currentX and currentY
                            // are advanced; swapping these lines would store a control point
                            // offset from the segment end instead.
                            ctrlPointX = p[k + 2] + currentX
                            ctrlPointY = p[k + 3] + currentY
                            currentX += p[k + 4]
                            currentY += p[k + 5]
                            nextX = currentX
                            nextY = currentY
                        }

                        'h' -> {
                            // A relative horizontal line moves x only; y is carried over
                            // unchanged.
                            dest.rLineTo(p[k], 0f)
                            currentX += p[k]
                            nextX = currentX
                            nextY = currentY
                        }

                        'q' -> {
                            // As with c, the control point is turned absolute using the current
                            // point before it moves.
                            dest.rQuadTo(p[k], p[k + 1], p[k + 2], p[k + 3])
                            ctrlPointX = p[k] + currentX
                            ctrlPointY = p[k + 1] + currentY
                            currentX += p[k + 2]
                            currentY += p[k + 3]
                            nextX = currentX
                            nextY = currentY
                        }

                        'v' -> {
                            // A relative vertical line moves y only.
                            dest.rLineTo(0f, p[k])
                            currentY += p[k]
                            nextX = currentX
                            nextY = currentY
                        }

                        'L' -> {
                            dest.lineTo(p[k], p[k + 1])
                            nextX = p[k]
                            nextY = p[k + 1]
                        }

                        'M' -> {
                            // Only the first pair of an M node is a moveTo and sets the sub-path
                            // start; further pairs become lines, so "M10 10 20 20" moves to
                            // (10,10) and draws a line to (20,20).
                            nextX = p[k]
                            nextY = p[k + 1]
                            if (k > 0) {
                                dest.lineTo(nextX, nextY)
                            } else {
                                dest.moveTo(nextX, nextY)
                                segmentStartX = nextX
                                segmentStartY = nextY
                            }
                        }

                        'S' -> {
                            // Reflects the previous cubic control point around the current point,
                            // for example current (10,10) and control (6,8) give a first control
                            // point of (14,12); currentX is only borrowed here and is reset from
                            // nextX after the step.
                            if (prevCmd == 'c' || prevCmd == 's' || prevCmd == 'C' || prevCmd == 'S') {
                                currentX = currentX * 2f - ctrlPointX
                                currentY = currentY * 2f - ctrlPointY
                            }
                            dest.cubicTo(currentX, currentY, p[k], p[k + 1], p[k + 2], p[k + 3])
                            ctrlPointX = p[k]
                            ctrlPointY = p[k + 1]
                            nextX = p[k + 2]
                            nextY = p[k + 3]
                        }

                        'T' -> {
                            // Same reflection for quadratics; the reflected point becomes the
                            // stored control point so a chain of T commands keeps reflecting.
                            if (prevCmd == 'q' || prevCmd == 't' || prevCmd == 'Q' || prevCmd == 'T') {
                                currentX = currentX * 2f - ctrlPointX
                                currentY = currentY * 2f - ctrlPointY
                            }
                            dest.quadTo(currentX, currentY, p[k], p[k + 1])
                            nextX = p[k]
                            nextY = p[k + 1]
                            ctrlPointX = currentX
                            ctrlPointY = currentY
                        }

                        'l' -> {
                            dest.rLineTo(p[k], p[k + 1])
                            currentX += p[k]
                            currentY += p[k + 1]
                            nextX = currentX
                            nextY = currentY
                        }

                        'm' -> {
                            // The current point is advanced first, so the sub-path start recorded
                            // for the first pair is the absolute position after the move.
                            currentX += p[k]
                            currentY += p[k + 1]
                            if (k > 0) {
                                dest.rLineTo(p[k], p[k + 1])
                            } else {
                                dest.rMoveTo(p[k], p[k + 1])
                                segmentStartX = currentX
                                segmentStartY = currentY
                            }
                            nextX = currentX
                            nextY = currentY
                        }

                        's' -> {
                            // Without a preceding cubic the reflection offset stays zero, which
                            // makes the first control point equal to the current point.
                            var reflectX = 0f
                            var reflectY = 0f
                            if (prevCmd == 'c' || prevCmd == 's' || prevCmd == 'C' || prevCmd == 'S') {
                                // The reflection is kept as an offset from the current point
                                // because rCubicTo takes relative coordinates.
                                reflectY = currentY - ctrlPointY
                                reflectX = currentX - ctrlPointX
                            }
                            dest.rCubicTo(reflectX, reflectY, p[k], p[k + 1], p[k + 2], p[k + 3])
                            ctrlPointX = p[k] + currentX
                            ctrlPointY = p[k + 1] + currentY
                            currentX += p[k + 2]
                            currentY += p[k + 3]
                            nextX = currentX
                            nextY = currentY
                        }

                        't' -> {
                            // Same rule as s, but checked against quadratic commands.
                            var reflectX = 0f
                            var reflectY = 0f
                            if (prevCmd == 'q' || prevCmd == 't' || prevCmd == 'Q' || prevCmd == 'T') {
                                reflectX = currentX - ctrlPointX
                                reflectY = currentY - ctrlPointY
                            }
                            dest.rQuadTo(reflectX, reflectY, p[k], p[k + 1])
                            // Both control coordinates are turned absolute using the point before
                            // this segment: ctrlPointY is set before currentY moves, and currentX
                            // is never advanced in this branch, so ctrlPointX at the line below
                            // still uses the old x.
                            ctrlPointY = reflectY + currentY
                            nextX = currentX + p[k]
                            currentY += p[k + 1]
                            ctrlPointX = reflectX + currentX
                            nextY = currentY
                        }

                        else -> {
                            // Unknown commands draw nothing and leave the current point in place.
                            nextX = currentX
                            nextY = currentY
                        }
                    }
                    // Moving to the next repetition, the segment end becomes the new current point
                    // and this command becomes the previous one for reflection checks.
                    k += incr
                    currentX = nextX
                    currentY = nextY
                    prevCmd = cmd
                }
                // Writes the node's final state back so the next node continues from it.
                current[0] = currentX
                current[1] = currentY
                current[2] = ctrlPointX
                current[3] = ctrlPointY
                current[4] = segmentStartX
                current[5] = segmentStartY
                // Also records the type for nodes whose params are empty, such as Z, so an S right
                // after Z does not reflect.
                prevCmd = node.type
            }
        }

        /**
         * Parses a query string into parameters, reading at most 1000 `&`-separated pairs.
         */
        @JvmStatic
        fun parseQueryString(query: String): QueryParameters {
            // An empty query yields the shared empty result without building anything.
            if (query.lastIndex < 0) {
                return QueryParameters.Empty
            }
            val builder = QueryParametersBuilder(1)
            val lastIndex = query.lastIndex
            var count = 0
            var startIndex = 0
            var equalsIndex = -1
            // One pass notes the first '=' of each pair; later '=' characters stay in the value,
            // so "a=b=c&d" gives name a with value "b=c" and name d with no values.
            for (index in 0..lastIndex) {
                // After 1000 pairs have been appended the rest of the string is ignored, including
                // the text after the last '&'.
                if (count == 1000) {
                    break
                }
                val char = query[index]
                if (char == '&') {
                    appendParam(builder, query, startIndex, equalsIndex, index)
                    startIndex = index + 1
                    count++
                    equalsIndex = -1
                } else if (char == '=' && equalsIndex == -1) {
                    equalsIndex = index
                }
            }
            // Appends the segment after the last '&'; for "x=1&" that segment is empty and
            // appendParam adds nothing.
            if (count != 1000) {
                appendParam(builder, query, startIndex, equalsIndex, query.length)
            }
            return QueryParametersImpl(builder.values)
        }

        @Composable
        @JvmStatic
        fun rememberChartScrollState(initialScroll: InitialScroll = ChartDefaults.initialScroll): ChartScrollState {
            // These fixed inputs, together with initialScroll, are the keys for both remember and
            // rememberSaveable, so a change in any of them builds a new state.
            val scrollEnabled = true
            val autoScroll = initialScroll
            val autoScrollCondition = ChartDefaults.autoScrollCondition
            val animationSpec = spring<Float>()
            val saver = remember(scrollEnabled, initialScroll, autoScroll, autoScrollCondition, animationSpec) {
                // Only the scroll value is saved; restoring rebuilds the state from the current
                // inputs plus the saved float.
                Saver<ChartScrollState, Float>(
                    save = { it.value },
                    restore = {
                        ChartScrollState(scrollEnabled, initialScroll, autoScroll, autoScrollCondition, animationSpec, it)
                    },
                )
            }
            return rememberSaveable(
                scrollEnabled, initialScroll, autoScroll, autoScrollCondition, animationSpec,
                saver = saver,
            ) {
                // A first creation passes no saved value, unlike the restore path above.
                ChartScrollState(scrollEnabled, initialScroll, autoScroll, animationSpec)
            }
        }

        @JvmStatic
        suspend fun upsertParticipants(dao: ParticipantDaoImpl, participants: List<Participant>) {
            // Participants are handled one at a time in list order, each with its own lookup and
            // write.
            for (participant in participants) {
                upsertParticipant(dao, participant)
            }
        }

        /**
         * Updates the stored row when the participant already exists, otherwise inserts it.
         */
        @JvmStatic
        suspend fun upsertParticipant(dao: ParticipantDaoImpl, participant: Participant) {
            // The lookup by id decides the path: an existing row is updated from the converted
            // entity, while a new one is inserted from the model itself.
            if (dao.findById(participant.id) != null) {
                dao.update(participant.toEntity())
            } else {
                dao.insertParticipant(participant)
            }
        }

        /**
         * Sets HTML [text] on the view, linkifies it and keeps the links of the HTML.
         */
        @JvmStatic
        fun TextView.setHtmlTextWithLinks(text: String) {
            // Legacy mode parses the HTML into a Spanned that carries URLSpan objects for its
            // anchors.
            val spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            // The HTML link spans are collected before Linkify runs because Linkify.addLinks
            // removes existing URLSpans from the text it processes.
            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            val string = SpannableString(spanned)
            Linkify.addLinks(string, Linkify.ALL)

            // URL spans of the parsed HTML are set again after linkifying
            for (span in spans) {
                val spanEnd = spanned.getSpanEnd(span)
                // Positions are taken from the parsed HTML, which has the same characters as the
                // SpannableString copy, so each link lands on its original text.
                string.setSpan(span, spanned.getSpanStart(span), spanEnd, 0)
            }

            this.text = string
            // The click handler is bound to this view and the movement method is installed after
            // the text is set.
            val method = ClickableLinkMovementMethod()
            method.onLinkClicked = LinkClickHandler(this)
            movementMethod = method
        }

        @JvmStatic
        fun signature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            // Tries a mapped ClassId from the class's fully qualified name first.
            val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.f(
                DescriptorNames.fqNameOf(classDescriptor).toUnsafe()
            )
            // When that lookup gives null, TypeMappings computes the internal name from the
            // descriptor instead; either way the result is joined to the JVM descriptor with a
            // dot, for example "a/B" and "foo()V" give "a/B.foo()V".
            val internalName = if (classId != null) {
                JvmClassNames.internalNameOf(classId)
            } else {
                TypeMappings.computeInternalName(classDescriptor, kotlin.reflect.jvm.internal.impl.load.kotlin.g_2.d)
            }
            return "$internalName.$jvmDescriptor"
        }

        /**
         * Returns bytes 12 until 32 of a dex header, or null when the entry does not start
         * with the dex magic.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readDexHeader(zipFile: ZipFile, entry: ZipEntry): ByteArray? {
            // use closes the entry stream on both return paths and when read throws.
            zipFile.getInputStream(entry).use { connection ->
                val headerBuffer = ByteArray(32)
                // A single read must fill all 32 bytes; a shorter read is treated like a wrong
                // header and gives null.
                return if (connection.read(headerBuffer, 0, 32) == 32 &&
                    (headerBuffer[0].toInt() and 0xFF) == 100 &&  // 'd'
                    (headerBuffer[1].toInt() and 0xFF) == 101 &&  // 'e'
                    (headerBuffer[2].toInt() and 0xFF) == 120 &&  // 'x'
                    (headerBuffer[3].toInt() and 0xFF) == 10 &&   // newline
                    (headerBuffer[7].toInt() and 0xFF) == 0       // null terminator
                ) {
                    // The copied range holds 20 bytes, indices 12 through 31.
                    headerBuffer.copyOfRange(12, 32)
                } else {
                    null
                }
            }
        }

        @JvmStatic
        fun View.renderToBitmap(): Bitmap {
            // Both specs are EXACTLY 1024, so the measured size and therefore the bitmap are
            // always 1024 by 1024 pixels.
            measure(
                View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY)
            )
            // Layout keeps the view's current bounds while measurement has set the measured size.
            layout(left, top, right, bottom)
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Shifting by the negative scroll offsets draws the visible scrolled content at the
            // bitmap's origin.
            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
            draw(canvas)
            return bitmap
        }

        /** The view drawn into a 1024 by 1024 bitmap, as an overlay page shows it as a still image. */
        @JvmStatic
        fun captureViewBitmap(view: View): Bitmap = view.renderToBitmap()

        @JvmStatic
        fun flattenUseCases(callback: androidx.camera.core.impl.l_2, toAdd: ArrayList<Any?>) {
            if (callback is androidx.camera.core.impl.m_2) {
                for (child in callback.a) {
                    flattenUseCases(child, toAdd)
                }
                return
            }
            if (callback is androidx.camera.camera2.internal.e0_2) {
                toAdd.add(callback.a)
                return
            }
            toAdd.add(androidx.camera.camera2.internal.F_2(callback))
        }

        /**
         * Parses [s] into a [ClassId]; a leading `.` marks the class as local.
         */
        @JvmStatic
        fun toClassId(s: String): ClassId {
            // Worked example: "kotlin/collections/Map.Entry" gives package kotlin.collections and
            // relative name Map.Entry; ".a/B" gives package a, name B, marked local.
            var name = s
            val isLocal = name.startsWith(".")
            if (isLocal) {
                name = name.substring(1)
            }

            // With no '/' the package part is empty and the whole string becomes the relative
            // class name.
            val packageFqName = FqName(name.substringBeforeLast('/', "").replace('/', '.'))
            val relativeClassName = FqName(name.substringAfterLast('/', name))
            return ClassId(packageFqName, relativeClassName, isLocal)
        }

        /**
         * Finds end index of non-whitespace content in a string range, searching backward.
         */
        @JvmStatic
        fun findTrimmedEnd(from: Int, until: Int, string: String): Int {
            // Walks back from until while the character before end matches the predicate; never
            // goes below from, so an all-matching range returns from.
            var end = until
            while (end > from && com.google.android.gms.internal.measurement.F1_2.w(string[end - 1])) {
                end--
            }
            return end
        }

        /**
         * Finds start index of non-whitespace content in a string range.
         */
        @JvmStatic
        fun findTrimmedStart(from: Int, until: Int, string: String): Int {
            // Walks forward while characters match the predicate; returns until when every
            // character in the range matches.
            var start = from
            while (start < until && com.google.android.gms.internal.measurement.F1_2.w(string[start])) {
                start++
            }
            return start
        }

        /**
         * XORs the dex header bytes of classes.dex with those of classes2.dex, classes3.dex and so on.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readCombinedDex(applicationInfo: ApplicationInfo): ByteArray? {
            // An unreadable APK file gives null without opening the archive.
            val apkFile = File(applicationInfo.sourceDir)
            if (!apkFile.canRead()) return null

            ZipFile(apkFile, ZipFile.OPEN_READ).use { zipFile ->
                val primaryEntry = zipFile.getEntry("classes.dex") ?: return null
                val combinedHeader = readDexHeader(zipFile, primaryEntry) ?: return null
                // Numbering starts at 2 and stops at the first missing or invalid entry, so
                // classes4.dex is never read when classes3.dex is absent.
                var i = 2
                while (true) {
                    val secondaryEntry = zipFile.getEntry("classes$i.dex") ?: break
                    val secondaryHeader = readDexHeader(zipFile, secondaryEntry) ?: break
                    for (j in combinedHeader.indices) {
                        // The XOR is done in place on the primary header copy; for example bytes
                        // 0x0F and 0x03 combine to 0x0C.
                        combinedHeader[j] = (combinedHeader[j].toInt() xor secondaryHeader[j].toInt()).toByte()
                    }
                    i++
                }
                return combinedHeader
            }
        }

        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte {
            if (value != null) {
                if (!value) {
                    return 0
                }
                return 1
            }
            return -1
        }

        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? {
            if (value.toInt() != 0) {
                if (value.toInt() != 1) {
                    return null
                }
                return true
            }
            return false
        }

        @Composable
        @JvmStatic
        fun DefaultAppBar(modifier: Modifier, appBarTitle: String, backgroundColor: Color, onSearchClicked: () -> Unit) {
            // The search action calls the given callback; MainAppBar passes its onSearchTriggered
            // here to open the search bar.
            TopAppBar(
                title = { Text(text = appBarTitle) },
                modifier = modifier,
                actions = { SearchActionButton(onSearchClicked) },
                backgroundColor = backgroundColor,
                elevation = 0.dp,
            )
        }

        @Composable
        @JvmStatic
        fun SearchAppBar(
            modifier: Modifier,
            text: String?,
            backgroundColor: Color,
            onTextChange: (String) -> Unit,
            onCloseClicked: () -> Unit,
            onSearchClicked: (String) -> Unit,
        ) {
            // remember keeps the same requester across recompositions, so the focus request
            // targets the field it was attached to.
            val focusRequester = remember { FocusRequester() }
            Surface(
                modifier = modifier.fillMaxWidth(1f).height(56.dp),
                color = backgroundColor,
                elevation = 0.dp,
            ) {
                SearchTextField(focusRequester, onSearchClicked, text, onTextChange, onCloseClicked)
            }
            // Keyed on Unit, the effect runs once when the bar enters composition; effects run
            // after composition, so the field already holds the requester when focus is requested.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        @Composable
        @JvmStatic
        fun MainAppBar(
            modifier: Modifier,
            appBarTitle: String,
            searchBackgroundColor: Color,
            appBarBackgroundColor: Color,
            searchWidgetState: SearchWidgetState,
            searchText: String?,
            onTextChange: (String) -> Unit,
            onCloseClicked: () -> Unit,
            onSearchClicked: (String) -> Unit,
            onSearchTriggered: () -> Unit,
        ) {
            // Switching to OPENED brings SearchAppBar into composition, which focuses the field;
            // switching back to CLOSED removes it.
            when (searchWidgetState) {
                SearchWidgetState.CLOSED ->
                    DefaultAppBar(modifier, appBarTitle, appBarBackgroundColor, onSearchTriggered)

                SearchWidgetState.OPENED ->
                    SearchAppBar(modifier, searchText, searchBackgroundColor, onTextChange, onCloseClicked, onSearchClicked)
            }
        }

        @Composable
        @JvmStatic
        fun OnboardingScreen(pagerState: PagerState, player: ExoPlayer?, onSkipClicked: () -> Unit) {
            // Children are drawn in order, so the image sits at the back, then the video, the skip
            // button and the bottom row on top.
            Box(
                modifier = Modifier.fillMaxSize().background(AppColors.onboardingBackground, RectangleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is pushed 100 dp left and 130 dp up from the top-start corner, so part
                // of it lies outside the box.
                Image(
                    painter = painterResource(2131231442),
                    contentDescription = "image description",
                    modifier = Modifier.align(Alignment.TopStart).offset((-100).dp, (-130).dp),
                    contentScale = androidx.compose.ui.layout.i_2.e,
                    colorFilter = ColorFilter.tint(AppColors.onboardingTint, BlendMode.SrcIn),
                )
                // The video fills the whole box and is driven by the same pager state as the
                // indicator dots.
                OnboardingVideo(Modifier.matchParentSize(), player, pagerState)
                TopSkipButton(
                    Modifier.statusBarsPadding()
                        .align(Alignment.TopEnd)
                        .height(OnboardingDimens.skipBarHeight)
                        .padding(top = 8.dp, end = 16.dp),
                    onSkipClicked,
                )
                // The bottom row has three slots of equal weight: skip text, page dots and the
                // finishing button.
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .height(OnboardingDimens.bottomBarHeight)
                        .padding(16.dp)
                        .fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f).widthIn(min = 56.dp)) {
                        // The text button shows on every page except the last; with three pages it
                        // appears on pages 0 and 1.
                        if (pagerState.currentPage != pagerState.pageCount - 1) {
                            TextButton(onClick = onSkipClicked, content = OnboardingContent.buttonContent)
                        }
                    }
                    Row(
                        modifier = Modifier.weight(1f).wrapContentWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // One dot per page; only the dot for the current page uses the accent
                        // color.
                        for (page in 0 until pagerState.pageCount) {
                            val color = if (pagerState.currentPage == page) {
                                LocalThemeColors.current.accent
                            } else {
                                AppColors.indicatorInactive
                            }
                            Box(
                                Modifier.padding(2.dp)
                                    .clip(CircleShape)
                                    .background(color, RectangleShape)
                                    .size(8.dp)
                            )
                        }
                    }
                    Box(
                        modifier = Modifier.weight(1f).widthIn(min = 56.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        // Only the last page shows the floating button, and it calls the same
                        // onSkipClicked as the skip controls.
                        if (pagerState.currentPage == pagerState.pageCount - 1) {
                            FloatingActionButton(
                                onClick = onSkipClicked,
                                shape = RoundedCornerShape(16.dp),
                                backgroundColor = LocalThemeColors.current.accent,
                                content = OnboardingContent.fabContent,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Checks whether [position], in root coordinates, lies within the attached [node].
         */
        @JvmStatic
        fun containsPosition(node: DropTargetNode, position: Long): Boolean {
            // A detached node, or one whose coordinator is detached, always answers false.
            if (node.node.isAttached) {
                val coordinator = androidx.compose.ui.node.f_2.x(node).F.c as androidx.compose.ui.node.u
                if (coordinator.L.isAttached) {
                    // The packed result holds two floats: the high 32 bits decode to left and the
                    // low 32 bits to top.
                    val topLeft = coordinator.S(0L)
                    val left = Float.fromBits((topLeft shr 32).toInt())
                    val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
                    // size packs the width as an int in the high 32 bits and the height in the low
                    // 32 bits.
                    val size = node.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((position shr 32).toInt())
                    // Edges are inclusive, so with left 10 and width 100 any x from 10 to 110
                    // passes.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun executeWithinCallContext(engine: HttpEngine, requestData: RequestData): Any? {
            // callJob is created as a child of the request's execution context, so that context
            // can cancel the call.
            val callJob = Job(requestData.executionContext)
            val callContext = engine.coroutineContext + callJob + CallContexts.CALL_COROUTINE
            val parentJob = coroutineContext[Job]
            if (parentJob != null) {
                // onCancelling makes the handler fire as soon as the caller's job starts
                // cancelling, and invokeImmediately runs it at once if that has already happened.
                val handle = parentJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                    if (cause != null) callJob.cancel()
                }
                // Disposing the handle when the call finishes stops the caller's job from holding
                // the handler.
                callJob.invokeOnCompletion { handle.dispose() }
            }
            // The call runs in the engine's scope with the merged context, and await rethrows any
            // failure of execute.
            return engine.async(callContext + CallContextElement(callContext)) {
                engine.execute(requestData)
            }.await()
        }

        @JvmStatic
        fun appendParam(builder: QueryParametersBuilder, query: String, startIndex: Int, equalsIndex: Int, endIndex: Int) {
            // Without '=' the whole trimmed segment is a name with an empty value list; a blank
            // segment adds nothing.
            if (equalsIndex == -1) {
                val nameStart = findTrimmedStart(startIndex, endIndex, query)
                val nameEnd = findTrimmedEnd(nameStart, endIndex, query)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    builder.appendAll(name, emptyList())
                    return
                }
            } else {
                // With '=' both sides are trimmed, so " a = b " appends name "a" with value "b";
                // "=x" is skipped because its name is empty, while "a=" appends "a" with an empty
                // value.
                val nameStart = findTrimmedStart(startIndex, equalsIndex, query)
                val nameEnd = findTrimmedEnd(nameStart, equalsIndex, query)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    val valueStart = findTrimmedStart(equalsIndex + 1, endIndex, query)
                    val value = query.substring(valueStart, findTrimmedEnd(valueStart, endIndex, query))
                    builder.append(name, value)
                }
            }
        }

        @JvmStatic
        fun toFuture(deferred: Deferred<*>): FutureHandle {
            // The adapter builds the future from a DeferredResolver, which receives the deferred.
            return FutureAdapter.getFuture(DeferredResolver(deferred))
        }

        @JvmStatic
        fun copyOfSize(values: FloatArray, newSize: Int): FloatArray {
            // A negative size is rejected before any allocation.
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val length = values.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            // Truncates or zero-pads: [1,2,3] with newSize 2 gives [1,2], and with newSize 5 gives
            // [1,2,3,0,0].
            val copyLength = min(newSize, length)
            val result = FloatArray(newSize)
            System.arraycopy(values, 0, result, 0, copyLength)
            return result
        }

        /**
         * Parses SVG path data such as `M100 100 L200 200 Z` into an array of [PathNode].
         *
         * @throws RuntimeException when a number cannot be parsed
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            val nodes = arrayListOf<PathNode>()
            // start marks the current command letter and end begins at 1 so the first letter is
            // never its own segment end.
            var start = 0
            var end = 1
            while (end < pathData.length) {
                end = nextStart(pathData, end)
                // Each segment runs from one command letter up to the next, trimmed of characters
                // at or below space.
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // Z and z carry no numbers; every other command parses its numbers, and a bad
                    // number is rethrown with the segment text.
                    val val2 = if (s[0] != 'z' && s[0] != 'Z') {
                        try {
                            parseFloats(s)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$s\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    nodes.add(PathNode(s[0], val2))
                }
                // The next search starts one past the letter just found.
                start = end
                end++
            }
            // Handles a single letter left at the very end: for "M1 1Z" the loop ends with start 4
            // and end 5, so a Z node is added here; the input "Z" alone takes the same path.
            if (end - start == 1 && start < pathData.length) {
                nodes.add(PathNode(pathData[start], FloatArray(0)))
            }
            return nodes.toTypedArray()
        }

        /**
         * Scans forward from [end] to the next command letter; `e` and `E` are not commands.
         */
        private fun nextStart(s: String, end: Int): Int {
            var i = end
            while (i < s.length) {
                val c = s[i]
                // The products are zero or negative only for letters between A and Z or a and z,
                // for example 'M' gives (77-90)*(77-65) = -156; e and E are excluded because they
                // appear in exponents such as "1e5".
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    return i
                }
                i++
            }
            return i
        }

        /**
         * Parses the numbers after the command letter of [s]. A `-` that does not follow an
         * exponent, or a second `.`, starts a new number.
         */
        private fun parseFloats(s: String): FloatArray {
            // The string length is an upper bound on the number count; copyOfSize trims the array
            // to count at the end.
            val results = FloatArray(s.length)
            val length = s.length
            var count = 0
            // Index 0 holds the command letter, so numbers start at 1.
            var start = 1
            while (start < length) {
                var isExponent = false
                var seenDot = false
                var foundSeparator = false
                var isImplicitNewNumber = false
                var end = start
                while (end < s.length) {
                    val wasExponent = isExponent
                    isExponent = false
                    when (s[end]) {
                        ' ', ',' -> foundSeparator = true
                        '-' -> if (end != start && !wasExponent) {
                            foundSeparator = true
                            isImplicitNewNumber = true
                        }
                        '.' -> if (!seenDot) {
                            seenDot = true
                        } else {
                            foundSeparator = true
                            isImplicitNewNumber = true
                        }
                        'E', 'e' -> isExponent = true
                    }
                    if (foundSeparator) {
                        break
                    }
                    end++
                }
                // Empty tokens from repeated separators, as in "1,,2", are skipped.
                if (start < end) {
                    results[count] = s.substring(start, end).toFloat()
                    count++
                }
                // An implicit new number starts at the '-' or '.' itself so that character is
                // kept, for example "l-1-2" gives -1 and -2, and ".5.5" gives 0.5 and 0.5;
                // ordinary separators are skipped.
                start = if (isImplicitNewNumber) end else end + 1
            }
            return copyOfSize(results, count)
        }

        /**
         * Copies [nodes] into a new array, deep-copying each [PathNode].
         */
        @JvmStatic
        fun copyPathNodes(nodes: Array<PathNode>): Array<PathNode> {
            // Each node is passed through the PathNode copy constructor, so the result does not
            // share node objects with nodes.
            return Array(nodes.size) { PathNode(nodes[it]) }
        }

        /**
         * Cube root from a bit-level first guess refined by two Newton steps.
         */
        @JvmStatic
        fun cubeRootApprox(value: Float): Float {
            val init = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each step is Newton's method for y³ = value, written as y - (y - value / y²) / 3;
            // two steps are applied to the bit-level guess.
            val y1 = init - (init - value / (init * init)) * 0.33333334f
            return y1 - (y1 - value / (y1 * y1)) * 0.33333334f
        }

        @JvmStatic
        fun packBoundedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Worked case: maxHeight 10000 gives consumed 10000, which lies between 8191 and
            // 32767, so widths are capped at 65534; heights under 8191 keep the 262142 cap.
            var maxAllowed = 262142
            val boundedMinHeight = min(minHeight, 262142)
            val boundedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else min(maxHeight, 262142)
            // An unbounded max height makes the min height decide the width cap instead.
            val consumed = if (boundedMaxHeight == Int.MAX_VALUE) boundedMinHeight else boundedMaxHeight
            if (consumed >= 8191) {
                maxAllowed = if (consumed < 32767) {
                    65534
                } else if (consumed < 65535) {
                    32766
                } else if (consumed < 262143) {
                    8190
                } else {
                    ConstraintsFactory.failInvalidSize(consumed)
                }
            }
            // Int.MAX_VALUE passes through as unbounded; any other max width is clamped to the cap
            // chosen above.
            val boundedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(maxAllowed, maxWidth) else Int.MAX_VALUE
            return ConstraintsFactory.create(min(maxAllowed, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight)
        }

        @JvmStatic
        fun packBoundedSizes(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Mirrors packBoundedConstraints with the axes swapped: the bounded width decides how
            // large the heights may be.
            var maxAllowed = 262142
            val boundedMinWidth = min(minWidth, 262142)
            val boundedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, 262142)
            val consumed = if (boundedMaxWidth == Int.MAX_VALUE) boundedMinWidth else boundedMaxWidth
            if (consumed >= 8191) {
                maxAllowed = if (consumed < 32767) {
                    65534
                } else if (consumed < 65535) {
                    32766
                } else if (consumed < 262143) {
                    8190
                } else {
                    ConstraintsFactory.failInvalidSize(consumed)
                }
            }
            // Unbounded max height stays Int.MAX_VALUE; a finite one and the min height are
            // clamped to the cap.
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(maxAllowed, maxHeight) else Int.MAX_VALUE
            return ConstraintsFactory.create(boundedMinWidth, boundedMaxWidth, min(maxAllowed, minHeight), boundedMaxHeight)
        }

        @JvmStatic
        fun describeLayoutValue(measurable: androidx.compose.ui.layout.J_2): String {
            // When the lookup returns null, I() is called on the measurable and the text "null" is
            // returned.
            val value = androidx.compose.ui.layout.r_2.h(measurable) ?: run { measurable.I(); null }
            return value?.toString() ?: "null"
        }

        @JvmStatic
        fun autofillIdOf(view: View): AutofillIdWrapper? {
            // Autofill ids exist from API 26; older versions get null.
            if (Build.VERSION.SDK_INT >= 26) {
                val id = view.autofillId
                return AutofillIdWrapper(id)
            }
            return null
        }

        @JvmStatic
        fun computeTickValues(
            placer: TickPlacer,
            context: MeasureContext,
            axisHeight: Float,
            maxLabelHeight: Float,
            position: AxisPosition,
        ): List<Double> {
            val range = context.chartValues().rangeFor(position)
            // A product of zero or more means the range does not cross zero, for example 0..100 or
            // -50..-10.
            if (range.minY * range.maxY >= 0.0) {
                val list: List<Double>
                when (placer.kind) {
                    0 -> {
                        val yRange = context.chartValues().rangeFor(position)
                        val maxY = yRange.maxY
                        // For a non-negative range ticks go upward with direction 1 and minY is
                        // appended; otherwise absolute values with direction -1 are used and maxY
                        // is appended, so -50..-10 asks for ticks over 10..50.
                        list = if (maxY > 0.0) {
                            placer.tickValues(context, yRange.minY, maxY, axisHeight, maxLabelHeight, 1) + yRange.minY
                        } else {
                            placer.tickValues(context, abs(maxY), abs(yRange.minY), axisHeight, maxLabelHeight, -1) +
                                yRange.maxY
                        }
                    }

                    else -> {
                        val values = ArrayList<Double>()
                        val count = placer.itemCount(context)
                        // An item count of 0 gives an empty list, a count of 1 gives only minY,
                        // and null means no limit.
                        if (count == null || count != 0) {
                            val yRange = context.chartValues().rangeFor(position)
                            values.add(yRange.minY)
                            if (count == null || count != 1) {
                                // With zero label height only the two ends are returned.
                                if (maxLabelHeight == 0f) {
                                    values.add(yRange.maxY)
                                } else {
                                    // Example: axisHeight 200 and label height 40 give 5 steps; a
                                    // count of 4 lowers that to 3, and range 0..90 then yields 0,
                                    // 30, 60, 90.
                                    var steps = (axisHeight / maxLabelHeight).toInt()
                                    if (count != null) {
                                        val maxSteps = count - 1
                                        if (steps > maxSteps) {
                                            steps = maxSteps
                                        }
                                    }
                                    val step = yRange.length() / steps
                                    var i = 0
                                    while (i < steps) {
                                        val minY = yRange.minY
                                        i++
                                        values.add(i * step + minY)
                                    }
                                }
                            }
                        }
                        list = values
                    }
                }
                return list
            }

            // The range crosses zero: ticks are spread above and below zero separately
            val list: List<Double>
            when (placer.kind) {
                0 -> {
                    val yRange = context.chartValues().rangeFor(position)
                    val maxY = yRange.maxY
                    // The axis height is split between the sides in proportion to maxY over the
                    // range length, and 0.0 is appended after both lists.
                    val positive = placer.tickValues(
                        context, 0.0, maxY, (maxY / yRange.length()).toFloat() * axisHeight, maxLabelHeight, 1
                    )
                    val negative = placer.tickValues(
                        context, 0.0, abs(yRange.minY), (-yRange.minY / yRange.length()).toFloat() * axisHeight,
                        maxLabelHeight, -1
                    )
                    list = positive + negative + 0.0
                }

                else -> {
                    val values = ArrayList<Double>()
                    val count = placer.itemCount(context)
                    if (count == null || count != 0) {
                        // Zero is always the first tick whenever the count is not 0.
                        values.add(0.0)
                        if (count == null || count != 1) {
                            val yRange = context.chartValues().rangeFor(position)
                            // With zero label height the result is 0, minY and maxY.
                            if (maxLabelHeight == 0f) {
                                values.add(yRange.minY)
                                values.add(yRange.maxY)
                            } else {
                                val height = axisHeight.toDouble()
                                // Each side gets axis height in proportion to its share of the
                                // range, and with a count each side's step limit is (count - 1)
                                // times that share.
                                val positiveHeight = yRange.maxY / yRange.length() * height
                                val negativeHeight = -yRange.minY / yRange.length() * height
                                val maxPositive: Double? = if (count != null) (count - 1) * positiveHeight / height else null
                                val maxNegative: Double? = if (count != null) (count - 1) * negativeHeight / height else null
                                val labelHeight = maxLabelHeight.toDouble()
                                val positiveFit = positiveHeight / labelHeight
                                val negativeFit = negativeHeight / labelHeight
                                var positiveSteps = (
                                    if (maxPositive != null && positiveFit > maxPositive) maxPositive else positiveFit
                                    ).toInt()
                                var negativeSteps = (
                                    if (maxNegative != null && negativeFit > maxNegative) maxNegative else negativeFit
                                    ).toInt()
                                // When the count leaves room, one extra step goes to the side with
                                // fewer steps per pixel, provided that side's fit exceeds its
                                // steps by at least one.
                                if (count == null || positiveSteps + negativeSteps + 1 < count) {
                                    val positiveDouble = positiveSteps.toDouble()
                                    val negativeDouble = negativeSteps.toDouble()
                                    // Example: axisHeight 100, range -20..80 with length 100 and
                                    // label height 30 give fits of 2.67 and 0.67, so 2 positive
                                    // and 0 negative steps, and neither side can take another.
                                    val preferPositive = positiveDouble / positiveHeight <= negativeDouble / negativeHeight
                                    val canAddPositive = positiveFit - positiveDouble >= 1.0
                                    val canAddNegative = negativeFit - negativeDouble >= 1.0
                                    if (canAddPositive && (preferPositive || !canAddNegative)) {
                                        positiveSteps++
                                    } else if (canAddNegative) {
                                        negativeSteps++
                                    }
                                }
                                if (positiveSteps != 0) {
                                    // Positive ticks reach maxY exactly; the example above yields
                                    // 0, 40, 80.
                                    val step = yRange.maxY / positiveSteps
                                    var i = 0
                                    while (i < positiveSteps) {
                                        i++
                                        values.add(i * step)
                                    }
                                }
                                if (negativeSteps != 0) {
                                    // minY is negative, so the step is negative and the ticks run
                                    // down to minY.
                                    val step = yRange.minY / negativeSteps
                                    var i = 0
                                    while (i < negativeSteps) {
                                        i++
                                        values.add(i * step)
                                    }
                                }
                            }
                        }
                    }
                    list = values
                }
            }
            return list
        }

        /**
         * Interpolate between [start] and [end] by [fraction].
         */
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            // Fraction 0 gives start and 1 gives end; lerp(10, 20, 0.25) is 0.25*20 + 0.75*10 =
            // 12.5, and values outside 0..1 extrapolate.
            return fraction * end + (1 - fraction) * start
        }

        /**
         * Linearly interpolate between integer values [start] and [end] by [fraction].
         */
        @JvmStatic
        fun lerpInt(start: Int, fraction: Float, end: Int): Int {
            // Math.round rounds half up, so lerpInt(0, 0.5f, 3) rounds 1.5 to 2.
            return start + Math.round((end - start).toDouble() * fraction).toInt()
        }

        /**
         * When [peek] is set and the source starts with one of the known signatures, wraps it
         * in a [DecodedSource].
         */
        @JvmStatic
        fun wrapIfZipArchive(source: ImageSource, peek: Boolean): ImageSource {
            var result = source
            // Without peek the source is returned unchanged.
            if (peek) {
                val header = result.source()
                // Both signatures are compared at offset 0; a source matching neither is returned
                // as is.
                if (!header.rangeEquals(0L, MagicBytes.altSignature) && !header.rangeEquals(0L, MagicBytes.signature)) {
                    return result
                }
                // A matching source is replaced by the result of y0_2.b, built from a buffered
                // DecodedSource over it and its file system.
                result = androidx.datastore.preferences.protobuf.y0_2.b(
                    DecodedSource(result.source()).buffer(),
                    result.fileSystem
                )
            }
            return result
        }

        @JvmStatic
        fun LinkedHashMap<String, RegistryEntry?>.filterEnabledKeys(disabledKeys: (String) -> Boolean): ArrayList<String> {
            // The first pass keeps entries that are non-null, not excluded and not disabled;
            // LinkedHashMap keeps the receiver's order.
            val enabled = LinkedHashMap<String, RegistryEntry?>()
            for (entry in entries) {
                val value = entry.value
                if (value != null && !value.isExcluded && !value.isDisabled) {
                    enabled[entry.key] = entry.value
                }
            }
            val keys = ArrayList<String>()
            // The returned keys follow the receiver's iteration order.
            for (key in enabled.keys) {
                // Keeps the keys for which the lambda returns false.
                if (!disabledKeys(key)) {
                    keys.add(key)
                }
            }
            return keys
        }
    }
}

/*
 * Gathers static helpers on the companion: Compose rows that draw a list of split times, Vorbis
 * comment header parsing, filling an Android ViewStructure from Compose semantics for autofill, a
 * least-squares polynomial fit, binary searches over text lines and paragraphs, colour helpers
 * keyed on an EventEntity, and a wrapper that turns a suspending request into a Resource. The rows
 * form one call tree: splitsList picks a row per item among splitHeaderRow, splitItemRow and
 * durationIconRow, and splitHeaderRow draws sportIconRow then sportTimeHeader. readCommentHeader
 * calls checkVorbisHeader first when a metadata header is expected, and forEachLineInRange starts
 * from findParagraphIndex. Only cacheHolder keeps state between calls.
 */
package app.veldezo.util

import E1.t_2
import N7.A_2
import Qf.s_2
import Y0.o_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import androidx.appcompat.widget.AppCompatButton
import layout.LayoutWeightElement
import androidx.compose.material.K_2
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material.g1_2
import androidx.compose.material.q0_2
import androidx.compose.ui.node.E_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.L_2
import c1.m_2
import c1.n_2
import androidx.media3.common.ParserException
import androidx.media3.common.Metadata
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import remote.Resource
import Y0.e
import E1.a
import androidx.compose.ui.text.b
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.y1
import com.squareup.moshi.JsonDataException
import entities.EventEntity
import app.settings2.SportTransitionHeader
import app.settings2.DistanceSpeedSportLambda
import app.settings2.ExpectedSplitItem
import app.settings2.SettingsContentLambda
import app.settings2.SettingsItem
import app.settings2.SplitHeader
import app.settings2.SplitItem
import app.event.lambdas.DispatchLambda
import app.prefs.AppPreferences
import app.graphics.u
import i5.q_2
import java.io.ByteArrayOutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.math.sqrt
import m0.D_2
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import oe.v_2
import retrofit2.HttpException
import w0.c0_2
import w0.f0_2
import x1.I_2
import y8.p_2
import runtime.*

abstract class UiHelpers : com.google.common.hash.i_2 {

    abstract override fun G(c: Char): UiHelpers

    // Every helper here is @JvmStatic, so Java code calls them as static methods of UiHelpers
    // without going through Companion.
    companion object {
        @JvmField
        var cacheHolder: n1.f_2? = null

        /**
         * Both flag constants are const, so Kotlin callers get the value 0 inlined at compile time
         * and must be recompiled if it changes.
         */
        const val defaultFlagsA: Int = 0

        const val defaultFlagsB: Int = 0

        @JvmStatic
        fun describeUnsaveableValue(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * Returns the q_2 kept in the view's R.id.tag_global_layout_state_listener tag. On first
         * use it creates one, adds it as an attach-state listener and stores it in the tag, so
         * repeated calls for one view share a single instance.
         */
        @JvmStatic
        fun getOrAttachStateListener(view: View): q_2 {
            val tag = view.getTag(R.id.tag_global_layout_state_listener)
            val listener: q_2? = if (tag is q_2) tag else null

            // The fast path reads the tag without locking; only a miss enters synchronized(view),
            // where the tag is read again so two threads that both missed cannot register two
            // listeners. A tag holding some other type counts as a miss and is replaced.
            return listener ?: synchronized(view) {
                val existingListener = view.getTag(R.id.tag_global_layout_state_listener) as? q_2
                if (existingListener == null) {
                    val newListener = q_2(view)
                    // Registration happens before the tag is set, so any caller that finds the tag
                    // on the fast path gets a listener that is already attached.
                    view.addOnAttachStateChangeListener(newListener)
                    view.setTag(R.id.tag_global_layout_state_listener, newListener)
                    newListener
                } else {
                    existingListener
                }
            }
        }

        @JvmStatic
        fun overlayBitmap(bitmap: Bitmap, overlay: Bitmap?): Bitmap {
            // A null overlay returns the very same bitmap object rather than a copy, so a caller
            // cannot assume it owns a new result in that case.
            if (overlay == null) return bitmap
            // The result copies the base bitmap's width, height and config; a null config falls
            // back to RGB_565, which stores no alpha channel.
            val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.RGB_565)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(bitmap, Matrix(), null)
            // Both draws use an identity Matrix, so the overlay lands unscaled at the top-left
            // corner: a smaller overlay covers only that corner and a larger one is clipped to the
            // base size. The overlay is drawn second, so it wins wherever it is opaque.
            canvas.drawBitmap(overlay, Matrix(), null)
            return resultBitmap
        }

        @JvmStatic
        fun parseVorbisComments(comments: List<String>): Metadata? {
            // Each comment is split at its first '=' only, so TITLE=a=b gives key TITLE and value
            // a=b; an entry without any '=' is logged and dropped by mapNotNull.
            val vorbisComments = comments.mapNotNull { comment ->
                val keyAndValue = comment.split("=", limit = 2)
                if (keyAndValue.size != 2) {
                    Log.w("VorbisUtil", "Failed to parse Vorbis comment: $comment")
                    null
                } else if (keyAndValue[0] == "METADATA_BLOCK_PICTURE") {
                    try {
                        // A METADATA_BLOCK_PICTURE value is Base64 text holding a picture block.
                        // Bad Base64 or a bad block raises a RuntimeException, which is logged and
                        // drops just that entry instead of failing the whole list.
                        val pictureBytes = Base64.decode(keyAndValue[1], Base64.DEFAULT)
                        PictureFrame.fromPictureBlock(ParsableByteArray(pictureBytes))
                    } catch (e: RuntimeException) {
                        Log.w("VorbisUtil", "Failed to parse vorbis picture", e)
                        null
                    }
                } else {
                    VorbisComment(keyAndValue[0], keyAndValue[1])
                }
            }
            // When nothing survives, null is returned rather than an empty Metadata; an empty
            // input list gives null too.
            return if (vorbisComments.isNotEmpty()) Metadata(vorbisComments) else null
        }

        /**
         * Sums the products over v1's indices only: v2 must be at least as long or an
         * ArrayIndexOutOfBoundsException follows, extra v2 entries are ignored, and empty arrays
         * give 0.
         */
        @JvmStatic
        fun dotProduct(v1: FloatArray, v2: FloatArray): Float {
            var result = 0f
            for (i in v1.indices) {
                result += v1[i] * v2[i]
            }
            return result
        }

        /**
         * Fits a polynomial to the first order points of x and y by least squares and writes its
         * coefficients into result, lowest power first (result[0] + result[1]·x + result[2]·x²).
         * It builds the rows of the transposed Vandermonde matrix, orthonormalises them with
         * Gram–Schmidt into Q and R, and solves R·c = Qᵀ·y by back substitution. x and y need at
         * least order entries and result at least degree + 1.
         */
        @JvmStatic
        fun solveLeastSquares(x: FloatArray, y: FloatArray, order: Int, result: FloatArray) {
            // order 0 is passed to v1.a.a with this message; everything below assumes at least one
            // point.
            if (order == 0) v1.a.a("At least one point must be provided")

            // The degree is capped at 2. Order 1 gives degree 0 with result[0] = y[0], order 2
            // gives a straight line through both points, and order 3 or more gives a quadratic
            // fitted to all of them.
            val degree = minOf(2, order - 1)
            val numCoeffs = degree + 1
            // Row j holds x[i]^j for every point; filling with 1.0 makes row 0 the constant column
            // without a separate pass.
            val vandermonde = Array(numCoeffs) { FloatArray(order) { 1.0f } } // matrix [numCoeffs][order]

            // transposed vandermonde matrix
            for (i in 0 until order) {
                // Each power is built from the row below it: for x[i] = 3 the column reads 1, 3,
                // 9.
                for (j in 1 until numCoeffs) {
                    // calculate x^j
                    vandermonde[j][i] = vandermonde[j - 1][i] * x[i]
                }
            }

            // QR decomposition
            val q = Array(numCoeffs) { FloatArray(order) }  // [numCoeffs][order] basis
            val r = Array(numCoeffs) { FloatArray(numCoeffs) } // [numCoeffs][numCoeffs] U matrix

            // The orthonormal rows q[0..degree] span the same space as the Vandermonde rows and
            // are built one at a time, so q[i] can only be formed after every q[j] with j < i is
            // finished.
            for (i in 0 until numCoeffs) {
                val qi = q[i]

                // copy column i of vandermonde to qi
                System.arraycopy(vandermonde[i], 0, qi, 0, order)

                // The dot product is taken with the partly reduced qi, not the original column.
                // This is the modified Gram–Schmidt order, which loses less precision to rounding
                // than projecting the untouched column.
                for (j in 0 until i) {
                    // get basis vector j
                    val qj = q[j]
                    // get dot product(vanderCol, qj)
                    val dot = dotProduct(qi, qj)

                    // subtract the dot product from qi
                    for (k in 0 until order) {
                        qi[k] -= dot * qj[k]
                    }
                }

                // normalize qi
                val norm = sqrt(dotProduct(qi, qi)).coerceAtLeast(1e-6f)
                // The norm is floored at 1e-6. When points share an x value and qi collapses to
                // nearly zero, the scale factor therefore stays at most 1e6 instead of dividing by
                // zero.
                val invNorm = 1f / norm

                // scale qi by 1/norm
                for (k in 0 until order) {
                    qi[k] *= invNorm
                }

                // R is upper triangular: entries left of the diagonal are stored as 0 and the rest
                // are qi · Vandermonde row j, so in exact arithmetic R[i][i] is the length qi had
                // before scaling.
                val r_i = r[i]
                for (j in 0 until numCoeffs) {
                    // compute R matrix entries
                    r_i[j] = if (j < i) 0f else dotProduct(qi, vandermonde[j])
                }
            }

            // back substitution (Rc = Q^T y)
            for (i in degree downTo 0) {
                // Rows are solved from the highest degree down because row i needs result[j] for
                // every j > i already written; the inner loop walks j from degree down and stops
                // at the diagonal.
                var aggregate = dotProduct(q[i], y)
                val r_i = r[i]

                for (j in degree downTo 0) {
                    if (j == i) break
                    aggregate -= r_i[j] * result[j]
                }

                // store result
                result[i] = aggregate / r_i[i]
            }
        }

        /**
         * Fills an autofill ViewStructure for one semantics node in two passes. The node's own
         * properties decide description, focus, click flags, content type, role, selection, toggle
         * state, password flag and editability. The merged configuration, which also carries
         * merging descendants, decides the disabled flag and the text. The collected values are
         * then applied in a fixed order, so later class names override earlier ones: TextView for
         * text, a role-derived name for childless nodes, then EditText for editable nodes.
         */
        @JvmStatic
        fun populateAutofillStructure(
            structure: ViewStructure,
            semanticsNode: E_2,
            parentAutofillId: AutofillId,
            packageName: String,
            virtualId: F1.b_2
        ) {
            // These locals hold what the first pass finds and are applied only after both passes,
            // so their effect does not depend on where a key sits in the map. Content description,
            // focus and the click and focusable flags instead write to structure as soon as their
            // key is met.
            var contentDataType: c1.d_2? = null
            var isEditable = false
            var toggleState: ToggleableState? = null
            var contentType: n_2? = null
            var selected: Boolean? = null
            var role: E1.f_2? = null
            var isPassword = false
            var maxTextLength: Int? = null
            var editableText: androidx.compose.ui.text.h_2? = null

            // Walks the occupied slots of the node's semantics property map.
            val properties = semanticsNode.w()?.a
            if (properties != null) {
                val keys = properties.b
                val values = properties.c
                val metadata = properties.a_2
                // The last metadata word is never read, so the word at size − 2 is the final one
                // scanned. With 3 words, lastIndex is 1: word 0 is read as 8 slots and word 1 as
                // 7.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Words that fail this mask test are skipped whole; words that pass are
                        // checked byte by byte below, lowest byte first.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // groupSize is 8 while i < lastIndex, because (i − lastIndex).inv() is
                            // then non-negative and shifts to 0. At i == lastIndex the inv() is
                            // −1, it shifts to 1, and only 7 slots are read.
                            val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until groupSize) {
                                // A byte below 128, its high bit clear, marks an occupied slot.
                                // slot is shifted right by 8 after each byte, so the next byte
                                // moves into the low position.
                                if ((slot and 0xffL) < 128L) {
                                    // Entries are laid out 8 per metadata word, so byte 3 of word
                                    // 1 refers to keys[11] and values[11].
                                    val index = (i shl 3) + j
                                    val key = keys[index] as t_2
                                    val value = values[index]
                                    // Each key is tested with == against a fixed set of E1.q_2 and
                                    // E1.h_2 values; a key that matches none of them is ignored.
                                    if (key == E1.q_2.q) {
                                        contentDataType = value as c1.d_2
                                    } else if (key == E1.q_2.a) {
                                        // Only the first element of the list becomes the content
                                        // description; an empty list or a null first element
                                        // leaves the description unset.
                                        val description = (value as List<*>).firstOrNull() as String?
                                        if (description != null) {
                                            structure.setContentDescription(description)
                                        }
                                    } else if (key == E1.q_2.p) {
                                        contentType = value as n_2
                                    } else if (key == E1.q_2.D) {
                                        editableText = value as androidx.compose.ui.text.h_2
                                    } else if (key == E1.q_2.k) {
                                        structure.setFocused(value as Boolean)
                                    } else if (key == E1.q_2.M) {
                                        maxTextLength = value as Int
                                    } else if (key == E1.q_2.I) {
                                        // The mere presence of this key marks the node as a
                                        // password; its value is never read.
                                        isPassword = true
                                    } else if (key == E1.q_2.w) {
                                        role = value as E1.f_2
                                    } else if (key == E1.q_2.G) {
                                        selected = value as Boolean
                                    } else if (key == E1.q_2.H) {
                                        toggleState = value as ToggleableState
                                    } else if (key == E1.h_2.b) {
                                        // The E1.h_2 keys likewise count by presence alone.
                                        // Clickable, long-clickable and focusable are set to true
                                        // at once, and editability is recorded for later.
                                        structure.setClickable(true)
                                    } else if (key == E1.h_2.c) {
                                        structure.setLongClickable(true)
                                    } else if (key == E1.h_2.v) {
                                        structure.setFocusable(true)
                                    } else if (key == E1.h_2.j) {
                                        isEditable = true
                                    }
                                }
                                slot = slot shr 8
                            }
                            // A short group can only be the one at lastIndex, so leaving here ends
                            // the scan.
                            if (groupSize != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            // Merge the configurations of the descendants into a copy when this node merges them.
            var mergedConfig = semanticsNode.w()
            // Merging happens only when mergedConfig.c is true and mergedConfig.d is false;
            // otherwise mergedConfig stays the node's own configuration, or null, and the second
            // pass reads that instead.
            if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
                mergedConfig = mergedConfig.d()
                // A stack seeded with the node's children gives a depth-first walk in which the
                // last pushed child is popped first. A child with a null configuration, or one
                // whose configuration has c set, is neither merged nor descended into. A merged
                // child's own children are pushed only when its d is false.
                val stack = D_2(((semanticsNode.o() as Q0.b_2).b as Q0.e_2).c)
                stack.b(semanticsNode.o())
                while (true) {
                    var size = stack.b
                    if (size == 0) {
                        break
                    }
                    size--
                    val child = stack.i(size) as E_2
                    val childConfig = child.w()
                    if (childConfig != null && !childConfig.c) {
                        mergedConfig.k(childConfig)
                        if (!childConfig.d) {
                            stack.b(child.o())
                        }
                    }
                }
            }

            // The second pass reads the merged configuration, so a disabled flag or text supplied
            // by a merged descendant applies to this node too. Only these two keys are read here;
            // everything else came from the first pass.
            var textList: List<*>? = null
            val mergedProperties = mergedConfig?.a
            if (mergedProperties != null) {
                val keys = mergedProperties.b
                val values = mergedProperties.c
                val metadata = mergedProperties.a_2
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until groupSize) {
                                if ((slot and 0xffL) < 128L) {
                                    val index = (i shl 3) + j
                                    val key = keys[index] as t_2
                                    val value = values[index]
                                    if (key == E1.q_2.i) {
                                        structure.setEnabled(false)
                                    } else if (key == E1.q_2.z) {
                                        textList = value as List<*>
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (groupSize != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            // The id given to the structure is −1 when semanticsNode.u() is null and
            // semanticsNode.b otherwise; the same value goes to c1.g_2.c and to setId.
            val realNodeId = if (semanticsNode.u() == null) -1 else semanticsNode.b
            c1.g_2.c(structure, parentAutofillId, realNodeId)
            structure.setId(realNodeId, packageName, null, null)

            // c1.g_2.d receives 1 when a content data type was found or the node is editable, and
            // 2 when only a toggle state exists. It is not called otherwise. For example, a node
            // with a toggle state, no data type and no editable flag gets 2.
            var autofillType: Int? = 1
            if (contentDataType == null && !isEditable) {
                autofillType = if (toggleState != null) 2 else null
            }
            if (autofillType != null) {
                c1.g_2.d(structure, autofillType)
            }

            // Content type hints come from i6.c_2.y and are applied only when it returns non-null.
            if (contentType != null) {
                val contentTypes = i6.c_2.y(contentType)
                if (contentTypes != null) {
                    c1.g_2.b(structure, contentTypes)
                }
            }

            virtualId.a_2.s(semanticsNode.b, A4.b_2(2, structure))

            if (selected != null) {
                structure.setSelected(selected)
            }

            // A toggle state takes precedence over selection. It makes the node checkable and
            // checked only when On, so Off and Indeterminate both report unchecked. Without a
            // toggle state, a selected value makes the node checkable unless the role's a equals
            // 4.
            if (toggleState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleState == ToggleableState.On)
            } else if (selected != null && (role == null || role.a != 4)) {
                structure.setCheckable(true)
                structure.setChecked(selected)
            }

            // The node is sensitive when the password key was present or its content-type hints
            // contain the first hint produced for m_2.b. Sensitive nodes are flagged here and, if
            // editable, flagged again below.
            val passwordHint = oe.l_2.d0(i6.c_2.y(m_2.b)) as String?
            val contentHints = if (contentType != null) i6.c_2.y(contentType) else null
            val hasPasswordHint = contentHints != null && oe.l_2.O(contentHints, passwordHint)
            val isSensitive = isPassword || hasPasswordHint
            if (isSensitive) {
                c1.g_2.f(structure)
            }

            // The visibility is VISIBLE unless c1() on semanticsNode.F.d returns true, which gives
            // INVISIBLE; GONE is never chosen.
            structure.setVisibility(if (!(semanticsNode.F.d as g0_2).c1()) View.VISIBLE else View.INVISIBLE)

            // Each text line is followed by a newline, including the last, so lines "a" and "b"
            // give "a", newline, "b", newline. Having text also sets the class name to
            // android.widget.TextView.
            if (textList != null) {
                val size = textList.size
                var text = ""
                for (i in 0 until size) {
                    val line = textList[i] as androidx.compose.ui.text.h_2
                    text = text + line.b + '\n'
                }
                structure.setText(text)
                structure.setClassName("android.widget.TextView")
            }

            // Only nodes with no children take the role-derived class name, which replaces
            // TextView when both apply; I_2.D returning null leaves the earlier name in place.
            if ((semanticsNode.o() as Q0.b_2).isEmpty() && role != null) {
                val roleClassName = I_2.D(role.a)
                if (roleClassName != null) {
                    structure.setClassName(roleClassName)
                }
            }

            // Editability is checked last, so EditText overrides any TextView or role name. The
            // maximum length is set only on API 28 and up, and the editable text and the second
            // sensitive flag are applied only to editable nodes.
            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    A.d_2.u(structure, maxTextLength)
                }
                if (editableText != null) {
                    c1.g_2.e(structure, c1.g_2.a(editableText.b))
                }
                if (isSensitive) {
                    c1.g_2.g(structure)
                }
            }
        }

        /**
         * Reads a Vorbis comment header in a fixed order. First comes an optional common header of
         * type 3, then a length-prefixed UTF-8 vendor string that is read and discarded. Then come
         * a comment count and that many length-prefixed UTF-8 comments. When parseFramingBit is
         * set, a final byte must have its low bit at 1. Only the comment strings reach the
         * returned A_2.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun readCommentHeader(
            comments: p_2,
            hasMetadataHeader: Boolean,
            parseFramingBit: Boolean
        ): A_2 {
            if (hasMetadataHeader) {
                // quiet is false here, so a short header, a wrong type or wrong magic characters
                // throw a ParserException instead of returning false.
                checkVorbisHeader(3, comments, false)
            }
            val vendorLength = comments.k().toInt()
            comments.r(vendorLength, com.google.common.base.Charsets.UTF_8)
            val commentListLength = comments.k()
            // The count is narrowed with toInt(). Each element reads its own length and then its
            // text in stream order, so the array keeps the order of the header.
            val commentList = Array(commentListLength.toInt()) {
                val commentLength = comments.k().toInt()
                comments.r(commentLength, com.google.common.base.Charsets.UTF_8)
            }
            // The framing check reads one more byte: 0x00 throws while 0x01 passes. With
            // parseFramingBit false, that byte is not read at all.
            if (parseFramingBit && (comments.t() and 0x01) == 0) {
                throw ParserException.createForMalformedContainer("framing bit expected to be set", null)
            }
            return A_2(commentList)
        }

        /**
         * Keeps a value in a Y0.b_2 holder stored through composerImpl.h0, keyed by the composite
         * key in base 36. On first composition it asks the registry found under Y0.l_2.a for a
         * value saved under that key, restores it through the saver, and falls back to init(). An
         * effect built by Y0.a is rebuilt whenever any of its inputs changes and is passed to
         * O0.b_2.i.
         */
        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: Y0.m_2?,
            init: () -> Any?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaults: Int
        ): Any? {
            // Bit 2 of defaults selects o_2.a in place of the saver argument; in any other call
            // saver must be non-null, or the cast fails.
            val actualSaver = (if ((defaults and 2) != 0) o_2.a else saver) as Y0.m_2
            val composerImpl = composer as androidx.compose.runtime.Composer
            val compositeKey = composerImpl.P
            // Base 36 keeps the key short: a composite key of 35 gives "z", 36 gives "10", and a
            // negative key keeps its minus sign.
            val key = compositeKey.toString(36)
            val registry = composerImpl.l(Y0.l_2.a) as Y0.j_2?
            var holder = composerImpl.K()
            val empty = O0.j_2.a
            // The holder is built only when composerImpl.K() returns the O0.j_2.a marker. Later
            // compositions reuse the stored holder, so the registry is asked for a saved value
            // only once.
            if (holder === empty) {
                val restoredValue = registry?.e(key)
                // A saved value goes through actualSaver.a before use; when nothing was saved, or
                // the registry is null, init() supplies the first value.
                val restored = if (restoredValue != null) actualSaver.a(restoredValue) else null
                val initial = restored ?: init()
                val newHolder = Y0.b_2(actualSaver, registry, key, initial, inputs)
                composerImpl.h0(newHolder)
                holder = newHolder
            }
            val saveableHolder = holder as Y0.b_2
            var value: Any? = null
            // The held value is reused only when the new inputs array equals the stored one
            // element by element; different inputs, or a held value of null, make init() run again
            // on this composition.
            if (Arrays.equals(inputs, saveableHolder.e)) {
                value = saveableHolder.d
            }
            if (value == null) {
                value = init()
            }
            // The checks are joined with or, not ||, so all six are evaluated on every call. The
            // effect is rebuilt if any of them reported true or if no effect was stored yet.
            val changedInputs = composerImpl.j(saveableHolder) or composerImpl.j(actualSaver) or
                    composerImpl.j(registry) or composerImpl.h(key) or composerImpl.j(value) or composerImpl.j(inputs)
            var effect = composerImpl.K()
            if (changedInputs || effect === empty) {
                effect = Y0.a(saveableHolder, actualSaver, registry, key, value, inputs)
                composerImpl.h0(effect)
            }
            O0.b_2.i(effect as () -> Unit, composerImpl)
            return value
        }

        /**
         * Runs block and wraps the outcome in a Resource: its data with Status.SUCCESS, or
         * Status.ERROR with a NetworkError chosen by exception type. Throwables that are not
         * Exceptions are not caught.
         */
        @JvmStatic
        suspend fun <T> runCatchingRequest(block: suspend () -> T): Resource<T> {
            return try {
                val data = block()
                Resource(Status.SUCCESS, data, null)
            } catch (e: Exception) {
                // Cancellation is rethrown before logging so a cancelled coroutine stops instead
                // of being reported as a failed request; kotlinx.coroutines' CancellationException
                // is this same java.util.concurrent class.
                if (e is CancellationException) throw e
                tl.a.a.d(e)

                // Codes by exception type: an HttpException uses its status, for example 404,
                // unless the error body parses. A socket timeout gives -2, an unknown host 0, a
                // JsonDataException -3, and any other Exception -1.
                val error: NetworkError? = when (e) {
                    is HttpException -> {
                        val body = e.response()
                        // A parsable error body is preferred; without a body, or when parsing
                        // gives null, the error falls back to Gj.f_2.a(e.code()).
                        if (body != null) {
                            Gj.f_2.n(body, Gj.f_2.b) ?: Gj.f_2.a(e.code())
                        } else {
                            Gj.f_2.a(e.code())
                        }
                    }

                    is SocketTimeoutException -> Gj.f_2.a(-2)
                    is UnknownHostException -> Gj.f_2.a(0)
                    is CancellationException -> null
                    is JsonDataException -> Gj.f_2.a(-3)
                    else -> Gj.f_2.a(-1)
                }

                Resource(Status.ERROR, null, error)
            }
        }

        @JvmStatic
        fun compressBitmapToJpeg(bitmap: Bitmap): ByteArray {
            // The image is scaled to exactly 1000×1000 with filtering, whatever its aspect ratio,
            // so a 4000×3000 photo is squeezed more horizontally than vertically.
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 1000, 1000, true)

            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 100 is the highest value the JPEG encoder accepts.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val imageData = byteArrayOutputStream.toByteArray()

            // Both bitmaps are recycled before returning, including the caller's input, so the
            // caller must not draw or read bitmap after this call.
            bitmap.recycle()
            resizedBitmap.recycle()

            return imageData
        }

        /**
         * Validates the start of a Vorbis header in three steps. header.a() must be at least 7,
         * the type byte must equal headerType, and the six magic characters must follow. With
         * quiet false each failure throws a ParserException; with quiet true it returns false
         * instead. It returns true only when all three checks pass.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun checkVorbisHeader(headerType: Int, header: p_2, quiet: Boolean): Boolean {
            if (header.a() < 7) {
                if (!quiet) {
                    throw ParserException.createForMalformedContainer("too short header: " + header.a(), null)
                }
            } else if (header.t() != headerType) {
                if (!quiet) {
                    throw ParserException.createForMalformedContainer("expected header type " + Integer.toHexString(headerType), null)
                }
            } else {
                // The header must continue with the characters "vorbis".
                if (header.t() == 118 && header.t() == 111 && header.t() == 114 && header.t() == 98 &&
                    header.t() == 105 && header.t() == 115
                ) {
                    // The six t() calls are joined with &&, so reading stops at the first wrong
                    // character and the header is left partly consumed on failure.
                    return true
                }
                if (!quiet) {
                    throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null)
                }
            }
            // Reached only in quiet mode after a failed check.
            return false
        }

        /**
         * Each parameter gets a bit field in dirty: 4 or 2 for modifier from composerImpl.h, and
         * 256 or 128 for splits from composerImpl.j. The body is skipped only when (dirty and
         * 0x93) equals 146 (2 | 16 | 128) and composerImpl.A() is true, and bit 16 can come only
         * from changed. Otherwise it calls s_2.a with a lambda wrapping SplitsLambda(5, splits)
         * and passes modifier's field on through (dirty and 0xe).
         */
        @JvmStatic
        fun SplitsSection(modifier: b1.q_2, splits: ArrayList<*>, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(901051625)
            val dirty = (if (composerImpl.h(modifier)) 4 else 2) or changed or (if (composerImpl.j(splits)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.Q()
            } else {
                s_2.a(
                    modifier, D0.h_2.a(12f), hj.b_2.m, null, 0f,
                    W0.e_2.e(1974662156, SplitsLambda(5, splits), composerImpl), composerImpl,
                    (dirty and 0xe) or 0x180180, 56
                )
            }
            // When composerImpl.t() returns non-null, its d field gets a lambda that captures the
            // original arguments and changed. Every composable below ends the same way, each with
            // its own lambda type.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SplitsRestart(modifier, splits, changed, 0)
            }
        }

        /**
         * Emits one layout node whose measure policy comes from w0.s_2.a and which holds
         * sportIconRow followed by sportTimeHeader. A parameter's bit field is computed only when
         * the caller left it at 0 in changed. A null unit is compared as ordinal −1, which differs
         * from every real constant's ordinal.
         */
        @JvmStatic
        fun splitHeaderRow(
            distanceUnit: UnitDistance?,
            speedUnit: UnitSpeed?,
            sport: Sport,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(1261704550)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(distanceUnit?.ordinal ?: -1)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(speedUnit?.ordinal ?: -1)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(sport.ordinal)) 256 else 128)
            }
            // The skip test needs all three fields at their unchanged value, 2 | 16 | 128 = 146
            // under the 0x93 mask, and composerImpl.A() must be true.
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.Q()
            } else {
                composerImpl.S()
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.Q()
                }
                composerImpl.r()
                val measurePolicy = w0.s_2.a(w0.i_2.c, b1.c_2.m, composerImpl, 0)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = b1.a.c(composerImpl, b1.n_2.b)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                // The node is created from j_2.b when composerImpl.O is true and reused through
                // k0() otherwise. The measure policy, the locals and the modifier are then set
                // with O0.b_2.v, and the composite key hash is written only for a new node or when
                // K() differs from compositeKey. The other rows repeat this sequence.
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                // Each child gets its own changed bits. sport is the first parameter of
                // sportIconRow, so (dirty shr 6) and 0xe moves its field down from bits 6–8.
                // sportTimeHeader takes the parameters in the same order, so dirty and 0x3fe
                // passes all three fields unchanged with bit 0 cleared.
                sportIconRow(sport, composerImpl, (dirty shr 6) and 0xe)
                sportTimeHeader(distanceUnit, speedUnit, sport, composerImpl, dirty and 0x3fe)
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = DistanceSpeedSportLambda(distanceUnit, speedUnit, sport, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        /**
         * Draws one split as a row of four weighted cells: name (3), label (2), progress bar (3)
         * and duration (2), so the name takes 3/10 of the width. isMarked switches the label, bar
         * and duration colours to fields of hj.c_2 and fills the bar completely.
         */
        @JvmStatic
        fun splitItemRow(
            splitName: String,
            distance: String?,
            splitDuration: String,
            percentage: Double,
            isMarked: Boolean,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(-1385559154)
            val dirty = changed or (if (composerImpl.h(splitName)) 4 else 2) or
                    (if (composerImpl.h(distance)) 32 else 16) or
                    (if (composerImpl.h(splitDuration)) 256 else 128) or
                    (if (composerImpl.d(percentage)) 2048 else 1024)
            // The skip mask 0x2493 covers the fields for splitName, distance, splitDuration and
            // percentage; 9362 is 2 | 16 | 128 | 1024, each field at its unchanged value.
            if ((dirty and 0x2493) == 9362 && composerImpl.A()) {
                composerImpl.Q()
            } else {
                val padding = 8f
                val modifier = b1.n_2.b
                val rowModifier = androidx.compose.foundation.layout.a.p(modifier, 0f, 0f, 0f, padding, 7)
                val measurePolicy = c0_2.a(w0.i_2.g(4f), b1.c_2.k, composerImpl, 54)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = b1.a.c(composerImpl, rowModifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                val rowScope = f0_2.a_2
                val nameModifier = rowScope.a(modifier, 3f)
                val typography = U1_2.b
                val nameStyle = (composerImpl.l(typography) as T1_2).g
                val fontWeight = J1.s_2.f
                S1_2.b(
                    splitName, nameModifier, 0L, 0L, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle,
                    composerImpl, (dirty and 0xe) or 0x30000, 3120, 55260
                )
                val distanceModifier = rowScope.a(modifier, 2f)
                val distanceStyle = (composerImpl.l(typography) as T1_2).g
                composerImpl.W(1987148564)
                val textColor: Long
                if (isMarked) {
                    composerImpl.W(-884424046)
                    val colors = composerImpl.l(hj.j_2.a_2) as hj.c_2
                    composerImpl.q(false)
                    textColor = colors.w
                } else {
                    textColor = u.j
                }
                composerImpl.q(false)
                S1_2.b(
                    distance, distanceModifier, textColor, 0L, fontWeight, 0L, null, null, 0L, 0, false, 1, 0, null,
                    distanceStyle, composerImpl, ((dirty shr 3) and 0xe) or 0x30000, 3072, 57304
                )
                val noCorner = 0f
                val progressModifier = androidx.compose.foundation.layout.d_2.j(
                    rowScope.a(
                        y1.g(
                            modifier,
                            D0.g_2(D0.e_2(noCorner), D0.e_2(padding), D0.e_2(padding), D0.e_2(noCorner))
                        ), 3f
                    ), padding
                )
                // Marked rows show a full bar; otherwise percentage is on a 0–100 scale, so 45.0
                // gives 0.45.
                val progress = if (isMarked) 1f else (percentage / 100).toFloat()
                val accentColor: Long
                if (isMarked) {
                    composerImpl.W(1987163228)
                    composerImpl.W(-884424046)
                    val colors = composerImpl.l(hj.j_2.a_2) as hj.c_2
                    composerImpl.q(false)
                    accentColor = colors.s
                } else {
                    composerImpl.W(1987164383)
                    accentColor = Hg.a.j(composerImpl)
                }
                composerImpl.q(false)
                g1_2.c(progress, progressModifier, accentColor, 0L, composerImpl, 0)
                val durationModifier = rowScope.a(modifier, 2f)
                val durationStyle = (composerImpl.l(typography) as T1_2).g
                val durationColor: Long
                if (isMarked) {
                    composerImpl.W(1987176822)
                    composerImpl.W(-884424046)
                    val colors = composerImpl.l(hj.j_2.a_2) as hj.c_2
                    composerImpl.q(false)
                    durationColor = colors.w
                } else {
                    composerImpl.W(1987178133)
                    composerImpl.W(-884424046)
                    val colors = composerImpl.l(hj.j_2.a_2) as hj.c_2
                    composerImpl.q(false)
                    durationColor = colors.u_2
                }
                composerImpl.q(false)
                S1_2.b(
                    splitDuration, durationModifier, durationColor, 0L, fontWeight, 0L, null, P1.j_2(6), 0L, 0, false,
                    1, 0, null, durationStyle, composerImpl, ((dirty shr 6) and 0xe) or 0x30000, 3072, 56792
                )
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SettingsContentLambda(splitName, distance, splitDuration, percentage, isMarked, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        /**
         * Draws a row of three texts weighted 3, 5 and 2. The first is a string resource, the
         * second is text that com.bumptech.glide.d_2.w derives from sport and the LocalContext,
         * and the third is another string resource coloured with u_2 from hj.c_2.
         */
        @JvmStatic
        fun sportIconRow(sport: Sport, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(28497999)
            // Only sport's field feeds the skip test: the body is skipped when that field and bit
            // 0, masked with 3, equal 2 and composerImpl.A() is true.
            if (((if ((changed and 6) == 0) changed or (if (composerImpl.f(sport.ordinal)) 4 else 2) else changed) and 3) == 2 &&
                composerImpl.A()
            ) {
                composerImpl.Q()
            } else {
                val context = composerImpl.l(LocalContext) as Context
                val measurePolicy = c0_2.a(w0.i_2.g(4f), b1.c_2.j, composerImpl, 6)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val modifier = b1.n_2.b
                val materialized = b1.a.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                val rowScope = f0_2.a_2
                val titleModifier = rowScope.a(modifier, 3f)
                val title = t6.g_2.I(composerImpl, 2132018105)
                val typography = U1_2.b
                val titleStyle = (composerImpl.l(typography) as T1_2).g
                val fontWeight = J1.s_2.i
                S1_2.b(
                    title, titleModifier, 0L, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composerImpl, 196608, 0, 65500
                )
                val sportModifier = rowScope.a(modifier, 5f)
                S1_2.b(
                    com.bumptech.glide.d_2.w(sport, context), sportModifier, 0L, 0L, fontWeight, 0L, null, null, 0L,
                    0, false, 0, 0, null, (composerImpl.l(typography) as T1_2).g, composerImpl, 196608, 0, 65500
                )
                val timeModifier = rowScope.a(modifier, 2f)
                val timeLabel = t6.g_2.I(composerImpl, 2132018107)
                val timeStyle = (composerImpl.l(typography) as T1_2).g
                composerImpl.W(-884424046)
                val colors = composerImpl.l(hj.j_2.a_2) as hj.c_2
                composerImpl.q(false)
                S1_2.b(
                    timeLabel, timeModifier, colors.u_2, 0L, fontWeight, 0L, null, P1.j_2(6), 0L, 0, false, 0, 0,
                    null, timeStyle, composerImpl, 196608, 0, 64984
                )
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SplitsRestart(changed, 1, sport)
            }
        }

        /**
         * Emits a row holding a w0.c_2.d element with weight 3, a title from
         * com.bumptech.glide.d_2.x for the sport and both units with weight 4, and the fixed text
         * HH:MM:SS with weight 3. Both texts use colour w from hj.c_2. The changed-bit handling
         * matches splitHeaderRow, which passes its fields through unchanged.
         */
        @JvmStatic
        fun sportTimeHeader(
            distanceUnit: UnitDistance?,
            speedUnit: UnitSpeed?,
            sport: Sport,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(1257444238)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(distanceUnit?.ordinal ?: -1)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(speedUnit?.ordinal ?: -1)) 32 else 16)
            }
            if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(sport.ordinal)) 256 else 128) else dirty) and 0x93) == 146 &&
                composerImpl.A()
            ) {
                composerImpl.Q()
            } else {
                composerImpl.S()
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.Q()
                }
                composerImpl.r()
                val context = composerImpl.l(LocalContext) as Context
                val measurePolicy = c0_2.a(w0.i_2.g(4f), b1.c_2.j, composerImpl, 6)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val modifier = b1.n_2.b
                val materialized = b1.a.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                val rowScope = f0_2.a_2
                w0.c_2.d(composerImpl, rowScope.a(modifier, 3f))
                val titleModifier = rowScope.a(modifier, 4f)
                val title = com.bumptech.glide.d_2.x(sport, context, distanceUnit, speedUnit)
                val typography = U1_2.b
                val titleStyle = (composerImpl.l(typography) as T1_2).g
                composerImpl.W(-884424046)
                val colorsLocal = hj.j_2.a_2
                val colors = composerImpl.l(colorsLocal) as hj.c_2
                composerImpl.q(false)
                S1_2.b(
                    title, titleModifier, colors.w, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composerImpl, 0, 0, 65528
                )
                val timeModifier = rowScope.a(modifier, 3f)
                val timeStyle = (composerImpl.l(typography) as T1_2).g
                composerImpl.W(-884424046)
                val timeColors = composerImpl.l(colorsLocal) as hj.c_2
                composerImpl.q(false)
                S1_2.b(
                    "HH:MM:SS", timeModifier, timeColors.w, 0L, null, 0L, null, P1.j_2(6), 0L, 0, false, 0, 0, null,
                    timeStyle, composerImpl, 6, 0, 65016
                )
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = DistanceSpeedSportLambda(distanceUnit, speedUnit, sport, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        /**
         * Draws a row with a 32-size icon from item.sport.iconRes, tinted with the colour read
         * from K_2.a. When item.duration is non-null, the row also holds a weighted element in
         * that colour at 0.12 alpha and the duration formatted by r5.a.q into a string resource.
         * Only item's field feeds the skip test.
         */
        @JvmStatic
        fun durationIconRow(item: SportTransitionHeader, composer: androidx.compose.runtime.Composer, changed: Int) {
            val duration = item.duration
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(1579195793)
            if ((((if (composerImpl.j(item)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
                composerImpl.Q()
            } else {
                val padding = 8f
                val modifier = b1.n_2.b
                val rowModifier = androidx.compose.foundation.layout.a.p(modifier, 0f, 0f, 0f, padding, 7)
                val measurePolicy = c0_2.a(w0.i_2.a, b1.c_2.k, composerImpl, 48)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = b1.a.c(composerImpl, rowModifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                val iconModifier = androidx.compose.foundation.layout.d_2.j(modifier, 32f)
                val icon = r5.a.J(item.sport.iconRes, 0, composerImpl)
                val contentColor = K_2.a
                q0_2.a(
                    icon, null, iconModifier,
                    (composerImpl.l(contentColor) as androidx.compose.material.I_2).d(), composerImpl, 432, 0
                )
                composerImpl.W(-905195723)
                // With a null duration, neither the weighted element nor the text is emitted, so
                // the icon stands alone.
                if (duration != null) {
                    if (!(1.0f > 0.0)) {
                        x0.a.a("invalid weight; must be greater than zero")
                    }
                    e5.g_2.I(
                        LayoutWeightElement(1.0f, true),
                        u.b((composerImpl.l(contentColor) as androidx.compose.material.I_2).d(), 0.12f, 14),
                        0f, 0f, composerImpl, 0, 12
                    )
                    val durationString = t6.g_2.H(
                        2132017973,
                        arrayOf<Any?>(r5.a.q(duration, false, false, null, 28)),
                        composerImpl
                    )
                    val style = (composerImpl.l(U1_2.b) as T1_2).h
                    S1_2.b(
                        durationString, null, 0L, 0L, J1.s_2.h, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composerImpl, 196608, 0, 65502
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = DispatchLambda(changed, 4, item) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }

        /**
         * Emits one layout node and, inside it, one row per item, chosen by the item's type. The
         * restart lambda stored at the end captures the units actually used rather than the
         * arguments passed in.
         */
        @JvmStatic
        fun splitsList(
            distanceUnit: UnitDistance?,
            speedUnit: UnitSpeed?,
            items: List<SettingsItem>,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(348106582)
            // distance and speed receive the units this call uses. The skip test below ORs in 0x12
            // (2 | 16), forcing the distanceUnit and speedUnit fields to their unchanged value, so
            // only items can make the body run again.
            val distance: UnitDistance?
            val speed: UnitSpeed?
            if (((changed or 0x12 or (if (composerImpl.j(items)) 256 else 128)) and 0x93) == 146 && composerImpl.A()) {
                composerImpl.Q()
                distance = distanceUnit
                speed = speedUnit
            } else {
                composerImpl.S()
                // On the normal path the unit arguments are replaced by
                // AppPreferences.getDistanceUnit() and getSpeedUnit(). The passed units are kept
                // only on a skip, or when bit 0 of changed is set and composerImpl.z() is false.
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.Q()
                    distance = distanceUnit
                    speed = speedUnit
                } else {
                    distance = AppPreferences.getDistanceUnit()
                    speed = AppPreferences.getSpeedUnit()
                }
                composerImpl.r()
                val measurePolicy = w0.s_2.a(w0.i_2.g(10f), b1.c_2.m, composerImpl, 6)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.n()
                val modifier = b1.n_2.b
                val materialized = b1.a.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                if (composerImpl.O || composerImpl.K() != compositeKey) {
                    N1.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                }
                O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                composerImpl.W(-492004730)
                // Items are drawn in list order. SplitHeader, SplitItem, ExpectedSplitItem,
                // SportTransitionHeader and SettingsItem.Empty each map to a row, and any other
                // SettingsItem closes its group and throws NoWhenBranchMatchedException.
                for (item in items) {
                    if (item is SplitHeader) {
                        composerImpl.W(-1547444765)
                        splitHeaderRow(distance, speed, item.sport, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        // This default remains when the elapsed time is negative or above 1000
                        // hours; a zero elapsed time shows "-" instead.
                        var durationText = "00:00:00"
                        if (item is SplitItem) {
                            composerImpl.W(-1547186504)
                            val split = item.split
                            val sport = item.sport
                            // The label format is chosen by Sport ordinal, so reordering or adding
                            // Sport constants changes which format each sport gets. Ordinals 0 and
                            // 7 use pace in the distance unit, falling back to AppPreferences when
                            // it is null. 2 uses formatPaceForUnit, 17 formatSplitTime, the listed
                            // set formatSpeedForUnit, and any other ordinal shows "-".
                            val label = when (sport.ordinal) {
                                0, 7 -> split.formatPace(distance ?: AppPreferences.getDistanceUnit())
                                1, 3, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 19 -> Split.formatSpeedForUnit(split)
                                2 -> Split.formatPaceForUnit(split)
                                17 -> Split.formatSplitTime(split)
                                else -> null
                            }
                            val name = split.split_name
                            val labelText = label ?: "-"
                            val elapsed = split.passing
                            // Worked: 90 minutes elapsed is formatted by r5.a.q, 0 seconds gives
                            // "-", and −5 seconds or 1001 hours leave "00:00:00".
                            if (!elapsed.isZero) {
                                if (!elapsed.isNegative && elapsed.toHours() <= 1000L) {
                                    durationText = r5.a.q(elapsed, false, true, null, 22)
                                }
                            } else {
                                durationText = "-"
                            }
                            splitItemRow(name, labelText, durationText, split.percentage, false, composerImpl, 24576)
                            composerImpl.q(false)
                        } else if (item is ExpectedSplitItem) {
                            // Expected splits use exactly the SplitItem formatting but are drawn
                            // with isMarked true, which changes only colours and fills the
                            // progress bar.
                            composerImpl.W(-1545402919)
                            val split = item.split
                            val sport = item.sport
                            val label = when (sport.ordinal) {
                                0, 7 -> split.formatPace(distance ?: AppPreferences.getDistanceUnit())
                                1, 3, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 19 -> Split.formatSpeedForUnit(split)
                                2 -> Split.formatPaceForUnit(split)
                                17 -> Split.formatSplitTime(split)
                                else -> null
                            }
                            val name = split.split_name
                            val labelText = label ?: "-"
                            val elapsed = split.passing
                            if (!elapsed.isZero) {
                                if (!elapsed.isNegative && elapsed.toHours() <= 1000L) {
                                    durationText = r5.a.q(elapsed, false, true, null, 22)
                                }
                            } else {
                                durationText = "-"
                            }
                            splitItemRow(name, labelText, durationText, split.percentage, true, composerImpl, 24576)
                            composerImpl.q(false)
                        } else if (item is SportTransitionHeader) {
                            composerImpl.W(88751545)
                            durationIconRow(item, composerImpl, 0)
                            composerImpl.q(false)
                        } else {
                            // Empty renders a single text read from a string resource; the check
                            // against it comes first so that any other unhandled type fails loudly
                            // rather than drawing nothing.
                            if (item != SettingsItem.Empty) {
                                composerImpl.W(88631792)
                                composerImpl.q(false)
                                throw NoWhenBranchMatchedException()
                            }
                            composerImpl.W(-1543578538)
                            val messageModifier = androidx.compose.foundation.layout.a.n(modifier, 0f, 8f, 1)
                            S1_2.b(
                                t6.g_2.I(composerImpl, 2132017523), messageModifier, 0L, 0L, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, (composerImpl.l(U1_2.b) as T1_2).d, composerImpl, 48, 0, 65532
                            )
                            composerImpl.q(false)
                        }
                    }
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SplitsRestart(changed, 2, distance, speed, items)
            }
        }

        /**
         * Skips when all six parameter fields are unchanged: the mask is 0x12493 and the value
         * 74898 = 2 | 16 | 128 | 1024 | 8192 | 65536. Otherwise it hands s_2.a a lambda built from
         * ErrorBannerContent. That constructor takes description last, after the other five
         * arguments, so its argument order differs from this function's.
         */
        @JvmStatic
        fun errorBanner(
            description: String,
            severity: String,
            source: String,
            detail: String?,
            extraDetail: String?,
            onMoreDetailsClicked: () -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.Y(-1632384576)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(description)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(severity)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(source)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(detail)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(extraDetail)) 16384 else 8192)
            }
            if (((if ((changed and 0x30000) == 0) dirty or (if (composerImpl.j(onMoreDetailsClicked)) 131072 else 65536) else dirty) and 0x12493) == 74898 &&
                composerImpl.A()
            ) {
                composerImpl.Q()
            } else {
                s_2.a(
                    null, null, 0L, null, 0f,
                    W0.e_2.e(
                        -1281526979,
                        ErrorBannerContent(severity, source, detail, extraDetail, onMoreDetailsClicked, description, 1),
                        composerImpl
                    ),
                    composerImpl, 1572864, 63
                )
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = ErrorBannerRestart(description, severity, source, detail, extraDetail, onMoreDetailsClicked, changed, 1)
            }
        }

        /**
         * Uses the event's chatMessageBackgroundColor when parseHexColor accepts it and a fixed
         * colour resource otherwise, so a missing, empty or malformed value all give the same
         * fallback.
         */
        @JvmStatic
        fun getShowColor(context: Context, show: EventEntity): Int {
            return parseHexColor(show.chatMessageBackgroundColor) ?: context.getColor(2131099812)
        }

        /** Black or white, whichever reads on the show's colour: Rec. 601 luma above 0.5 takes black. */
        @JvmStatic
        fun getForegroundColor(context: Context, show: EventEntity): Int {
            val showColor = getShowColor(context, show)
            // Worked: pure yellow (255, 255, 0) gives about 0.886 and black; pure blue (0, 0, 255)
            // gives about 0.114 and white. Exactly 0.5 takes white.
            val luminance = (0.299 * Color.red(showColor) + 0.587 * Color.green(showColor) + 0.114 * Color.blue(showColor)) / 255
            return if (luminance > 0.5) Color.BLACK else Color.WHITE
        }

        /**
         * The '#' is added here, so stored values must omit it: FF0000 parses as red, while
         * #FF0000 becomes ##FF0000 and gives null. Color.parseColor wants 6 or 8 hex digits after
         * '#', so a 3-digit value such as ABC also gives null.
         */
        @JvmStatic
        fun parseHexColor(hex: String?): Int? {
            if (hex.isNullOrEmpty()) return null
            return try {
                Color.parseColor("#$hex")
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Sets background and text ColorStateLists with two entries: the first matches the
         * disabled state through the negated state_enabled, and the empty second entry matches
         * everything else. ColorStateList takes the first matching entry, so this order must be
         * kept or the disabled colours would never apply. The enabled text colour repeats the luma
         * rule of getForegroundColor inline.
         */
        @JvmStatic
        fun tintButtonForShow(button: AppCompatButton, show: EventEntity) {
            val showColor = getShowColor(button.context, show)
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
            val backgroundColors = intArrayOf(button.context.getColor(2131099702), showColor)
            button.setBackgroundTintList(ColorStateList(states, backgroundColors))
            val luminance = (0.299 * Color.red(showColor) + 0.587 * Color.green(showColor) + 0.114 * Color.blue(showColor)) / 255
            val textColor = if (luminance > 0.5) Color.BLACK else Color.WHITE
            val textColors = intArrayOf(button.context.getColor(2131099707), textColor)
            button.setTextColor(ColorStateList(states, textColors))
        }

        /**
         * Builds the ClassId of a class nested directly in parent; for example, name Inner under
         * a.b.Outer gives a.b.Outer.Inner.
         */
        @JvmStatic
        fun childClassId(
            name: String,
            parent: kotlin.reflect.jvm.internal.impl.name.ClassId
        ): kotlin.reflect.jvm.internal.impl.name.ClassId =
            parent.createNestedClassId(kotlin.reflect.jvm.internal.impl.name.Name.identifier(name))

        /**
         * Uses -1 for both ends, the same value createRange substitutes for a defaulted start or
         * end.
         */
        @JvmStatic
        fun unsetRange(): ProfileRange = ProfileRange(-1L, -1L)

        /**
         * Builds a range; bits 1 and 2 of [defaults] replace [start] and [end] with -1,
         * and the flag is set only when bit 4 is clear.
         */
        @JvmStatic
        fun createRange(defaults: Int, start: Long, end: Long): LiveTrackingRange {
            // Worked: defaults 3 gives (-1, -1, true), defaults 4 keeps start and end and gives
            // false, and defaults 0 keeps both and gives true.
            val actualStart = if ((defaults and 1) != 0) -1L else start
            val actualEnd = if ((defaults and 2) != 0) -1L else end
            return LiveTrackingRange(actualStart, actualEnd, (defaults and 4) == 0)
        }

        /**
         * Feeds the positions of a pointer change into the x and y trackers, clearing them
         * on a press and when more than 40 ms passed since the previous event.
         */
        @JvmStatic
        fun updateVelocityTracker(vt: X.g_2, event: androidx.compose.ui.input.pointer.s_2) {
            // vt.c feeds the y tracker and vt.b the x tracker. vt.a holds the uptime of the
            // previous event and is reset to 0 along with the trackers.
            val tracker_y = vt.c as t1.c_2
            val tracker_x = vt.b as t1.c_2
            val pressed = androidx.compose.ui.input.pointer.r_2.a(event)
            val uptime = event.b
            if (pressed) {
                oe.l_2.b0(tracker_x.d, null)
                tracker_x.e = 0
                oe.l_2.b0(tracker_y.d, null)
                tracker_y.e = 0
                vt.a = 0L
            }
            // Positions are added only when r_2.c(event) is false. Historical samples go first, in
            // list order with their own times, and the current position goes last with event.b, so
            // each tracker receives points in time order. A missing history list counts as empty.
            if (!androidx.compose.ui.input.pointer.r_2.c(event)) {
                val historical: List<*> = event.k ?: v_2.a_2
                val size = historical.size
                for (i in 0 until size) {
                    val sample = historical[i] as androidx.compose.ui.input.pointer.b_2
                    val time = sample.a_2
                    val position = sample.c
                    // A position packs two floats into one Long: the high 32 bits are x's float
                    // bits and the low 32 bits are y's.
                    tracker_x.a(Float.fromBits((position shr 32).toInt()), time)
                    tracker_y.a(Float.fromBits((position and 0xffffffffL).toInt()), time)
                }
                val position = event.l
                tracker_x.a(Float.fromBits((position shr 32).toInt()), uptime)
                tracker_y.a(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
            }
            // The gap is measured against the time stored by the previous call, before vt.a is
            // overwritten below. For example, a previous uptime of 100 and a current one of 150
            // give 50, which is above 40, so both trackers are cleared.
            if (androidx.compose.ui.input.pointer.r_2.c(event) && uptime - vt.a > 40L) {
                oe.l_2.b0(tracker_x.d, null)
                tracker_x.e = 0
                oe.l_2.b0(tracker_y.d, null)
                tracker_y.e = 0
                vt.a = 0L
            }
            // This is stored last so the next call measures its gap from this event, even right
            // after a reset.
            vt.a = uptime
        }

        /**
         * toIndex equal to size is accepted because it is an exclusive end: size 5 accepts 5 and
         * throws for 6. Negative values are not checked here.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Returns true when current equals code outright, or when current is code wrapped in
         * exactly one outer pair of parentheses, with spaces just inside the pair ignored, so (
         * abc ) matches abc.
         */
        @JvmStatic
        fun matchesParenthesized(current: String, code: String?): Boolean {
            if (current == code) return true
            if (current.isEmpty()) return false
            var parenDepth = 0
            for (index in current.indices) {
                // The first character must be '(' and the depth may reach 0 only at the last
                // character. So (a)(b) fails at index 2, and an unbalanced (abc fails on the final
                // depth check.
                if (index == 0 && current[index] != '(') {
                    return false
                }
                when (current[index]) {
                    '(' -> parenDepth++
                    ')' -> {
                        parenDepth--
                        if (parenDepth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
            }
            // Only one layer is removed: ((abc)) compared with abc tests (abc) and fails. ()
            // matches an empty code, and a null code can match only through the equality test at
            // the top.
            return parenDepth == 0 && current.substring(1, current.length - 1).trim() == code
        }

        /**
         * Joins each pair as key=value with '&' between pairs, in the map's iteration order,
         * passing keys and values through i6.c_2.v; an empty map gives an empty string. The first
         * pair always writes at least '=', so every later pair gets its separator.
         */
        @JvmStatic
        fun buildQueryString(params: Map<String, String>): String =
            buildString {
                params.forEach { (key, value) ->
                    if (isNotEmpty()) append("&")
                    append(i6.c_2.v(key))
                    append("=")
                    append(i6.c_2.v(value))
                }
            }

        /**
         * Finds by binary search the paragraph with b ≤ lineEnd < c, returning the last index for
         * any lineEnd at or past the last paragraph's c. An empty list throws
         * NoSuchElementException from last(). Worked: with paragraphs (0,5), (5,12), (12,20) as
         * (b, c), lineEnd 7 gives 1 and lineEnd 20 gives 2.
         */
        @JvmStatic
        fun findParagraphIndex(
            paragraphs: List<androidx.compose.ui.text.q_2>,
            lineEnd: Int
        ): Int {
            val lastLineEnd = paragraphs.last().c

            // A lineEnd beyond the last c is passed to K1.a.a with a message; if that call
            // returns, the next check still maps it to the last index.
            if (lineEnd > paragraphs.last().c) {
                K1.a.a(
                    "Index $lineEnd should be less or equal than last line's end $lastLineEnd"
                )
            }

            if (lineEnd >= lastLineEnd) {
                return paragraphs.size - 1
            }

            var paragraphIndex: Int
            var start = 0
            var end = paragraphs.size - 1
            while (true) {
                if (start > end) {
                    // When no paragraph contains lineEnd, for instance because of a gap between
                    // ranges, the search ends with the insertion point encoded as −(start + 1),
                    // which the range check below then reports.
                    paragraphIndex = -(start + 1)
                    break
                }
                // ushr 1 halves the sum as unsigned, so the midpoint stays non-negative even if
                // start + end overflowed Int.
                paragraphIndex = (start + end) ushr 1
                val paragraph = paragraphs[paragraphIndex]
                if (paragraph.b > lineEnd) {
                    end = paragraphIndex - 1
                } else if (paragraph.c <= lineEnd) {
                    start = paragraphIndex + 1
                } else {
                    break
                }
            }

            if (paragraphIndex >= 0 && paragraphIndex < paragraphs.size) {
                return paragraphIndex
            }
            K1.a.a(
                "Found paragraph index $paragraphIndex should be in range [0, ${paragraphs.size})." +
                        "\nDebug info: index=$lineEnd, paragraphs=[" +
                        S1.a.a(paragraphs, null, androidx.compose.ui.text.i_2.c, 31) + "]"
            )
            return paragraphIndex
        }

        /**
         * Binary search over lines ordered by d for the one with d ≤ offset < e. There is no
         * clamping, unlike findParagraphIndex: lines (0,4), (4,9) with offset 9 give −3, and an
         * empty list gives −1.
         */
        @JvmStatic
        fun binarySearchLine(lines: List<androidx.compose.ui.text.q_2>, offset: Int): Int {
            var start = 0
            var end = lines.size - 1
            while (start <= end) {
                val i = (start + end) / 2
                val (lineStart, lineEnd) = lines[i].d to lines[i].e
                when {
                    offset < lineStart -> {
                        end = i - 1
                    }
                    offset >= lineEnd -> {
                        start = i + 1
                    }
                    else -> {
                        return i
                    }
                }
            }
            return -(start + 1)
        }

        /**
         * Clamps first: y at or below 0 gives 0, even for an empty list, and y at or past the last
         * line's g gives the last index. Between those it searches for f ≤ y < g and returns
         * −(start + 1) when y falls in a gap between lines.
         */
        @JvmStatic
        fun findLineForY(lines: ArrayList<androidx.compose.ui.text.q_2>, y: Float): Int {
            if (y <= 0) return 0
            if (y >= lines.last().g) return lines.size - 1
            var start = 0
            var end = lines.size - 1
            while (start <= end) {
                val i = (start + end) / 2
                val (lineTop, lineBottom) = lines[i].f to lines[i].g
                when {
                    y < lineTop -> {
                        end = i - 1
                    }
                    y >= lineBottom -> {
                        start = i + 1
                    }
                    else -> {
                        return i
                    }
                }
            }
            return -(start + 1)
        }

        /**
         * Starts at the paragraph found for L_2.e(offsets) and calls action on each following
         * paragraph until one whose b is at or past L_2.d(offsets). Paragraphs with b equal to c
         * are skipped but do not stop the walk. Worked: with (0,5), (5,5), (5,9), a start at index
         * 0 and L_2.d giving 7, action runs on (0,5) and (5,9).
         */
        @JvmStatic
        fun forEachLineInRange(
            paragraphs: ArrayList<androidx.compose.ui.text.q_2>,
            offsets: Long,
            action: (androidx.compose.ui.text.q_2) -> Unit
        ) {
            var i = findParagraphIndex(paragraphs, L_2.e(offsets))
            val size = paragraphs.size
            while (i < size) {
                val line = paragraphs[i]
                if (line.b >= L_2.d(offsets)) {
                    break
                }
                if (line.b != line.c) {
                    action(line)
                }
                i++
            }
        }
    }
}

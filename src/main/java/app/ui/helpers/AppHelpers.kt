/*
 * Gathers unrelated helpers behind one abstract class. Its instance methods build Jackson
 * object-id generators, converters and JavaTypes from the config and type factory that a subclass
 * supplies, while the companion holds static utilities. The companion covers Kotlin reflection
 * descriptors of function types, Android resource and theme lookups, a parser that turns vector
 * drawable XML into a Compose ImageVector, Compose back handling and lifecycle-aware collection,
 * Glide and Coil image loading, share and browser intents, and number parsing, rounding and
 * formatting. The function-type helpers share one argument layout: context receivers, an optional
 * extension receiver, value parameters and the return type last. createFunctionType builds that
 * layout and the getters read it back through its annotations. applicationId is the companion's
 * only mutable field and must be set before shareLink runs.
 */
package app.ui.helpers

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.TintTypedArray
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.L_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import annotations.AnnotationsImpl
import annotations.BuiltInAnnotationDescriptor
import annotations.EmptyAnnotations
import androidx.activity.OnBackPressedDispatcherOwner as BackDispatcherOwner
import backhandler.BackCallback
import backhandler.BackHandlerLocals
import builtins.BuiltInNames
import builtins.getBuiltInClassByName
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as FunctionFqNames
import checks.InlineChecks
import colorres.ColorResources
import colors.ColorAlphaUtils as ColorAlpha
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.facebook.FacebookException
import com.facebook.HttpMethod
import com.fasterxml.jackson.annotation.ObjectIdGenerator
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException
import com.fasterxml.jackson.databind.introspect.ObjectIdInfo
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.ClassUtil
import com.fasterxml.jackson.databind.util.Converter
import checks.Preconditions
import common.TypeProjections
import composeutil.currentResources
import config.EventConfig as AppConfig
import corners.CornerType
import customtabs.TabIntentBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl as ValueParameterImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import dimens.Dimens
import drawables.DrawableLoader
import functions.FunctionKind
import functions.FunctionKindExtractor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import functions.SuspendFunctionKind
import com.bumptech.glide.RequestManager as AppGlideRequests
import graph.AccessToken
import graph.GraphRequest
import graph.ParcelableResource
import graphcallback.GraphCallback
import coil3.asDrawable
import coil3.transform.Transformation as ImageTransformation
import items.ItemSource
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope as JavaStaticScope
import javavisibility.VisibilityMapping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import loading.ImageLoaderFactory
import logging.Logger as AppLog
import model.ThumbnailEntry
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import palette.AppColors
import pathparser.PathParser
import coil3.request.ErrorResult
import request.ImageExtras
import request.ImageRequestBuilder
import coil3.request.ImageResult
import request.RequestExtras
import coil3.request.SuccessResult
import resolve.DescriptorUtils
import resolve.util.DescriptorHelpers
import resourcescompat.TypedArrayUtils
import results.resultItems
import app.list.model.ShareContent as ShareLink
import coil3.size.SizeResolver as FixedSizeResolver
import state.IdleState
import state.ResettableState
import support.DebugLog
import support.RoundedCornersTransformation
import textrange.TextRanges
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ThumbnailTransition
import tree.TreeNode
import app.prefs.AppPreferences as UnitSystem
import units.length
import utils.CollectionUtils
import vector.GroupParams
import androidx.compose.ui.graphics.vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorGroup
import vector.VectorPath
import vectorcompat.AndroidVectorParser
import vectorcompat.AndroidVectorResources
import image.cache.ImageVectorEntry
import viewtree.ViewParents
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.lifecycle.compose.LocalLifecycleOwner as LifecycleComposeOwner

/**
 * Subclasses provide getConfig, getTypeFactory and the two error hooks. The concrete methods
 * combine these on every call and keep no state of their own.
 */
abstract class AppHelpers {

    constructor()

    constructor(variant: Int)

    /**
     * Supplies the access-override flag for every reflective instantiation below. It is fetched
     * again on each use rather than cached.
     */
    abstract fun getConfig(): MapperConfig<*>

    /**
     * Used only by constructType, which hands it every non-null Type.
     */
    abstract fun getTypeFactory(): TypeFactory

    abstract fun invalidTypeIdException(baseType: JavaType, typeId: String, extraDesc: String): InvalidTypeIdException

    abstract fun reportBadDefinition(msg: String): Any

    /**
     * Instantiates the generator class named in objectIdInfo by reflection. Non-public
     * constructors are allowed only when the config permits overriding access modifiers. The
     * method returns what forScope gives for the info's scope, not the raw instance.
     */
    fun objectIdGeneratorInstance(objectIdInfo: ObjectIdInfo): ObjectIdGenerator<*> {
        val generatorType = objectIdInfo.generatorType
        val config = getConfig()
        config.handlerInstantiator
        return (ClassUtil.createInstance(generatorType, config.canOverrideAccessModifiers()) as ObjectIdGenerator<*>)
            .forScope(objectIdInfo.scope)
    }

    fun objectIdResolverInstance(objectIdInfo: ObjectIdInfo) {
        val resolverType = objectIdInfo.resolverType
        val config = getConfig()
        config.handlerInstantiator
        // Any created resolver instance is rejected as an invalid cast.
        if (ClassUtil.createInstance(resolverType, config.canOverrideAccessModifiers()) != null) {
            throw ClassCastException()
        }
    }

    fun reportBadDefinition(type: Class<*>, msg: String): Any {
        constructType(type)
        reportBadDefinition(msg)
        throw NullPointerException()
    }

    /**
     * A null Type short-circuits to null, so callers can pass optional types straight through. Any
     * other Type goes to the subclass's factory.
     */
    fun constructType(type: Type?): JavaType? {
        if (type == null) {
            return null
        }
        return getTypeFactory().constructType(type)
    }

    /**
     * Accepts either a ready Converter, which is returned as is, or a Class to instantiate. The
     * marker Converter.None and bogus classes yield null, meaning no converter. A Class that does
     * not implement Converter, or any other kind of object, raises IllegalStateException naming
     * the offending type.
     */
    fun converterInstance(converterDef: Any): Converter<*, *>? {
        if (converterDef is Converter<*, *>) {
            return converterDef
        }
        if (converterDef !is Class<*>) {
            throw IllegalStateException(
                "AnnotationIntrospector returned Converter definition of type " +
                    converterDef.javaClass.name + "; expected type Converter or Class<Converter> instead"
            )
        }
        // Example: Converter.None::class.java skips this block and returns null, while a class
        // implementing Converter reaches createInstance.
        if (converterDef != Converter.None::class.java && !ClassUtil.isBogusClass(converterDef)) {
            if (!Converter::class.java.isAssignableFrom(converterDef)) {
                throw IllegalStateException(
                    "AnnotationIntrospector returned Class " + converterDef.name + "; expected Class<Converter>"
                )
            }
            val config = getConfig()
            config.handlerInstantiator
            // The instance is created by reflection, and the config's access-override flag decides
            // whether non-public constructors may be used.
            return ClassUtil.createInstance(converterDef, config.canOverrideAccessModifiers()) as Converter<*, *>?
        }
        return null
    }

    companion object {

        /**
         * Opens the share sheet with the app link of [content]:
         * https://app.racehub.example/<path>?<query>=<value>, with the event's id added when it has one.
         */
        @JvmStatic
        fun shareEventLink(context: Context, content: app.list.model.ShareContent) {
            // The content's own query pair comes first and event_id second. Uri.Builder encodes
            // each path segment and query value.
            val link = android.net.Uri.Builder()
                .scheme("https")
                .authority("app.racehub.example")
                .appendPath(content.path)
                .appendQueryParameter(content.queryName, content.queryValue.toString())
                .apply { content.event?.let { appendQueryParameter("event_id", it.toString()) } }
                .build()
                .toString()
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, link)
            }
            // A null title leaves the chooser heading to the system.
            val chooser = Intent.createChooser(send, null)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK. An Activity keeps the chooser in its own task.
            if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }

        /** A click on the holder's row hands the holder's adapter position to onClick. */
        @JvmStatic
        fun setOnClick(holder: RecyclerView.ViewHolder, onClick: (Int) -> Any?) {
            // The position is read when the click happens, not at bind time, so it follows item
            // moves. It is passed on even when it equals RecyclerView.NO_POSITION (-1), which
            // bindItemClick filters out.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        /**
         * A click on view hands onClick the adapter position when owner is a view holder, else the
         * clicked view.
         */
        @JvmStatic
        fun setOnClick(owner: Any?, view: View, onClick: (Any?) -> Any?) {
            // The owner check runs on every click, so the same helper serves views both inside and
            // outside lists.
            view.setOnClickListener {
                onClick(if (owner is RecyclerView.ViewHolder) owner.bindingAdapterPosition else it)
            }
        }

        const val zeroValueA: Int = 0

        const val zeroValueB: Int = 0

        const val zeroValueC: Int = 0

        const val zeroValueD: Int = 0

        /**
         * Must be assigned before shareLink runs, because reading it earlier throws
         * UninitializedPropertyAccessException. It becomes the first path segment of links built
         * by shareLink.
         */
        @JvmStatic
        lateinit var applicationId: String

        /** Rounds to two decimals, as the Double extension of the same name does, e.g. 3.14159 gives 3.14. */
        @JvmStatic
        @JvmName("roundValueToTwoDecimals")
        fun roundToTwoDecimals(value: Double): Double = value.roundToTwoDecimals()

        /**
         * Converts distance into the user's unit by dividing by that unit's length, then formats
         * it with at most precision decimals, dropping trailing zeros and rounding halves up.
         * Example: with a unit length of 1000.0 and precision 1, a distance of 1250.0 gives 1.25,
         * formatted as "1.3", and 2000.0 gives "2". withUnit appends a space and the unit's string
         * resource.
         */
        @JvmStatic
        fun formatDistance(distance: Double, context: Context, withUnit: Boolean, precision: Int = 1): String {
            val distanceUnit = UnitSystem.getDistanceUnit()
            // A precision of 2 builds the pattern "0.##". Zero or a negative precision builds "0",
            // which rounds to whole units.
            val formatter = DecimalFormat("0${if (precision > 0) ".${"#".repeat(precision)}" else ""}").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            val units = distance / distanceUnit.length

            return if (withUnit) {
                formatter.format(units) + " " + context.getString(distanceUnit.unitResId)
            } else {
                formatter.format(units)
            }
        }

        /**
         * Reads the first four bytes as a big-endian Int. Extra bytes are ignored, and fewer than
         * four throw IllegalArgumentException.
         */
        @JvmStatic
        fun ByteArray.bytesToInt(): Int {
            require(this.size >= Int.SIZE_BYTES) { "array too small: ${this.size} < ${Int.SIZE_BYTES}" }
            return packInt(get(0), get(1), get(2), get(3))
        }

        /**
         * Packs big-endian, with b1 as the most significant byte. Example: 0x12, 0x34, 0x56 and
         * 0x78 give 0x12345678.
         */
        @JvmStatic
        fun packInt(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
            // The three lower bytes are masked with 0xFF because Byte.toInt() sign-extends;
            // without the mask a byte of -1 would set every higher bit. b1 needs no mask, since
            // its extended bits are shifted out past bit 31.
            return (b1.toInt() shl 24) or
                    ((b2.toInt() and 0xFF) shl 16) or
                    ((b3.toInt() and 0xFF) shl 8) or
                    (b4.toInt() and 0xFF)
        }

        /**
         * Delegates to getItems(), so the count is the size of the list that call returns.
         */
        @JvmStatic
        fun ItemSource.getItemCount(): Int = getItems().size

        /**
         * Prefers ColorResources.getColorStateList for the attribute's resource id. The
         * TypedArray's own getColorStateList is used when the attribute is absent, holds no
         * resource id (Resources.ID_NULL), or ColorResources returns null.
         */
        @JvmStatic
        fun Context.getColorStateList(typedArray: TypedArray, @StyleableRes index: Int): ColorStateList? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    return ColorResources.getColorStateList(this, resourceId) ?: typedArray.getColorStateList(index)
                }
            }
            return typedArray.getColorStateList(index)
        }

        /**
         * Same lookup order as the TypedArray overload, for AppCompat's TintTypedArray.
         */
        @JvmStatic
        fun Context.getColorStateList(typedArray: TintTypedArray, @StyleableRes index: Int): ColorStateList? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    return ColorResources.getColorStateList(this, resourceId) ?: typedArray.getColorStateList(index)
                }
            }
            return typedArray.getColorStateList(index)
        }

        @JvmStatic
        fun collectNested(items: List<TreeNode>, result: LinkedHashSet<TreeNode>) {
            for (item in items) {
                result.add(item)
                collectNested(item.children, result)
            }
        }

        /**
         * Returns the types of the leading arguments counted by the context-function annotation,
         * which are the context receivers in the layout createFunctionType builds. A type without
         * that annotation yields an empty list. Example: arguments [Ctx, Int, String, Unit] with a
         * count of 1 give [Ctx].
         */
        @JvmStatic
        fun KotlinType.getParameterTypes(): List<KotlinType> {
            isBuiltinFunctionalType()
            val count = contextFunctionTypeParamsCount()
            if (count == 0) {
                return emptyList()
            }
            return arguments.subList(0, count).map { it.type }
        }

        /**
         * Resolves one level of theme-attribute indirection. When the attribute holds a theme
         * attribute reference, the referenced dimension is read from this context's theme;
         * otherwise the plain TypedArray lookup applies. defValue is returned when neither lookup
         * yields a dimension.
         */
        @JvmStatic
        fun Context.getDimensionPixelSize(
            typedArray: TypedArray,
            index: Int,
            defValue: Int,
        ): Int {
            // If the attribute is a theme attribute, we need to resolve it
            val typeValue = TypedValue()
            return if (typedArray.getValue(index, typeValue) && typeValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // The styled array has one element, so the resolved value is at index 0. It is
                // recycled right after the read because TypedArrays are pooled and must not be
                // held.
                val themeArray = theme.obtainStyledAttributes(intArrayOf(typeValue.data))
                themeArray.getDimensionPixelSize(0, defValue).also {
                    themeArray.recycle()
                }
            } else {
                // Otherwise, call the original method
                typedArray.getDimensionPixelSize(index, defValue)
            }
        }

        /**
         * Loads by resource id through DrawableLoader first. The TypedArray's own drawable is used
         * when the attribute is absent, has no resource id, or the loader returns null.
         */
        @JvmStatic
        fun Context.getDrawable(typedArray: TypedArray, @StyleableRes index: Int): Drawable? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    return DrawableLoader.load(this, resourceId) ?: typedArray.getDrawable(index)
                }
            }
            return typedArray.getDrawable(index)
        }

        /**
         * Returns the extension receiver only for types annotated as extension function types;
         * unannotated types give null. The receiver sits right after the context receivers, so its
         * index equals contextFunctionTypeParamsCount(): with two context receivers it is
         * arguments[2].
         */
        @JvmStatic
        fun KotlinType.getExtensionReceiverType(): KotlinType? {
            isBuiltinFunctionalType()
            if (annotations.findAnnotation(FunctionFqNames.extensionFunctionType) != null) {
                return arguments[contextFunctionTypeParamsCount()].type
            }
            return null
        }

        /**
         * A success result becomes a Drawable built with the request context's resources. An
         * ErrorResult is not converted; it rethrows its throwable, so callers must catch failures,
         * as loadDrawableFromUrl does.
         */
        @JvmStatic
        fun ImageResult.toDrawable(): Drawable {
            return when (this) {
                is SuccessResult -> image.asDrawable(request.context.resources)
                is ErrorResult -> throw throwable
            }
        }

        /**
         * Skips the context receivers and, for an extension function type, the receiver, then
         * drops the last argument, which is the return type. Example: one context receiver, a
         * receiver and two parameters make five arguments, and the offsets give subList(2, 4),
         * which holds the two parameters.
         */
        @JvmStatic
        fun KotlinType.getValueParameters(): List<TypeProjection> {
            isBuiltinFunctionalType()
            val arguments = arguments
            val contextCount = contextFunctionTypeParamsCount()
            // The receiver offset counts only when both the built-in function check and the
            // extension annotation hold.
            val receiverOffset =
                if (isBuiltinFunctionalType() && annotations.findAnnotation(FunctionFqNames.extensionFunctionType) != null) 1 else 0
            return arguments.subList(receiverOffset + contextCount, arguments.size - 1)
        }

        /**
         * Classifies a classifier as a built-in function class. Only class descriptors under the
         * kotlin package, whose FqName passes isSafe and is not the root, are split into package
         * and short name and handed to FunctionKindExtractor. The kind is returned without its
         * arity; anything else gives null.
         */
        @JvmStatic
        fun getMappedClass(classifier: ClassifierDescriptor): FunctionTypeKind? {
            if (classifier is ClassDescriptor && BuiltIns.isUnderKotlinPackage(classifier)) {
                val fqName = DescriptorHelpers.getFqName(classifier)
                if (fqName.isSafe && !fqName.isRoot) {
                    val packageFqName = fqName.toSafe().parent()
                    val className = fqName.shortName().asString()
                    val kindWithArity = FunctionKindExtractor.Default.getFunctionalClassKind(className, packageFqName)
                    if (kindWithArity != null) {
                        return kindWithArity.kind
                    }
                }
            }
            return null
        }

        /**
         * True only for FunctionKind and SuspendFunctionKind. A type without a declaration
         * descriptor, or with any other kind or none, gives false.
         */
        @JvmStatic
        fun KotlinType.isBuiltinFunctionalType(): Boolean {
            val classifier = constructor.declarationDescriptor
            if (classifier != null) {
                val kind = getMappedClass(classifier)
                if (kind == SuspendFunctionKind || kind == FunctionKind) {
                    return true
                }
            }
            return false
        }

        /**
         * uiMode also carries the UI type bits, so it is masked with UI_MODE_NIGHT_MASK first.
         * Only an explicit night-yes value counts as dark; night-undefined reads as light.
         */
        @JvmStatic
        fun Context.isDarkMode(): Boolean {
            return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * The threshold is 1.3: a font scale of 1.3 or more counts as large, and 1.15 does not.
         */
        @JvmStatic
        fun Context.isLargeFont(): Boolean {
            return resources.configuration.fontScale >= 1.3f
        }

        /**
         * Narrower than isBuiltinFunctionalType, because suspend function types give false here.
         */
        @JvmStatic
        fun KotlinType.isFunctionType(): Boolean {
            val classifier = constructor.declarationDescriptor
            return (if (classifier != null) getMappedClass(classifier) else null) == FunctionKind
        }

        /**
         * Walks up the superclass chain. Among the supertypes, Any is skipped and the first class
         * or enum class is taken, so interfaces are ignored. If that superclass's static scope is
         * a JavaStaticScope it is returned; otherwise the search repeats from that superclass.
         * Null means the chain ends without one, and the receiver's own scope is never checked.
         */
        @JvmStatic
        fun ClassDescriptor.findClassSource(): JavaStaticScope? {
            var superClass: ClassDescriptor? = null
            for (supertype in defaultType.constructor.supertypes) {
                if (BuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val classifier = supertype.constructor.declarationDescriptor
                if (DescriptorUtils.isKindOf(classifier, ClassKind.CLASS) ||
                    DescriptorUtils.isKindOf(classifier, ClassKind.ENUM_CLASS)
                ) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            return superClass.staticScope as? JavaStaticScope ?: superClass.findClassSource()
        }

        /**
         * Starts block each time the lifecycle reaches state and cancels it whenever the lifecycle
         * drops below that state. repeatOnLifecycle returns only once the lifecycle is destroyed,
         * and cancelling the returned Job stops the repetition earlier.
         */
        @JvmStatic
        fun LifecycleOwner.launchWhenInState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
            return lifecycleScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                lifecycle.repeatOnLifecycle(state) {
                    block()
                }
            }
        }

        /**
         * Linear interpolation: a fraction of 0 gives start and 1 gives stop, e.g. lerp(10f, 20f,
         * 0.25f) = 12.5f. fraction is not clamped, so 1.5f gives 25f.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1.0f - fraction) * start
        }

        /**
         * Parses vector drawable XML into an ImageVector and expects the parser to sit on the root
         * start tag. Root attributes set the viewport, size, tint and mirroring. One pass over the
         * events then keeps a stack of open entries in the builder's nodes: group and clip-path
         * push entries, path appends to the top entry, and a group end tag pops entries into their
         * parents. The receiver theme may be null and is only passed on for attribute resolution.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun Resources.Theme?.parseVectorImage(
            res: Resources,
            parser: XmlResourceParser,
            changingConfigurations: Int,
        ): ImageVectorEntry {
            // Extract the theme attributes, if any.
            val atts = Xml.asAttributeSet(parser)
            val parsedElements = AndroidVectorParser(parser)
            // atts wraps the same parser, so this call and each later obtainAttributes call read
            // the attributes of whichever element the parser is on at that moment.
            val typedArray = TypedArrayUtils.obtainAttributes(res, this, atts, AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY)
            // After each TypedArray read, its changingConfigurations are handed to
            // parsedElements.updateConfig, and this pattern repeats throughout the parse.
            parsedElements.updateConfig(typedArray.changingConfigurations)
            // autoMirrored is read only when the attribute is present on the element; otherwise it
            // is false.
            val autoMirrored = if (TypedArrayUtils.hasAttribute(parser, "autoMirrored")) {
                typedArray.getBoolean(5, false)
            } else {
                false
            }

            parsedElements.updateConfig(typedArray.changingConfigurations)
            val viewportWidth = parsedElements.getNamedFloat(typedArray, "viewportWidth", 7, 0.0f)

            val viewportHeight = parsedElements.getNamedFloat(typedArray, "viewportHeight", 8, 0.0f)

            // Both viewport sizes must be positive. The default of 0 for a missing attribute
            // therefore fails here, with the parser position in the message.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(
                    typedArray.positionDescription +
                        "<VectorGraphic> tag requires viewportWidth > 0"
                )
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(
                    typedArray.positionDescription +
                        "<VectorGraphic> tag requires viewportHeight > 0"
                )
            }

            // getDimension returns pixels, and the division by display density below turns them
            // back into dp. Example: 48.0 px at density 2.0 gives 24.0. A missing width or height
            // stays 0.
            val viewportWidthDp = typedArray.getDimension(3, 0.0f)
            parsedElements.updateConfig(typedArray.changingConfigurations)
            val viewportHeightDp = typedArray.getDimension(2, 0.0f)
            parsedElements.updateConfig(typedArray.changingConfigurations)

            // A tint given as a theme-attribute reference is left Unspecified rather than
            // resolved. A direct value becomes its state list's default color. No tint attribute,
            // or a null list, also gives Unspecified.
            val tint = if (typedArray.hasValue(1)) {
                val typedValue = TypedValue()
                typedArray.getValue(1, typedValue)
                if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    ComposeColor.Unspecified
                } else {
                    val value = TypedArrayUtils.getNamedColorStateList(typedArray, parser, this)
                    parsedElements.updateConfig(typedArray.changingConfigurations)
                    if (value != null) ComposeColor(value.defaultColor) else ComposeColor.Unspecified
                }
            } else {
                ComposeColor.Unspecified
            }

            val tintMode = typedArray.getInt(6, -1)
            parsedElements.updateConfig(typedArray.changingConfigurations)

            // Maps the platform tint mode to a blend mode value
            val tintBlendMode = when (tintMode) {
                // Example mapping: 3 and 9 keep their number, 14, 15 and 16 become 13, 14 and 12,
                // and every other value becomes 5. That includes the -1 returned for a missing
                // attribute.
                3 -> 3
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }

            val width = viewportWidthDp / res.displayMetrics.density
            val height = viewportHeightDp / res.displayMetrics.density

            // Recycled only after every root attribute has been read. The array must not be
            // touched afterwards.
            typedArray.recycle()

            // The builder starts with a null name. Its node list serves as the stack that the loop
            // below pushes onto and pops from.
            val tempImageVector = ImageVectorBuilder(
                null,
                width,
                height,
                viewportWidth,
                viewportHeight,
                tint,
                tintBlendMode,
                autoMirrored,
                1,
            )
            // Parse everything
            var currentDepth = 0
            // Runs until the document ends or an end tag appears at depth below 1. parser is
            // advanced once per iteration, at the bottom, after the event has been handled.
            while (parser.eventType != XmlPullParser.END_DOCUMENT &&
                (parser.depth >= 1 || parser.eventType != XmlPullParser.END_TAG)
            ) {
                // The event type and tag name are read from parsedElements.xmlParser, while the
                // loop advances parser.
                val xmlParser = parsedElements.xmlParser
                val eventType = xmlParser.eventType
                val groups = tempImageVector.nodes

                if (eventType == XmlPullParser.START_TAG) {
                    // Tags other than group, path and clip-path are ignored, and only a group end
                    // tag closes anything.
                    when (xmlParser.name) {
                        "group" -> {
                            // Defaults are 0 for rotation, pivots and translations, 1 for scales,
                            // and an empty name when none is given. A group entry carries no clip
                            // data of its own.
                            val attrs = TypedArrayUtils.obtainAttributes(res, this, atts, AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val rotate = parsedElements.getNamedFloat(attrs, "rotation", 5, 0f)

                            val pivotX = attrs.getFloat(1, 0.0f)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val pivotY = attrs.getFloat(2, 0.0f)
                            parsedElements.updateConfig(attrs.changingConfigurations)

                            val scaleX = parsedElements.getNamedFloat(attrs, "scaleX", 3, 1f)
                            val scaleY = parsedElements.getNamedFloat(attrs, "scaleY", 4, 1f)
                            val translationX = parsedElements.getNamedFloat(attrs, "translateX", 6, 0f)
                            val translationY = parsedElements.getNamedFloat(attrs, "translateY", 7, 0f)
                            val groupName = attrs.getString(0)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            attrs.recycle()
                            // Each push or append first checks that the builder has not been
                            // consumed. build() is called only after the loop, so a normal parse
                            // passes these checks.
                            if (tempImageVector.isConsumed) {
                                InlineChecks.throwIllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            groups.add(
                                GroupParams(
                                    groupName ?: "",
                                    rotate,
                                    pivotX,
                                    pivotY,
                                    scaleX,
                                    scaleY,
                                    translationX,
                                    translationY,
                                    emptyList(),
                                    512,
                                )
                            )
                        }
                        "path" -> {
                            // The pathData check reads the raw attribute in the android namespace.
                            // A path without it fails with IllegalArgumentException before any
                            // styled value is used.
                            val attrs = TypedArrayUtils.obtainAttributes(res, this, atts, AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            // API validation requires that pathData is defined.
                            require(
                                xmlParser.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android", "pathData")
                                    != null
                            ) { "No path data available" }

                            val pathName = attrs.getString(0) ?: ""
                            parsedElements.updateConfig(attrs.changingConfigurations)

                            val pathData = attrs.getString(2)
                            parsedElements.updateConfig(attrs.changingConfigurations)

                            val pathNodes = if (pathData == null) {
                                emptyList()
                            } else {
                                // The string is turned into path nodes with the pathParser held by
                                // parsedElements.
                                PathParser.toPathNodes(parsedElements.pathParser, pathData)
                            }

                            // A complex color holds either a shader or a plain color; it is turned
                            // into a brush after the attributes are recycled.
                            val fillColor = TypedArrayUtils.getNamedComplexColor(attrs, xmlParser, this, "fillColor", 1)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val fillAlpha = parsedElements.getNamedFloat(attrs, "fillAlpha", 12, 1f)

                            val lineCapIndex = if (TypedArrayUtils.hasAttribute(xmlParser, "strokeLineCap")) {
                                attrs.getInt(8, -1)
                            } else {
                                -1
                            }
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            // Same mapping as for the join below: 1 and 2 pass through, and
                            // anything else, including -1 for a missing attribute, becomes 0.
                            val strokeLineCap = when (lineCapIndex) {
                                1 -> 1
                                2 -> 2
                                else -> 0
                            }

                            val lineJoinIndex = if (TypedArrayUtils.hasAttribute(xmlParser, "strokeLineJoin")) {
                                attrs.getInt(9, -1)
                            } else {
                                -1
                            }
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            // If strokeLineJoin is missing, lineJoinIndex is -1, which falls to 0.
                            // The values 1 and 2 pass through unchanged.
                            val strokeLineJoin = when (lineJoinIndex) {
                                1 -> 1
                                2 -> 2
                                else -> 0
                            }

                            // Stroke defaults are a miter limit of 4, alpha 1 and width 1.
                            // Trimming defaults to the whole path: start 0, end 1, offset 0.
                            val miterLimit = parsedElements.getNamedFloat(attrs, "strokeMiterLimit", 10, 4f)
                            val strokeColor = TypedArrayUtils.getNamedComplexColor(attrs, xmlParser, this, "strokeColor", 3)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val strokeAlpha = parsedElements.getNamedFloat(attrs, "strokeAlpha", 11, 1f)
                            val lineWidth = parsedElements.getNamedFloat(attrs, "strokeWidth", 4, 1f)
                            val trimPathEnd = parsedElements.getNamedFloat(attrs, "trimPathEnd", 6, 1f)
                            val trimPathOffset = parsedElements.getNamedFloat(attrs, "trimPathOffset", 7, 0f)
                            val trimPathStart = parsedElements.getNamedFloat(attrs, "trimPathStart", 5, 0f)
                            // An absent fillType reads as 0, and any non-zero index becomes fill
                            // type 1 below.
                            val fillTypeIndex = if (TypedArrayUtils.hasAttribute(xmlParser, "fillType")) {
                                attrs.getInt(13, 0)
                            } else {
                                0
                            }
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            attrs.recycle()
                            // A shader takes precedence over a color, so a gradient fill ignores
                            // the color. With neither a shader nor a non-zero color the fill brush
                            // is null. A color of 0, which is fully transparent, therefore also
                            // means no fill brush.
                            val fillShader = fillColor.shader as Shader?
                            val fillBrush: Brush? =
                                if (fillShader != null || fillColor.color != 0) {
                                    if (fillShader != null) ShaderBrush(fillShader) else SolidColor(ComposeColor(fillColor.color))
                                } else {
                                    null
                                }
                            // The stroke follows the same rule: the brush is null when there is
                            // neither a shader nor a non-zero color.
                            val strokeShader = strokeColor.shader as Shader?
                            val strokeBrush: Brush? =
                                if (strokeShader != null || strokeColor.color != 0) {
                                    if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(ComposeColor(strokeColor.color))
                                } else {
                                    null
                                }
                            val pathFillType = if (fillTypeIndex == 0) 0 else 1
                            if (tempImageVector.isConsumed) {
                                InlineChecks.throwIllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            // The path becomes a child of the entry on top of the stack, which is
                            // the innermost open group or clip-path.
                            groups[groups.size - 1].children.add(
                                VectorPath(
                                    pathName,
                                    pathNodes,
                                    pathFillType,
                                    fillBrush,
                                    fillAlpha,
                                    strokeBrush,
                                    strokeAlpha,
                                    lineWidth,
                                    strokeLineCap,
                                    strokeLineJoin,
                                    miterLimit,
                                    trimPathStart,
                                    trimPathEnd,
                                    trimPathOffset,
                                )
                            )
                        }
                        "clip-path" -> {
                            // A clip-path is pushed as an entry with an identity transform whose
                            // clip data are its path nodes. Paths that follow therefore land
                            // inside it, and currentDepth counts it so the next group end tag pops
                            // it too.
                            val attrs = TypedArrayUtils.obtainAttributes(res, this, atts, AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val pathName = attrs.getString(0) ?: ""
                            parsedElements.updateConfig(attrs.changingConfigurations)

                            val pathData = attrs.getString(1)
                            parsedElements.updateConfig(attrs.changingConfigurations)
                            val pathNodes = if (pathData == null) {
                                emptyList()
                            } else {
                                PathParser.toPathNodes(parsedElements.pathParser, pathData)
                            }
                            attrs.recycle()

                            if (tempImageVector.isConsumed) {
                                InlineChecks.throwIllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            groups.add(
                                GroupParams(
                                    pathName,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    1.0f,
                                    1.0f,
                                    0.0f,
                                    0.0f,
                                    pathNodes,
                                    512,
                                )
                            )
                            ++currentDepth
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && "group" == xmlParser.name) {
                    // Closes the group itself plus every clip-path group opened inside it
                    currentDepth++
                    repeat(currentDepth) {
                        if (tempImageVector.isConsumed) {
                            InlineChecks.throwIllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                        }
                        // Each pop wraps the removed entry into a VectorGroup and appends it to
                        // the entry now on top. Example: a group holding two clip-paths ends with
                        // currentDepth 2, raised to 3. The pops then nest the second clip-path
                        // into the first, the first into the group, and the group into its parent.
                        val popped = groups.removeAt(groups.size - 1)
                        groups[groups.size - 1].children.add(
                            VectorGroup(
                                popped.name,
                                popped.rotate,
                                popped.pivotX,
                                popped.pivotY,
                                popped.scaleX,
                                popped.scaleY,
                                popped.translationX,
                                popped.translationY,
                                popped.clipPathData,
                                popped.children,
                            )
                        )
                    }
                    // Reset so that clip-paths are counted only from this end tag onward.
                    currentDepth = 0
                }
                parser.next()
            }

            // The vector is built once, after the whole document is read, and is paired with the
            // caller's changingConfigurations.
            return ImageVectorEntry(tempImageVector.build(), changingConfigurations)
        }

        /**
         * Builds a POST to me/staging_resources with the image as the single "file" parameter. A
         * file Uri with a path is opened read-only, which throws FileNotFoundException if the file
         * is missing, and a content Uri is passed as is. Scheme comparison ignores case. Any other
         * scheme, and also a file Uri without a path, throws FacebookException.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun newUploadStagingResourceRequest(accessToken: AccessToken?, imageUri: Uri, callback: GraphCallback?): GraphRequest {
            val path = imageUri.path
            if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
                val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                val resource = ParcelableResource(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            val resource = ParcelableResource(imageUri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }

        /**
         * Registers a back callback while this composable stays in composition.
         * rememberUpdatedState lets the single remembered callback always invoke the latest
         * onBack. SideEffect copies enabled onto it after each successful recomposition, so
         * neither change re-registers it.
         */
        @JvmStatic
        @Composable
        fun HandleBackPress(enabled: Boolean = true, onBack: () -> Unit) {
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember { BackCallback(currentOnBack) }
            SideEffect {
                backCallback.isEnabled = enabled
            }
            // Falls back to the view tree and then the context chain when no owner is provided
            var dispatcherOwner: BackDispatcherOwner? = BackHandlerLocals.dispatcherOwner.current
            // The owner search tries the composition local first, then a tag on the current view
            // and each of its parents, then the context and its base contexts. Only ContextWrapper
            // instances are checked in the last step.
            if (dispatcherOwner == null) {
                var view: View? = LocalView.current
                while (view != null) {
                    dispatcherOwner = view.getTag(2131363645) as? BackDispatcherOwner
                    if (dispatcherOwner != null) {
                        break
                    }
                    view = ViewParents.parentOf(view) as? View
                }
            }
            if (dispatcherOwner == null) {
                var context: Context? = LocalContext.current
                while (context is ContextWrapper) {
                    if (context is BackDispatcherOwner) {
                        dispatcherOwner = context
                        break
                    }
                    context = context.baseContext
                }
            }
            // When no owner is found anywhere, this throws IllegalStateException with the message
            // below.
            val owner = checkNotNull(dispatcherOwner) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }
            val dispatcher = owner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // The callback is re-registered when the lifecycle owner or dispatcher changes. Adding
            // it with a lifecycle owner lets the dispatcher enable it only while that lifecycle is
            // started, and onDispose removes it when the composable leaves composition.
            DisposableEffect(lifecycleOwner, dispatcher) {
                dispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        /**
         * Lays out a fixed label column beside a list. The column has a 116 dp spacer, then five
         * 56 dp label rows; the first label uses the accent color and the rest are gray. The
         * LazyColumn takes the remaining width through weight, and resultItems fills it from
         * items, spaced 8 dp apart.
         */
        @JvmStatic
        @Composable
        fun ResultsOverview(modifier: Modifier = Modifier, items: ArrayList<*>) {
            Row(modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Spacer(Modifier.height(116.dp))
                    Box(Modifier.height(56.dp)) {
                        Text(
                            "Time",
                            Modifier.align(Alignment.Center),
                            color = AppColors.accent,
                            style = MaterialTheme.typography.subtitle2.copy(lineHeight = 24.sp),
                        )
                    }
                    Box(Modifier.height(56.dp)) {
                        Text(
                            "Overall position",
                            Modifier.align(Alignment.Center),
                            color = ComposeColor.Gray,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    Box(Modifier.height(56.dp)) {
                        Text(
                            "Gender position",
                            Modifier.align(Alignment.Center),
                            color = ComposeColor.Gray,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    Box(Modifier.height(56.dp)) {
                        Text(
                            "Category position",
                            Modifier.align(Alignment.Center),
                            color = ComposeColor.Gray,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                    Box(Modifier.height(56.dp)) {
                        Text(
                            "Avg. pace min/km",
                            Modifier.align(Alignment.Center),
                            color = ComposeColor.Gray,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                }
                LazyColumn(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    resultItems(items)
                }
            }
        }

        /**
         * Draws a circle behind content that grows from minRadius while fading from opaque to
         * transparent over durationMillis, then restarts. Both animations share one infinite
         * transition, duration and linear easing, so they stay in step: at 1500 ms of the default
         * 3000 the radius is 42.5 and alpha 0.5. With isCompact the target equals minRadius, so
         * only the fade remains.
         */
        @JvmStatic
        @Composable
        fun PulsingIndicator(
            durationMillis: Int = 3000,
            maxRadius: Float = 75.0f,
            minRadius: Float = 10.0f,
            color: ComposeColor = ComposeColor(234, 240, 246, 255),
            isCompact: Boolean,
            content: @Composable () -> Unit,
        ) {
            val transition = rememberInfiniteTransition()
            val targetRadius = if (isCompact) minRadius else maxRadius
            val radius = transition.animateFloat(
                minRadius,
                targetRadius,
                infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart),
            )
            val alpha = transition.animateFloat(
                1.0f,
                0.0f,
                infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart),
            )
            Box(Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                // The canvas is 20 dp high, and radius is a pixel value that is not scaled by
                // density.
                androidx.compose.foundation.Canvas(Modifier.height(20.dp)) {
                    drawCircle(color = color, radius = radius.value, alpha = alpha.value)
                }
                Surface(Modifier.align(Alignment.Center), shape = CircleShape) {
                    content()
                }
            }
        }

        /** A tap on the holder's row hands its adapter position to onClick. */
        @JvmStatic
        fun bindItemClick(holder: RecyclerView.ViewHolder, onClick: (Any?) -> Unit) {
            // Positions equal to RecyclerView.NO_POSITION, such as while the item is being
            // removed, are dropped. onClick therefore only ever sees a valid adapter position.
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
        }

        /** A tap on the holder's button hands its adapter position to onClick. */
        @JvmStatic
        fun bindButtonClick(holder: RecyclerView.ViewHolder, button: View, onClick: (Any?) -> Unit) {
            // Applies the same filter as bindItemClick, but the listener sits on the given button
            // instead of the whole row.
            button.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
        }

        /**
         * Opens a URL that URLUtil accepts in a custom tab, with the app's toolbar color and
         * custom enter and exit animations. A rejected URL only shows a toast. When no activity
         * can handle the tab intent, ActivityNotFoundException is caught and a different toast is
         * shown.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            if (URLUtil.isValidUrl(url)) {
                // ORing in 0xff000000 forces full opacity: 0x00336699 becomes 0xFF336699.
                val toolbarColor = AppConfig.primaryColor() or 0xff000000.toInt()
                val builder = TabIntentBuilder()
                val bundle: BaseBundle = Bundle()
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
                builder.colorSchemeBundle = bundle as Bundle
                // The start animations go into the builder, while the exit animation bundle is put
                // straight on the intent under the custom-tabs extra key.
                builder.startAnimations = ActivityOptions.makeCustomAnimation(context, 2130771980, 2130771981)
                val exitBundle = ActivityOptions.makeCustomAnimation(context, 2130771982, 2130771983).toBundle()
                builder.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitBundle)
                val tabIntent = builder.build()
                try {
                    val uri = Uri.parse(url)
                    val intent = tabIntent.intent
                    intent.data = uri
                    // The start animation bundle from build() is passed as the activity options.
                    context.startActivity(intent, tabIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(2132017421), Toast.LENGTH_SHORT).show()
                }
                return
            }
            Toast.makeText(context, context.getString(2132017420), Toast.LENGTH_SHORT).show()
        }

        /**
         * A null value returns label unchanged, even when label is null. Otherwise both are joined
         * with ": ", so a null label with the value "5" yields "null: 5".
         */
        @JvmStatic
        fun formatLabel(label: String?, value: String?): String? {
            if (value == null) return label
            return "$label: $value"
        }

        /**
         * The 24 dp size becomes the ring's center radius, so the spinner is about 48 dp across
         * plus its 4 dp stroke. It uses the primary color and is already started when returned.
         */
        @JvmStatic
        fun createProgressDrawable(context: Context): CircularProgressDrawable {
            val progressSize = Dimens.dpToPx(24)
            val strokeWidthPx = Dimens.dpToPx(4)
            val color = AppConfig.primaryColor()

            return CircularProgressDrawable(context).apply {
                centerRadius = progressSize.toFloat()
                strokeWidth = strokeWidthPx.toFloat()
                setColorSchemeColors(color)
                start()
            }
        }

        /**
         * Wraps the value in double quotes; null gives [N/A] without quotes. Values over 500
         * characters keep only their first and last 500 with ]...[ between, so 1200 characters
         * become 1005 inside the quotes. With 501 to 999 characters the two pieces overlap and
         * repeat text.
         */
        @JvmStatic
        fun truncateQuoted(value: String?): String {
            if (value == null) return "[N/A]"
            val truncated = if (value.length > 500) {
                value.substring(0, 500) + "]...[" + value.substring(value.length - 500)
            } else {
                value
            }
            return "\"" + truncated + "\""
        }

        /**
         * Loads entry.url into view with Glide and does nothing when context is null. Both
         * requests use entry.updatedAt as the cache signature, so a new updatedAt bypasses earlier
         * cached results for the same URL.
         */
        @JvmStatic
        fun loadThumbnail(
            context: Context?,
            view: ImageView,
            entry: ThumbnailEntry,
            cornerType: CornerType,
            thumbnailCornerRadiusInPx: Int,
            priority: Priority,
            transitionOptions: ThumbnailTransition,
        ) {
            val thumbnailURL = entry.url
            if (context == null) return
            val eTag = entry.updatedAt

            // The thumbnail request is shown until the main one finishes. It uses one tenth of the
            // corner radius on all corners, so 40 px becomes 4, and it does not animate. The main
            // request applies the full radius only to the corners cornerType selects, after the
            // same center crop, with the given priority and transition.
            val requestOption = (Glide.with(context) as AppGlideRequests).load(thumbnailURL)
                .signature(ObjectKey(eTag)).dontAnimate()
                .transform(CenterCrop(), RoundedCorners((thumbnailCornerRadiusInPx * 0.1f).toInt()))
            (Glide.with(context) as AppGlideRequests).load(thumbnailURL).thumbnail(requestOption)
                .signature(ObjectKey(eTag)).priority(priority).transition(transitionOptions)
                .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(thumbnailCornerRadiusInPx, cornerType)))
                .into(view)
        }

        /**
         * Parses a vector XML resource into an ImageVector once per combination of id, resources,
         * theme and configuration. A change in any of these causes a fresh parse.
         */
        @JvmStatic
        @Composable
        fun loadVectorResource(id: Int): ImageVector {
            val context = LocalContext.current
            val resources = currentResources()
            val theme = context.theme
            val configuration = resources.configuration
            return remember(id, resources, theme, configuration) {
                val value = TypedValue()
                // Read with resolveRefs true only to obtain the resource's changingConfigurations
                // for the result entry.
                resources.getValue(id, value, true)

                val xmlParser = resources.getXml(id)
                // Skips leading events up to the root start tag, where parseVectorImage expects to
                // begin. A document without a start tag throws XmlPullParserException.
                var type = xmlParser.next()
                while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                    type = xmlParser.next()
                }
                if (type != XmlPullParser.START_TAG) {
                    throw XmlPullParserException("No start tag found")
                }
                theme.parseVectorImage(
                    res = resources,
                    parser = xmlParser,
                    changingConfigurations = value.changingConfigurations,
                ).imageVector
            }
        }

        /**
         * Recolors the group's GradientDrawable background. mutate() gives this view its own
         * drawable state, so other views sharing the drawable keep their color. A null or
         * non-GradientDrawable background throws a RuntimeException that is caught and only
         * logged.
         */
        @JvmStatic
        fun setLayeredBackgroundColor(group: ViewGroup, color: Int) {
            try {
                ((group.background as GradientDrawable).mutate() as GradientDrawable).setColor(color)
            } catch (e: RuntimeException) {
                DebugLog.d("changeBackgroundColorForViewWithLayeredBackground for view:$group")
            }
        }

        /**
         * Scales by 100, rounds with this companion's Double.roundToInt and scales back, so
         * 3.14159 gives 3.14. Binary doubles can round down at a visible half: 1.005 * 100 is
         * 100.49999999999999, giving 1.0. roundToInt's clamping caps results, so anything above
         * about 21474836.47 returns 21474836.47, and NaN throws.
         */
        @JvmStatic
        fun Double.roundToTwoDecimals(): Double {
            val magnitude = 10.0.pow(2)
            return (this * magnitude).roundToInt() / magnitude
        }

        /** Hides the soft keyboard that the view brought up (the call form of [hideKeyboard]). */
        @JvmStatic
        @JvmName("hideKeyboardFor")
        fun hideKeyboard(activity: FragmentActivity, view: View) = activity.hideKeyboard(view)

        /**
         * Uses the view's window token, so a view that is not attached to a window hides nothing.
         * A flags value of 0 hides the keyboard however it was shown.
         */
        @JvmStatic
        fun FragmentActivity.hideKeyboard(view: View) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * NaN throws IllegalArgumentException. Values beyond the Int range, including infinities,
         * clamp to Int.MAX_VALUE or Int.MIN_VALUE. Everything else uses Math.round, which rounds
         * halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun Double.roundToInt(): Int {
            return when {
                this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        /**
         * Fails with IllegalStateException naming the actual encoder class when the encoder is not
         * a JsonEncoder. On success it returns nothing.
         */
        @JvmStatic
        fun Encoder.requireJsonEncoder() {
            this as? JsonEncoder ?:
            error("This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}")
        }

        /**
         * NaN throws. Otherwise Math.round on a Float gives an Int that saturates at the Int
         * bounds, so 1.5f gives 2.
         */
        @JvmStatic
        fun Float.roundFloat(): Int {
            return when {
                this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(this)
            }
        }

        /**
         * Builds a new list from the current value, treating a null value as empty, and appends
         * items in order. It then assigns the list, so observers receive a new instance.
         * LiveData.setValue must run on the main thread.
         */
        @JvmStatic
        fun <T> MutableLiveData<List<T>>.addItems(items: List<T>) {
            val list = value.orEmpty().toMutableList()
            list.addAll(items)
            value = list
        }

        /**
         * Same NaN rule as roundToInt. Math.round on a Double already saturates at the Long
         * bounds, so no explicit clamps are needed.
         */
        @JvmStatic
        fun Double.roundToLong(): Long {
            return when {
                this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(this)
            }
        }

        /**
         * Assigns a new set holding the old elements plus items, with duplicates collapsed.
         * MutableStateFlow compares by equality, so when every item is already present the new set
         * equals the old one and nothing is emitted.
         */
        @JvmStatic
        fun <T> MutableStateFlow<Set<T>>.addToSet(items: List<T>) {
            val set = value.toMutableSet()
            set.addAll(items)
            value = set
        }

        /**
         * Hands over the holder itself, so the callback reads the position or bound data at click
         * time.
         */
        @JvmStatic
        fun RecyclerView.ViewHolder.setOnItemClick(onClick: (RecyclerView.ViewHolder) -> Unit) {
            itemView.setOnClickListener { onClick(this) }
        }

        /**
         * Returns the decoder cast to JsonDecoder, so callers can read JSON elements directly. Any
         * other decoder fails with IllegalStateException naming its class.
         */
        @JvmStatic
        fun Decoder.requireJsonDecoder(): JsonDecoder {
            return (this as? JsonDecoder)
                ?: error("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}")
        }

        /**
         * Works like setOnItemClick, but for a child view of the row.
         */
        @JvmStatic
        fun RecyclerView.ViewHolder.setOnViewClick(view: View, onClick: (RecyclerView.ViewHolder) -> Unit) {
            view.setOnClickListener { onClick(this) }
        }

        /**
         * An empty vararg returns the shared immutable empty list.
         */
        @JvmStatic
        fun asList(vararg values: Int): List<Int> {
            if (values.isEmpty()) {
                return Collections.emptyList()
            }
            return com.google.common.primitives.b_2(0, values.size, values)
        }

        /**
         * Clamps rather than truncating: 3000000000 gives Int.MAX_VALUE, whereas toInt() alone
         * would wrap it to -1294967296.
         */
        @JvmStatic
        fun saturatedCast(value: Long): Int {
            if (value > Int.MAX_VALUE.toLong()) {
                return Int.MAX_VALUE
            }
            if (value < Int.MIN_VALUE.toLong()) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        /**
         * Only a lowercase first character changes. It is title-cased in the root locale, so the
         * result does not depend on the device locale. Empty strings, and strings starting with an
         * uppercase letter, digit or symbol, come back unchanged.
         */
        @JvmStatic
        fun capitalize(value: String): String {
            return value.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
        }

        /**
         * Scales the bitmap to cover a 1024 by 1024 ARGB_8888 square and centers it, so the
         * overflow on the longer side is cut off. Example: 2048 by 1024 gives scale max(0.5, 1.0)
         * = 1.0 and a target rect from -512 to 1536 horizontally. A 512 by 512 source is scaled up
         * by 2.
         */
        @JvmStatic
        fun Bitmap.centerCropToSquare(): Bitmap {
            val size = 1024.toFloat()
            val sourceWidth = width.toFloat()
            val sourceHeight = height.toFloat()
            val scale = max(size / sourceWidth, size / sourceHeight)
            val scaledWidth = sourceWidth * scale
            val scaledHeight = scale * sourceHeight
            val left = (size - scaledWidth) / 2
            val top = (size - scaledHeight) / 2
            val target = RectF(left, top, scaledWidth + left, scaledHeight + top)
            val config = Bitmap.Config.ARGB_8888
            val result = Bitmap.createBitmap(1024, 1024, config)
            Canvas(result).drawBitmap(copy(config, false), null, target, null)
            return result
        }

        /**
         * toInt() keeps only the low 32 bits, so the round trip back to Long differs exactly when
         * value is outside the Int range. Example: 4294967301 truncates to 5, and the condition
         * given to Preconditions is false.
         */
        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            Preconditions.checkArgument(value, "Out of range: %s", result.toLong() == value)
            return result
        }

        /**
         * Builds an https link on the host from a string resource, with applicationId and then
         * link.path as path segments. event_id is added only when link.event is set, and its value
         * comes from AppConfig.eventId(), not from link.event. The link's own query pair follows.
         * The result opens in a titled share chooser as text.
         */
        @JvmStatic
        fun shareLink(activity: FragmentActivity, link: ShareLink) {
            val host = activity.getString(2132017384)
            val builder = Uri.Builder()
            builder.scheme("https")
            builder.authority(host)
            builder.appendPath(applicationId)
            builder.appendPath(link.path)
            if (link.event != null) {
                builder.appendQueryParameter("event_id", AppConfig.eventId().toString())
            }
            builder.appendQueryParameter(link.queryName, link.queryValue.toString())
            val uri = builder.build()
            val shareBuilder = androidx.core.app.ShareCompat.IntentBuilder(activity)
            val intent = shareBuilder.intent
            intent.putExtra(Intent.EXTRA_TEXT, uri.toString() as CharSequence)
            shareBuilder.setChooserTitle(activity.getText(2132017615))
            intent.type = "text/*"
            val chooserIntent = shareBuilder.createChooserIntent()
            activity.startActivity(chooserIntent)
        }

        /**
         * Assigns a new empty list instead of clearing the existing one, so observers get an
         * update.
         */
        @JvmStatic
        fun <T> MutableLiveData<List<T>>.clearItems() {
            value = emptyList()
        }

        /**
         * ColorStateList uses the first state set that matches. Pressed views get the color with
         * alpha 130 from ColorAlpha.withAlpha, and all others, matched by the negated pressed
         * state, get the plain color.
         */
        @JvmStatic
        fun pressedColorStateList(color: Int): ColorStateList {
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed))
            val colors = intArrayOf(ColorAlpha.withAlpha(color, 130), color)
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun resetState(holder: ResettableState) {
            holder.current.value = IdleState
        }

        /**
         * Other collections are unboxed one element at a time. Numbers are converted with toInt(),
         * so 2.9 becomes 2; a null element throws NullPointerException and a non-Number throws
         * ClassCastException.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            if (collection is com.google.common.primitives.b_2) {
                return Arrays.copyOfRange(collection.a, collection.b, collection.c)
            }
            val boxed = collection.toTypedArray()
            val result = IntArray(boxed.size)
            for (i in boxed.indices) {
                result[i] = (boxed[i] as Number).toInt()
            }
            return result
        }

        /**
         * Collects the flow while lifecycle is at least minActiveState, cancelling collection
         * below that state and starting a fresh collect when it returns. The effect restarts when
         * the flow, lifecycle, minActiveState or any of keys changes. rememberUpdatedState lets a
         * new collector lambda take effect without a restart.
         */
        @JvmStatic
        @Composable
        fun <T> Flow<T>.CollectWithLifecycle(
            vararg keys: Any?,
            lifecycle: Lifecycle = LifecycleComposeOwner.current.lifecycle,
            minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
            collector: suspend CoroutineScope.(T) -> Unit,
        ) {
            val currentCollector by rememberUpdatedState(collector)
            LaunchedEffect(this, lifecycle, minActiveState, *keys) {
                lifecycle.repeatOnLifecycle(minActiveState) {
                    this@CollectWithLifecycle.collect { currentCollector(this, it) }
                }
            }
        }

        /**
         * Formats an rgba string with alpha scaled to 0..1 and three decimals; Locale.US keeps the
         * decimal separator a dot. Example: 0x80FF0000 has alpha 128, and 128 / 255 gives
         * rgba(255,0,0,0.502).
         */
        @JvmStatic
        fun toRgbaString(color: Int): String {
            val args = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        /**
         * The VisibilityMapping table wins. Visibilities missing from it fall back to
         * DescriptorVisibilities.fromVisibility.
         */
        @JvmStatic
        fun Visibility.toDescriptorVisibility(): DescriptorVisibility {
            return VisibilityMapping.mapping[this] as DescriptorVisibility?
                ?: DescriptorVisibilities.fromVisibility(this)
        }

        /**
         * Returns the number of context receivers stored on the contextFunctionTypeParams
         * annotation that createFunctionType adds, or 0 when the annotation is absent. If the
         * annotation lacks the count argument, Map.getValue throws NoSuchElementException.
         */
        @JvmStatic
        fun KotlinType.contextFunctionTypeParamsCount(): Int {
            val annotation = annotations.findAnnotation(FunctionFqNames.contextFunctionTypeParams) ?: return 0
            val countValue = annotation.allValueArguments.getValue(BuiltInNames.count) as IntValue
            return (countValue.value as Number).toInt()
        }

        /**
         * Example: 100 gives 212, and -40 gives -40.
         */
        @JvmStatic
        fun celsiusToFahrenheit(celsius: Double): Double {
            return celsius * 9 / 5 + 32
        }

        /**
         * Creates a fresh image loader on every call and requests url with hardware bitmaps
         * disabled and the given transformation enabled. A non-null size requests a size by size
         * square. Any failure, including an error result rethrown by toDrawable, is logged and
         * returns null, so callers see only a Drawable or null.
         */
        @JvmStatic
        suspend fun loadDrawableFromUrl(
            url: String,
            context: Context,
            transformation: ImageTransformation,
            size: Int?,
        ): Drawable? {
            val result = runCatching {
                val imageLoader = ImageLoaderFactory(context, 8).create()
                val requestBuilder = ImageRequestBuilder(context)
                requestBuilder.data = url
                requestBuilder.extras().set(RequestExtras.allowHardware, false)
                requestBuilder.extras().set(ImageExtras.transformationsEnabled, true)
                ImageExtras.applyTransformation(requestBuilder, transformation)
                if (size != null) {
                    requestBuilder.sizeResolver = FixedSizeResolver(coil3.size.Size(size, size))
                }
                val request = requestBuilder.build()
                imageLoader.execute(request).toDrawable()
            }
            val error = result.exceptionOrNull()
            return if (error == null) {
                result.getOrNull()
            } else {
                AppLog.tree.error("Failed to convert URL to Drawable: $error")
                null
            }
        }

        @JvmStatic
        fun tryParseInt(string: String): Int? {
            var parsed: Long? = null
            if (string.isNotEmpty()) {
                val negative = string[0] == '-'
                var index = if (negative) 1 else 0
                if (index != string.length) {
                    val first = string[index++]
                    val firstDigit = if (first < '\u0080') com.google.common.primitives.c_2.a[first.code].toInt() else -1
                    if (firstDigit >= 0 && firstDigit < 10) {
                        // Accumulates negatively so that Long.MIN_VALUE stays representable
                        var accum = -firstDigit.toLong()
                        val radix = 10L
                        // cap is the most negative value that can still be multiplied by 10
                        // without overflowing a Long.
                        val cap = Long.MIN_VALUE / radix
                        while (true) {
                            if (index >= string.length) {
                                // Long.MIN_VALUE has no positive counterpart, so an input without
                                // a sign that accumulates to it stays null.
                                if (negative) {
                                    parsed = accum
                                } else if (accum != Long.MIN_VALUE) {
                                    parsed = -accum
                                }
                                break
                            }
                            val next = string[index++]
                            val digit = if (next < '\u0080') com.google.common.primitives.c_2.a[next.code].toInt() else -1
                            if (digit < 0 || digit >= 10 || accum < cap) {
                                break
                            }
                            val shifted = accum * radix
                            // After multiplying, subtracting the digit must not go below
                            // Long.MIN_VALUE. Both overflow checks leave the loop with parsed
                            // still null.
                            if (shifted < digit + Long.MIN_VALUE) {
                                break
                            }
                            // Example: digit values 4 then 2 give -4, then -40 - 2 = -42, and an
                            // input without a sign returns 42.
                            accum = shifted - digit
                        }
                    }
                }
            }
            // The Long result must survive a round trip through Int. A value of 2147483648 parses
            // as a Long but fails here and gives null.
            if (parsed != null && parsed == parsed.toInt().toLong()) {
                return parsed.toInt()
            }
            return null
        }

        /**
         * Computes a new start and end from target and deleted, case by case, and packs them back
         * into one Long with TextRanges.packRange.
         */
        @JvmStatic
        fun updateRangeAfterDelete(target: Long, deleted: Long): Long {
            var start = L_2.e(target)
            var end = L_2.d(target)
            if ((L_2.e(deleted) < L_2.d(target)) and (L_2.e(target) < L_2.d(deleted))) {
                if ((L_2.e(deleted) <= L_2.e(target)) and (L_2.d(target) <= L_2.d(deleted))) {
                    start = L_2.e(deleted)
                    end = start
                } else if ((L_2.e(target) <= L_2.e(deleted)) and (L_2.d(deleted) <= L_2.d(target))) {
                    end -= L_2.c(deleted)
                } else {
                    val deletedStart = L_2.e(deleted)
                    if (start >= L_2.d(deleted) || deletedStart > start) {
                        end = L_2.e(deleted)
                    } else {
                        start = L_2.e(deleted)
                        end -= L_2.c(deleted)
                    }
                }
            } else if (end > L_2.e(deleted)) {
                start -= L_2.c(deleted)
                end -= L_2.c(deleted)
            }
            return TextRanges.packRange(start, end)
        }

        /**
         * Rebuilds each old parameter for newOwner with the new type at the same list position. It
         * keeps the index, annotations, name, default-value flag, crossinline and noinline flags
         * and source. zip pairs by position and stops at the shorter list, so surplus types or
         * parameters are dropped.
         */
        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: ArrayList<KotlinType>,
            oldValueParameters: Collection<ValueParameterImpl>,
            newOwner: CallableDescriptor,
        ): ArrayList<ValueParameterImpl> {
            newValueParameterTypes.size
            oldValueParameters.size
            val pairs = newValueParameterTypes.zip(oldValueParameters)
            val result = ArrayList<ValueParameterImpl>(pairs.size)
            for ((newType, oldParameter) in pairs) {
                // A vararg parameter gets its element type recomputed from the new array type
                // through the owner module's built-ins; other parameters get none.
                val varargElementType = if (oldParameter.varargElementType != null) {
                    DescriptorHelpers.module(newOwner).builtIns.getArrayElementType(newType)
                } else {
                    null
                }
                result.add(
                    ValueParameterImpl(
                        newOwner,
                        null,
                        oldParameter.index,
                        oldParameter.annotations,
                        oldParameter.name,
                        newType,
                        oldParameter.declaresDefaultValue(),
                        oldParameter.isCrossinline,
                        oldParameter.isNoinline,
                        varargElementType,
                        oldParameter.source,
                    )
                )
            }
            return result
        }

        /**
         * Builds a FunctionN or SuspendFunctionN type whose arguments are ordered as context
         * receivers, receiver, parameters and return type, the layout the getters above read back.
         * N counts everything but the return type: one context receiver, a receiver and two
         * parameters give Function4 with five arguments.
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: BuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: ArrayList<KotlinType>,
            returnType: KotlinType,
            suspendFunction: Boolean,
        ): SimpleType {
            var typeAnnotations = annotations
            // The capacity matches the final argument count exactly.
            val arguments = ArrayList<TypeProjection>(
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
            )
            arguments.addAll(contextReceiverTypes.map { TypeProjections.asTypeProjection(it) })
            CollectionUtils.addIfNotNull(arguments, if (receiverType != null) TypeProjections.asTypeProjection(receiverType) else null)
            for (parameterType in parameterTypes) {
                arguments.add(TypeProjections.asTypeProjection(parameterType))
            }
            arguments.add(TypeProjections.asTypeProjection(returnType))

            val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
            val classDescriptor = if (suspendFunction) {
                builtIns.getSuspendFunction(parameterCount)
            } else {
                builtIns.getBuiltInClassByName("Function$parameterCount")
            }

            // A receiver needs the extensionFunctionType marker, which is added unless the given
            // annotations already carry it. getExtensionReceiverType and getValueParameters rely
            // on it to tell the receiver from a parameter.
            if (receiverType != null) {
                val fqName = FunctionFqNames.extensionFunctionType
                if (!typeAnnotations.hasAnnotation(fqName)) {
                    val annotationList = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, fqName, emptyMap())
                    typeAnnotations = if (annotationList.isEmpty()) EmptyAnnotations else AnnotationsImpl(annotationList, 0)
                }
            }
            // Context receivers are recorded as a count argument on the contextFunctionTypeParams
            // annotation, which contextFunctionTypeParamsCount reads back. An annotation that is
            // already present is kept as it is.
            if (contextReceiverTypes.isNotEmpty()) {
                val count = contextReceiverTypes.size
                val fqName = FunctionFqNames.contextFunctionTypeParams
                if (!typeAnnotations.hasAnnotation(fqName)) {
                    val valueArguments = mapOf(BuiltInNames.count to IntValue(count))
                    val annotationList = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, fqName, valueArguments)
                    typeAnnotations = if (annotationList.isNotEmpty()) AnnotationsImpl(annotationList, 0) else EmptyAnnotations
                }
            }
            return kotlin.reflect.jvm.internal.impl.types.c_2.t(
                kotlin.reflect.jvm.internal.impl.types.c_2.C(typeAnnotations),
                classDescriptor,
                arguments,
            )
        }

        /**
         * Reads a parameter name from the parameterName annotation on a type. It returns null when
         * the annotation is missing or lacks exactly one argument, when that argument is not a
         * string, or when the string is not a valid identifier.
         */
        @JvmStatic
        fun extractParameterName(type: KotlinType): Name? {
            val annotation = type.annotations.findAnnotation(FunctionFqNames.parameterName) ?: return null
            val name = (annotation.allValueArguments.values.singleOrNull() as? StringValue)?.value
                ?.takeIf { Name.isValidIdentifier(it) }
                ?: return null
            return Name.identifier(name)
        }

        /**
         * Uppercases the first character whatever its case, and uppercase() may return more than
         * one character, so "ßa" becomes "SSa". capitalize above title-cases only a lowercase
         * first letter instead.
         */
        @JvmStatic
        fun String.capitalizeFirst(): String {
            return replaceFirstChar { it.uppercase() }
        }
    }
}

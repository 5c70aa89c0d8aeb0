/*
 * Packs many unrelated one-argument callbacks into one Lambda class: the constructor's kind picks
 * a branch of invoke, and target carries the object that branch works on. Both target and the
 * argument o are cast to whatever that branch expects, so a kind paired with the wrong target or
 * argument type fails with a ClassCastException when invoked. Branches range from setting up an
 * image pager, copying graphics layer properties and walking drop targets to forwarding data to
 * handlers, launching a user update and building a URL-encoded pair. Kinds 0 to 28 have their own
 * branches, and any other value sets alpha.
 */
package app.view

import access.AccessInfoHandler
import graphics.ShadowLayer as ShadowGraphicsLayerElement
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.constraintlayout.compose.l_2
import androidx.constraintlayout.compose.n_2
import androidx.viewpager.widget.ViewPager
import androidx.compose.animation.core.AnimationVector4D as Vector4
import app.media.viewer.ImagePagerFragment
import app.sync.SelectPageTask
import app.tasks.OverlayView
import base.BaseViewModel
import kotlin.Function1 as Callback
import canvas.CanvasHolder
import channel.ChannelFailureHandler
import colorspace.ColorGamut
import colorspace.ColorGamuts
import com.bugsnag.android.C_2
import com.bugsnag.android.g0_2
import com.garnoro.close.model.transfer.AccessInfo
import com.garnoro.close.model.transfer.AppUserTransfer
import com.garnoro.close.model.transfer.ImageData
import content.PurchasedItemCollectionFull
import content.ShopProductInfo
import relation.SurveyFull
import content.TimetableFull
import coroutines.AppScope
import coroutines.CoroutineLauncher
import coroutines.DispatcherHolder
import draganddrop.DropTargetNode
import draw.DrawListener
import drawing.BitmapEncoder
import effects.DisposeAction
import effects.ItemHandler
import app.network.Failure
import events.EventDispatcher
import events.EventEmitter
import gallery.ImagePagerAdapter
import graphics.ColorFactory
import graphics.ColorValue
import graphics.GraphicsScope
import graphics.LayerNode
import graphics.SurveyHandler
import helpers.TransactionHelper
import host.ReplayHost
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import render.BitmapRequest
import replay.ReplayFilter
import replay.ReplayGroup
import replay.ReplayState
import app.content.ResultCollector
import concurrent.ResultHolder
import runtime.ValueState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as PropertyReceiver
import entities.User2
import app.sync2.AppUserService as AppUserManager
import users.UserSyncService
import worker.UserUpdateTask

/**
 * kind is a val set at construction, so each instance always takes the same branch; the arity 1
 * passed to Lambda matches the single-parameter invoke.
 */
class ActionLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), Callback<Any?, Any?> {

    /**
     * Branches that only act return Unit, while predicate and mapper branches return a Boolean,
     * String, traversal action, color or nullable value.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0: o is the list of pager items, and target is the fragment whose view
                // pager gets a fresh adapter and listener.
                val list = o as List<*>
                val fragment = target as ImagePagerFragment
                val adapter = ImagePagerAdapter(-1, true)
                adapter.items = list
                adapter.refresh()
                (fragment.binding!!.viewPager as ViewPager).setOffscreenPageLimit(2)
                (fragment.binding!!.viewPager as ViewPager).setAdapter(adapter)
                val arguments = fragment.arguments
                // With no arguments bundle, the selected index defaults to 0, the first page.
                val selected = if (arguments != null) arguments.getInt("ARGS_SELECTED_ITEM") else 0
                // A listener left by an earlier call is detached first, so repeated calls keep
                // only one listener on the pager.
                val oldListener = fragment.pageChangeListener
                if (oldListener != null) {
                    (fragment.binding!!.viewPager as ViewPager).removeOnPageChangeListener(oldListener)
                }
                val listener = PageChangeListener(fragment, list)
                (fragment.binding!!.viewPager as ViewPager).addOnPageChangeListener(listener)
                // Page 0 is reported to the new listener by hand only on first setup;
                // pageChangeListener is stored just after this check, so later calls see it
                // non-null and skip.
                if (selected == 0 && fragment.pageChangeListener == null) {
                    listener.onPageSelected(0)
                }
                fragment.pageChangeListener = listener
                // An index past the end is not posted. For example, selected 5 with 3 items leaves
                // the pager where it is. The task is posted to the fragment's handler, so it runs
                // after this call returns.
                if (selected < list.size) {
                    fragment.handler.post(SelectPageTask(selected, 6, fragment))
                }
                // A single item gets equal left and right padding from a dimension resource, while
                // top and bottom stay 0.
                if (list.size == 1) {
                    val dimensionPixelSize = fragment.resources.getDimensionPixelSize(2131166177)
                    (fragment.binding!!.viewPager as ViewPager).setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0)
                }
                Unit
            }
            1 -> {
                val overlay = target as OverlayView
                // Kind 1 adds the overlay to its window manager with its own layout params and
                // returns a DisposeAction built with kind 3 around the overlay.
                overlay.windowManager.addView(overlay, overlay.windowParams)
                DisposeAction(3, overlay)
            }
            2 -> {
                val receiver = o as PropertyReceiver
                val key = n_2.b
                val property = n_2.a[0]
                key.setValue(receiver, target as l_2)
                Unit
            }
            3 -> C_2.p(o as File, (target as g0_2).g).d == "startupcrash"
            // Kind 4 matches threads by id rather than by reference, so two Thread objects with
            // the same id count as equal.
            4 -> (o as Thread).id == (target as Thread).id
            5 -> (target as androidx.camera.core.r_2).j
            6 -> {
                // Kind 6 visits one drop-target node during a descendant traversal and returns the
                // action that tells the traversal how to go on.
                val dropNode = o as DropTargetNode
                val action: TraverseDescendantsAction
                // A detached node is skipped along with its subtree, and its lastChild and
                // dropTarget are left untouched.
                if (!dropNode.node.isAttached) {
                    action = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    val lastChild = dropNode.lastChild
                    if (lastChild != null) {
                        val event = target as androidx.profileinstaller.c_2
                        // A new kind 6 instance with the same target is run on the last child
                        // first. Only when that returns ContinueTraversal is the child handed on
                        // with the visitor, so clearing spreads down the chain of last children.
                        val visitor = ActionLambda(6, event)
                        if (visitor.invoke(lastChild) == TraverseDescendantsAction.ContinueTraversal) {
                            androidx.compose.ui.node.f_2.B(lastChild, visitor)
                        }
                    }
                    // Both fields are cleared after the recursion, and an attached node always
                    // lets the traversal continue.
                    dropNode.lastChild = null
                    dropNode.dropTarget = null
                    action = TraverseDescendantsAction.ContinueTraversal
                }
                action
            }
            7 -> {
                val graphicsScope = o as GraphicsScope
                val element = target as ShadowGraphicsLayerElement
                // Kind 7 copies a shadow element onto the scope, scaling the stored elevation by
                // density. For example, 4 at density 2.5 gives a shadow elevation of 10.
                val elevation = element.b
                graphicsScope.setShadowElevation(graphicsScope.density * elevation)
                graphicsScope.setShape(element.c)
                graphicsScope.setClip(element.d)
                graphicsScope.setAmbientShadowColor(element.e)
                graphicsScope.setSpotShadowColor(element.f)
                Unit
            }
            8 -> {
                val graphicsScope = o as GraphicsScope
                // Kind 8 copies the layer node's values, but translation and X/Y rotation are
                // forced to 0 and the render effect to null, whatever the node holds.
                val layerNode = target as LayerNode
                graphicsScope.setScaleX(layerNode.scaleX)
                graphicsScope.setScaleY(layerNode.scaleY)
                graphicsScope.setAlpha(layerNode.alpha)
                graphicsScope.setTranslationX(0.0f)
                graphicsScope.setTranslationY(0.0f)
                graphicsScope.setShadowElevation(layerNode.shadowElevation)
                graphicsScope.setRotationX(0.0f)
                graphicsScope.setRotationY(0.0f)
                graphicsScope.setRotationZ(layerNode.rotationZ)
                val cameraDistance = layerNode.cameraDistance
                // Writes the camera distance directly and flags it as changed
                if (graphicsScope.cameraDistance != cameraDistance) {
                    // Bit 0x800 is ORed into the existing mask, so flags set by earlier setters
                    // stay set; an equal distance leaves the mask unchanged.
                    graphicsScope.mutatedFields = graphicsScope.mutatedFields or 0x800
                    graphicsScope.cameraDistance = cameraDistance
                }
                graphicsScope.setTransformOrigin(layerNode.transformOrigin)
                graphicsScope.setShape(layerNode.shape)
                graphicsScope.setClip(layerNode.clip)
                graphicsScope.setRenderEffect(null)
                graphicsScope.setAmbientShadowColor(layerNode.ambientShadowColor)
                graphicsScope.setSpotShadowColor(layerNode.spotShadowColor)
                Unit
            }
            9 -> {
                // Kind 9 is a filter that is true only when the key is in none of the base keys,
                // group keys or extra keys. For example, with base [a], one group [b] and extras
                // [c], key d passes and key b is rejected.
                val key = o as String
                val filter = target as ReplayFilter
                val baseKeys = filter.baseKeys
                // Only the map's values are read, so the groups' map keys play no part in the
                // match.
                val groups = (filter.groups.value as Map<*, *>).values
                val groupKeys = ArrayList<Any?>()
                for (group in groups) {
                    groupKeys.addAll((group as ReplayGroup).keys)
                }
                !(baseKeys + groupKeys + (filter.extraKeys.value as List<*>)).contains(key)
            }
            // Kinds 10, 11, 12 and 16 pass o to the same handler type cast to different payloads;
            // only kind 11 allows a null payload.
            10 -> {
                (target as ItemHandler).invoke(o as ShopProductInfo)
                Unit
            }
            11 -> {
                (target as ItemHandler).invoke(o as ImageData?)
                Unit
            }
            12 -> {
                (target as ItemHandler).invoke(o as TimetableFull)
                Unit
            }
            13 -> {
                // Kind 13 copies the public id from the transfer onto the current app user, clears
                // its changed flag and saves it; if either is null, nothing happens.
                val appUserTransfer = o as AppUserTransfer?
                val appUserManager = target as AppUserManager
                val currentUser = appUserManager.appUser
                if (appUserTransfer != null && currentUser != null) {
                    currentUser.publicId = appUserTransfer.publicId
                    currentUser.appUserDataChanged = false
                    appUserManager.updateAppUser(currentUser, null)
                }
                Unit
            }
            14 -> {
                (target as AccessInfoHandler).invoke(o as AccessInfo)
                Unit
            }
            15 -> {
                val user = o as User2
                val userSyncService = target as UserSyncService
                // Kind 15 hands a user update task to the launcher with the app scope and the io
                // dispatcher, and returns Unit without a result from the update.
                val dispatcher = DispatcherHolder.io
                val task = UserUpdateTask(userSyncService, user, null, 27)
                CoroutineLauncher.launch(AppScope.instance, dispatcher, null, task, 2)
                Unit
            }
            16 -> {
                (target as ItemHandler).invoke(o as PurchasedItemCollectionFull)
                Unit
            }
            17 -> {
                (target as SurveyHandler).invoke(o as SurveyFull)
                Unit
            }
            18 -> {
                val bitmapRequest = o as BitmapRequest
                val bitmapEncoder = target as BitmapEncoder
                val layer = bitmapEncoder.layer
                // Kind 18 applies the encoder's layer around the draw only when the encoder is
                // attached, the layer is enabled and the layer exists; otherwise it draws
                // directly.
                if (bitmapEncoder.attached && bitmapEncoder.layerEnabled && layer != null) {
                    val drawContext = bitmapRequest.drawContext()
                    // The saved value is restored in finally, so the draw context is reset even if
                    // drawing throws.
                    val saved = drawContext.r()
                    drawContext.o().g()
                    try {
                        ((drawContext.b as CanvasHolder).owner as render.LayerTarget).o().u(layer, 1)
                        bitmapEncoder.draw(bitmapRequest)
                    } finally {
                        TransactionHelper.restore(drawContext, saved)
                    }
                } else {
                    bitmapEncoder.draw(bitmapRequest)
                }
                Unit
            }
            19 -> {
                val entry = o as ReplayState
                val replayHost = target as ReplayHost
                androidx.lifecycle.u(2, replayHost, entry)
            }
            20 -> {
                // Kinds 20 and 21 route a failure either to a channel handler's callback or to the
                // view model's failure event.
                val failure = o as Failure
                (target as ChannelFailureHandler).handleFailure.invoke(failure)
                Unit
            }
            21 -> {
                val failure = o as Failure
                (target as BaseViewModel).failureEvent.emit(failure)
                Unit
            }
            // Kinds 22 and 23 print "(this)" for the dispatcher or emitter itself instead of
            // calling its toString. A null element gives "null".
            22 -> if (o === (target as EventDispatcher)) "(this)" else o.toString()
            23 -> if (o === (target as EventEmitter)) "(this)" else o.toString()
            24 -> {
                (target as DrawListener).onDraw(o as BitmapRequest)
                Unit
            }
            25 -> {
                // Kind 25 uses the cast only to check that o is a Failure, then counts the latch
                // down, which releases waiters once the count reaches zero.
                o as Failure
                (target as CountDownLatch).countDown()
                Unit
            }
            26 -> {
                val resultHolder = o as ResultHolder
                val resultCollector = target as ResultCollector
                // Kind 26 calls the optional listener after collect returns, so the listener runs
                // after the collector has taken the result.
                resultCollector.collect(resultHolder)
                val listener = resultCollector.listener
                if (listener != null) {
                    listener.invoke(resultHolder)
                }
                Unit
            }
            27 -> {
                val str = o as String
                // Kind 27 builds one URL-encoded key=value pair from a JSON field. For example,
                // key "a b" with value 1 gives "a+b=1". A missing key or an encoding exception
                // returns null.
                val objOpt = (target as JSONObject).opt(str)
                if (objOpt != null) {
                    try {
                        return URLEncoder.encode(str, "UTF-8") + "=" + URLEncoder.encode(objOpt.toString(), "UTF-8")
                    } catch (e: Exception) {
                    }
                }
                null
            }
            28 -> {
                val vector = o as Vector4
                // Kind 28 clamps the vector before conversion: lightness (v2) and alpha (v1) to
                // 0..1, and the other two components to -0.5..0.5. For example, lightness 1.2
                // becomes 1.
                var lightness = vector.v2
                if (lightness < 0.0f) {
                    lightness = 0.0f
                }
                if (lightness > 1.0f) {
                    lightness = 1.0f
                }
                var componentA = vector.v3
                if (componentA < -0.5f) {
                    componentA = -0.5f
                }
                if (componentA > 0.5f) {
                    componentA = 0.5f
                }
                var componentB = vector.v4
                if (componentB < -0.5f) {
                    componentB = -0.5f
                }
                if (componentB > 0.5f) {
                    componentB = 0.5f
                }
                var alpha = vector.v1
                if (alpha < 0.0f) {
                    alpha = 0.0f
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f
                }
                // The clamped values are created as an Oklab color, converted into the gamut
                // passed as target, and wrapped in a ColorValue.
                val converted = ColorValue.convert(
                    ColorFactory.create(lightness, componentA, componentB, alpha, ColorGamuts.oklab),
                    target as ColorGamut
                )
                ColorValue(converted)
            }
            else -> {
                (o as GraphicsScope).setAlpha(((target as ValueState).value as Number).toFloat())
                Unit
            }
        }
    }
}

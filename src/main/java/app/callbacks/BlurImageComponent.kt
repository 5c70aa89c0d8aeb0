/*
 * Supplies a landscapist image component that blurs loaded images with radius 20, for use with
 * rememberImageComponent.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin

val BlurImageComponent: @Composable ImagePluginComponent.() -> Unit = {
    +BlurTransformationPlugin(20)
}

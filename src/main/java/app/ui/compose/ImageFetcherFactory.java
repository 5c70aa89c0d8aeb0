/*
 * An image fetcher factory that ignores the request builder and always answers with a solid image
 * in the placeholder colour. The result reports memory as its data source. The same ColorImage
 * backs both the displayed image and the source result.
 */
package app.ui.compose;

import app.graphics.ColorKt;
import app.graphics.ColorUtils;

import coil3.decode.DataSource;

import kotlin.coroutines.Continuation;

import image.FetchResult;
import image.FetcherFactory;
import image.ImageComposables;

import imaging.ColorImage;
import imaging.ImageRequestBuilder;

import request.ImageRequestConfig;
import request.ImageSourceResult;

public final class ImageFetcherFactory implements FetcherFactory {
    @Override
    public final Object create(ImageRequestBuilder imageRequestBuilder, ImageRequestConfig imageRequestConfig, Continuation continuation) {
        ColorImage colorImage = new ColorImage(ColorKt.toPainter(ColorUtils.placeholderColor));
        return new FetchResult(ImageComposables.toImage(colorImage, imageRequestConfig.context, 1), new ImageSourceResult(colorImage, imageRequestConfig, DataSource.MEMORY, null, null, false, false));
    }
}

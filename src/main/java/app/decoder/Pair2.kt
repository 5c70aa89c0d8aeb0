package app.decoder

import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.request.Options
import kotlinx.coroutines.runInterruptible

/** Decodes a GIF from [source] into an animated drawable, with the request's [options]. */
class Pair2(val source: ImageSource, val options: Options) : Decoder {
    override suspend fun decode(): DecodeResult = runInterruptible { ProviderDispatcher(0, this).invoke() as DecodeResult }
}

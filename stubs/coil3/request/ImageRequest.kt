// Stand-in for Coil 3's request builder (see coil3/ImageLoaders.kt): holds the error drawable.
package coil3.request

class ImageRequest {
    class Builder {
        var errorRes: Int = 0
    }
}

fun ImageRequest.Builder.error(drawableResId: Int): ImageRequest.Builder = apply { errorRes = drawableResId }

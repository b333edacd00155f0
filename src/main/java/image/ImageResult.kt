package image

import android.graphics.Bitmap

/** A decoded image (DispatchRunnable2 kind 10 shows its bitmap). */
class ImageResult(@JvmField val bitmap: Bitmap?)

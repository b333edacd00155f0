package j7

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** An icon the user picked for an app (a custom icon), as opposed to the app's own drawable. */
class IconDrawable(res: Resources, bitmap: Bitmap) : BitmapDrawable(res, bitmap)

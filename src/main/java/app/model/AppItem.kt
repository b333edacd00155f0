package app.model

import android.content.ComponentName
import android.graphics.drawable.Drawable

/** An installed app the icon editor previews its config on: its launcher component and icon. */
data class AppItem(val id: Long, val drawable: Drawable, val componentName: ComponentName)

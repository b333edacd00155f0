package device

import android.os.Build

/** What this Android version asks of storage access. */
object DeviceConfig {
    /** Dangerous permissions are granted at run time (6.0+). */
    @JvmField
    val runtimePermissions: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Images are read with READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE (13+). */
    @JvmField
    val mediaPermissions: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

/*
 * Rebuilds parcelled values for several unrelated types from one Parcelable.Creator whose integer
 * type picks the target: 0 to 13 map to specific models or observables, and any other value gives
 * a WallpaperColorWrap. Each branch either hands off to the target's own parcel constructor or
 * CREATOR, or reads fields directly. Those reads must match the writer's order and types exactly.
 * newArray uses the same codes to choose the array's element class.
 */
package app.databinding.core

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableParcelable
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.shape.IconShapeOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.customization.picker.data.config.LauncherResetConfig
import com.android.customization.picker.data.config.LayoutGravity
import com.android.customization.picker.data.config.WidgetConfig
import com.android.wallpaper.model.CurrentWallpaperInfoVN
import com.android.wallpaper.model.NetworkWallpaperInfo
import com.android.wallpaper.util.WallpaperColorWrap
import com.jaredrummler.android.processes.models.AndroidAppProcess
import com.jaredrummler.android.processes.models.ControlGroup
import com.jaredrummler.android.processes.models.Statm
import com.midelor.compat.ComponentKey
import com.midelor.freestyle.util.FreeStyleAppInfo
import com.liveeffectlib.wallpaper.WallpaperItem
import util.ThemeUtils

/**
 * Both methods switch on the same type and cast to T unchecked, so a type code that does not match
 * T is not caught here.
 */
class ParcelCreator<T : Parcelable?>(val type: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            0 -> {
                // The inner value is loaded with this class's class loader, which must be able to
                // see the wrapped Parcelable's class.
                val value = parcel.readParcelable<Parcelable>(ParcelCreator::class.java.classLoader)
                val observableParcelable = ObservableParcelable<Parcelable>(value)
                observableParcelable
            }
            1 -> IconShadowOption(parcel)
            2 -> IconShapeOption(parcel)
            3 -> AndroidAppProcess.CREATOR.createFromParcel(parcel)
            4 -> ControlGroup.CREATOR.createFromParcel(parcel)
            5 -> Statm.CREATOR.createFromParcel(parcel)
            6 -> IconStrokeOption(parcel)
            // Only launcherId and componentKey are read; any other FreeStyleAppInfo fields keep
            // their defaults.
            7 -> FreeStyleAppInfo().apply {
                launcherId = parcel.readInt()
                componentKey = parcel.readParcelable<ComponentKey>(ComponentKey::class.java.classLoader)
            }
            8 -> {
                // Layout: a count, that many WidgetConfig records, the gravity name, an int flag,
                // an int and a long; a count of 2 reads two records before the gravity string.
                val size = parcel.readInt()
                val widgetConfigs = ArrayList<WidgetConfig>(size)
                for (i in 0 until size) {
                    widgetConfigs.add(WidgetConfig.CREATOR.createFromParcel(parcel))
                }

                // This throws if the string is null (via !!) or is not a LayoutGravity constant
                // name.
                val gravity = LayoutGravity.valueOf(parcel.readString()!!)

                // Arguments are evaluated left to right, so the nonzero-is-true flag is read
                // before the plain int and then the long; reordering them would misread the
                // parcel.
                LauncherResetConfig(
                    widgetConfigs, gravity, parcel.readInt() != 0, parcel.readInt(), parcel.readLong()
                )
            }
            9 -> WallpaperItem().apply {
                path = parcel.readString()
                name = parcel.readString()
                author = parcel.readString()
                // A boolean is one byte here, and any nonzero byte means true, as for the other
                // byte flags below.
                online = parcel.readByte().toInt() != 0
                previewPaths = parcel.createStringArray()
                paths = parcel.createStringArray()
                icon = parcel.readString()
                fileSize = parcel.readLong()
                horizontalSlice = parcel.readInt()
                verticalSlice = parcel.readInt()
                renderingMode = parcel.readInt()
                pixelSizeX = parcel.readInt()
                iconColor = parcel.readString()
                backgroundColor = parcel.readString()
                fontColor = parcel.readString()
                key = parcel.readLong()
                isDuo = parcel.readByte().toInt() != 0
                coreTime = parcel.readLong()
                isFucker = parcel.readByte().toInt() != 0
            }
            10 -> CurrentWallpaperInfoVN(parcel).apply {
                attributionList = ArrayList<String>()
                // readStringList fills an existing list, so a fresh one is assigned first; these
                // reads follow whatever the CurrentWallpaperInfoVN constructor already consumed.
                parcel.readStringList(attributionList)
                // Inside apply the wallpaper object is the receiver, so this sets its own type,
                // not the creator's.
                type = parcel.readInt()
                actionUrl = parcel.readString()
                collectionId = parcel.readString()
                width = parcel.readInt()
                height = parcel.readInt()
            }
            11 -> NetworkWallpaperInfo(parcel)
            12 -> parcel.readByte().let { value ->
                val observableByte = ObservableByte(value)
                observableByte
            }
            13 -> parcel.readFloat().let { value ->
                val observableFloat = ObservableFloat(value)
                observableFloat
            }
            else -> WallpaperColorWrap().apply {

                // A tag string is read first, and the colour data follows only if it contains
                // "WallpaperColors"; otherwise nothing more is read.
                if (ThemeUtils.useTaggedColors()) {
                    val liveTag = parcel.readString()
                    if (liveTag != null && liveTag.contains("WallpaperColors")) {
                        val n1 = parcel.readInt() // Main Colors size
                        for (i in 0 until n1) mainColors.add(Color.valueOf(parcel.readInt()))
                        val n2 = parcel.readInt() // Secondary Colors size
                        // Each secondary entry is two ints, key then value; a count of 3 reads six
                        // ints.
                        for (i in 0 until n2) secondaryColors[parcel.readInt()] = parcel.readInt()
                        colorHints = parcel.readInt() // Color hints
                    }
                } else {
                    mainColors = ArrayList()
                    secondColors = ArrayList()
                    secondaryColors = HashMap()
                    // This choice decides whether packed ints become Color objects in mainColors
                    // or stay raw ints in secondColors.
                    if (ThemeUtils.useColorObjects()) {
                        val size = parcel.readInt() // 主色size
                        for (i in 0 until size) {
                            mainColors.add(Color.valueOf(parcel.readInt()))
                        }
                    } else {
                        val size = parcel.readInt() // 旧取色size
                        for (i in 0 until size) {
                            secondColors.add(parcel.readInt())
                        }
                    }
                    val size2 = parcel.readInt() // 次色size
                    for (i in 0 until size2) {
                        secondaryColors[parcel.readInt()] = parcel.readInt()
                    }
                    colorHints = parcel.readInt() // 颜色hits
                }

                secondaryColors.size

            }
        } as T
    }

    /**
     * Allocates n nulls whose element class follows the same type codes as createFromParcel.
     */
    override fun newArray(n: Int): Array<T> {
        return when (type) {
            0 -> arrayOfNulls<ObservableParcelable<*>>(n) as Array<T>
            1 -> arrayOfNulls<IconShadowOption>(n) as Array<T>
            2 -> arrayOfNulls<IconShapeOption>(n) as Array<T>
            3 -> arrayOfNulls<AndroidAppProcess>(n) as Array<T>
            4 -> arrayOfNulls<ControlGroup?>(n) as Array<T>
            5 -> arrayOfNulls<Statm?>(n) as Array<T>
            6 -> arrayOfNulls<IconStrokeOption>(n) as Array<T>
            7 -> arrayOfNulls<FreeStyleAppInfo>(n) as Array<T>
            8 -> arrayOfNulls<LauncherResetConfig>(n) as Array<T>
            9 -> arrayOfNulls<WallpaperItem>(n) as Array<T>
            10 -> arrayOfNulls<CurrentWallpaperInfoVN>(n) as Array<T>
            11 -> arrayOfNulls<NetworkWallpaperInfo>(n) as Array<T>
            12 -> arrayOfNulls<ObservableByte>(n) as Array<T>
            13 -> arrayOfNulls<ObservableFloat>(n) as Array<T>
            else -> arrayOfNulls<WallpaperColorWrap>(n) as Array<T>
        }
    }
}

/*
 * Runs one of sixteen small jobs, chosen by an integer code, as a Runnable that can be posted to a
 * thread or handler. The creator packs the job's two inputs into the untyped first and second
 * slots, and run casts them back to the types that code expects. A mismatched pair therefore fails
 * with a ClassCastException when run, not when built. The jobs cover saving a blurred bitmap,
 * fragment operation bookkeeping, refreshing launcher and theme views, gallery cleanup, toasts and
 * forwarding results or errors to callbacks. Code 15 can post a new instance with code 16, which
 * lands in the fallback branch to report an error.
 */
package app.tasks

import app.billing.AdapterSetupTask
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.x_2
import androidx.fragment.app.q2_2
import androidx.fragment.app.r_2
import androidx.fragment.app.u_2
import app.core.Holder
import app.holder.ClockWidgetHolder
import app.holder.ThemeHelper
import app.iconpicker.IconCustomizationFragment
import app.iconpicker2.IconPackManager
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.theme.store.ThemeLatestView
import com.torrovex.launcher.allapps.AllAppsContainerView
import com.weather.widget.LiuDigtalClock
import androidx.core.content.res.ResourcesCompat.FontCallback as FontRequestCallback
import image.ImageResult
import java.io.File
import java.io.FileOutputStream
import app.loader.LoadCallback
import memory.MemoryErrorListener
import androidx.activity.OnBackPressedDispatcher as BackCallback
import androidx.palette.graphics.Palette as WallpaperItem2

/**
 * Carries an integer code and two untyped arguments; kind picks the branch in run, and the meaning
 * and required type of first and second depend on that code.
 */
public class DispatchRunnable2(public val kind:Int,public val first:Any?,public val second:Any?) : Runnable {


   /**
    * Each branch returns after its work; any kind without its own branch, such as 16, reaches the
    * else branch.
    */
   public override fun run() {
      when(kind) {
         0 -> {
            // Code 0 expects a Context and the Bitmap to save.
            var localContext = first as Context
            var localBitmap = second as Bitmap


            var localFileOutputStream : FileOutputStream? = null












               try {




                     // getDir with mode 0 opens the app-private directory named image, creating it
                     // if needed; the bitmap goes to a file named blur inside it, written as JPEG
                     // at quality 80, replacing earlier contents.
                     var localObject = ContextWrapper(localContext).getDir("image"
                        , 0)
                     localFileOutputStream = FileOutputStream(File(localObject, "blur"));
                  localBitmap.compress(Bitmap.CompressFormat.JPEG, 80, localFileOutputStream);
                  localFileOutputStream.close();

            } catch (e: Throwable) {
            }

            // The stream stays null when getDir or opening the file threw; every Throwable from
            // the write is swallowed, so no error reaches the caller.
            if(localFileOutputStream == null) {

               return
            }
            try {
               localFileOutputStream.close();
            }
            catch (e:Exception){

            }
            return
         }
         1 -> {
            var localQueue = first as x_2
            var localRunnable = second as Runnable



               // The finally block calls a on the first argument even if the runnable throws, and
               // the return inside try still passes through it.
               try {
                     localRunnable.run();
                  return
            } finally {

                  localQueue.a();

            }
         }
         2 -> {
            var localOperation = first as q2_2
            var paramController = second as r_2

            // The message is only built when verbose logging is enabled for the FragmentManager
            // tag.
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
               Log.v("FragmentManager",
                  "Transition for operation "
                     .toString() + localOperation
                     .toString() + " has completed"
               );
            }
            localOperation.c(paramController);
            return
         }
         3 -> {
            var localController = first as u_2
            var localOperation = second as q2_2

            // The operation is removed from both collections, b and c, of the first argument.
            localController.b.remove(localOperation);
            localController.c.remove(localOperation);
            return
         }
         4 -> {
            var localHolder = first as Holder
            var localArrayList2 = second as ArrayList<*>

            var localThemeLatestView =  localHolder.secondary as ThemeLatestView

            // Clearing and refilling under the list's lock keeps other threads that synchronize on
            // dataList from seeing a half-replaced list.
            synchronized(localThemeLatestView.dataList){

               localThemeLatestView.dataList.clear()
               localThemeLatestView.dataList.addAll(localArrayList2)
            }


            localThemeLatestView.dataList.size
            // The placeholder is hidden only once the new list has at least one entry; an empty
            // list leaves it as it was.
            if (localThemeLatestView.placeholderView != null && !localThemeLatestView.dataList.isEmpty()) {
                localThemeLatestView.placeholderView.setVisibility(View.GONE)
            }
            if (localThemeLatestView.adapter != null) {
               localThemeLatestView.adapter.notifyDataSetChanged()
            }
            return
         }
         5 -> {
            var localHolder = first as Holder

            var paramArrayOfWallpaperItem = second as Array<WallpaperItem2?>

            // Only the first palette in the array is read; if it is null the clock colors are left
            // unchanged.
            if (paramArrayOfWallpaperItem[0] != null) {
               var ba: Boolean = ThemeHelper.getInstance().isLight(paramArrayOfWallpaperItem[0])
               var localObject2 = localHolder.secondary as ClockWidgetHolder
               var localLiuDigtalClock: LiuDigtalClock
               // For a palette isLight judges light, the clock gets mDarkColor; otherwise it gets
               // mLightColor.
               if (!ba) {
                  localLiuDigtalClock = localObject2.clock
                  localLiuDigtalClock.updateTextColor(localLiuDigtalClock.mLightColor)
               } else {
                  localLiuDigtalClock = localObject2.clock
                  localLiuDigtalClock.updateTextColor(localLiuDigtalClock.mDarkColor)
               }
            }
            return
         }
         6 -> {
            var localObject4 = GallerySettingsActivity.intMap
            var localGallerySettingsActivity = first as GallerySettingsActivity
            var dao = GalleryDatabase.getInstance(localGallerySettingsActivity).chosenPhotoDao()
            var paramArrayList = second as ArrayList<*>
            // The rows for the given ids are queried before deletePhotos removes them, so the file
            // deletion still has their records to work from.
            ChosenPhotoDao.deletePhotoFiles(localGallerySettingsActivity, dao.queryPhotos(paramArrayList))
            dao.deletePhotos(paramArrayList)
            return
         }
         7 -> {
            var mIsHorizontalDrawer = AllAppsContainerView.mIsHorizontalDrawer
            var localAllAppsContainerView = first as AllAppsContainerView
            // The launcher view refreshes its most-used apps first, then receives the predicted
            // app list.
            localAllAppsContainerView.updateMostApps()
            var paramArrayList = second as ArrayList<*>
            localAllAppsContainerView.mApps.setPredictedApps(paramArrayList)
            mIsHorizontalDrawer = AllAppsContainerView.mIsHorizontalDrawer
            return
         }
         // Code 8 expects an activity and a back-press dispatcher; below API 33 the branch does
         // nothing.
         8 -> {

            // The dispatcher takes the activity's back-invoked dispatcher (API 33 and later).
            if (android.os.Build.VERSION.SDK_INT >= 33) {
               (second as BackCallback).setOnBackInvokedDispatcher((first as ComponentActivity).onBackInvokedDispatcher)
            }
            return
         }
         9 -> {
            var localFeaturedArtSource = FeaturedArtSource.artUri
            var localFeaturedArtSource2 = first as FeaturedArtSource
            // The source object is used as the toast's Context; second must be a String, added
            // after the fixed prefix.
            Toast.makeText(localFeaturedArtSource2, "Next update time: "
            .toString() + second as String, Toast.LENGTH_LONG).show()
            return
         }
         10 -> {
            var localImageView = first as ImageView
            var localImageResult = second as ImageResult

            // Code 10 shows the result's bitmap in the given ImageView.
            localImageView.setImageBitmap(localImageResult.bitmap)
            return
         }
         11 -> {
            var localFontRequestCallback = first as FontRequestCallback
            var localTypeface = second as Typeface

            // Code 11 passes the loaded Typeface to the callback's onFontRetrieved.
            localFontRequestCallback.onFontRetrieved(localTypeface)
            return
         }
         12 -> {
            var localMainActivity = first as MainActivity
            var paramException = second as java.lang.Exception

            // Shows a long toast made of a fixed prefix and the exception's message.
            Toast.makeText(localMainActivity, "创建失败："
            .toString() + paramException.message, Toast.LENGTH_LONG).show()
            return
         }
         13 -> {
            var localObject2 = first as MemoryErrorListener
            var localObject4 = second as OutOfMemoryError

            // Code 13 hands the OutOfMemoryError to the listener.
            localObject2.onOutOfMemory(localObject4)
            return
         }
         14 -> {
            var localObject2 = first as IconCustomizationFragment
            var paramBundle = second as Bundle
            // Bundle.getInt gives 0 when SCROLL_POSITION_Y is missing, so the container then
            // scrolls to the top.
            localObject2.scrollContainer.setScrollY(paramBundle.getInt("SCROLL_POSITION_Y"))
            return
         }
         15 -> {
            var localObject3 = second as LoadCallback
            var localObject2 = first as IconPackManager
            var localHandler = (localObject2 as IconPackManager).handler
            var str: String?
            try {
               str = (localObject2 as IconPackManager).readDefaultData()
                  // Non-empty default data is applied directly with the callback; a null or empty
                  // string falls through to posting an AdapterSetupTask with code 1 on the
                  // manager's handler.
                  if (!TextUtils.isEmpty(str)) {
                     (localObject2 as IconPackManager).applyData(str, localObject3)
                     return
                  }

                  var localObject4 = AdapterSetupTask(localObject3,1)
                  localHandler.post(localObject4)
            } catch (e : Exception){
               Log.e("IconPackManager", "Error loading default data", e)
               var localObject4 = DispatchRunnable2(16,localObject3,e)
               localHandler.post(localObject4)
            }
            return
         }
         else -> {
            // A null first argument means there is no callback, so nothing is reported; otherwise
            // second must be an Exception.
            if(first != null) {
               var btp = first as LoadCallback;
               btp.onError(second as Exception);
            }
            return
         }
      }
   }
}

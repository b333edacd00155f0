/*
 * Loads remote resources and JSON data through Retrofit on one shared OkHttp client, and finds
 * downloaded preview images under the app's external files folder. Every request method builds its
 * service from buildClient and createRetrofit. requestData and reqDataDisRectResponse first replay
 * JSON cached by PrefUtils, then ask the server for data newer than the stored version and handle
 * the reply through handleResponse or their own handler. downloadResource and setPreview merge
 * concurrent requests for one URL in the companion maps pendingDownloads and pendingPreviews, then
 * start work on ThreadPoolUtils.executor. setLocalPreview and loadLocalBitmap read the finished
 * files.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.android.customization.model.color.DecorationListAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.vz
import com.welrovan.oreo.R
import com.lib.request.interceptor.ContentHostInterceptor
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import com.caverock.androidsvg.SVG
import app.iconpack.IconPackLoadTask
import iconpack.SliceBuilders
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ui.ViewUpdateTask
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import retrofit2.Callback as RetrofitCallback

/**
 * All behaviour and shared state live in the companion object, so callers use its functions and
 * maps rather than an instance's members.
 */
class Request {
    companion object {
        @JvmField
        val instance: Request = Request()

        /**
         * Download callbacks waiting on each URL; a present key means a request for that URL is
         * already in flight, so later callers join its list instead of starting another one.
         */
        @JvmField
        val pendingDownloads: HashMap<String, ArrayList<DownloadCallback>> = HashMap()

        /**
         * Downloads url into file every time and neither reads nor registers in pendingDownloads,
         * so each call issues its own request. A response with a body is handed, with the file and
         * the one-entry list, to IconPackLoadTask on ThreadPoolUtils.executor; a network failure
         * sends onError to the callback.
         */
        fun downloadRes(
            context: Context,
            url: String,
            file: File,
            callback: DownloadCallback
        ) {
            val retrofit = createRetrofit(buildClient(context), "https://storage.example/")
            val service = retrofit.create(NodeService::class.java)
            val callbackList = ArrayList<DownloadCallback>()
            // Deleting before the request means an old copy is not kept if this download then
            // fails.
            if (file.exists()) {
                file.delete()
            }
            callbackList.add(callback)
            val call = service.download(url)
            call.enqueue(object : RetrofitCallback<ResponseBody?> {
                override fun onResponse(call: retrofit2.Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {
                    if (response.body() != null) {
                        ThreadPoolUtils.executor.execute(IconPackLoadTask(file, response, callbackList, callback, 3))
                    }
                }

                override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                    for (listener in callbackList) {
                        listener.onError()
                    }
                }
            })
        }

        fun downloadResource(
            context: Context,
            url: String,
            file: File,
            callback: DownloadCallback
        ) {
            // An empty URL returns without invoking the callback at all.
            if (url.isEmpty()) {
                return
            }
            // A non-empty file counts as finished: onSuc is called synchronously and no request is
            // made. A zero-length file is treated as missing and fetched again.
            if (file.exists() && file.length() > 0) {
                callback.onSuc()
                return
            }
            val retrofit = createRetrofit(buildClient(context), "https://storage.example/")
            val service = retrofit.create(NodeService::class.java)
            // Only the first caller for a URL creates the list and enqueues the request; every
            // caller, this one included, then adds its callback at the end of the method.
            if (!pendingDownloads.containsKey(url)) {
                val newList = ArrayList<DownloadCallback>()
                pendingDownloads[url] = newList
                val call = service.download(url)
                call.enqueue(object : RetrofitCallback<ResponseBody?> {
                    override fun onResponse(call: retrofit2.Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {
                        if (response.body() != null) {
                            // The file, response, shared list, URL and this caller's callback go
                            // to a task run on ThreadPoolUtils.executor rather than on the
                            // Retrofit callback thread.
                            ThreadPoolUtils.executor.execute(vz(file, response, newList, url, callback, 2))
                        } else {
                            // A reply with no body is a failure: the URL is freed and every
                            // waiting callback gets onError.
                            pendingDownloads.remove(url)
                            for (listener in newList) {
                                listener.onError()
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                        // Removing the key before notifying lets a listener call downloadResource
                        // again from onError and start a fresh request.
                        pendingDownloads.remove(url)
                        for (listener in newList) {
                            listener.onError()
                        }
                    }
                })
            }
            // Example: two callers ask for the same url. The first creates the list, enqueues,
            // then adds its callback here. The second finds the key, skips the request and only
            // adds its callback, so both are served by one response.
            val callbackList = pendingDownloads[url]
            if (callbackList != null) {
                callbackList.add(callback)
            }
        }



        /**
         * Views waiting for each preview zip URL. They are held as WeakReference so a pending
         * download does not keep a discarded view alive, and access is guarded by synchronizing on
         * the map itself.
         */
        @JvmField
        val pendingPreviews: HashMap<String, ArrayList<WeakReference<View>>> = HashMap()

        /**
         * Shows image name from the preview pack at urlZip on an ImageView (its drawable), a
         * TextView (its top compound drawable) or another View (its background). A file already on
         * disk is shown at once through setLocalPreview. Otherwise the view is cleared and queued
         * in pendingPreviews, and the first request for that URL starts a DecorationListAdapter
         * task on ThreadPoolUtils.executor.
         */
        fun setPreview(context: Context, view: View, name: String, urlZip: String) {
            // An empty or literal "null" URL only clears the target and returns.
            if (urlZip.isEmpty() || "null" == urlZip) {
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else if (view is TextView) {
                    view.compoundDrawables[1] = null
                    // The left, right and bottom drawables are passed back unchanged; only the top
                    // slot is cleared.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        view.compoundDrawables[0],
                        null,
                        view.compoundDrawables[2],
                        view.compoundDrawables[3]
                    )
                } else {
                    view.setBackgroundDrawable(null)
                }
                return
            }
            val externalFile = context.getExternalFilesDir(null)
            val f = File(externalFile, "res")
            // The folder name is the last path segment without ".zip", plus up to seven characters
            // after the "?". Example: ".../pack.zip?v1234567890" gives "pack" then "v123456", so
            // the folder is "packv123456"; without a query it is just "pack".
            var index = urlZip.lastIndexOf("?")
            if (index == -1) {
                index = urlZip.length
            }
            val subSequence = urlZip.subSequence(urlZip.lastIndexOf("/") + 1, index)
            val compile = Pattern.compile(".zip")
            val matcher = compile.matcher(subSequence)
            var subName = matcher.replaceAll("")
            // name without the version suffix, used to find older downloaded versions
            val nname = subName
            if (index < urlZip.length) {
                subName += urlZip.subSequence(
                    index + 1, if ((index + 8) > urlZip.length) {
                        urlZip.length
                    } else {
                        index + 8
                    }
                )
            }
            var file = File(File(f, PrefUtils.resFolder), subName)
            // Extensions are tried in the order png, 9.png, jpg, jpeg, svg. When none exists,
            // tempfile is left at the .svg path, which is the path stored in the view's file-path
            // tag below.
            var tempfile = File(file, "$name.png")
            tempfile.path
            if (!tempfile.exists()) {
                tempfile = File(file, "$name.9.png")
                if (!tempfile.exists()) {
                    tempfile = File(file, "$name.jpg")
                    if (!tempfile.exists()) {
                        tempfile = File(file, "$name.jpeg")
                        if (!tempfile.exists()) {
                            tempfile = File(file, "$name.svg")
                        }
                    }
                }
            }
            if (tempfile.exists()) {
                // Clearing both tags drops any pending urlZip the view carried from an earlier
                // call, since the view is now filled from disk.
                view.setTag(R.id.preview_tag_id, null)
                view.setTag(R.id.preview_tag_file_path, null)
                setLocalPreview(context, view, tempfile)
            } else {
                // Reached only when no candidate file exists for this version. When no download is
                // pending for urlZip, entries matching nname + "v" are deleted before the download
                // starts, including any partial folder for the current version.
                val fs = if (synchronized(pendingPreviews) { pendingPreviews.containsKey(urlZip) }) null else File(f, PrefUtils.resFolder).listFiles { dir, filename ->
                    filename?.startsWith(nname + "v") ?: false
                }
                // fs is null while a download for urlZip is pending, so a second caller does not
                // delete the files of a download in progress.
                if (fs != null) {
                    for (f in fs) {
                        PrefUtils.deleteFile(f)
                    }
                }
                // The view is blanked while the download runs so that it does not keep showing an
                // earlier image.
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else if (view is TextView) {
                    view.compoundDrawables[1] = null
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        view.compoundDrawables[0],
                        null,
                        view.compoundDrawables[2],
                        view.compoundDrawables[3]
                    )
                } else {
                    ViewCompat.setBackground(view, null)
                }
                synchronized(pendingPreviews) {
                    // Another caller already started this URL: the view is only added to the
                    // waiting list, and the tags record which URL and file path it expects.
                    if (pendingPreviews.containsKey(urlZip)) {
                        val list = pendingPreviews[urlZip]!!
                        view.setTag(R.id.preview_tag_id, urlZip)
                        view.setTag(R.id.preview_tag_file_path, tempfile.path)
                        list.add(WeakReference(view))
                        return
                    }
                    // The first caller for this URL registers the list inside the lock, so
                    // concurrent callers see the key and do not start a second task.
                    val list = ArrayList<WeakReference<View>>()
                    view.setTag(R.id.preview_tag_id, urlZip)
                    view.setTag(R.id.preview_tag_file_path, tempfile.path)
                    list.add(WeakReference(view))
                    pendingPreviews[urlZip] = list
                }
                // Built and run outside the lock, with urlZip, 8, the version folder and the
                // context.
                val task = DecorationListAdapter(
                    urlZip,
                    8,
                    file,
                    context
                )
                ThreadPoolUtils.executor.execute(task)
            }
        }

        /**
         * Loads file with Glide into a CustomViewTarget bound to view, then applies the ready
         * drawable by posting ViewUpdateTask(2, view, resource) to the view's message queue. Load
         * failures and clears are ignored, so on failure the view keeps whatever it already
         * showed.
         */
        fun setLocalPreview(context: Context, view: View, file: File) {
            val builder = Glide.with(context).load(file).placeholder(null)
            builder.into(object : CustomViewTarget<View, Drawable>(view) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.post(ViewUpdateTask(2, view, resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }
            })
        }

        /**
         * Synchronous counterpart of setPreview that returns the image as a Bitmap instead of
         * binding it to a view. It resolves the same folder and extension order and returns null
         * for an empty or "null" URL or when no file exists. File reading and decoding run on the
         * caller's thread.
         */
        fun loadLocalBitmap(context: Context, name: String, urlZip: String): Bitmap? {

            val file: File = if (urlZip.isNotEmpty() && "null" != urlZip) {
                val externalFile = context.getExternalFilesDir(null)
                val f = File(externalFile, "res")
                var index = urlZip.lastIndexOf("?")
                if (index == -1) {
                    index = urlZip.length
                }
                val subSequence = urlZip.subSequence(urlZip.lastIndexOf("/") + 1, index)
                val compile = Pattern.compile(".zip")
                val matcher = compile.matcher(subSequence)
                var subName = matcher.replaceAll("")
                if (index < urlZip.length) {
                    subName += urlZip.subSequence(
                        index + 1, if ((index + 8) > urlZip.length) {
                            urlZip.length
                        } else {
                            index + 8
                        }
                    )
                }
                val dir = File(File(f, PrefUtils.resFolder), subName)
                var file = File(dir, "$name.png")
                if (!file.exists()) {
                    file = File(dir, "$name.9.png")
                }
                if (!file.exists()) {
                    file = File(dir, "$name.jpg")
                }
                if (!file.exists()) {
                    file = File(dir, "$name.jpeg")
                }
                if (!file.exists()) {
                    file = File(dir, "$name.svg")
                }
                file
            } else {
                return null
            }
            if (file.exists()) {
                // SVG files are rendered at their document size, and a non-positive width or
                // height falls back to 400 pixels; for example a 0 x 96 document gives a 400 x 96
                // bitmap.
                if (file.name.endsWith("svg")) {
                    val inputStream = FileInputStream(file)
                    val svg: SVG = inputStream.use { SVG.getFromInputStream(it) }
                    val width = if (svg.documentWidth > 0.0f) {
                        svg.documentWidth.toInt()
                    } else 400
                    val height = if (svg.documentHeight > 0.0f) {
                        svg.documentHeight.toInt()
                    } else 400
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val renderCanvas = Canvas(bmp)
                    svg.renderToCanvas(renderCanvas)
                    return bmp
                } else {
                    // Other formats are decoded by BitmapFactory, which returns null for data it
                    // cannot decode; both branches close their stream through use.
                    val fis = FileInputStream(file)
                    return fis.use { BitmapFactory.decodeStream(it) }
                }
            }
            return null
        }

        /**
         * Fetches color_iconpack.json from the color-iconpack base URL. Any cached copy goes to
         * listener.onLoaded first, then the server is asked with the cached version, or with 0
         * when nothing is cached.
         */
        fun reqDataDisRectResponse(context: Context, url: String, listener: SliceBuilders) {
            val res = createRetrofit(buildClient(context), "https://resources.example/color-iconpack/")
            val service = res.create(NodeService::class.java)
            val json = PrefUtils.getJson(context, "color_iconpack.json")
            var version = PrefUtils.getVersion(context, "color_iconpack.json")
            if (json.isNotEmpty()) {
                // Errors thrown by the listener while replaying the cache are swallowed, so the
                // network request still goes out.
                val result = kotlin.runCatching {
                    listener.onLoaded(json)
                }
                if (result.exceptionOrNull() != null) {
                }
            } else {
                version = 0
            }
            val call = service.getDataByVersion(url, version.toString())
            call.enqueue(object : RetrofitCallback<ResponseBody?> {
                override fun onResponse(
                    call: retrofit2.Call<ResponseBody?>,
                    response: retrofit2.Response<ResponseBody?>
                ) {
                    val request = call.request();
                    val url = request?.url;
                    if (response.body() != null) {
                        val respJson = response.body() as ResponseBody
                        val text = respJson.string();
                        // An empty body or "[]" means there is no newer data: nothing is saved and
                        // the listener gets neither onLoaded nor onFailed.
                        if (text.isNotEmpty() && TextUtils.equals("[]", text) == false) {
                            kotlin.runCatching {
                                JSONObject(text).toString(2)
                            }

                            // The text is stored before onLoaded, so it becomes the cached copy
                            // even if the listener then throws; an exception in either step is
                            // reported as onFailed.
                            val result = kotlin.runCatching {
                                PrefUtils.saveJson(context, "color_iconpack.json", text)
                                listener.onLoaded(text)
                            }
                            if (result.exceptionOrNull() != null) {
                                listener.onFailed()
                            }
                        }
                    } else {
                        listener.onFailed()
                    }
                }

                override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                    listener.onFailed()
                }
            })
        }

        /**
         * Shared reply handler for requestData. It parses the body with Gson as dataType, a
         * JsonResult parameterized by the bean type. It passes nodes to onUpgrade, or the raw text
         * to onRawJson when nodes is null, then stores the text and its version under typeId. Any
         * exception in that sequence, including a null context, typeId or version, ends in
         * onError2.
         */
        fun handleResponse(
            context: Context?, typeId: String?,
            response: retrofit2.Response<ResponseBody?>,
            callback: Callback<*>?, dataType: Type
        ) {
            val body = response.body() as ResponseBody?
            if (body != null) {
                // string() reads and closes the body, so the body can be consumed only once, here.
                val text = body.string()
                // As in reqDataDisRectResponse, an empty reply or "[]" means no update, and no
                // callback is made.
                if (text.isNotEmpty() && TextUtils.equals("[]", text) == false) {
                    kotlin.runCatching {
                        JSONObject(text).toString(2)
                    }
                    val result = kotlin.runCatching {
                        val jsonResult = Gson().fromJson<JsonResult<Any?>>(text, dataType)
                        val resultList = jsonResult.nodes
                        if (resultList != null) {
                            (callback as Callback<Any?>).onUpgrade(resultList)
                        } else {
                            callback!!.onRawJson(text)
                        }
                        // Saving comes after the callback, so if the callback throws, the new JSON
                        // and version are not stored and the next requestData call asks for the
                        // old version again.
                        PrefUtils.saveJson(context!!, typeId!!, text)
                        // A null version throws here and is reported through onError2, after the
                        // JSON text has already been saved.
                        PrefUtils.saveVersion(context, jsonResult.version!!.toInt(), typeId)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        callback!!.onError2(error)
                    }
                }
            } else {
                callback!!.onError2(Throwable("response is null"))
            }
        }

        /**
         * Loads a list of NodeBean records stored under reqName. Cached JSON is replayed through
         * onResult before any network call. The server is then asked for an update, and the reply
         * goes through handleResponse, which calls onUpgrade on fresh data. A cache that fails to
         * parse resets the version to 0, so the full data set is requested.
         */
        fun requestData(
            context: Context, url: String,
            reqName: String, type: String, callback: Callback<*>, beanType: Type
        ) {
            val client = buildClient(context)
            val retrofit = createRetrofit(client, url)
            val service = retrofit.create(NodeService::class.java)
            val json = PrefUtils.getJson(context, reqName)
            // Builds JsonResult<beanType> at runtime so that Gson can fill nodes with the caller's
            // bean class despite type erasure.
            val dataType = TypeToken.getParameterized(JsonResult::class.java, beanType).type
            var version = PrefUtils.getVersion(context, reqName)
            if (json.isNotEmpty()) {
                val result = kotlin.runCatching {
                    val jsonResult = Gson().fromJson<JsonResult<Any?>>(json, dataType)
                    val resultList = jsonResult.nodes
                    if (resultList != null) {
                        (callback as Callback<Any?>).onResult(resultList)
                    }
                }
                if (result.exceptionOrNull() != null) {
                    version = 0
                }
            } else {
                version = 0
            }

            // With no type, the full url is fetched without a version; otherwise getDataByVersion
            // sends type and the stored version as a string.
            if (type.isEmpty()) {
                val call = service.getData(url)
                call.enqueue(object : RetrofitCallback<ResponseBody?> {
                    override fun onResponse(
                        call: retrofit2.Call<ResponseBody?>,
                        response: retrofit2.Response<ResponseBody?>
                    ) {
                        handleResponse(context, reqName, response, callback, dataType)
                    }

                    override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                        callback.onError2(t)
                    }
                })
            } else {
                val cc = service.getDataByVersion(type, version.toString())
                cc.enqueue(object : RetrofitCallback<ResponseBody?> {
                    override fun onResponse(
                        call: retrofit2.Call<ResponseBody?>,
                        response: retrofit2.Response<ResponseBody?>
                    ) {
                        val request = call.request();
                        val url = request?.url;
                        handleResponse(context, reqName, response, callback, dataType)
                    }

                    override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                        callback.onError2(t)
                    }
                })
            }


        }

        /**
         * Retrofit callback that forwards a response to handleResponse, with a JsonResult type
         * built from a null type argument and with no context, key or callback.
         */
        class ReqDataDisRectCallback : RetrofitCallback<ResponseBody?> {
            override fun onResponse(
                call: retrofit2.Call<ResponseBody?>,
                response: retrofit2.Response<ResponseBody?>
            ) {
                val dataType:java.lang.reflect.Type? =null;
                val dataType2 = TypeToken.getParameterized(
                    JsonResult::class.java,
                    dataType
                ).type
                handleResponse(null, null, response, null, dataType2)
            }

            override fun onFailure(call: retrofit2.Call<ResponseBody?>, t: Throwable) {
                 throw NullPointerException()
            }
        }

        /**
         * Accepts files whose names start with "nullv", the same prefix test that setPreview
         * applies with nname + "v".
         */
        class NullvPreviewFilter :
            FilenameFilter {
            override fun accept(dir: File?, filename: String?): Boolean {
                return filename?.startsWith("nullv") ?: false
            }
        }

        fun createRetrofit(client: OkHttpClient?, url: String): Retrofit {
            var url = url
            if (!url.endsWith("/")) url = "$url/"
            val builder = Retrofit.Builder()
            if (client != null) builder.client(client)
            java.util.Objects.requireNonNull(url, "baseUrl == null")
            // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or
            // https URL.
            val httpUrl = url.toHttpUrl()
            val segments = httpUrl.pathSegments
            if ("" != segments[segments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
            }
            builder.baseUrl(httpUrl)
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build()
        }

        /**
         * One client and cache handle are built on the first call and reused afterwards.
         */
        private var sharedClient: OkHttpClient? = null

        @Synchronized
        fun buildClient(context: Context): OkHttpClient {
            // The context of the first call fixes the cache directory and the interceptors'
            // context for the whole process.
            sharedClient?.let { return it }
            val cacheFile = File(context.cacheDir, "request_cache")
            // 50L * 1024 * 1024 is 52,428,800 bytes, the size limit of the on-disk response cache.
            val cache = Cache(cacheFile, 50L * 1024 * 1024)
            val old = OkHttpClient()
            // copy the defaults of a fresh client into a new builder
            val dc = old.newBuilder()
            dc.cache(cache)
            // Connects and reads time out after 30 seconds; writes get 300 seconds.
            dc.connectTimeout((30 * 1000).toLong(), TimeUnit.MILLISECONDS)
            dc.writeTimeout((300 * 1000).toLong(), TimeUnit.MILLISECONDS)
            dc.readTimeout((30 * 1000).toLong(), TimeUnit.MILLISECONDS)
            val netInterceptor = NetInterceptor()
            // Only the application context is kept, because the client is held statically in
            // sharedClient and would otherwise retain the caller's Activity.
            netInterceptor.context = context.applicationContext
            // NetInterceptor is added as a network interceptor, so it runs for each network
            // exchange and is skipped for responses served from the cache.
            dc.addNetworkInterceptor(netInterceptor)
            val noNetInterceptor = NoNetInterceptor()
            noNetInterceptor.context = context.applicationContext
            // Interceptors run in the order they are added to dc.c: ContentHostInterceptor (the
            // content.server setting), NoNetInterceptor, then UnzipInterceptor, then DecryptInterceptor.
            dc.addInterceptor(ContentHostInterceptor())
            dc.addInterceptor(noNetInterceptor)
            val unzipInterceptor = UnzipInterceptor()
            unzipInterceptor.context = context.applicationContext
            dc.addInterceptor(unzipInterceptor)
            dc.addInterceptor(DecryptInterceptor())
            return dc.build().also { sharedClient = it }
        }

        interface NewCallback

        interface OnPreviewDownloadListener
    }

    /**
     * Result sink for requestData. onResult receives nodes from the cached JSON, onUpgrade
     * receives nodes from a fresh server reply, onRawJson receives the reply text when it has no
     * nodes, and onError2 receives any failure.
     */
    interface Callback<T> {
        fun onResult(resultList: ArrayList<NodeBean<T>>)
        fun onUpgrade(resultList: ArrayList<NodeBean<T>>)
        fun onRawJson(json: String)
        fun onError2(e: Throwable)
    }

    /**
     * Listener for downloadRes and downloadResource. onError is sent for a failed or bodiless
     * request, and onSuc is sent at once for a file that is already present.
     */
    interface DownloadCallback {
        fun onError()
        fun onSuc()
        fun onProgress(index: Long, size: Long)
    }


}

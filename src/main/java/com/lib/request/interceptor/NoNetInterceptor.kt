/*
 * Forces OkHttp to answer from its cache whenever the device reports no connected network, and
 * rewrites the cache headers of the response it gets back; with a connection the request passes
 * through unchanged. The context field must be assigned before the first call, because intercept
 * reads it to reach the ConnectivityManager.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 设置请求拦截器
 */
open class NoNetInterceptor : Interceptor {

	lateinit var context: Context
	final override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
		val activeNetwork = cm?.activeNetworkInfo
		// A missing ConnectivityManager or no active network counts as offline, the same as a
		// network that is not connected.
		val isConnected = activeNetwork?.isConnected ?: false
		if (!isConnected) {
			val requestBuilder = request.newBuilder()
			val cacheControl = CacheControl.FORCE_CACHE.toString()
			if (cacheControl.isEmpty()) {
				requestBuilder.removeHeader("Cache-Control")
			} else {
				requestBuilder.header("Cache-Control", cacheControl)
			}
			request = requestBuilder.build()

			// 设置缓存时间,无条件设置缓存数据(只读缓存)
			val responseBuilder = chain.proceed(request).newBuilder()
			// Cache-Control响应头添加无条件获取本地缓存 和缓存过期返回缓存数据
			val headers = responseBuilder
			headers.removeHeader("Cache-Control")
			// max-stale=2592000 seconds is 30 days (2592000 / 86400), so a stored entry that old
			// may still be served.
			headers.addHeader("Cache-Control", "public, only-if-cached, max-stale=2592000")
			// 清除Pragma消息头，因为当Cache-Control不存在时，也会被用做控制缓存头. // 语法CacheControl.noCache()与Pragma:no-cache效果一样。
			responseBuilder.removeHeader("Pragma")
			return responseBuilder.build()
		}
		return chain.proceed(request)
	}
}

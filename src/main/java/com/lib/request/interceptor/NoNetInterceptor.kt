package com.lib.request.interceptor

import app.core.c_2
import android.content.Context
import android.net.ConnectivityManager
import od.i
import od.j0_2
import od.y_2
import td.f_2
import v4.Digits

/**
 * 设置请求拦截器
 */
open class NoNetInterceptor : y_2 {

	lateinit var context: Context
	final override fun a(chain: f_2): j0_2 {
		var request = chain.e
		// A missing connectivity service or no active network counts as offline.
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
		val activeNetwork = cm?.activeNetworkInfo
		val isConnected = activeNetwork?.isConnected ?: false
		// Only when offline are the request and response headers rewritten; with a connection the
		// request passes through unchanged.
		if (!isConnected) {
			val requestBuilder = request.e()
			val cacheControl = i.n.toString()
			if (cacheControl.isEmpty()) {
				(requestBuilder.c as c_2).j("Cache-Control")
			} else {
				requestBuilder.h("Cache-Control", cacheControl)
			}
			request = requestBuilder.a()

			// 设置缓存时间,无条件设置缓存数据(只读缓存)
			val responseBuilder = chain.b(request).i()
			// Cache-Control响应头添加无条件获取本地缓存 和缓存过期返回缓存数据
			val headers = responseBuilder.f
			Digits.checkName("Cache-Control")
			Digits.checkValue("public, only-if-cached, max-stale=2592000", "Cache-Control")
			// The old Cache-Control is removed before adding, so the response carries exactly one
			// value for it.
			headers.j("Cache-Control")
			headers.e("Cache-Control", "public, only-if-cached, max-stale=2592000")
			// 清除Pragma消息头，因为当Cache-Control不存在时，也会被用做控制缓存头. // 语法CacheControl.noCache()与Pragma:no-cache效果一样。
			responseBuilder.f.j("Pragma")
			return responseBuilder.a()
		}
		return chain.b(request)
	}
}

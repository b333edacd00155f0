/*
 * Groups static helpers for protocol lists and runtime detection, and acts as a Glide
 * request-manager factory that builds a plain RequestManager from the given parts; its success and
 * error callbacks do nothing.
 */
package app.iconpicker

import android.content.Context
import okio.Buffer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.manager.RequestManagerTreeNode
import okhttp3.Protocol
import app.callbacks.RequestManagerFactory

class RequestHelper : RequestManagerRetriever.RequestManagerFactory, RequestManagerFactory {
	companion object {
		@JvmStatic
		fun getProtocolNames(protocols: List<Protocol>): ArrayList<String> {
			// Drops HTTP_1_0 and keeps the others in order by their string names; for example,
			// [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
			return protocols
				.filter { it != Protocol.HTTP_1_0 }
				.mapTo(ArrayList()) { it.toString() }
		}

		@JvmStatic
		fun encodeProtocols(protocols: List<Protocol>): ByteArray {
			// For ["h2"] the result is the byte 2 followed by 'h' and '2'.
			val result = Buffer()
			// each name is prefixed with its length in one byte
			getProtocolNames(protocols)
				.stream()
				.forEach {
					with(result) {
						writeByte(it.length)
						writeUtf8(it)
					}
				}
			return result.readByteArray(result.size)
		}

		@JvmStatic
		fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
	}

	override fun build(glide: Glide, tracker: Lifecycle, callback: RequestManagerTreeNode, context: Context): RequestManager =
		RequestManager(glide, tracker, callback, context)

	override fun onSuccess() {
	}

	override fun onError(e: Throwable) {
	}
}

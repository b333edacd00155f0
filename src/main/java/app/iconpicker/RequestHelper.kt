package app.iconpicker

import android.content.Context
import ce.Buffer2
import com.bumptech.glide.c_2
import com.bumptech.glide.n_2
import od.Protocol
import v3.RequestManagerFactory
import y5.LoadCallback
import y5.RequestTracker
import y5.ResultCallback

class RequestHelper : RequestManagerFactory, ResultCallback, LoadCallback {
	companion object {
		@JvmStatic
		fun getProtocolNames(protocols: List<Protocol>): ArrayList<String> {
			// HTTP_1_0 is dropped; the remaining protocols keep their input order.
			return protocols
				.filter { it != Protocol.HTTP_1_0 }
				.mapTo(ArrayList()) { it.protocolName }
		}

		@JvmStatic
		fun encodeProtocols(protocols: List<Protocol>): ByteArray {
			val result = Buffer2()
			// each name is prefixed with its length
			getProtocolNames(protocols)
				.stream()
				.forEach {
					with(result) {
						writeInt(it.length)
						writeUtf8(it)
					}
				}
			// Reads result.size bytes, so the array holds every name written above.
			return result.readByteArray(result.size)
		}

		/**
		 * True only when the java.vm.name property equals Dalvik exactly; a missing property gives
		 * false.
		 */
		@JvmStatic
		fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
	}

	override fun createRequestManager(glide: c_2, tracker: RequestTracker, callback: ResultCallback, context: Context): n_2 =
		n_2(glide, tracker, callback, context)

	override fun onSuccess() {
	}

	override fun onError(e: Throwable) {
	}
}

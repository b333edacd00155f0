/*
 * Replaces the body of each response whose Za-Res-Type header is "zip" with the text of the first
 * entry of that zip archive. The whole body is buffered and written to a uniquely named archive
 * under the res folder of the external files dir, unpacked with PrefUtils.unzip, and read back
 * from the folder carrying the same name. The archive file is deleted in the finally block, and an
 * exception during extraction leaves the new body empty. The text is then encoded in the charset
 * named by the original Content-Type, with UTF-8 as the default. The context field must be set
 * before use.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import paths.PathUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile

/**
 * 解析response body 声明为zip 的数据进行解压
 */
class UnzipInterceptor : Interceptor {

	companion object {}

	lateinit var context: Context

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		var response = chain.proceed(request)
		val responseBody = response.body
		if (responseBody == null) {
			return response
		}
		val contentEncoding = response.header("Za-Res-Type")
		if ("zip" == contentEncoding) {

			val source = responseBody.source()
			source.request(Long.MAX_VALUE) // Buffer the entire body.
			val buffer = source.readByteArray()

			val byteArrayInputStream = ByteArrayInputStream(buffer)

			val filesDir = context.getExternalFilesDir(null)
			// The same name string names the archive and the folder that is read back and deleted
			// below.
			val timeStr = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "-" + UUID.randomUUID().toString()
			// The random UUID keeps two responses formatted in the same second from sharing an
			// archive or a folder.
			val outputFile =
				File(File(filesDir, "res"), PathUtils.concat(timeStr, ".zip"))
			if (outputFile.exists()) {
				outputFile.delete()
			}
			val parentFile = outputFile.parentFile
			parentFile?.mkdirs()
			outputFile.createNewFile()
			var bodyString = ""
			var zipFile: ZipFile? = null
			try {
				val fileOutputStream = FileOutputStream(outputFile)
				PrefUtils.copyStream(byteArrayInputStream, fileOutputStream)
				PrefUtils.unzip(outputFile)
				zipFile = ZipFile(outputFile)
				// Only the first listed entry is read; an archive holding index.html and style.css
				// yields just the text of whichever entry the zip lists first.
				if (zipFile.entries().hasMoreElements()) {
					val entry = zipFile.entries().nextElement()
					val fileName = entry.name
					val filePath =
						filesDir!!.path + "/res/" + timeStr
					val unzipFile = File(filePath)
					val unzipHtmlFile = File(unzipFile, fileName)
					// Canonical paths resolve ".." segments, so an entry named "../x" resolves
					// outside the folder and is skipped, which leaves the body empty.
					if (isInsideDir(unzipFile, unzipHtmlFile)) {
						bodyString = String(
							PrefUtils.readFileToString(unzipHtmlFile).toByteArray(Charsets.UTF_8),
							Charsets.UTF_8
						)
					}
					PrefUtils.deleteDir(unzipFile)
				}

			} catch (e: Exception) {
				// 解压失败时返回空内容
			} finally {
				// runCatching keeps a failing close or delete from replacing the response with an
				// exception.
				runCatching { zipFile?.close() }
				runCatching { outputFile.delete() }
			}

			val localResponse = response.newBuilder()
			val contentType = responseBody.contentType()
			// 使用contentType调整编码
			var charseted: Charset = Charsets.UTF_8
			var newContentType: MediaType? = contentType
			if (contentType != null) {
				// charset(null) returns null when the Content-Type names no charset; "text/html"
				// then becomes "text/html; charset=utf-8", and a string that fails to parse drops
				// the content type entirely.
				val charset = contentType.charset(null)
				if (charset == null) {
					newContentType = try {
						"$contentType; charset=utf-8".toMediaType()
					} catch (e: IllegalArgumentException) {
						null
					}
				} else {
					charseted = charset
				}
			}

			val buffer2 = Buffer() // 申明一个新的Buffer().

			val length = bodyString.length
			if (length < 0) {
				throw IllegalArgumentException("endIndex < beginIndex: $length < 0")
			}
			if (length > bodyString.length) {
				throw IllegalArgumentException("endIndex > string.length: $length > ${bodyString.length}")
			}

			//转码.
			if (charseted == Charsets.UTF_8) { // utf-8编码,则直接写入数据
				buffer2.writeUtf8(bodyString, 0, length)
			} else {
				// Other charsets are encoded to bytes first; ISO-8859-1, for example, gives one
				// byte per character.
				val substring = bodyString.substring(0, length)
				val bytes = substring.toByteArray(charseted)
				buffer2.write(bytes, 0, bytes.size)

			}
			//这和原始的responseBody已经没有什么关系了,我们重新构造了它,
			// 我们从Buffer类中得到了一个size,然后根据它来生成了一个新的ResponseBody
			localResponse.body(
				buffer2.asResponseBody(newContentType, buffer2.size))


			// The length of the new body is taken from the buffer size, while the other headers
			// are copied from the network response.
			response = localResponse.build()

		}

		return response

	}

	/**
	 * The trailing separator stops a sibling such as res/abc-2 from matching the base res/abc, and
	 * the base folder itself never matches.
	 */
	private fun isInsideDir(baseDir: File, file: File): Boolean {
		val basePath = baseDir.canonicalPath
		val filePath = file.canonicalPath
		return filePath.startsWith(basePath + File.separator)
	}


}

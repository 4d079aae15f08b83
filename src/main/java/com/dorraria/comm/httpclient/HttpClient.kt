/*
 * Builds one shared OkHttpClient and Retrofit pair and creates API service interfaces from them.
 * Each request passes through three interceptors in order: a rebasing step, AppHeaderInterceptor,
 * then DataInterceptor. The rebasing step swaps the base URL captured at construction for the
 * current ApiEndpoints value. Retrofit decodes bodies with jsonParseObj and delivers callbacks
 * through the main handler, and createFilePart wraps a file for progress-reporting multipart
 * uploads.
 */
package com.dorraria.comm.httpclient

import app.api.ApiEndpoints
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ThreadUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.platform.Platform
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class HttpClient {

	companion object {
		@JvmStatic
		@get:JvmName("lazyInstance")
		val instance: HttpClient by lazy { HttpClient() }

		@JvmStatic
		fun getInstance(): HttpClient = instance


		fun createFilePart(
			file: File,
			onProgressListener: ((progress: Float) -> Unit)? = null
		): MultipartBody.Part {
			val requestFile = RequestBody.create("*/*".toMediaTypeOrNull(), file)
			val requestProgressBody = ProgressRequestBody(requestFile, object : ProgressListener {
				override fun onProgress(current: Long, total: Long, done: Boolean) {
					// Fraction of bytes written; for example, 512 of 2048 bytes gives 0.25.
					val progress = 1.0f * current / total
					onProgressListener?.invoke(progress)
				}
			})
			return MultipartBody.Part.createFormData("file", file.name, requestProgressBody)
		}

		private fun logMessage(it: String) {
			Logger.info("MHTTP", it)
		}

		const val DEFAULT_FAIL_MSG = "网络可能存在异常，请稍后再试"
	}

	private val apiUrl: String
		get() = ApiEndpoints.baseUrl + ApiEndpoints.apiPrefix

	/**
	 * Snapshot fixed at construction and used as Retrofit's base URL; it must be declared before
	 * the init block, since properties and init run in declaration order.
	 */
	private val retrofitUrl = apiUrl
	private val okHttpClient = createOkHttpClient()

	private val retrofit: Retrofit

	init {
		//创建retrofit请求实例
		retrofit = createRetrofitBuilder()
			.client(okHttpClient)
			.build()
	}


	private fun createOkHttpClient(): OkHttpClient {
		return OkHttpClient.Builder().run {
			// Requests follow the saved domain setting even when it changed after Retrofit was built.
			addInterceptor { chain -> chain.proceed(rebase(chain.request())) }
			addInterceptor(AppHeaderInterceptor())
			//添加请求拦截
			addInterceptor(DataInterceptor())
			configureClient(this)
			connectTimeout(10, TimeUnit.SECONDS)
			retryOnConnectionFailure(true)
			build()
		}
	}

	private fun rebase(request: Request): Request {
		val url = request.url.toString()
		val current = apiUrl
		// Rewrites only when the base has changed and the request sits under the old base. For
		// example, with retrofitUrl X/api/ and current Y/api/, X/api/user becomes Y/api/user; any
		// other URL passes through unchanged.
		return if (current == retrofitUrl || !url.startsWith(retrofitUrl)) request
		else request.newBuilder().url(current + url.substring(retrofitUrl.length)).build()
	}

	private fun configureClient(builder: OkHttpClient.Builder) {
	}

	private fun createRetrofitBuilder(): Retrofit.Builder {
		return Retrofit.Builder().validateEagerly(false).baseUrl(retrofitUrl)
			.apply {
				val contentType = "application/json".toMediaType()
				addConverterFactory(jsonParseObj.asConverterFactory(contentType))
				// Callbacks run on the main thread, as Retrofit does on a device.
				callbackExecutor { ThreadUtils.mainHandler.post(it) }
			}
	}

	private fun OkHttpClient.Builder.applySslSocketFactory(createBySelf: Boolean) {
		if (createBySelf) {
			val sslContext = SslUtil.createSslContext()
			val sslSocketFactory = sslContext.socketFactory
			val platform = Platform.get()
			// Uses the platform's default trust manager when none can be taken from the custom
			// socket factory.
			val trustManager = platform.trustManager(sslSocketFactory) ?: Platform.get().platformTrustManager()
			this.sslSocketFactory(sslSocketFactory, trustManager)
		}
	}

	fun <S> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)


	fun getOkHttpClient(): OkHttpClient {
		return okHttpClient
	}
}

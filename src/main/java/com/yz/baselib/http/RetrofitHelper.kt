/*
 * Builds Retrofit service proxies for API interfaces. Every public getter delegates to getService.
 * That method creates a new Retrofit instance and a new OkHttpClient on each call. The setup uses
 * a Gson that ignores RealmObject's own fields, RxJava2 call adapters, a header interceptor, a
 * logger set to NONE and 20-second timeouts. The base URL comes from the yz.api.url system
 * property, falling back to a fixed default, so all four getters reach the same host.
 */
package com.yz.baselib.http

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yz.baselib.http.interceptor.HeaderInterceptor
import com.yz.baselib.http.interceptor.HttpLoggingInterceptor
import io.realm.RealmObject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    private val mGJson: Gson = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    // Only fields declared on RealmObject itself are skipped; fields declared in
                    // its subclasses are still serialized.
                    return f?.declaringClass == RealmObject::class.java
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            })
            .create()


    fun <T> getApiEnterpriseService(service: Class<T>): T {
        return getService(service)
    }

    fun <T> getApiLegalService(service: Class<T>): T {
        return getService(service)
    }

    fun <T> getApiCheckingInService(service: Class<T>): T {
        return getService(service)
    }

    fun <T> getApiPublicService(service: Class<T>): T {
        return getService(service)
    }


    /**
     * Nothing is cached: calling a getter twice builds two Retrofit instances and two clients, so
     * callers that want one client should keep the returned proxy.
     */
    private fun <T> getService(service: Class<T>): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("yz.api.url", "https://service.example"))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGJson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(service)
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()

        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Level.NONE)
        // Interceptors run in the order they are added, so HeaderInterceptor runs before the
        // logging interceptor.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(OkHttpConfig.DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时时间
        builder.readTimeout(OkHttpConfig.DEFAULT_TIMEOUT, TimeUnit.SECONDS)//读超时时间
        builder.writeTimeout(OkHttpConfig.DEFAULT_TIMEOUT, TimeUnit.SECONDS)//写超时时间
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }


    private object OkHttpConfig {
        const val DEFAULT_TIMEOUT = 20L
    }

}

// Stand-in for the outside core network library's Hilt module and the factories that Dagger
// generates for it (served by no registry): the app's Hilt component builds the HWP conversion
// client through them. The conversion server can't be had; its address is a setting
// (system property "hwp.conversion.url"), which points at this machine unless set.
package com.ikameglobal.core.network.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.ikameglobal.core.network.api.HwpConversionApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    fun provideGson(): Gson = Gson()

    fun provideChuckerCollector(context: Context): ChuckerCollector = ChuckerCollector(context)

    fun provideChuckerInterceptor(context: Context, collector: ChuckerCollector): ChuckerInterceptor =
        ChuckerInterceptor.Builder(context).collector(collector).build()

    fun provideOkHttpClient(interceptor: ChuckerInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()

    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("hwp.conversion.url", "http://localhost:8080/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun provideHwpApiService(retrofit: Retrofit): HwpConversionApiService =
        retrofit.create(HwpConversionApiService::class.java)
}

object NetworkModule_ProvideGsonFactory {
    @JvmStatic
    fun provideGson(): Gson = NetworkModule.provideGson()
}

object NetworkModule_ProvideChuckerCollectorFactory {
    @JvmStatic
    fun provideChuckerCollector(context: Context): ChuckerCollector = NetworkModule.provideChuckerCollector(context)
}

object NetworkModule_ProvideChuckerInterceptorFactory {
    @JvmStatic
    fun provideChuckerInterceptor(context: Context, collector: ChuckerCollector): ChuckerInterceptor =
        NetworkModule.provideChuckerInterceptor(context, collector)
}

object NetworkModule_ProvideOkHttpClientFactory {
    @JvmStatic
    fun provideOkHttpClient(interceptor: ChuckerInterceptor): OkHttpClient = NetworkModule.provideOkHttpClient(interceptor)
}

object NetworkModule_ProvideRetrofitFactory {
    @JvmStatic
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit = NetworkModule.provideRetrofit(client, gson)
}

object NetworkModule_ProvideHwpApiServiceFactory {
    @JvmStatic
    fun provideHwpApiService(retrofit: Retrofit): HwpConversionApiService = NetworkModule.provideHwpApiService(retrofit)
}

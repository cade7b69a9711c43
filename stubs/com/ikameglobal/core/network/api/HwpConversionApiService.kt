// Stand-in for the outside core network library's HWP conversion API (served by no registry): a
// Retrofit interface that uploads a file with the target format and answers the converted file's
// download URL. The server's address is the Retrofit base URL that the caller gives.
package com.ikameglobal.core.network.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface HwpConversionApiService {
    @Multipart
    @POST("convert")
    suspend fun convertFile(
        @Part file: MultipartBody.Part,
        @Part("format") format: RequestBody,
        @Part("password") password: RequestBody?
    ): HwpConversionResponse
}

data class HwpConversionResponse(val downloadUrl: String)

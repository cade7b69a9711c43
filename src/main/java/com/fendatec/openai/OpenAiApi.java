/*
 * Retrofit service interface: each method binds one HTTP endpoint and request body to an
 * es5-wrapped result, and Retrofit builds the implementation at runtime.
 */
package com.fendatec.openai;

import com.dortalor.ikmAiSdk.CompletionRequestBody;
import com.dortalor.ikmAiSdk.es5;
import com.dortalor.sdk.android.chatapilib.dto.SummaryFileResponse;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Request;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Result;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface OpenAiApi {

    /**
     * No leading slash, so Retrofit resolves this path relative to the base URL's path; every
     * other endpoint here starts with a slash and resolves from the host root.
     */
    @POST("v1/completions")
    es5<Object> getCompletionsBm(@Body CompletionRequestBody body);

    @POST("/api/v1/completion")
    es5<Object> createCompletionNew(@Body CompletionRequestBody body);

    @POST("/v1/chat")
    es5<Completion35Result> createCompletionV1Chat(@Body Completion35Request body);

    @POST("/v1/summarize_text")
    es5<SummaryFileResponse> uploadSummaryText(@Body Completion35Request body);

    @Multipart
    @POST("/v1/summarize_file")
    es5<SummaryFileResponse> uploadSummaryFile(@Part MultipartBody.Part body);

    @POST("/v1/summarize_chat")
    es5<Completion35Result> completeSummaryChat(@Body Completion35Request body);

    @Multipart
    @POST("/v1/files")
    es5<File> uploadFile(@Part("purpose") RequestBody purpose, @Part MultipartBody.Part body);

    @GET("/getTime")
    es5<Object> getTime();
}

/*
 * Declares the Retrofit contract for the chat client: each method maps one HTTP request to a path,
 * verb and parameters, and returns an unexecuted Call that the caller must enqueue or execute. Two
 * route families sit side by side: the /v1/... routes, some with engine-scoped overloads, and the
 * /api/... routes that IKSdkApiAiService uses for chat, summary and topic requests. Paths with a
 * leading slash resolve against the host root of the base URL. Paths without one resolve under the
 * base URL's own path, so the two styles reach different URLs when the base URL has a path
 * segment.
 */
package com.dortalor.sdk.android.chatapilib.client;

import com.dortalor.sdk.android.chatapilib.dto.BmOpenAiResponse;
import com.dortalor.sdk.android.chatapilib.dto.DeleteResult;
import com.dortalor.sdk.android.chatapilib.dto.ImageStyleResponse;
import com.dortalor.sdk.android.chatapilib.dto.OpenAiResponse;
import com.dortalor.sdk.android.chatapilib.dto.SummaryFileResponse;
import com.dortalor.sdk.android.chatapilib.dto.TopicResponse;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Request;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Result;
import com.dortalor.sdk.android.chatapilib.dto.completion.CompletionRequest;
import com.dortalor.sdk.android.chatapilib.dto.completion.CompletionResult;
import com.dortalor.sdk.android.chatapilib.dto.completion.TokenDto;
import com.dortalor.sdk.android.chatapilib.dto.edit.EditRequest;
import com.dortalor.sdk.android.chatapilib.dto.edit.EditResult;
import com.dortalor.sdk.android.chatapilib.dto.embedding.EmbeddingRequest;
import com.dortalor.sdk.android.chatapilib.dto.embedding.EmbeddingResult;
import com.dortalor.sdk.android.chatapilib.dto.engine.Engine;
import com.dortalor.sdk.android.chatapilib.dto.file.File;
import com.dortalor.sdk.android.chatapilib.dto.finetune.FineTuneEvent;
import com.dortalor.sdk.android.chatapilib.dto.finetune.FineTuneRequest;
import com.dortalor.sdk.android.chatapilib.dto.finetune.FineTuneResult;
import com.dortalor.sdk.android.chatapilib.dto.image.CreateImageRequest;
import com.dortalor.sdk.android.chatapilib.dto.image.ImageResult;
import com.dortalor.sdk.android.chatapilib.dto.model.Model;
import com.dortalor.sdk.android.chatapilib.dto.moderation.ModerationRequest;
import com.dortalor.sdk.android.chatapilib.dto.moderation.ModerationResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IKChatApi {
    /**
     * Engine-scoped overload: engineId is placed into the path, so "abc" posts to
     * /v1/engines/abc/completions, while the body-only overload below posts the same body type to
     * /v1/completions.
     */
    @POST("/v1/engines/{engine_id}/completions")
    Call<CompletionResult> createCompletion(@Path("engine_id") String engineId, @Body CompletionRequest request);

    @POST("/v1/completions")
    Call<CompletionResult> createCompletion(@Body CompletionRequest request);

    /**
     * A separate server route from the /v1 completion calls, sharing CompletionRequest and
     * CompletionResult with them; IKSdkApiAiService.createCompletion sends its requests here.
     */
    @POST("/api/v1/completion")
    Call<CompletionResult> createCompletionNew(@Body CompletionRequest request);


    @POST("/v1/engines/{engine_id}/edits")
    Call<EditResult> createEdit(@Path("engine_id") String engineId, @Body EditRequest request);

    @POST("/v1/edits")
    Call<EditResult> createEdit(@Body EditRequest request);

    @POST("/v1/engines/{engine_id}/embeddings")
    Call<EmbeddingResult> createEmbeddings(@Path("engine_id") String engineId, @Body EmbeddingRequest request);

    @POST("/v1/embeddings")
    Call<EmbeddingResult> createEmbeddings(@Body EmbeddingRequest request);

    /**
     * GET with no parameters; the response body is parsed as TokenDto.
     */
    @GET("/api/getTime")
    Call<TokenDto> getTime();

    @POST("/api/v1/summarize_text")
    Call<SummaryFileResponse> uploadSummaryText(@Body Completion35Request completion35Request);

    @POST("/v1/chat/completions")
    Call<Completion35Result> createCompletion35(@Body Completion35Request completion35Request);

    @Multipart
    @POST("/api/v1/summarize_file")
    Call<SummaryFileResponse> uploadSummaryFile(@Part MultipartBody.Part file);

    @POST("/api/v1/chat")
    Call<Completion35Result> createCompletionV1Chat(@Body Completion35Request request);
    @POST("/api/v1/summarize_chat")
    Call<Completion35Result> completeSummaryChat(@Body Completion35Request request);

    /**
     * No leading slash, so this path is appended to the base URL's path rather than replacing it:
     * a base URL ending in /x/ gives /x/api/v1/topic_chat.
     */
    @POST("api/v1/topic_chat")
    Call<TopicResponse> completeTopicChat(@Body Completion35Request request);

    @POST("/api/v1/chat_v4")
    Call<Completion35Result> createCompletionV1ChatGPT4(@Body Completion35Request request);
    /**
     * Relative form of the absolute /v1/completions route above; the two resolve to the same URL
     * only when the base URL has no path.
     */
    @POST("v1/completions")
    Call<CompletionResult> getCompletionsBm(@Body CompletionRequest request);

    /**
     * bundleID goes into the query string of a POST with no body, so "abc" gives
     * v1/gettoken?bundleID=abc.
     */
    @POST("v1/gettoken")
    Call<BmOpenAiResponse> getTimeBm(@Query("bundleID") String bundleID);

    @POST("/v1/fine-tunes/{fine_tune_id}/cancel")
    Call<FineTuneResult> cancelFineTune(@Path("fine_tune_id") String fineTuneId);

    @POST("/v1/fine-tunes")
    Call<FineTuneResult> createFineTune(@Body FineTuneRequest request);

    /**
     * Posts to the same /v1/completions route as the body-only createCompletion; only the method
     * name differs.
     */
    @POST("/v1/completions")
    Call<CompletionResult> createFineTuneCompletion(@Body CompletionRequest request);

    @POST("/v1/images/generations")
    Call<ImageResult> createImage(@Body CreateImageRequest request);

    /**
     * The prebuilt RequestBody is sent as given, so the caller must compose the multipart content
     * and its content type.
     */
    @POST("/v1/images/edits")
    Call<ImageResult> createImageEdit(@Body RequestBody requestBody);

    @POST("/v1/images/variations")
    Call<ImageResult> createImageVariation(@Body RequestBody requestBody);

    @POST("/v1/moderations")
    Call<ModerationResult> createModeration(@Body ModerationRequest request);

    @DELETE("/v1/files/{file_id}")
    Call<DeleteResult> deleteFile(@Path("file_id") String fileId);

    /**
     * The path is under /v1/models, so the fine-tune id is used as a model id here.
     */
    @DELETE("/v1/models/{fine_tune_id}")
    Call<DeleteResult> deleteFineTune(@Path("fine_tune_id") String fineTuneId);

    @GET("/v1/engines/{engine_id}")
    Call<Engine> getEngine(@Path("engine_id") String engineId);

    /**
     * Typed as Object, so the converter chooses the runtime shape instead of a DTO.
     */
    @GET("v1/engines")
    Call<Object> getEngines();

    /**
     * Bare relative path "list" resolves under the base URL's path, and folder becomes ?folder=...
     * on the request.
     */
    @GET("list")
    Call<ImageStyleResponse> getImageStyle(@Query("folder") String folder);

    @GET("/v1/models/{model_id}")
    Call<Model> getModel(@Path("model_id") String modelId);

    @GET("/v1/files")
    Call<OpenAiResponse<File>> listFiles();

    @GET("/v1/fine-tunes/{fine_tune_id}/events")
    Call<OpenAiResponse<FineTuneEvent>> listFineTuneEvents(@Path("fine_tune_id") String fineTuneId);

    @GET("/v1/fine-tunes")
    Call<OpenAiResponse<FineTuneResult>> listFineTunes();

    @GET("v1/models")
    Call<OpenAiResponse<Model>> listModels();

    @GET("/v1/files/{file_id}")
    Call<File> retrieveFile(@Path("file_id") String fileId);

    @GET("/v1/fine-tunes/{fine_tune_id}")
    Call<FineTuneResult> retrieveFineTune(@Path("fine_tune_id") String fineTuneId);

    /**
     * purpose is sent as a named part and file as a self-named part, both in one
     * multipart/form-data request.
     */
    @Multipart
    @POST("/v1/files")
    Call<File> uploadFile(@Part("purpose") RequestBody purpose, @Part MultipartBody.Part file);
}

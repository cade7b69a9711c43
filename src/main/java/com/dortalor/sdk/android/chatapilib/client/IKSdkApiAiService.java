/*
 * Wraps the chat and art Retrofit clients held by an ApiClientHolder behind callback-style methods
 * that return nothing. Each method checks its arguments with ParamChecks and builds a response
 * adapter from the ikmAiSdk package, bound to this service and the caller's IKSdkApiCallback. It
 * then reads the needed client from apiHolder. If that client is null, the method passes
 * ApiErrorType.CONTROLLER_ERROR's message straight to the callback; otherwise it enqueues the Call
 * so the adapter receives the response asynchronously. The clients are neither created nor stored
 * here; each method reads them from apiHolder and casts them to IKChatApi or IKArtApi.
 */
package com.dortalor.sdk.android.chatapilib.client;

import com.google.gson.Gson;
import com.dortalor.ikmAiSdk.ApiClientHolder;
import com.dortalor.ikmAiSdk.ApiErrorType;
import com.dortalor.ikmAiSdk.ArtStyleCallback;
import com.dortalor.ikmAiSdk.ChatArtCallback;
import com.dortalor.ikmAiSdk.ParamChecks;
import com.dortalor.ikmAiSdk.SummaryCompletionCallback;
import com.dortalor.ikmAiSdk.SummaryFileCallback;
import com.dortalor.ikmAiSdk.SummaryTextCallback;
import com.dortalor.ikmAiSdk.TokenArtCallback;
import com.dortalor.ikmAiSdk.TopicChatCallback;
import com.dortalor.sdk.android.chatapilib.dto.BmOpenAiResponse;
import com.dortalor.sdk.android.chatapilib.dto.GenerateArtByVyroRequest;
import com.dortalor.sdk.android.chatapilib.dto.GenerateArtResponse;
import com.dortalor.sdk.android.chatapilib.dto.ImageStyleResponse;
import com.dortalor.sdk.android.chatapilib.dto.SummaryFileResponse;
import com.dortalor.sdk.android.chatapilib.dto.TopicResponse;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Request;
import com.dortalor.sdk.android.chatapilib.dto.completion.Completion35Result;
import com.dortalor.sdk.android.chatapilib.dto.completion.CompletionRequest;
import com.dortalor.sdk.android.chatapilib.dto.completion.CompletionResult;
import com.dortalor.sdk.android.chatapilib.dto.completion.TokenDto;
import com.dortalor.sdk.android.chatapilib.dto.generate.GenerateArtRequest;
import com.dortalor.sdk.android.chatapilib.dto.generate.GenerateArtResult;
import com.dortalor.sdk.android.chatapilib.dto.image_art.ImageArtRequest;
import com.dortalor.sdk.android.chatapilib.dto.image_art.ImageArtResult;
import com.dortalor.sdk.android.chatapilib.listener.IKSdkApiCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class IKSdkApiAiService {
    /**
     * Source of the chat and art clients; its fields are cast to the interface types at each use
     * rather than held here.
     */
    public final ApiClientHolder apiHolder;
    public final Gson gson;

    /**
     * Uses a timeout of 10, which is passed unchanged to ApiClientHolder; that class decides the
     * unit.
     */
    public IKSdkApiAiService() {
        this(10);
    }

    /**
     * Each service constructs a fresh ApiClientHolder with the given timeout and its own Gson
     * instance.
     */
    public IKSdkApiAiService(long timeout) {
        apiHolder = new ApiClientHolder(timeout);
        gson = new Gson();
    }

    public void createCompletion(
            final CompletionRequest request,
            final IKSdkApiCallback<CompletionResult> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        // The adapter is built before the client check, so it exists even when no request is sent;
        // methods that share an adapter class pass different integers, 1 here and 0 in
        // completeSummaryChat.
        SummaryCompletionCallback callbackAdapter = new SummaryCompletionCallback(this, callback, 1);
        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        // A null client is reported synchronously on the calling thread, before any network work,
        // with the CONTROLLER_ERROR message.
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // Sends to /api/v1/completion through createCompletionNew, not to the /v1/completions
            // routes that take the same request type.
            Call call = chatApi.createCompletionNew(request);
            // A null Call is skipped without invoking the callback, so the caller gets no result
            // in that case.
            if (call != null) {
                // enqueue returns at once; the adapter is invoked later with either the response
                // or the failure.
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void createCompletion35(
            final Completion35Request request, boolean isCheckV1,
            final IKSdkApiCallback<Completion35Result> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        ChatArtCallback callbackAdapter = new ChatArtCallback(this, callback, 0);
        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // true sends to /api/v1/chat and false to /api/v1/chat_v4; both branches use the same
            // adapter and request, so only the route changes.
            if (isCheckV1) {
                Call call = chatApi.createCompletionV1Chat(request);
                if (call != null) {
                    call.enqueue(callbackAdapter);
                }
            } else {
                Call call = chatApi.createCompletionV1ChatGPT4(request);
                if (call != null) {
                    call.enqueue(callbackAdapter);
                }
            }
        }
    }

    public void createImageArt(
            final ImageArtRequest request, final IKSdkApiCallback<ImageArtResult> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        // Goes through the art client, so a null art client fails this call even when the chat
        // client exists.
        TokenArtCallback callbackAdapter = new TokenArtCallback(this, callback, 1);
        IKArtApi artApi = (IKArtApi) apiHolder.artApi;
        if (artApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            Call call = artApi.createImageArt(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void generateArtByVyro(GenerateArtByVyroRequest request, IKSdkApiCallback<GenerateArtResponse> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        // Shares ArtStyleCallback with getListImageStyle, told apart by the integer 0 here and 1
        // there.
        ArtStyleCallback callbackAdapter = new ArtStyleCallback(this, callback, 0);
        IKArtApi artApi = (IKArtApi) apiHolder.artApi;
        if (artApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            Call call = artApi.generateArtByVyro(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void generateImageArt(GenerateArtRequest request, IKSdkApiCallback<GenerateArtResult> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        // ChatArtCallback is reused for art generation with 1, chat completions with 0 and the art
        // timestamp with 2.
        ChatArtCallback callbackAdapter = new ChatArtCallback(this, callback, 1);
        IKArtApi artApi = (IKArtApi) apiHolder.artApi;
        if (artApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            Call call = artApi.generateImageArt(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void getTimeStampArt(IKSdkApiCallback<TokenDto> callback) {
        ParamChecks.requireNonNullParam(callback, "callback");

        // Reads the time through the art client but adapts it with ChatArtCallback, while
        // getTimeStampChat does the opposite with TokenArtCallback; keep this pairing in mind when
        // editing either adapter.
        ChatArtCallback callbackAdapter = new ChatArtCallback(this, callback, 2);
        IKArtApi artApi = (IKArtApi) apiHolder.artApi;
        if (artApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            Call call = artApi.getTime();
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }


    public void getTimeStampChat(IKSdkApiCallback<TokenDto> callback) {
        ParamChecks.requireNonNullParam(callback, "callback");

        TokenArtCallback callbackAdapter = new TokenArtCallback(this, callback, 2);
        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // GET /api/getTime on the chat client, parsed as TokenDto.
            Call call = chatApi.getTime();
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void uploadSummaryFile(String filepath, String mimeType, IKSdkApiCallback<SummaryFileResponse> callback) {
        // Only the nullness of the path and MIME type is checked here; a missing or unreadable
        // file is not detected at this point.
        ParamChecks.requireNonNullParam(filepath, "filepath");
        ParamChecks.requireNonNullParam(mimeType, "mimeType");
        ParamChecks.requireNonNullParam(callback, "callback");

        SummaryFileCallback callbackAdapter = new SummaryFileCallback(this, callback);

        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // The file is wrapped, not read: OkHttp streams its contents when the request body is
            // written, so read errors appear only once the request is being sent.
            java.io.File file = new java.io.File(filepath);
            // A malformed mimeType parses to null, which leaves the part without a content type
            // instead of throwing.
            RequestBody body = RequestBody.Companion.create(file, MediaType.Companion.parse(mimeType));
            // Sent under form field "file", with the path's last segment as the filename, so
            // "/data/docs/report.pdf" goes out as "report.pdf".
            MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("file", file.getName(), body);

            Call call = chatApi.uploadSummaryFile(part);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void uploadSummaryText(Completion35Request request, IKSdkApiCallback<SummaryFileResponse> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        // SummaryTextCallback is shared with getCompletionsBm, with 0 here and 1 there, even
        // though the two calls return different DTOs.
        SummaryTextCallback callbackAdapter = new SummaryTextCallback(this, callback, 0);

        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // POST /api/v1/summarize_text with the same Completion35Request shape that the chat
            // calls use.
            Call call = chatApi.uploadSummaryText(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void getListImageStyle(String folder, IKSdkApiCallback<ImageStyleResponse> callback) {
        ParamChecks.requireNonNullParam(folder, "folder");
        ParamChecks.requireNonNullParam(callback, "callback");

        ArtStyleCallback callbackAdapter = new ArtStyleCallback(this, callback, 1);
        // Availability is checked on the art client, the request itself goes through the chat client
        IKArtApi artApi = (IKArtApi) apiHolder.artApi;
        // A null art client and a null chat client yield the same CONTROLLER_ERROR message, so the
        // caller cannot tell which one was missing.
        if (artApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
            if (chatApi != null) {
                // The interface declares the bare relative path "list", so this resolves under the
                // base URL's path.
                Call call = chatApi.getImageStyle(folder);
                if (call != null) {
                    call.enqueue(callbackAdapter);
                }
            } else {
                callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
            }
        }
    }


    public void getTokenBm(String bundleID, IKSdkApiCallback<BmOpenAiResponse> callback) {
        ParamChecks.requireNonNullParam(bundleID, "bundleID");
        ParamChecks.requireNonNullParam(callback, "callback");

        // TokenArtCallback takes 0 here, 2 in getTimeStampChat and 1 in createImageArt.
        TokenArtCallback callbackAdapter = new TokenArtCallback(this, callback, 0);
        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // Sends bundleID as a query parameter on POST v1/gettoken, with no request body.
            Call call = chatApi.getTimeBm(bundleID);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void getCompletionsBm(CompletionRequest request, IKSdkApiCallback<CompletionResult> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");

        SummaryTextCallback callbackAdapter = new SummaryTextCallback(this, callback, 1);
        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // Relative v1/completions route, unlike createCompletion, which posts to
            // /api/v1/completion.
            Call call = chatApi.getCompletionsBm(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void completeSummaryChat(Completion35Request request, IKSdkApiCallback<Completion35Result> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");
        // Same adapter class as createCompletion, but with 0 and a callback typed for
        // Completion35Result rather than CompletionResult.
        final SummaryCompletionCallback callbackAdapter = new SummaryCompletionCallback(this, callback,0);


        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            Call call = chatApi.completeSummaryChat(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

    public void completeTopicChat(Completion35Request request, IKSdkApiCallback<TopicResponse> callback) {
        ParamChecks.requireNonNullParam(request, "request");
        ParamChecks.requireNonNullParam(callback, "callback");
        // Like SummaryFileCallback, this adapter takes no integer argument.
        final TopicChatCallback callbackAdapter = new TopicChatCallback(this, callback);


        IKChatApi chatApi = (IKChatApi) apiHolder.chatApi;
        if (chatApi == null) {
            callback.onFailure(ApiErrorType.CONTROLLER_ERROR.message);
        } else {
            // Relative path api/v1/topic_chat, so it resolves under the base URL's path rather
            // than the host root.
            Call call = chatApi.completeTopicChat(request);
            if (call != null) {
                call.enqueue(callbackAdapter);
            }
        }
    }

}

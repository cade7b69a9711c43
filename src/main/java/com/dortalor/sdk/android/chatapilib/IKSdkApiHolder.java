/*
 * Declares the Java side of a JNI bridge: every method is native, so its body is supplied by
 * native code and this class fixes only the signatures. Each method that takes an IKSdkApiCallback
 * returns void, so its result arrives through the callback rather than as a return value. Two
 * methods fit into OkHttp by taking an Interceptor.Chain and returning a Response. Apart from
 * INSTANCE the class declares no fields, so no state is held in Java fields.
 */
package com.dortalor.sdk.android.chatapilib;

import com.dortalor.sdk.android.chatapilib.client.IKSdkApiAiService;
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

import okhttp3.Interceptor;
import okhttp3.Response;

public final class IKSdkApiHolder {
    /**
     * Shared instance; with no instance fields, calls through it carry no Java-side state.
     */
    public static final IKSdkApiHolder INSTANCE = new IKSdkApiHolder();

    /**
     * The int type is handed to native code unchanged alongside the service. callCompletionMore
     * and callCompletionOld have this exact signature, so which native routine runs depends on the
     * method chosen, not on the arguments.
     */
    public final native void callCompletion(
        int type,
        IKSdkApiAiService service,
        CompletionRequest request,
        IKSdkApiCallback<CompletionResult> callback
    );

    /**
     * Unlike callCompletion, this takes a Completion35Request plus an extra boolean flag and
     * reports a Completion35Result; Java does nothing with the flag itself.
     */
    public final native void callCompletion35(
        int type,
        IKSdkApiAiService service,
        Completion35Request request,
        boolean flag,
        IKSdkApiCallback<Completion35Result> callback
    );

    public final native void callCompletionMore(
        int type,
        IKSdkApiAiService service,
        CompletionRequest request,
        IKSdkApiCallback<CompletionResult> callback
    );

    public final native void callCompletionOld(
        int type,
        IKSdkApiAiService service,
        CompletionRequest request,
        IKSdkApiCallback<CompletionResult> callback
    );

    /**
     * Needs only the service; like callGetTimeChat, it delivers a TokenDto through the callback.
     */
    public final native void callGetTimeArt(
        IKSdkApiAiService service,
        IKSdkApiCallback<TokenDto> callback
    );

    public final native void callGetTimeChat(
        IKSdkApiAiService service,
        IKSdkApiCallback<TokenDto> callback
    );

    /**
     * completeSummaryChat, completeTopicChat and uploadSummaryText all take a Completion35Request
     * but report different result types: Completion35Result, TopicResponse and
     * SummaryFileResponse.
     */
    public final native void completeSummaryChat(
        int type,
        IKSdkApiAiService service,
        Completion35Request request,
        IKSdkApiCallback<Completion35Result> callback
    );

    public final native void completeTopicChat(
        int type,
        IKSdkApiAiService service,
        Completion35Request request,
        IKSdkApiCallback<TopicResponse> callback
    );

    /**
     * Java applies no range or sign check to the ints these counter-style methods take before they
     * cross into native code.
     */
    public final native void decreaseNumberFreeChat(int type);

    public final native void decreaseNumberGenerate();

    public final native void generateAiArt(
        IKSdkApiAiService service,
        GenerateArtRequest request,
        IKSdkApiCallback<GenerateArtResult> callback
    );

    public final native void generateArtByVyro(
        IKSdkApiAiService service,
        GenerateArtByVyroRequest request,
        IKSdkApiCallback<GenerateArtResponse> callback
    );

    /**
     * Unlike the request methods, this returns its int directly rather than through a callback.
     */
    public final native int getChatFreeMessage(int type);

    public final native int getFreeNumberGenerate();

    public final native void getImageAiArt(
        IKSdkApiAiService service,
        ImageArtRequest request,
        IKSdkApiCallback<ImageArtResult> callback
    );

    public final native void getImageStyle(
        IKSdkApiAiService service,
        String query,
        IKSdkApiCallback<ImageStyleResponse> callback
    );

    /**
     * The Java signature does not rule out a null String for an unknown name, so callers should be
     * ready for one.
     */
    public final native String getKey(
        String name
    );

    /**
     * Fits an OkHttp Interceptor: given the chain and three strings, it returns a Response that an
     * intercept method can return as its own result.
     */
    public final native Response getResponseApi(
        Interceptor.Chain chain,
        String firstValue,
        String secondValue,
        String thirdValue
    );

    /**
     * Same shape as getResponseApi, but with one string instead of three.
     */
    public final native Response getTimeStampResponse(
        Interceptor.Chain chain,
        String value
    );

    public final native String getUAFlag();

    public final native String getUCFlag();

    public final native boolean initLib();

    public final native void putNumberGenerate(int count);

    public final native void resetFreeChat(int type);

    /**
     * tK2C through tk1C take no arguments and return Strings produced only by native code; nothing
     * in Java caches or transforms them.
     */
    public final native String tK2C();

    public final native String tKdf1C();

    public final native String tKdf2C();

    public final native String tKgC();

    public final native String tKrC();

    public final native String tKv3C();

    public final native String tKv4C();

    public final native String tk1C();

    /**
     * Unlike uploadSummaryText, this takes the file as a path string plus a separate name string
     * rather than a request object; no Java code opens or checks the file.
     */
    public final native void uploadSummaryFile(
        int type,
        IKSdkApiAiService service,
        String filePath,
        String fileName,
        IKSdkApiCallback<SummaryFileResponse> callback
    );

    public final native void uploadSummaryText(
        int type,
        IKSdkApiAiService service,
        Completion35Request request,
        IKSdkApiCallback<SummaryFileResponse> callback
    );

    /**
     * Returns nothing, so no outcome from the two ints reaches Java.
     */
    public final native void verifyRewarded(int type, int count);
}

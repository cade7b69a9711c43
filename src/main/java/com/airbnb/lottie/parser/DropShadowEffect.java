/*
 * Holds five untyped slots whose meaning depends on how the object was built, and reads them back
 * with casts that must match that use. As a cancel listener, the slots hold a view, its parent
 * group, an animation record and an operation. For invalidation, they hold a callback, three sets
 * and the callback's argument. The JSON constructor fills them from a remote-config object (type
 * 5), a timeouts object (type 6) or a properties object (any other type), leaving absent keys
 * null. _access$100 takes a type-5 instance, replaces every null part and value with a default,
 * and assembles a GenericConfig.
 */
package com.airbnb.lottie.parser;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal$OnCancelListener;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.DefaultSpecialEffectsController$AnimationInfo;
import androidx.fragment.app.SpecialEffectsController$FragmentStateManagerOperation;

import com.smaato.sdk.core.BuildConfig;
import com.smaato.sdk.core.remoteconfig.global.ConfigButtonDelays;
import com.smaato.sdk.core.remoteconfig.global.ConfigButtonDelays$Builder;
import com.smaato.sdk.core.remoteconfig.global.ConfigButtonSizes;
import com.smaato.sdk.core.remoteconfig.global.ConfigFeatures;
import com.smaato.sdk.core.remoteconfig.global.ConfigProperties;
import com.smaato.sdk.core.remoteconfig.global.ConfigUrls;
import com.smaato.sdk.core.remoteconfig.global.GenericConfig;
import com.tom_roush.pdfbox.pdmodel.font.FontCache;

import io.grpc.Context$Key;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DropShadowEffect
    implements CancellationSignal$OnCancelListener
{

    /**
     * Slot meaning varies by use: a View, a Function1 callback, the URLs holder, a request timeout
     * or a session-id frequency, depending on construction.
     */
    public Object color;
    public Object opacity;
    public Object direction;
    public Object distance;
    public Object radius;

    /**
     * Expects color to be the animated View, opacity its parent ViewGroup, direction the animation
     * record and distance the operation, or the casts throw ClassCastException.
     */
    @Override
    public final void onCancel() {
        ((View)this.color).clearAnimation();
        ((ViewGroup)this.opacity).endViewTransition(((View)this.color));
        ((DefaultSpecialEffectsController$AnimationInfo)this.direction).completeSpecialEffect();
        // Level 2 is Log.VERBOSE, so the message is built and written only when verbose logging is
        // enabled for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation "
                    + (SpecialEffectsController$FragmentStateManagerOperation) distance + " has been cancelled.");
        }
    }

    /**
     * Expects color to be a Function1, radius its Function0 argument, and opacity, direction and
     * distance to be Sets.
     */
    public final void scheduleInvalidation(Set set, Object obj) {
        // A duplicate entry returns before the size check, so re-adding a present item never
        // triggers the callback.
        if(set.contains(obj))
            return;
        set.add(obj);
        // The callback fires only when the three sets together hold exactly one item after the
        // add, for example 0+0+0 before and 1 after. At a combined count of 2 or more, nothing is
        // invoked.
        if((((Set) (opacity)).size() + ((Set) (direction)).size() + ((Set) (distance)).size()) == 1)
            ((Function1) color).invoke((Function0) radius);
    }

    public DropShadowEffect(Object color, Object opacity, Object direction, Object distance, Object radius)
    {
        this.color = color;
        this.opacity = opacity;
        this.direction = direction;
        this.distance = distance;
        this.radius = radius;
    }

    // type 5: remote config root, type 6: timeouts, otherwise: config properties
    public DropShadowEffect(JSONObject jsonObject, int type)
    {
        switch (type) {
            case 5:
                JSONObject remoteConfig;
                remoteConfig = jsonObject.optJSONObject("remoteconfig");
                // With no remoteconfig object, all five slots stay null, and _access$100 later
                // fills every one with a default.
                if (remoteConfig == null)
                    return;
                JSONObject urls;
                urls = remoteConfig.optJSONObject("urls");
                if (urls != null)
                    color = ((Object) (new ViewStubProxy(urls, 10)));
                JSONObject properties;
                properties = remoteConfig.optJSONObject("properties");
                // Nests a properties-parsed instance in opacity; _access$100 later casts it back
                // to DropShadowEffect.
                if (properties != null)
                    opacity = (Object) (new DropShadowEffect(properties, 4));
                JSONArray features;
                features = remoteConfig.optJSONArray("features");
                if (features != null)
                    direction = (Object) (new FontCache(features));
                JSONObject buttonSize;
                buttonSize = remoteConfig.optJSONObject("buttonSize");
                if (buttonSize != null)
                    distance = (Object) (new Context$Key(buttonSize));
                JSONObject buttonDelay;
                buttonDelay = remoteConfig.optJSONObject("buttonDelay");
                // Missing buttonDelay returns before radius is set, leaving it null for the
                // default builder.
                if (buttonDelay == null)
                    return;
                ConfigButtonDelays$Builder builder;
                builder = new ConfigButtonDelays$Builder();
                // has() is true even when the value is not an object; optJSONObject then gives
                // null, so the builder field is set to null just as if the key were absent.
                if (buttonDelay.has("videoSkip"))
                {
                    JSONObject videoSkip;
                    ConfigButtonDelays.DelayOptions videoSkipDelay;
                    videoSkip = buttonDelay.optJSONObject("videoSkip");
                    videoSkipDelay = null;
                    if (videoSkip != null)
                    {
                        int large;
                        int mid;
                        large = videoSkip.optInt("large", -1);
                        mid = videoSkip.optInt("mid", -1);
                        // Both sizes are needed: with {"large": 10} alone, mid is -1 and the delay
                        // stays null, so _access$100 later substitutes 8 and 5.
                        if (large != -1 && mid != -1)
                            videoSkipDelay = new ConfigButtonDelays.DelayOptions(large, mid);
                    }
                    builder.videoAdDelaySeconds = videoSkipDelay;
                }
                // Same rule as videoSkip: both large and mid are needed, or the display delay is
                // left null for a later default of 5 and 3.
                if (buttonDelay.has("displayClose"))
                {
                    JSONObject displayClose;
                    ConfigButtonDelays.DelayOptions displayCloseDelay;
                    displayClose = buttonDelay.optJSONObject("displayClose");
                    displayCloseDelay = null;
                    if (displayClose != null)
                    {
                        int large;
                        int mid;
                        large = displayClose.optInt("large", -1);
                        mid = displayClose.optInt("mid", -1);
                        if (large != -1 && mid != -1)
                            displayCloseDelay = new ConfigButtonDelays.DelayOptions(large, mid);
                    }
                    builder.displayAdDelaySeconds = displayCloseDelay;
                }
                radius = (Object) (builder);
                return;

            case 6:
                // A stored value of -1 is indistinguishable from an absent key, so
                // {"requestTimeout": -1} leaves color null. The same holds for every key in this
                // case.
                if (jsonObject.optInt("requestTimeout", -1) != -1)
                    color = (Object) (Integer.valueOf(jsonObject.optInt("requestTimeout")));
                if (jsonObject.optInt("adResponse", -1) != -1)
                    opacity = (Object) (Integer.valueOf(jsonObject.optInt("adResponse")));
                if (jsonObject.optInt("configurationApi", -1) != -1)
                    direction = (Object) (Integer.valueOf(jsonObject.optInt("configurationApi")));
                if (jsonObject.optInt("configurationSdk", -1) != -1)
                    distance = (Object) (Integer.valueOf(jsonObject.optInt("configurationSdk")));
                if (jsonObject.optInt("creative", -1) != -1)
                    radius = (Object) (Integer.valueOf(jsonObject.optInt("creative")));
                return;

            default:
            break;
        }
        // Only this path checks for a null object; a null argument leaves all five slots null.
        if (jsonObject != null)
        {
            Integer sessionIdFrequency;
            if (jsonObject.has("sessionidfrequencyinmins"))
                sessionIdFrequency = Integer.valueOf(jsonObject.optInt("sessionidfrequencyinmins"));
            else
                sessionIdFrequency = null;
            color = (Object) (sessionIdFrequency);
            Long locationValidPeriod;
            if (jsonObject.has("loactionvalidforperiodinmins"))
                locationValidPeriod = Long.valueOf(jsonObject.optLong("loactionvalidforperiodinmins"));
            else
                locationValidPeriod = null;
            opacity = (Object) (locationValidPeriod);
            Double visibilityRatio;
            if (jsonObject.has("vastadvisibilityratio"))
                visibilityRatio = Double.valueOf(jsonObject.optDouble("vastadvisibilityratio") / 100D);
            else
                visibilityRatio = null;
            direction = (Object) (visibilityRatio);
            Long visibilityTime;
            if (jsonObject.has("vastadvisibilitytimeinmillis"))
                visibilityTime = Long.valueOf(jsonObject.optLong("vastadvisibilitytimeinmillis"));
            else
                visibilityTime = null;
            distance = (Object) (visibilityTime);
            Integer retriesAfterNetworkError;
            if (jsonObject.has("noretriesafternetworkerrorinub"))
                retriesAfterNetworkError = Integer.valueOf(jsonObject.optInt("noretriesafternetworkerrorinub"));
            else
                retriesAfterNetworkError = null;
            radius = (Object) (retriesAfterNetworkError);
            return;
        } else
        {
            return;
        }
    }

    // Fills in defaults for every missing part and builds the resulting config
    public static GenericConfig _access$100(DropShadowEffect effect)
    {
        ViewStubProxy urlsBuilder = (ViewStubProxy) effect.color;
        // Each of the five parts falls back to an empty instance so the value defaults below can
        // run without null checks.
        effect.color = urlsBuilder == null ? new ViewStubProxy() : urlsBuilder;
        DropShadowEffect propertiesBuilder = (DropShadowEffect) effect.opacity;
        effect.opacity = propertiesBuilder == null ? new DropShadowEffect() : propertiesBuilder;
        FontCache featuresBuilder = (FontCache) effect.direction;
        effect.direction = featuresBuilder == null ? new FontCache(1) : featuresBuilder;
        Context$Key sizesBuilder = (Context$Key) effect.distance;
        effect.distance = sizesBuilder == null ? new Context$Key(19, 0) : sizesBuilder;
        ConfigButtonDelays$Builder delaysBuilder = (ConfigButtonDelays$Builder) effect.radius;
        effect.radius = delaysBuilder == null ? new ConfigButtonDelays$Builder() : delaysBuilder;

        ViewStubProxy urlValues = (ViewStubProxy) effect.color;
        String somaApiUrl = (String) urlValues.mViewStub;
        // Each URL keeps its parsed value and otherwise falls back to the matching BuildConfig
        // constant.
        urlValues.mViewStub = somaApiUrl == null ? BuildConfig.SOMA_API_URL : somaApiUrl;
        String violationsUrl = (String) urlValues.mViewDataBinding;
        urlValues.mViewDataBinding = violationsUrl == null ? BuildConfig.SOMA_VIOLATIONS_AGGREGATOR_URL : violationsUrl;
        String ubUrl = (String) urlValues.mContainingBinding;
        urlValues.mContainingBinding = ubUrl == null ? BuildConfig.SOMA_UB_URL : ubUrl;
        String publisherConfigUrl = (String) urlValues.mRoot;
        urlValues.mRoot = publisherConfigUrl == null ? BuildConfig.PUBLISHER_CONFIGURATION_URL : publisherConfigUrl;
        String publisherConfigLogUrl = (String) urlValues.mOnInflateListener;
        urlValues.mOnInflateListener = publisherConfigLogUrl == null ? BuildConfig.PUBLISHER_CONFIGURATION_LOG_URL
                : publisherConfigLogUrl;
        String eventLogUrl = (String) urlValues.mProxyListener;
        urlValues.mProxyListener = eventLogUrl == null ? BuildConfig.EVENT_LOG_URL : eventLogUrl;
        ConfigUrls urls = new ConfigUrls((String) urlValues.mViewStub, (String) urlValues.mViewDataBinding,
                (String) urlValues.mContainingBinding, (String) urlValues.mRoot,
                (String) urlValues.mOnInflateListener, (String) urlValues.mProxyListener, null);

        DropShadowEffect propertyValues = (DropShadowEffect) effect.opacity;
        Integer sessionIdFrequency = (Integer) propertyValues.color;
        propertyValues.color = sessionIdFrequency == null ? 1440 : sessionIdFrequency.intValue();
        Long locationValidPeriod = (Long) propertyValues.opacity;
        // Missing keys become 1440, 1200000, 0.01, 0 and 5 respectively; a parsed visibility ratio
        // is already divided by 100.
        propertyValues.opacity = locationValidPeriod == null ? 1200000L : locationValidPeriod.longValue();
        Double visibilityRatio = (Double) propertyValues.direction;
        propertyValues.direction = visibilityRatio == null ? 0.01 : visibilityRatio.doubleValue();
        Long visibilityTime = (Long) propertyValues.distance;
        propertyValues.distance = visibilityTime == null ? 0L : visibilityTime.longValue();
        Integer retriesAfterNetworkError = (Integer) propertyValues.radius;
        Integer retries = retriesAfterNetworkError == null ? 5 : retriesAfterNetworkError.intValue();
        propertyValues.radius = retries;
        ConfigProperties properties = new ConfigProperties((Integer) propertyValues.color,
                (Long) propertyValues.opacity, (Double) propertyValues.direction, (Long) propertyValues.distance,
                retries, null);

        AbstractMap cache = ((FontCache) effect.direction).cache;
        // When the features holder has no map, for example when built through FontCache(1), an
        // empty HashMap is used instead.
        AbstractMap featureMap = cache == null ? new HashMap<>() : cache;
        ConfigFeatures features = new ConfigFeatures(featureMap, null);

        Context$Key sizeValues = (Context$Key) effect.distance;
        Integer firstSize = (Integer) sizeValues.name;
        // Negative values are treated like absent ones, so -4 becomes 20 here and 30 for the
        // second size below.
        if (firstSize == null || firstSize.intValue() < 0)
            sizeValues.name = 20;
        Integer secondSize = (Integer) sizeValues.defaultValue;
        if (secondSize == null || secondSize.intValue() < 0)
            sizeValues.defaultValue = 30;
        ConfigButtonSizes sizes = new ConfigButtonSizes((Integer) sizeValues.name,
                (Integer) sizeValues.defaultValue, null);

        ConfigButtonDelays$Builder delayValues = (ConfigButtonDelays$Builder) effect.radius;
        // Null delays, whether never parsed or rejected for lacking large or mid, become (8, 5)
        // for video and (5, 3) for display.
        if (delayValues.videoAdDelaySeconds == null)
            delayValues.videoAdDelaySeconds = new ConfigButtonDelays.DelayOptions(8, 5);
        if (delayValues.displayAdDelaySeconds == null)
            delayValues.displayAdDelaySeconds = new ConfigButtonDelays.DelayOptions(5, 3);
        ConfigButtonDelays delays = new ConfigButtonDelays(delayValues.videoAdDelaySeconds,
                delayValues.displayAdDelaySeconds, null);

        // The parts are mutated in place while defaulting, so the effect passed in also keeps the
        // filled-in values.
        return new GenericConfig(urls, properties, features, sizes, delays, null);
    }

    /**
     * Leaves all slots null; _access$100 uses this as the empty properties part and then fills
     * each value with its default.
     */
    public DropShadowEffect()
    {
    }

}

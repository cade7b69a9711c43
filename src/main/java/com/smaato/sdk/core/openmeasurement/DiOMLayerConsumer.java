/*
 * Turns one captured object plus an integer chosen at construction into a single Consumer that
 * serves about thirty unrelated callbacks. These include merging module registries, MRAID callback
 * forwarding, VAST model builder setters, ad cleanup, and attaching a video view to its presenter.
 * accept switches on the integer, casts the captured object and the argument to the types that
 * branch expects, and either calls a static method on the owning class or does the work inline. A
 * mismatched id and argument type fails with ClassCastException.
 */
package com.smaato.sdk.core.openmeasurement;

import android.app.Dialog;

import com.explorestack.iab.view.a$b;
import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.BrowserPresenter;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$1;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$1;
import com.smaato.sdk.richmedia.widget.ExpandManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView$1$$ExternalSyntheticLambda0;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final /* synthetic */ class DiOMLayerConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Ids 0 through 28 have their own case, and any other value,
     * including 29 and negatives, reaches default.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The captured value. Its real type depends entirely on the id: a DiRegistry for 0, a builder
     * for 22 through 26, a presenter for default.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DiOMLayerConsumer(Object object, int n) {
        this.$r8$classId = n;
        this.f$0 = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.$r8$classId) {
            // Here the registry is captured and each plugin arrives as the argument, so forEach
            // over a plugin list merges every plugin's registry into it in list order.
            case 0: {
                DiRegistry registry = (DiRegistry)this.f$0;
                ViewabilityPlugin plugin = (ViewabilityPlugin)object;
                registry.addFrom(plugin.diRegistry());
                return;
            }
            case 1: {
                BannerModuleInterface.$r8$lambda$AqtZfa0jbIlRUVPfcjx82_5yr2I((BannerModuleInterface)this.f$0, (DiRegistry)object);
                return;
            }
            case 2: {
                SmaatoSdkBrowserActivity.$r8$lambda$cVtpvvt2zsuBU4yNZbGm5lQLVdk((SmaatoSdkBrowserActivity)this.f$0, (BrowserPresenter)object);
                return;
            }
            case 3: {
                CoreModuleInterface.$r8$lambda$bRsayqVeiRZ2GGAPly6bmC9ManY((CoreModuleInterface)this.f$0, (DiRegistry)object);
                return;
            }
            case 4: {
                SmaatoSdkViewModel.$r8$lambda$5j9F4d6aXdXLCUP2ddHkbM74e1k((SmaatoSdkViewModel)this.f$0, (String)object);
                return;
            }
            case 5: {
                // The error is captured once, so the same InterstitialRequestError reaches every
                // listener this consumer is applied to.
                InterstitialRequestError error = (InterstitialRequestError)this.f$0;
                ((EventListener)object).onAdFailedToLoad(error);
                return;
            }
            case 6: {
                InterstitialModuleInterface.$r8$lambda$JuGl_HuPl2hsQ4LXEt0Mt9BzOCc((InterstitialModuleInterface)this.f$0, (DiRegistry)object);
                return;
            }
            case 7: {
                NativeModuleInterface.$r8$lambda$6wHqiIee95XFh9kcr4GQMrDDpdY((NativeModuleInterface)this.f$0, (DiRegistry)object);
                return;
            }
            case 8: {
                // this$0 is the view model that encloses the callback. Its renderer reference is
                // cleared before onDestroyView, so the view model no longer reaches a renderer
                // that is being torn down.
                NativeAdViewModel$1 viewModelCallback = (NativeAdViewModel$1)this.f$0;
                NativeAdRenderer renderer = (NativeAdRenderer)object;
                viewModelCallback.this$0.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                return;
            }
            case 9: {
                RewardedAdsModuleInterface.$r8$lambda$XP3qWpOzvgodo71aVJbEzkUmdMk((RewardedAdsModuleInterface)this.f$0, (DiRegistry)object);
                return;
            }
            case 10: {
                // The field a is cast to RepeatableActionScheduler, so it must hold one for this
                // id.
                a$b holder = (a$b)this.f$0;
                Runnable runnable = (Runnable)object;
                // If run throws, schedule is never reached and no further repetition is queued.
                runnable.run();
                // run the action, then schedule the next repetition
                ((RepeatableActionScheduler)holder.a).schedule();
                return;
            }
            case 11: {
                // Ids 11 through 17 share one pattern: the captured MRAID value is fixed, and each
                // MraidInteractor.Callback passed in receives it through its own static
                // MraidInteractor method.
                MraidInteractor.$r8$lambda$1mrXTFACfKdJjVLdLYc8_DSw92s((MraidAppOrientation)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 12: {
                MraidInteractor.$r8$lambda$iWZKAghbGNozgOrz8cyWt_7eh_0((PlacementType)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 13: {
                MraidInteractor.$r8$lambda$foWLNGqF9BJW3FVZauK_PqwzPFw((MraidAudioVolumeLevel)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 14: {
                MraidInteractor.$r8$lambda$aFjkrXwe5myv4hKjcrZOBVI_e_c((MraidExposureProperties)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 15: {
                MraidInteractor.$r8$lambda$NutTbERDAYJfDGxM5TeRgK6jixY((MraidOrientationProperties)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 16: {
                MraidInteractor.$r8$lambda$WHJHLvnLc3hlrQs1FO5iNPvP99I((MraidLocationProperties)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 17: {
                MraidInteractor.$r8$lambda$k4J_vX_IKUW6FEcKJSyjrNvZMw4((MraidStateMachineFactory.State)this.f$0, (MraidInteractor.Callback)object);
                return;
            }
            case 18: {
                MraidPresenterImpl.$r8$lambda$P3nA6aLWp_CR_KtQH3NkSpZBYTw((Whatever)this.f$0, (Consumer)object);
                return;
            }
            case 19: {
                // this$0 is the MraidPresenterImpl holding the callback. The orientation is
                // restored using the context of the content view passed in, not a stored context.
                MraidPresenterImpl$1 presenterCallback = (MraidPresenterImpl$1)this.f$0;
                RichMediaAdContentView adContentView = (RichMediaAdContentView)object;
                presenterCallback.this$0.orientationManager.restoreOriginalOrientation(adContentView.getContext());
                return;
            }
            case 20: {
                ExpandManager expandManager = (ExpandManager)this.f$0;
                Dialog dialog = (Dialog)object;
                dialog.dismiss();
                // Cleared after dismiss, so the manager stops referring to a dialog that is no
                // longer shown.
                expandManager.dialog = null;
                return;
            }
            // The argument is cast to Boolean, so this consumer only suits a source of Boolean
            // values.
            case 21: {
                ((RichMediaAdContentView.Callback)this.f$0).onUseCustomClose((Boolean)object);
                return;
            }
            // In ids 22 through 26 the builder is captured and the parsed value arrives as the
            // argument, so one consumer writes one field of one model under construction.
            case 22: {
                ((CompanionAds.Builder)this.f$0).setRequired((CompanionAds.Required)object);
                return;
            }
            case 23: {
                ((Extension.Builder)this.f$0).setType((String)object);
                return;
            }
            case 24: {
                ((IconClicks.Builder)this.f$0).setIconClickThrough((String)object);
                return;
            }
            case 25: {
                ((VastTree.Builder)this.f$0).setVersion((String)object);
                return;
            }
            case 26: {
                ((ViewableImpression.Builder)this.f$0).setId((String)object);
                return;
            }
            case 27: {
                // Both the Tracking and the list go to one static VastEventTrackerCreator method;
                // the list arrives as the consumer's argument.
                VastEventTrackerCreator.$r8$lambda$eDgtPrwK9T3OGEr_PpiV8kUtiaE((Tracking)this.f$0, (LinkedList)object);
                return;
            }
            case 28: {
                // The presenter is fixed and the VastVideoAdPlayerView arrives as the argument.
                VastVideoPlayerPresenter.$r8$lambda$q_J_TPgv_mKZgC_lJU8DywTPblU((VastVideoPlayerPresenter)this.f$0, (VastVideoAdPlayerView)object);
                return;
            }
            default: {
                VideoPlayerPresenter presenter = (VideoPlayerPresenter)this.f$0;
                VideoPlayerView view = (VideoPlayerView)object;
                // A WeakReference to the view is stored first, before the two-way link is made; on
                // its own it does not keep the view reachable.
                presenter.videoPlayerViewRef = new WeakReference<>(view);
                view.setVideoPlayerPresenter(presenter);
                // The mute icon is shown only when the player's volume is exactly 0.0F. A volume
                // of 0.5F shows the unmuted icon, and so does a tiny nonzero value such as 0.001F.
                view.changeMuteIcon(presenter.videoPlayer.getCurrentVolume() == 0.0F);
                // Built with id 1 over the same view, and handed to Objects.onNotNull with the
                // presenter's videoSettings.
                VideoPlayerView$1$$ExternalSyntheticLambda0 settingsConsumer = new VideoPlayerView$1$$ExternalSyntheticLambda0(view, 1);
                Objects.onNotNull(presenter.videoSettings, settingsConsumer);
                return;
            }
        }
    }
}

/*
 * Runs the slide editor's single-action ribbon commands and reports their checked state, sending
 * to the base manager any event it does not handle. Commands that need the editor activity return
 * false when the context is not a SlideEditActivity. The other commands work through the engine
 * alone. The smart guide setting is kept in shared preferences as well as in the engine, so the
 * editor can read it when it starts.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

/**
 * The slide editor's single-action ribbon commands (the slide table names this class):
 * underline, the previews, a transition for every slide, the slide show, hiding a slide and the
 * view settings. The commands that all editors share (the gallery, the pen's show and hide) go to
 * the common manager.
 */
public class RibbonSlideSingleFunctionManager extends RibbonSingleFunctionManager {

    /** setSlideShowEffect's page for every slide, as the transition page sends it. */
    private static final int APPLY_ALL_PAGES = 0;

    public RibbonSlideSingleFunctionManager(Context context) {
        super(context);
    }

    /**
     * Null when the manager was built with some other context.
     */
    private SlideEditActivity slide() {
        return mContext instanceof SlideEditActivity ? (SlideEditActivity) mContext : null;
    }

    /** The smart guide's setting, which the editor reads when it starts. */
    private SharedPreferences viewSettings() {
        // Opened on every call; the file is private to the app.
        return mContext.getSharedPreferences("DOC_VIEW_SETTING", Context.MODE_PRIVATE);
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        SlideEditActivity slide = slide();
        // No command runs while the editor changes mode, as in the common manager.
        if (slide != null && slide.getRibbonProvider().getDuringModeChange())
            return false;
        // The page is read before any change and is used by the transition and hide commands.
        int page = mCoreInterface.getCurrentPageNumber();
        switch (event) {
            case FONT_UNDERLINE:
                // Toggles between single underline (1) and none (0); any other style becomes
                // single.
                mCoreInterface.setUnderlineStyle(mCoreInterface.getUnderlineStyle() == 1 ? 0 : 1);
                break;
            case TRANSITION_PREVIEW:
            case ANIMATION_PREVIEW:
                if (slide == null)
                    return false;
                slide.startPreviewActivity();
                break;
            case TRANSITION_ALL_APPLY: {
                // Copies the current slide's transition (its type, option, duration and advance
                // settings) unchanged to every slide.
                com.privenex.office.evengine.EV.SLIDE_TRANSITION_INFO effect = mCoreInterface.getSlideShowEffect(page);
                mCoreInterface.setSlideShowEffect(APPLY_ALL_PAGES, effect.nEffectType, effect.nOptionType, effect.nDuration,
                        effect.bAdvClick, effect.bAdvTime, effect.nAdvTime);
                break;
            }
            case SLIDE_SHOW_START_FROM_BEGINNING:
                if (slide == null)
                    return false;
                // Passes 0 for the from-the-beginning command and 1 for the from-this-slide
                // command.
                slide.playSlideShow(0);
                break;
            case SLIDE_SHOW_START_FROM_THIS_SLIDE:
                if (slide == null)
                    return false;
                slide.playSlideShow(1);
                break;
            case SLIDE_SHOW_CURRENT_PAGE_HIDE:
                // Flips the hidden flag of the current slide only.
                mCoreInterface.setSlideHide(page, !mCoreInterface.isSlideHide(page));
                break;
            case VIEW_SINGLE_SLIDE:
                if (slide == null)
                    return false;
                // Turning single-slide mode off goes through the engine and shows the thumbnail
                // panel again, while turning it on is left to the activity.
                if (mCoreInterface.isSingleSlideMode()) {
                    mCoreInterface.setSingleSlideMode(false);
                    slide.updateThumbnalPanelShow(true);
                } else {
                    slide.setSingleSlideMode();
                }
                break;
            case VIEW_FIT_WINDOW:
                mCoreInterface.fitScreenMode();
                if (slide != null)
                    slide.showZoomRate();
                break;
            case VIEW_SLIDE_NOTE:
                // Fails when there is no note view, so the command reports that nothing was done.
                if (slide == null || slide.getSlideNote() == null)
                    return false;
                if (slide.isShowSlideNote())
                    slide.getSlideNote().closeSlideNote();
                else
                    slide.getSlideNote().showSlideNote();
                break;
            case VIEW_SMART_GUIDE: {
                // An unset preference counts as on. For example, the first tap reads true, then
                // stores false and turns the engine's guide off.
                boolean on = !viewSettings().getBoolean("slide_smart_guide", true);
                viewSettings().edit().putBoolean("slide_smart_guide", on).apply();
                mCoreInterface.setSmartGuide(on);
                break;
            }
            default:
                // Events that this class does not handle go to the base manager, and its result is
                // returned.
                return super.execute(category, event, params);
        }
        return true;
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        SlideEditActivity slide = slide();
        switch (event) {
            case FONT_UNDERLINE:
                return mCoreInterface.getUnderlineStyle() == 1;
            case SLIDE_SHOW_CURRENT_PAGE_HIDE:
                // Uses the page that is current now, so the check follows page changes.
                return mCoreInterface.isSlideHide(mCoreInterface.getCurrentPageNumber());
            case VIEW_SINGLE_SLIDE:
                return mCoreInterface.isSingleSlideMode();
            case VIEW_SLIDE_NOTE:
                return slide != null && slide.isShowSlideNote();
            case VIEW_SMART_GUIDE:
                // Uses the same key and default as execute, so the button is shown checked before
                // the setting is ever stored.
                return viewSettings().getBoolean("slide_smart_guide", true);
            default:
                return super.isChecked(event);
        }
    }
}

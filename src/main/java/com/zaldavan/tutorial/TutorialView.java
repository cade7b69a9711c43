/*
 * Overlay layout that paints a background into an offscreen bitmap through TutorialBGDrawer and
 * shows tutorial views on top of it. The nested Builder collects listeners, TargetInfo entries, a
 * content view and clear rectangles into one instance; show then adds it to the activity's decor
 * view or a given parent and fades it in. After that fade ends, each TargetInfo's line, target and
 * text views and then the content view are added and faded in. A touch release hides the overlay:
 * the will-hide listener runs, the bitmap is freed, the view fades out, is removed from its
 * parent, and did-hide fires.
 */
package com.zaldavan.tutorial;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zaldavan.tutorial.drawer.TutorialBGDrawer;
import com.zaldavan.tutorial.target.TargetInfo;
import com.zaldavan.tutorial.tool.AnimationHelper;

import java.util.ArrayList;

public class TutorialView extends FrameLayout implements View.OnTouchListener {
    
    /**
     * Duration passed to every fade-in and fade-out below.
     */
    private static final int DURATION_DEFAULT = 200;

    /**
     * Created on the first addTargetInfo; stays null when no target was added.
     */
    private ArrayList<TargetInfo> mTargetInfo;
    private Activity mActivity;
    
    private View mContentView;
    
    private OnShowListener mShowListener;
    private OnHideListener mHideListener;

    /**
     * Offscreen buffer the size of this view, recreated on layout when the size changes and
     * recycled on hide.
     */
    private Bitmap mBitmapBuffer;
    
    TutorialBGDrawer mBGDrawer;
    
    /**
     * Created lazily; null means no area is cleared.
     */
    private ArrayList<Rect> mClearRect;
    
    protected TutorialView(Context context) {
        super(context);        
        // The context must be an Activity or this cast throws ClassCastException; the Builder
        // always passes one.
        this.mActivity = (Activity) context;
        initView();
    }
    
    private void initView() {
        mBGDrawer = new TutorialBGDrawer();
        setOnTouchListener(this);
        // The layout listener keeps the bitmap in step with the measured size after each layout
        // pass until hide removes it.
        getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }
    
    public void setOnShowListener(OnShowListener listener) {
        mShowListener = listener;
    }
    
    public void setOnHideListener(OnHideListener listener) {
        mHideListener = listener;
    }
    
    /**
     * rect 안 쪽 영역은 투명하게 해준다.
     * rect 영역은 없을 수 도 있다.
     * 
     * @param rect
     */
    private void addClearBackgroundRect(Rect rect) {
        // Null or empty rectangles are ignored, so they never reach the drawer.
        if (rect == null || rect.isEmpty()) {
            return;
        }
        
        if (mClearRect == null) {
            mClearRect = new ArrayList<>();
        }
        mClearRect.add(rect);
    }
    
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //레이아웃 다 나오고 비트맵 만들어 주면 된다.
            updateBitmap();
        }
    };

    /**
     * Allocates only when no buffer exists or the measured size differs; rotating from 1080x1920
     * to 1920x1080, for example, recycles the old bitmap and hands a new one to the drawer's
     * updateShader.
     */
    private void updateBitmap() {
        if (mBitmapBuffer == null || haveBoundsChanged()) {

            if (mBitmapBuffer != null) {
                mBitmapBuffer.recycle();
            }
            mBitmapBuffer = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            mBGDrawer.updateShader(mBitmapBuffer);
        }
    }
    
    /**
     * Frees the buffer so dispatchDraw skips the background; during the fade-out the layout
     * listener is still attached, so a layout pass then would allocate a new one.
     */
    private void clearBitmap() {
        if (mBitmapBuffer != null && !mBitmapBuffer.isRecycled()) {
            mBitmapBuffer.recycle();
            mBitmapBuffer = null;
        }
    }

    /**
     * Only reached when mBitmapBuffer is non-null, because of the short-circuit in updateBitmap.
     */
    private boolean haveBoundsChanged() {
        return getMeasuredWidth() != mBitmapBuffer.getWidth() ||
                getMeasuredHeight() != mBitmapBuffer.getHeight();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any finger release hides the overlay, and returning true consumes every touch so nothing
        // beneath reacts.
        if(event.getAction() == MotionEvent.ACTION_UP)
            hide();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no buffer, or a recycled one, only the children are drawn.
        if (mBitmapBuffer == null || mBitmapBuffer.isRecycled()) {
            // no bitmap to draw the background on
        } else {

            // Order matters: erase, paint the background, then clear each rectangle on top of it,
            // and only then copy the result to the canvas.
            mBGDrawer.erase(mBitmapBuffer);
            
            mBGDrawer.drawBackground(mBitmapBuffer);
            
            if (mClearRect != null && mClearRect.size() > 0) {
                for (Rect rect : mClearRect) {
                    mBGDrawer.drawClearRect(mBitmapBuffer, rect);
                }
            }
            
            mBGDrawer.drawToCanvas(canvas, mBitmapBuffer);
        }
        // Children are drawn after the background so they appear above it.
        super.dispatchDraw(canvas);
    }
    
    private void addTargetInfo(TargetInfo targetInfo) {
        if (mTargetInfo == null) {
            mTargetInfo = new ArrayList<>();
        }
        
        mTargetInfo.add(targetInfo);
    }

    /**
     * Returns the internal list itself, which is null when no target was added.
     */
    public ArrayList<TargetInfo> getTargetInfo() {
        return mTargetInfo;
    }
    
    private void setContentView(int contentViewId) {
        // Inflated without a root, so the layout's own layout_ attributes are dropped and
        // FrameLayout's defaults apply when it is added.
        setContentView(LayoutInflater.from(getContext()).inflate(contentViewId, null));
    }
    
    private void setContentView(View contentView) {
        
        if (contentView == null) {
            return;
        }
        
        // Only stored here; it is added to the layout after the fade-in, in fadeInContentView, and
        // a null view leaves any earlier one in place.
        mContentView = contentView;

        
    }
    
    /**
     * The view is detached and did-hide fires only when the fade-out ends.
     */
    public void hide() {

        if (mHideListener != null) {
            mHideListener.onTutorialWillHide(this);
        }

        clearBitmap();

        fadeOutView();
    }

    /**
     * Same steps as hide without animation, so detaching and did-hide happen before this returns.
     */
    public void hideForce() {
        if (mHideListener != null) {
            mHideListener.onTutorialWillHide(this);
        }

        clearBitmap();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);

        if (mHideListener != null) {
            mHideListener.onTutorialDidHide();
        }
    }

    private static void show(Activity activity, TutorialView view) {
        // The decor view is the window's root, so the overlay covers the whole activity window.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        show(parent, view);
    }
    
    private static void show(ViewGroup parent, TutorialView view) {
        parent.addView(view);
        view.fadeInView();
    }
    
    private void fadeInView() {
        
        if (mShowListener != null) {
            mShowListener.onTutorialWillShow(this);
        }
        
        // Starts fully transparent; visibility is set when the animation starts.
        setAlpha(0);
        AnimationHelper.fadeInView(this, DURATION_DEFAULT, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Target and content views are added only once the overlay is fully faded in, and
                // then fade in themselves.
                fadeInContentView();
                
                if (mShowListener != null) {
                    mShowListener.onTutorialDidShow(TutorialView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    
    private void fadeInContentView() {
        
        if (mTargetInfo != null && getContext() != null) {
            for (TargetInfo targetInfo : mTargetInfo) {
                // Line views are added before their target and text views, and FrameLayout draws
                // children in order, so lines sit underneath.
                if (targetInfo.hasLine()) {
                    View textLineView = targetInfo.setupTextLineView(getContext());
                    
                    if (textLineView != null) {
                        textLineView.setAlpha(0);
                        addView(textLineView);
                        AnimationHelper.fadeInView(textLineView, DURATION_DEFAULT, null);
                    }
                }
                
                View targetView = targetInfo.setupView(getContext());
                if (targetView != null) {
                    targetView.setAlpha(0);
                    addView(targetView);
                    
                    AnimationHelper.fadeInView(targetView, DURATION_DEFAULT, null);
                }

                if(targetInfo.setupTextView(getContext()) != null){
                    View textView = targetInfo.setupTextView(getContext());
                    if(textView != null) {
                        textView.setAlpha(0);
                        addView(textView);
                        AnimationHelper.fadeInView(textView, DURATION_DEFAULT, null);
                    }
                }
            }
        }

        // Added last, so the content view is drawn above every target view.
        if (mContentView != null) {
            mContentView.setAlpha(0);
            addView(mContentView);
            AnimationHelper.fadeInView(mContentView, DURATION_DEFAULT, null);
        } 
    }
    
    private void fadeOutView() {
        AnimationHelper.fadeOutView(this, DURATION_DEFAULT, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listener stops any further bitmap allocation once the overlay is
                // gone.
                getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                setVisibility(GONE);
                ViewGroup parent = (ViewGroup) getParent();
                // The parent check covers a view that is already removed, for example by
                // hideForce.
                if (parent != null) parent.removeView(TutorialView.this);

                if (mHideListener != null) {
                    mHideListener.onTutorialDidHide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    
    public interface OnShowListener {
        public void onTutorialWillShow(TutorialView tutorialView);
        public void onTutorialDidShow(TutorialView tutorialView);
    }
    
    public interface OnHideListener {
        public void onTutorialWillHide(TutorialView tutorialView);
        public void onTutorialDidHide();
    }
    
    /**
     * Each setter forwards to the view at once; the view is created in the constructor, so every
     * call acts on that single instance.
     */
    public static class Builder {
        final TutorialView mView;
        final Activity mActivity;
        
        public Builder(Activity activity) {
            mActivity = activity;
            // Creating the view here already registers its layout listener and touch handler,
            // before it is shown.
            mView = new TutorialView(mActivity);
        }
        
        public Builder setOnShowListener(OnShowListener listener) {
            mView.setOnShowListener(listener);
            return this;
        }

        public Builder setOnHideListener(OnHideListener listener) {
            mView.setOnHideListener(listener);
            return this;
        }
        
        public Builder addTargetInfo(TargetInfo targetInfo) {
            mView.addTargetInfo(targetInfo);
            return this;
        }
        
        public Builder setContentView(int contentViewId) {
            mView.setContentView(contentViewId);
            return this;
        }
        
        public Builder setContentView(View contentView) {
            mView.setContentView(contentView);
            return this;
        }
        
        public Builder addClearBackgroundRect(Rect rect) {
            mView.addClearBackgroundRect(rect);
            return this;
        }

        /**
         * Show the tutorialView instance on the activity's decor view
         * @return The tutorialView instance
         */
        public TutorialView show() {
            TutorialView.show(mActivity, mView);
            return mView;
        }

        /**
         * Show the tutorialView instance in the given parent
         * @param parent ViewGroup instance
         * @return The tutorialView instance
         */
        public TutorialView show(ViewGroup parent) {
            TutorialView.show(parent, mView);
            return mView;
        }
    }
}

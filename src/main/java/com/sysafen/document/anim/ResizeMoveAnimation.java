/*
 * Moves a view inside a RelativeLayout by animating its top and bottom margins from the view's
 * current top and bottom toward the target values. On each frame, the surface view first gets the
 * document background colour and both margins are set by linear interpolation. A runnable is then
 * posted to the current thread's looper; it requests layout for the view and clears the surface
 * background.
 */
package com.sysafen.document.anim;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.privenex.office.common.UxSurfaceView;
import com.officedocument.word.docx.document.viewer.R;

public class ResizeMoveAnimation extends Animation  {

    View view;
    int toLeft;
    int toTop;
    int toRight;
    int toBottom;
    int fromLeft;
    int fromTop;
    int fromRight;
    int fromBottom;
    UxSurfaceView mSurfaceView = null;
    public ResizeMoveAnimation(View view,UxSurfaceView view2,int left, int top, int right, int bottom) {
        this.toTop = top;
        this.toBottom = bottom;
        this.view = view;
        // The start values are read once, at construction, from the view's current position. An
        // animation built before the view has been laid out therefore starts from zero.
        this.fromTop = view.getTop();
        this.fromBottom = view.getBottom();
        this.mSurfaceView = view2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t){
        this.mSurfaceView.setBackgroundResource(R.color.doc_bg_color);
        // This is a linear blend. Going from 100 to 300 at interpolatedTime 0.25 gives 100 + 200 *
        // 0.25 = 150, truncated to int for the margin.
        float _top = this.fromTop + ((toTop - fromTop) * interpolatedTime);
        float _bottom = this.fromBottom + ((toBottom - fromBottom) * interpolatedTime);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = (int)_top;
        lp.bottomMargin = (int)_bottom;
        // The layout request and the background reset run after the current frame callback
        // returns, so the document colour stays behind the view until the new layout is requested.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
                mSurfaceView.setBackgroundResource(0);
            }
        });
    }
}

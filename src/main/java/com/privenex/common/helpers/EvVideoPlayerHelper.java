/*
 * Plays a slide's video in a VideoView laid over the activity's content at a given rectangle, and
 * tracks whether it is playing, paused or gone. playVideo replaces any earlier view. Pause and
 * resume act only for a touch inside the last rectangle. Completion, like removeVideoView, takes
 * the view down and resets the state.
 */
package com.privenex.common.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.privenex.office.common.EvObjectProc;

/**
 * Plays a slide's video in place: a video view over the video object's rectangle, on top of the
 * activity's content. A touch inside the playing video pauses it, a touch inside a paused one
 * resumes it.
 */
public class EvVideoPlayerHelper {

    public enum VideoStatus { VIDEO_NOT_PLAYING, VIDEO_PLAYING, VIDEO_PAUSED }

    private final Activity mActivity;
    private EvObjectProc mObjectProc;
    private String mOpenFilePath;
    private String mVideoPath;
    private VideoView mVideoView;
    private final Rect mRect = new Rect();
    private VideoStatus mStatus = VideoStatus.VIDEO_NOT_PLAYING;

    public EvVideoPlayerHelper(Activity activity, EvObjectProc objectProc) {
        mActivity = activity;
        mObjectProc = objectProc;
    }

    public void setObjectHandler(EvObjectProc objectProc) {
        mObjectProc = objectProc;
    }

    public void setOpenFilePath(String path) {
        mOpenFilePath = path;
    }

    public boolean playVideo(int x, int y, Rect rect, String videoPath) {
        if (videoPath == null || rect == null || rect.isEmpty())
            return false;
        // Only one video view exists at a time: the old one is stopped and removed first.
        removeVideoView();
        mRect.set(rect);
        mVideoPath = videoPath;
        mVideoView = new VideoView(mActivity);
        // The rectangle gives both size and offset in the content view's coordinates, so
        // (100,200)-(500,500) becomes a 400x300 view at margins 100 and 200.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mVideoView, lp);
        // Removal on completion also sets the state back to not playing, so a later touch neither
        // pauses nor resumes.
        mVideoView.setOnCompletionListener(mp -> removeVideoView());
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
        mStatus = VideoStatus.VIDEO_PLAYING;
        return true;
    }

    public VideoStatus getPlayVideoStatus() {
        return mStatus;
    }

    public boolean pauseVideoView(int x, int y) {
        // The touch is tested against the rectangle of the last playVideo, which excludes its
        // right and bottom edges. With the rectangle above, (499,499) hits and (500,300) misses.
        if (mStatus != VideoStatus.VIDEO_PLAYING || !mRect.contains(x, y))
            return false;
        mVideoView.pause();
        mStatus = VideoStatus.VIDEO_PAUSED;
        return true;
    }

    public boolean resumeVideo(int x, int y) {
        if (mStatus != VideoStatus.VIDEO_PAUSED || !mRect.contains(x, y))
            return false;
        mVideoView.start();
        mStatus = VideoStatus.VIDEO_PLAYING;
        return true;
    }

    public void removeVideoView() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null)
                parent.removeView(mVideoView);
            mVideoView = null;
        }
        // The state is reset even when no view exists, so calling this while nothing plays changes
        // nothing else.
        mStatus = VideoStatus.VIDEO_NOT_PLAYING;
    }

    public String getCurrentVideoFilePath() {
        return mVideoPath;
    }
}

/*
 * Callback pair signalling the start and end of a touch interaction.
 */
package me.pqpo.smartcropperlib;

/**
 * 触摸事件的接口
 */
public interface TouchEventListener {

    void onStart();//触摸裁剪图像的焦点

    void onFinish();

}

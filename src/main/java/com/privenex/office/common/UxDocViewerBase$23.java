/*
 * Shows the Chromecast tutorial over the given media route button in the given viewer. It builds a
 * TargetInfo from the button, then gives up through exceptionChromeCastTutorial when the target is
 * null, its rect cannot be read, or the button is hidden or has an empty rect. Otherwise it sets
 * the tutorial type, places the text box below the button near the right screen edge, and shows a
 * TutorialView. The UxDocViewerBase$23$1 listener then marks the tutorial as shown once it hides.
 */
package com.privenex.office.common;

import android.graphics.Rect;

import com.privenex.common.constants.ETutorialType;
import com.privenex.common.util.CMLog;
import com.privenex.googleservice.chromecast.poMediaRouteButton;
import com.zaldavan.tutorial.TutorialView;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

class UxDocViewerBase$23
  implements Runnable
{
  @Override
  public void run()
  {
    TargetInfo targetInfo = TargetFactory.createViewTargetInfo(this.mediaRouteButton);
    if ((this.mediaRouteButton == null) ||  (targetInfo == null)){
        // Only this exit resets the tutorial type to Unknown; the later exits leave mTutorialType
        // unchanged.
        this.viewer.mTutorialType = ETutorialType.Unknown;
		CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo : [" + targetInfo + "]");
      	this.viewer.exceptionChromeCastTutorial();
      	return;
    }

    targetInfo.setIconId(R.drawable.cmd_navi_ico_chromecast_n);
    Rect rect;
    try
    {
    	rect = targetInfo.getRect();
    }
    catch (NullPointerException e)
    {
    	e.printStackTrace();
    	CMLog.e("tutorial", "showTutorialForChromeCast() - targetInfo.getRect() - targetInfo.getRect()");
      	this.viewer.exceptionChromeCastTutorial();
      	return;
    }
    
    if ((!this.mediaRouteButton.isShown()) || (rect.isEmpty())) {
      CMLog.e("tutorial", "showTutorialForChromeCast() - rect.isEmpty() : [" + rect.isEmpty() + "]");
      this.viewer.exceptionChromeCastTutorial();
      return;
    }
    // The type is set only after every check has passed.
    this.viewer.mTutorialType = ETutorialType.CHROME_CAST;

    targetInfo.getPoint();
    int marginTop = (int)DeviceUtil.convertDpToPixel(56);
    int textViewWidth = (int)DeviceUtil.convertDpToPixel(this.viewer.mIsTablet ? 360 : 260);
    int screenWidth = DeviceUtil.getScreenSize(this.viewer, false).x;
    // The text box's right edge sits 24dp from the screen's right edge: x = screenWidth − 260dp −
    // 24dp on a phone, or 360dp on a tablet, all in pixels.
    int x = screenWidth - textViewWidth - (int)DeviceUtil.convertDpToPixel(24);
    
    // The text starts 56dp below the button's bottom edge.
    int y = rect.bottom + marginTop;
    
    targetInfo.setAnimation(true);
    targetInfo.setBackground(this.viewer.getTutorialBGColor());
    targetInfo.setText(this.viewer.getString(R.string.tutorial_chromecast));
    targetInfo.setTextGravity(5);
    targetInfo.setTextPosition(x, y);
    targetInfo.setTextViewWidth(textViewWidth);
    targetInfo.setTextViewHeight(500);
    targetInfo.setTextLineColor(this.viewer.getTutorialLineColor());
    targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);
    
    TutorialView.Builder builder = new TutorialView.Builder(this.viewer);
    builder.addTargetInfo(targetInfo);
    builder.setOnHideListener(new UxDocViewerBase$23$1(this));
    // The shown view is kept in mTutorialView, and mHidedForPivot is cleared.
    this.viewer.mTutorialView = builder.show();
    this.viewer.mHidedForPivot = false;
  }
  
  UxDocViewerBase$23(UxDocViewerBase viewer, poMediaRouteButton mediaRouteButton) {
	  this.viewer = viewer;
	  this.mediaRouteButton = mediaRouteButton;
  }
  final UxDocViewerBase viewer;
  final poMediaRouteButton mediaRouteButton;
}

/*
 * Hide listener for the Chromecast tutorial: once the tutorial has finished hiding, it marks
 * CHROME_CAST as shown; the will-hide notice is ignored.
 */
package com.privenex.office.common;

import com.privenex.common.constants.ETutorialType;
import com.zaldavan.tutorial.TutorialView;

class UxDocViewerBase$23$1 implements TutorialView.OnHideListener {
	final UxDocViewerBase$23 runnable;

	UxDocViewerBase$23$1(UxDocViewerBase$23 runnable) {
		this.runnable = runnable;
	}
	
	@Override
	public void onTutorialDidHide() {
		ETutorialType.CHROME_CAST.setTutorialIsShown(true);
	}
	
	@Override
	public void onTutorialWillHide(TutorialView tutorialView) {}
}

/*
 * Intro page that only hands its layout, fragment_intro_2, to BaseFragment; both view-binding and
 * data-observing hooks do nothing.
 */
package com.fendatec.wordoffice.business.splash.intro;

import com.fendatec.wordoffice.base.BaseFragment;
import com.officedocument.word.docx.document.viewer.R;

public class IntroFragment2 extends BaseFragment {

    public IntroFragment2() {
        super(R.layout.fragment_intro_2);
    }

    @Override
    public final void bindView() {

    }

    @Override
    public final void observeData() {

    }
}

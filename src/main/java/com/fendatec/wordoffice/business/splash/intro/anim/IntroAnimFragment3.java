/*
 * Third animated intro page: it inflates fragment_intro_anim3 and, each time its view is bound,
 * passes a screen_active event with this screen's name and the current connection state.
 */
package com.fendatec.wordoffice.business.splash.intro.anim;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.fendatec.wordoffice.base.BaseFragment;
import com.dortalor.sdk.ik_sdk.d0.a_2;
import com.officedocument.word.docx.document.viewer.R;

import kotlin.UnsignedKt;

public final class IntroAnimFragment3 extends BaseFragment {
    public IntroAnimFragment3() {
        super(R.layout.fragment_intro_anim3);
    }

    @Override
    public final void bindView() {
        Context context = requireContext();
        // The bundle starts with action_type=action and screen_name=IntroAnim3. That name is the
        // only value that differs between the three animated pages.
        Bundle bundle = Fragment$$ExternalSyntheticOutline0.m("action_type", "action", "screen_name", "IntroAnim3");
        bundle.putString("action_name", "start");
        // Read once per bindView from UnsignedKt.isInternet and stored as "yes" or "no".
        bundle.putString("internet_status", UnsignedKt.isInternet(context) ? "yes" : "no");
        a_2.a("screen_active", bundle);
    }

    @Override
    public final void observeData() {
    }
}

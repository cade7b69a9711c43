/*
 * Builds the fragments for the login flow and passes each one its settings in an argument Bundle
 * keyed by string constants. The main fragment gets only its position. The guide fragment gets a
 * page image and a title chosen by position and by whether the device counts as a phone, plus a
 * position one past the given index. Only the guide builder uses the Activity argument, and only
 * for the device and locale checks.
 */
package com.sysafen.document.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class NLoginFragmentFactory
{
    public static FmtNLoginMain createLoginMainFragment(Activity a_oContext, int a_nPosition)
    {
        FmtNLoginMain guide = new FmtNLoginMain();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION", a_nPosition);
        guide.setArguments(bundle);

        return guide;
    }

    public static FmtNLoginGuide createLoginGuideFragment(Activity a_oContext, int a_nPosition)
    {
        FmtNLoginGuide guide = new FmtNLoginGuide();
        // These stay -1 when the position is outside 1 to 4, so the fragment then receives -1 for
        // both image and title. The subtitle is never assigned and always goes out as -1.
        int nContentImage = -1;
        int nTitle = -1;
        int nSubTitle = -1;

        if(a_nPosition == 1)
        {
            nContentImage =  DeviceUtil.isPhone(a_oContext) ? R.drawable.p_intro_img_01 : R.drawable.t_intro_img_01;
            nTitle = R.string.user_guide_title_01;
        }
        else if(a_nPosition == 2)
        {
            // Page 2 also depends on locale: a Korean locale picks the _kor image variant on both
            // phone and tablet.
            if(DeviceUtil.isPhone(a_oContext) == true)
                nContentImage = DeviceUtil.isLocaleKorea(a_oContext) ? R.drawable.p_intro_img_02_kor: R.drawable.p_intro_img_02;
            else
                nContentImage =  DeviceUtil.isLocaleKorea(a_oContext) ? R.drawable.t_intro_img_02_kor :R.drawable.t_intro_img_02;

            nTitle = R.string.user_guide_title_02;
        }
        else if(a_nPosition == 3)
        {
            nContentImage =  DeviceUtil.isPhone(a_oContext) ? R.drawable.p_intro_img_03 : R.drawable.t_intro_img_03;
            nTitle = R.string.user_guide_title_03;
        }
        else if(a_nPosition == 4)
        {
            nContentImage =  DeviceUtil.isPhone(a_oContext) ? R.drawable.p_intro_img_04 : R.drawable.t_intro_img_04;
            nTitle = R.string.user_guide_title_04;
        }

        Bundle bundle = new Bundle();
        // KEY_POSITION carries the next position and KEY_INDEX keeps the given one. For example,
        // a_nPosition 2 yields position 3 and index 2.
        bundle.putInt("KEY_POSITION", a_nPosition + 1);
        bundle.putInt("KEY_INDEX", a_nPosition);
        bundle.putInt("KEY_CONTENT_IMAGE", nContentImage);
        bundle.putInt("KEY_TITLE", nTitle);
        bundle.putInt("KEY_SUBTITLE", nSubTitle);
        guide.setArguments(bundle);


        return guide;
    }
}

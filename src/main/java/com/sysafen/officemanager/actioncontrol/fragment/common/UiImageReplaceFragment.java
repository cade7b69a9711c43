/*
 * Offers a two-row popup menu for replacing the selected image, either from the gallery or from
 * the camera. onCreateView turns mMenuArray rows into ImageReplaceItem entries, wraps them in a
 * UiUnit_ListControl and places its view inside the spacing layout's container. The list control
 * reports an item selection as eUC_ItemSelect to onCommand, which picks the gallery for index 0
 * and the camera otherwise. Both actions leave crop mode first and then hand off to the host
 * activity, which must be a UxDocEditorBase.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiImageReplaceFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
    private View mRootView = null;

    /**
     * Each row holds a string id, an icon id and an icon direction, in the order
     * ImageReplaceItem's constructor takes them; a row's position is the index onCommand receives.
     */
    private final int[][] mImageReplaceMenu =
    {
            {R.string.string_word_insert_gallery,               R.drawable.p7_rb_ico_gallery,   -1},      // 갤러리 추가
            {R.string.string_word_subtoolbar_insert_camera,     R.drawable.p7_rb_ico_camera,    -1},      // 카메라 추가
    };

    private int[][] mMenuArray = mImageReplaceMenu;

    private UiUnit_ListControl m_oListControl;
    private List<UiUnit_ListControl.Item> mMenuItems;

    @Override
    public void onCommand(UiUnitView oFromView, UiEnum.EUnitCommand eCommand, Object... params)
    {
        switch (eCommand)
        {
            case eUC_ItemSelect:
                // params[0] carries the selected index and must be an Integer for the unboxing
                // cast; 0 opens the gallery and every other index opens the camera.
                if((int)params[0] == 0)
                {
                    startGallery();
                }
                else
                {
                    startCamera();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitleString( Activity oHostActivity )
    {
        return  oHostActivity.getString(R.string.string_contextmenu_object_replace);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        mMenuItems = new ArrayList<>();
        int nSize = mMenuArray.length;
        ImageReplaceItem oItem = null;
        for (int i=0; i< nSize; ++i)
        {
            // Only rows with a positive string id build a new item.
            if(mMenuArray[i][0] > 0)
            {
                oItem = new ImageReplaceItem(getResources().getString(mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
            }
            mMenuItems.add(oItem);
        }

        m_oListControl = new UiUnit_ListControl(this.getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);

        // Maps the control's item-selected event to eUC_ItemSelect and registers this fragment,
        // which is how a tap reaches onCommand.
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        mRootView = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
        LinearLayout oContainer = (LinearLayout)mRootView.findViewById(R.id.fragment_container);
        oContainer.addView(m_oListControl.getNativeView());

        return mRootView;
    }

    /**
     * A crop in progress is cancelled before the camera starts; the cast throws ClassCastException
     * if the host activity is not a UxDocEditorBase.
     */
    public void startCamera()
    {
        if(CoCoreFunctionInterface.getInstance().getIsCropMode())
            CoCoreFunctionInterface.getInstance().cancelApplyCrop();

        ((UxDocEditorBase)getActivity()).insertCameraImage(true);
    }

    /**
     * Same sequence as startCamera, but it opens the gallery picker instead.
     */
    public void startGallery()
    {
        if(CoCoreFunctionInterface.getInstance().getIsCropMode())
            CoCoreFunctionInterface.getInstance().cancelApplyCrop();

        ((UxDocEditorBase)getActivity()).showGalleryImage(true);
    }

    @Override
    protected int getPopupFragmentWidthFromChild()
    {
        // Unlike the other image panels here, this menu asks only for the width its content needs.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Adds nothing to UiUnit_ListControl.Item; it only forwards the text, icon id and icon
     * direction.
     */
    public static class ImageReplaceItem extends UiUnit_ListControl.Item
    {
        public ImageReplaceItem(String strText, int nImagResId, int IconDirection)
        {
            super(strText, nImagResId, IconDirection);
        }
    }
}

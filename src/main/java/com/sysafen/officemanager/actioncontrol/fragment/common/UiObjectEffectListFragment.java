/*
 * Builds the list of effect categories for the selected object and opens the matching effect panel
 * when one is picked. onCreateView chooses one of six menu tables. A 2003-format document comes
 * first, then a 2007 VML object, and otherwise the current object type decides. Each table row
 * becomes an ObjectEffectMenuItem, and its enable state comes from per-effect checks against the
 * core interface and the object handler. A selection arrives in onCommand as a row index, which
 * maps back to that item's effect code. onRunSelectedItemFuction then shows the matching effect
 * fragment through UiNavigationController.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

public class UiObjectEffectListFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

    /**
     * List control built in onCreateView over mMenuItems; it reports item selection back to this
     * fragment through onCommand.
     */
    private UiUnit_ListControl m_oListControl;

    private View mRootView = null;

    /**
     * Holds the items in the same order as the rows of mMenuArray, so a selection index from the
     * list control maps straight back to one entry here.
     */
    private List<UiUnit_ListControl.Item> mMenuItems;

    public static UiObjectEffectListFragment newInstance() {
        return new UiObjectEffectListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {

        mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

        // Table choice order: a 2003-format document always gets the shadow-only table, then a
        // 2007 VML object gets its own shadow-only table, and only after both checks does the
        // object type pick a table.
        if( CoCoreFunctionInterface.getInstance().isDocType2003() ) {
            mMenuArray = m2003EffectMenu;
        } else {
            // 2007VML 타입
            if( ((UxDocViewerBase) UiNavigationController.getInstance().getActivity()).getObjectHandler().getGrapAttInfo().b2007DocxVML == 1 ) {
                mMenuArray = m2007VMLMenu;
            } else {
                int objType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();

                if (objType == 16) {
                      mMenuArray = mVideoEffectMenu;
                } else if (objType == 5 ||
                           objType == 25 ||
                           objType == 120) {
                      mMenuArray = mImageEffectMenu;
                }
                else if (objType == 9) {
                    mMenuArray = mLineEffectMenu;
                }
                else {
                      // Any object type not matched above gets the general table with all five
                      // effects.
                      mMenuArray = mObjectEffectMenu;
                }
            }
        }

        int menuCount = mMenuArray.length;
        for ( int i = 0; i < menuCount; i++ ) {
            // Each row supplies label string resource, main icon, arrow icon and effect code; the
            // code in column 3 is stored on the item and also picks its enable check below.
            ObjectEffectMenuItem item = new ObjectEffectMenuItem( getResources().getString( mMenuArray[i][0] ), mMenuArray[i][1], mMenuArray[i][2], mMenuArray[i][3]);

            int whatToDo = mMenuArray[i][3];
            switch( whatToDo ) {
                case ObjectEffectMenuItem.EFFECT_SHADOW:
                    item.setEnable(isShadowMenuEnable());
                    break;
                case ObjectEffectMenuItem.EFFECT_REFLECT:
                    // Reflect has no check, so the item keeps whatever enable state it has by
                    // default.
                    break;
                case ObjectEffectMenuItem.EFFECT_NEON:
                    item.setEnable(isNeonMenuEnable());
                    break;
                case ObjectEffectMenuItem.EFFECT_SOLID:
                    item.setEnable(isSolidMenuEnable());
                    break;
                case ObjectEffectMenuItem.EFFECT_3D_ROTATION:
                    item.setEnable(is3DRotationMenuEnable());
                    break;
                default:
                    break;
            }

            mMenuItems.add( item );
        }

        // Maps the list's item-selected event to eUC_ItemSelect, the only command onCommand acts
        // on, then registers this fragment to receive it.
        m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
        m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
        m_oListControl.registerCommandListener(this);

        // Inflated with attachToRoot false; the list's native view is then added into the
        // fragment_container LinearLayout of this root.
        mRootView = inflater.inflate( R.layout.frame_common_fragment_container_layout, container, false );

        LinearLayout container_layout = (LinearLayout) mRootView.findViewById(R.id.fragment_container);
        container_layout.addView(m_oListControl.getNativeView());

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Active table, assigned in onCreateView before its length is read; every branch of the
     * selection there assigns it.
     */
    private int[][] mMenuArray;

    /**
     * Rows are {label, icon, arrow icon, effect code}; this general table lists all five effects.
     */
    private final int[][] mObjectEffectMenu = {
            { R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },
            { R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT },
            { R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
            { R.string.string_panel_effect_solid, R.drawable.p7_rb_ico_effectcubic, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SOLID },
            { R.string.string_panel_effect_3d, R.drawable.p7_rb_ico_effect3d, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_3D_ROTATION },
    };

    /**
     * Line objects get shadow, reflect and neon only, with no solid or 3D rotation entry.
     */
    private final int[][] mLineEffectMenu = {
            { R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },
            { R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT },
            { R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
    };

    private final int[][] mImageEffectMenu = {
            { R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow ,ObjectEffectMenuItem.EFFECT_SHADOW  },
            { R.string.string_panel_effect_reflect, R.drawable.p7_rb_ico_effectreflect, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_REFLECT },
            { R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
            { R.string.string_panel_effect_3d, R.drawable.p7_rb_ico_effect3d, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_3D_ROTATION },
    };

    /**
     * Video objects get shadow and neon only.
     */
    private final int[][] mVideoEffectMenu = {
            {R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },
            {R.string.string_panel_effect_neon, R.drawable.p7_rb_ico_effectneon, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_NEON },
    };

    /**
     * Single shadow entry for 2007 VML objects.
     */
    private final int[][] m2007VMLMenu = {
            { R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },
    };

    /**
     * Single shadow entry for any 2003-format document, whatever the object type.
     */
    private final int[][] m2003EffectMenu = {
            { R.string.string_panel_effect_shadow, R.drawable.p7_rb_ico_effectshadow, R.drawable.p7_pop_ico_listarrow, ObjectEffectMenuItem.EFFECT_SHADOW },
    };

    // getGrapAttInfo()의 bSupport3DBevel 값으로 Solid 메뉴 활성 여부 결정
    private boolean isSolidMenuEnable() {
        return ((UxDocViewerBase) UiNavigationController.getInstance().getActivity()).getObjectHandler().getGrapAttInfo().bSupport3DBevel == 1;
    }

    // CoCore getShapeFillInfo()의 nSolidColor 컬러가 없음(-1)일때 비활성
    private boolean is3DRotationMenuEnable() {

        // Object types 5, 13, 14, 16, 17 and 512 are enabled outright, before any fill info is
        // read.
        int iObjectType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();

        if ( iObjectType == 5
                || iObjectType == 13
                || iObjectType == 14
                || iObjectType == 16
                || iObjectType == 17
                || iObjectType == 512 ) {
            return true;
        }


        long bgFlagSelect = CoCoreFunctionInterface.getInstance().getShapeFillInfo().nSolidColor.nColor;

        if ( bgFlagSelect == -1L ) {
            return false;
        }
        return true;
    }

    // 개체 타입이 7이면 CoCore getShapeFillInfo()의 nFillSelector 값이 0이 아닐때만 활성
    private boolean isShadowMenuEnable() {
        // Shadow and neon use an identical rule, so on object type 7 both items turn on or off
        // together.
        if ( CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 7)
            return (CoCoreFunctionInterface.getInstance().getShapeFillInfo().nFillSelector != 0);
        return true;
    }

    // 개체 타입이 7이면 CoCore getShapeFillInfo()의 nFillSelector 값이 0이 아닐때만 활성
    private boolean isNeonMenuEnable() {
        if ( CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 7)
            return (CoCoreFunctionInterface.getInstance().getShapeFillInfo().nFillSelector != 0);
        return true;
    }

    @Override
    public void onCommand(UiUnitView view, UiEnum.EUnitCommand eCommand, Object... param) {
        Integer index = 0;

        switch ( eCommand ) {
            case eUC_ItemSelect:
                // param[0] is the selected row position; the cast to ObjectEffectMenuItem holds
                // because onCreateView adds only that type to mMenuItems.
                index = (Integer) param[0];
                onRunSelectedItemFuction( ((ObjectEffectMenuItem) mMenuItems.get(index) ).getWhatToDo() );
                break;

            default:
                break;
        }
    }

    /**
     * Each effect code opens its own effect fragment through the navigation controller; an unknown
     * code does nothing.
     */
    public void onRunSelectedItemFuction( int whatToDo ) {
        switch( whatToDo ) {
            case ObjectEffectMenuItem.EFFECT_SHADOW:
                UiNavigationController.getInstance().show(UiShadowEffectFragment.newInstance());
                break;

            case ObjectEffectMenuItem.EFFECT_REFLECT:
                UiNavigationController.getInstance().show(UiReflectionEffectFragment.newInstance());
                break;

            case ObjectEffectMenuItem.EFFECT_NEON:
                UiNavigationController.getInstance().show(UiNeonEffectFragment.newInstance());
                break;

            case ObjectEffectMenuItem.EFFECT_SOLID:
                UiNavigationController.getInstance().show(UiSolidEffectFragment.newInstance());
                break;

            case ObjectEffectMenuItem.EFFECT_3D_ROTATION:
                UiNavigationController.getInstance().show( Ui3dRotationEffectFragment.newInstance() );
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitleString( Activity activity ) {
        // Title follows the ribbon event held by the base class: shape, picture and video effect
        // events each have a title, and any other event gets the generic format-effect title.
        RibbonCommandEvent event = mRibbonCommandEvent;

        switch( event ) {
            case SHAPE_EFFECT:
                return activity.getString(R.string.string_ribbon_unit_name_shape_effect);

            case PICTURE_EFFECTS:
                return activity.getString(R.string.string_ribbon_unit_name_picture_effect);
            case VIDEO_EFFECTS:
                return activity.getString(R.string.string_ribbon_unit_name_video_effect);
            default:
                return activity.getString(R.string.string_panel_format_effect);
        }
    }

    @Override
    public boolean isEnable( RibbonCommandEvent event ) {
        boolean docType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();
        int objType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();

        // Object type 16 in a 2003 document is disabled regardless of the base rule; other cases
        // defer to the base class.
        if( docType2003 && (objType == 16) )
            return false;

        return super.isEnable(event);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    /**
     * List item that carries an effect code; the constants are the values in column 3 of the menu
     * tables and the cases dispatched in onRunSelectedItemFuction.
     */
    public static class ObjectEffectMenuItem extends UiUnit_ListControl.Item {
        public static final int EFFECT_SHADOW = 0;
        public static final int EFFECT_REFLECT = 1;
        public static final int EFFECT_NEON = 2;
        public static final int EFFECT_SOLID = 3;
        public static final int EFFECT_3D_ROTATION = 4;

        protected int mWhatToDo;

        public ObjectEffectMenuItem( String string, int iconResourceId, int iconResourceIdForArrow, int whatToDo ) {
            super(string, iconResourceId, iconResourceIdForArrow);
            mWhatToDo = whatToDo;
        }

        public int getWhatToDo() {
            return mWhatToDo;
        }
    }
}

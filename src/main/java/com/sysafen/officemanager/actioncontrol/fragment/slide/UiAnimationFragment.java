/*
 * Shows slide animation effects as an expandable grid, grouped by the entrance, emphasis and exit
 * resource arrays, and applies the tapped effect through the core interface. When the ribbon
 * command is ANIMATION_EFFECT, a leading None group is added. Group positions are then shifted
 * down by one before they reach the preset and item builders, and tapping the None header deletes
 * an animation instead of adding one. A grid tap reads the animation type from its group's type
 * array and derives the direction, shape, spoke, vanishing point, color, transparency, scale and
 * angle values from it. It then replaces or adds an animation, launches SlidePrActivity to
 * preview, and dismisses the navigation controller.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiBaseExpandableGridViewFragment;
import com.sysafen.officemanager.actioncontrol.fragment.slide.listener.OnTransitionCloseListener;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.sysafen.officemanager.powerpoint.SlidePrActivity;
import com.sysafen.sub.R;

import java.util.ArrayList;

public class UiAnimationFragment extends UiBaseExpandableGridViewFragment {

	/**
	 * Group titles, built once on the first call to getGroupTitleStringList; whether the None
	 * title is included depends on mRibbonCommandEvent at that moment.
	 */
	private ArrayList<String>m_arrTitleList;
	/**
	 * Animation type read from the core while the item groups are built; a value of 0 makes the
	 * None header show its check mark.
	 */
	private int	m_nCurAnimation = 0;

	/**
	 * 그룹 인덱스에 해당하는 프리셋 타입을 구한다.
	 */
	private int getPresetType( int nGroupIndex )
	{
		// Group 0 maps to 2, group 1 to 1 and group 2 to 3. Any other index yields 0.
		// The index passed in does not count the leading None group of ANIMATION_EFFECT mode.
		int nPresetType = 0;
		if( nGroupIndex == 0 ) {
			nPresetType = 2;
		} else if( nGroupIndex == 1 ) {
			nPresetType = 1;
		} else if( nGroupIndex == 2 ) {
			nPresetType = 3;
		}
		return nPresetType;
	}

	/**
	 * Turns an adapter group position into the 0-based effect index used for arrays and presets.
	 * For example, position 2 in ANIMATION_EFFECT mode becomes 1, while in the other mode it stays
	 * 2.
	 */
	private int getEffectGroupIndex( int nGroupPosition )
	{
		if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ) {
			return nGroupPosition - 1;
		}
		return nGroupPosition;
	}
	

	/* Method Name : getDirectionType
	 * Method Desc : 애니메이션 효과 방향에 적용할 nDirectionType값을 구한다.
	 */
	private int getDirectionType( int nAnimationType, int nPresetType )
	{
		int nDirectionType = 0;
		int nDirectionTwoWay = 1;
		
		// Example: type 4 or 35 gives 17, and type 7 from group index 0 (preset 2) gives 21. Any
		// type not listed here gives 0.
		if( nAnimationType == 3  || nAnimationType == 6) { // Left
			nDirectionType = nDirectionTwoWay;	// Box, Wipe (Left)
		} else if( nAnimationType == 4 || nAnimationType == 35 ) { // Right
			nDirectionType = 17;	// Box, Wipe (Right)
		} else if( nAnimationType == 5 ) {	// Zoom
			nDirectionType = 25;
		} else if( nAnimationType == 7 ) {	// Wheel
			// nPresetType is the value from getPresetType, so only the first effect group gets 21;
			// groups 1 and 2 get 22.
			if(nPresetType == 2) {
				nDirectionType = 21;	// 8 Spokes
			} else {
				nDirectionType = 22;	// 12 Spokes
			}
		} else if( nAnimationType == 9 ) {	// Shape
			nDirectionType = 19;	// Box (Out)
		} else if( nAnimationType == 34 ) {	// Strip
			nDirectionType = 12;	// Down-Right
		}
		return nDirectionType;
	}
	
	/* Method Name : getShapesType
	 * Method Desc : 애니메이션 효과 모양에 적용할 nShapesType 값을 구한다.
	 */
	private int getShapesType( int nAnimationType )
	{
		int nShapesType = 0;
		// Only type 7 gets a non-zero shapes value; every other type passes 0.
		if( nAnimationType == 7 ) {	// Wheel
			nShapesType = 1;	// 2 Spokes
		}
		
		return nShapesType;
	}
	
	/* Method Name : getSpokeType
	 * Method Desc : 애니메이션 효과 모양에 적용할 nSpokeType 값을 구한다.
	 */
	private int getSpokeType( int nAnimationType )
	{
		int nSpokeType = 0;
		
		// Only type 8 gets a non-zero spoke value.
		if( nAnimationType == 8 ) { // Spoke
			nSpokeType = 1; // 2 Spokes
		}
		
		return nSpokeType;
	}
	@Override
	protected void onGridItemClick( int groupPosition, int childPosition, GridItem item )
	{
		// The current page is used only by the add branch below; the replace branch addresses the
		// animation by list count instead.
		int nSlideNo = mCoreInterface.getCurrentPageNumber();
		
		// The animation type is the tapped item's entry in its group's type array.
		int nGroupIndex = getEffectGroupIndex( groupPosition );
		int nArrayAniIDs = ( nGroupIndex == 0 ) ? com.officedocument.word.docx.document.viewer.R.array.animation_entrance_types
				: ( nGroupIndex == 1 ) ? com.officedocument.word.docx.document.viewer.R.array.animation_emphasis_types
				: com.officedocument.word.docx.document.viewer.R.array.animation_exit_types;
		// childPosition indexes the type array directly, so the item order in the grid must match
		// the order of that array.
		int nAnimationType = selfView.getContext().getResources().getIntArray(nArrayAniIDs)[childPosition];
		int nPresetID = getPresetType(nGroupIndex);
		int nDirectionType = getDirectionType( nAnimationType, nPresetID );
		int nShapesType = getShapesType( nAnimationType );
		int nSpokeType = getSpokeType( nAnimationType );
		int nVanishingType = getVanishingPointType( nAnimationType );
		int nTransparency = getTranparency( nAnimationType );
		int nScaleX = getScaleX( nAnimationType );
		int nScaleY = getScaleY( nAnimationType );
		int nAngle = getAngle( nAnimationType, nPresetID );

		// Returned as a long but narrowed to int when passed, so the -1 from getColor reaches the
		// core as -1.
		long nColor = getColor(nAnimationType);
			
		// In ANIMATION_EFFECT mode the animation at the list-count position is overwritten;
		// otherwise a new animation is added to the current slide.
		if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ){
			mCoreInterface.setSlideAnimation(mCoreInterface.getSlideAnimationList_Count(),
					nAnimationType,
					nDirectionType,
					nShapesType,
					nSpokeType,
					nVanishingType,
					nPresetID,
					0,
					0,
					0,
					(int)nColor,
					nTransparency,
					nScaleX,
					nScaleY,
					nAngle);	
		}
		else{
			mCoreInterface.setSlideAnimationAdd( nSlideNo,
					nAnimationType,
					nDirectionType,
					nShapesType,
					nSpokeType,
					nVanishingType,
					nPresetID,
					0,
					0,
					0,
					(int)nColor,
					nTransparency,
					nScaleX, 
					nScaleY, 
					nAngle);
		}		
		// The preview is started before the popup is dismissed; both run after the core call, so
		// the preview reflects the new animation.
		previewSlideShow(); 
		UiNavigationController.getInstance().dismiss();
	}

	/**
	 * Types 15, 22, 24 and 25 get -1 and all others get 0.
	 */
	private int getColor(int nAnimationType) {
		if( nAnimationType == 15 ||
				nAnimationType == 22 ||
				nAnimationType == 24 ||
				nAnimationType == 25)	return -1;
		
		return 0;
	}
	
	/* Method Name : previewSlideShow
	 * Method Desc : Animation를 적용 후 미리보기 실행
	 */
	private void previewSlideShow()
	{
		// The listener is assigned when the fragment is constructed and is not reassigned in this
		// class.
		if( m_oListener != null ) {
			m_oListener.onTransitionClose(0);
		}
	}

	/* Method Name : getTranparency
	 * Method Desc : 애니메이션 투명도에 적용할 nTransparency 값을 구한다.
	 */
	private int getTranparency( int nAnimationType )
	{
		int nTransparency = 0;
		// Type 21 is the only type that gets a transparency of 25.
		if( nAnimationType == 21 ) {
			nTransparency = 25;	// 투명도
		}
		return nTransparency;
	}
	
	/* Method Name : getAngle
	 * Method Desc : 애니메이션 각도에 적용할 nAngle값을 구한다.
	 */
	private int getAngle( int nAnimationType, int nPresetType )
	{
		int nAngle = 0;

		// The 360 angle needs both type 12 and preset 1, which getPresetType returns only for
		// group index 1.
		if( nPresetType == 1 ) {
			if( nAnimationType == 12 ) // Spin
				nAngle = 360;

		}
		return nAngle;
	}
	
	/* Method Name : getScaleX
	 * Method Desc : 애니메이션 크기 적용할 nScaleX값 반환한다.
	 */
	private int getScaleX( int nAnimationType )
	{
		int nScaleX = 0;
		// Type 17 gets X 25 here and Y 100 in getScaleY; every other type gets 0 for both.
		if( nAnimationType == 17 ) {
			nScaleX = 25;	// Scale
		}
		return nScaleX;
	}
	
	/* Method Name : getScaleY
	 * Method Desc : 애니메이션 크기 적용할 nScaleY 값 반환한다.
	 */
	private int getScaleY( int nAnimationType )
	{
		int nScaleY = 0;
		if( nAnimationType == 17 ) {
			nScaleY = 100;
		}
		return nScaleY;
	}
	
	/* Method Name : getVanishingPointType
	 * Method Desc : Entrance,Exit-Fly In,Fly Out에서 사용되는 nVanishingPoint 값을 구한다. 
	 */
	private int getVanishingPointType( int nAnimationType )
	{
		// Type 11 is the only type with a non-zero vanishing point.
		if( nAnimationType == 11 ) {
			return 1;	// Up
		}
		return 0;
	}

	@Override
	protected ArrayList<String> getGroupTitleStringList()
	{
		// The list is cached, so later mode changes on the same instance do not add or remove the
		// None title.
		if( m_arrTitleList == null ) {
			m_arrTitleList = new ArrayList<String>();
			// The extra title at position 0 is what shifts every other group down by one in this
			// mode.
			if (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT) {
				m_arrTitleList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.common_none));
			}
			m_arrTitleList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_ani_title_01));
			m_arrTitleList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_ani_title_04));
			m_arrTitleList.add(selfView.getContext().getString(com.officedocument.word.docx.document.viewer.R.string.slide_ani_title_02));
		}
		
		return m_arrTitleList;
	}

	
	/**
	 * This initializer runs when the fragment is constructed, so the controller must already hold
	 * a SlideEditActivity at that point or the cast throws.
	 */
	private OnTransitionCloseListener m_oListener = new OnTransitionCloseListener() {
		SlideEditActivity activity = (SlideEditActivity) UiNavigationController.getInstance().getActivity();

		@Override
		public void onTransitionClose( int nTransitionPos )
		{		
			Intent intent = new Intent( activity, SlidePrActivity.class );
			// The preview starts on the page the core reports as current at the time of the
			// callback, not on the page read in onGridItemClick.
			intent.putExtra( "START_PAGE_NUM", CoCoreFunctionInterface.getInstance().getCurrentPageNumber() );
			intent.putExtra( "ORIENTATION", getResources().getConfiguration().orientation );
			// Started from the fragment rather than the captured activity, so the result is
			// delivered to this fragment under request code 13.
			startActivityForResult( intent, 13 );
			
		}

	};


	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex( int nIndex )
	{
		// Subtracting one here means the builders receive 0 to 2 in both modes, matching the
		// preset mapping in makeEffectItemArray.
		if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT ) {
			// 첫 그룹은 "없음" 항목
			switch( nIndex ) {
				case 0:
					return getItemArrayAtNoneIndex();
				case 1:
					return getItemArrayAtEntranceIndex(nIndex - 1);
				case 2:
					return getItemArrayAtExphasisIndex(nIndex - 1);
				case 3:
					return getItemArrayAtExitIndex(nIndex - 1);
				default:
					break;
			}
		} else {
			switch( nIndex ) {
				case 0:
					return getItemArrayAtEntranceIndex(nIndex);
				case 1:
					return getItemArrayAtExphasisIndex(nIndex);
				case 2:
					return getItemArrayAtExitIndex(nIndex);
				default:
					break;
			}
		}
		// An index outside the known groups yields null rather than an empty list.
		return null;
	}

	/**
	 * Each builder differs only in its icon and type array pair; nIndex selects the preset that is
	 * compared for the check mark.
	 */
	private ArrayList<GridItem> getItemArrayAtEntranceIndex( int nIndex )
	{
		int nArrayColorID = com.officedocument.word.docx.document.viewer.R.array.animation_entrance_icons;
		int nArrayAniIDs = com.officedocument.word.docx.document.viewer.R.array.animation_entrance_types;
		
		return makeEffectItemArray(nIndex, nArrayColorID, nArrayAniIDs);

	}
	
	private ArrayList<GridItem> getItemArrayAtExphasisIndex( int nIndex )
	{
		int nArrayColorID = com.officedocument.word.docx.document.viewer.R.array.animation_emphasis_icons;
		int nArrayAniIDs = com.officedocument.word.docx.document.viewer.R.array.animation_emphasis_types;
		
		return makeEffectItemArray(nIndex, nArrayColorID, nArrayAniIDs);

	}
	
	private ArrayList<GridItem> getItemArrayAtExitIndex( int nIndex )
	{
		int nArrayColorID = com.officedocument.word.docx.document.viewer.R.array.animation_exit_icons;
		int nArrayAniIDs = com.officedocument.word.docx.document.viewer.R.array.animation_exit_types;
		
		return makeEffectItemArray(nIndex, nArrayColorID, nArrayAniIDs);
	}
	
	private ArrayList<GridItem> getItemArrayAtNoneIndex()
	{
		// The None group has no image array (-1): it shows no grid.
		return new ArrayList<GridItem>();
	}
	/* Method Name : onViewCreated
	 * Method Desc : Fragment를 생성 후 필요한 자원들을 할당한다.
	 */
	
	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated(view, savedInstanceState);
		
		// The adapter is created after super.onViewCreated, which provides selfView and
		// expandableListView.
		animationGridAdapter = new AnimationGridAdapter( selfView.getContext() );

		expandableListView.setAdapter(animationGridAdapter);

		int count = getGroupTitleStringList().size();
		int startIndex;
		if (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT) {
			startIndex = 1;
		}
		else {
			startIndex = 0;
		}
		// Groups are expanded once here; the None group is left collapsed because it has no grid.
		for( int i = startIndex; i < count; i++ ) { // Skip None Index
			expandableListView.expandGroup(i);	
		}

		// The dimension is stored and applied to each row and header later, while the list itself
		// is kept free of padding.
		paddingValue = (int)selfView.getContext().getResources().getDimension(R.dimen.popup_common_padding_left_right);
		expandableListView.setPadding(0, 0, 0, 0);

		// Returning true below consumes every group click, so the user cannot collapse or expand a
		// group by tapping its header.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT && groupPosition == 0) {
			        // The delete is issued only when the count is positive, and it uses the same
			        // list-count argument as the replace path and the check mark lookup.
			        if (mCoreInterface.getSlideAnimationList_Count() > 0) {
			            mCoreInterface.setAnimationDelete(mCoreInterface.getSlideAnimationList_Count());
			        }
					UiNavigationController.getInstance().dismiss();
				}
				return true;
			}
		});
	}
	
	private AnimationGridAdapter animationGridAdapter;
	private int paddingValue;

	private ArrayList<GridItem> makeEffectItemArray(int nIndex, int nArrayColorID, int nArrayAniIDs )
	{
		ArrayList<GridItem> itemList = new ArrayList<GridItem>();

		// The icon array drives the loop, so the type array must have at least as many entries or
		// anims[i] throws.
		final TypedArray colors = selfView.getContext().getResources().obtainTypedArray(nArrayColorID);
		final int[] anims = selfView.getContext().getResources().getIntArray(nArrayAniIDs);
		// Side effect: every group build overwrites m_nCurAnimation, which the None group's check
		// mark reads.
		m_nCurAnimation = mCoreInterface.getAnimationInfo( mCoreInterface.getSlideAnimationList_Count()).nAnimationType;
		// Both the type and the preset come from the same list-count entry; together they decide
		// which single grid item, if any, is checked.
		int myID = mCoreInterface.getAnimationInfo( mCoreInterface.getSlideAnimationList_Count()).nPresetType;
		
		// Same mapping as getPresetType: 0 maps to 2, 1 to 1 and 2 to 3.
		int nPresetType = 0;
		if( nIndex == 1 ) {
			nPresetType = 1;
		} else if( nIndex == 0 ) {
			nPresetType = 2;
		} else if( nIndex == 2) {
			nPresetType = 3;
		}
		
		for (int i = 0; i < colors.length(); i++) {
			// An entry that is not a resource reference falls back to the transparent color.
			final int nColorResID = colors.getResourceId(i, android.R.color.transparent);
			// An item is checked only when its type matches and its group preset matches. For
			// example, type 12 is checked in group 1 but not in another group that also lists type
			// 12.
			if( m_nCurAnimation == anims[i] && myID == nPresetType){	
				itemList.add(new AnimationEffectItem(nColorResID, true));
			}
			else{
				itemList.add(new AnimationEffectItem(nColorResID, false));
			}	
		}
		// The TypedArray is recycled once all resource IDs have been copied out; reading from it
		// afterwards is not allowed.
		colors.recycle();
		return itemList;
	}


	
	/**
	 * Builds each group's child row as a single GridView whose height is set so that all of its
	 * items fit without scrolling.
	 */
	private class AnimationGridAdapter extends ExpandableGridAdapter
	{
		private LayoutInflater inflater = null;
		public AnimationGridAdapter(Context context)
		{
			super(context);
			inflater = LayoutInflater.from( context );
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			if (null == convertView) {
				convertView = inflater.inflate(com.officedocument.word.docx.document.viewer.R.layout.list_item_grid_layout, null);
			}
			
			if (mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT)
			{
				// In ANIMATION_EFFECT mode the None group's child row is shrunk to zero height
				// instead of being removed, so the row exists but takes no space.
				if (groupPosition == 0)
				{
					ViewGroup.LayoutParams testParam = convertView.getLayoutParams();
					if( null == testParam )
					{
						testParam = new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT, 0 );
					}
					testParam.height = 0;
					convertView.setLayoutParams(testParam);
					return convertView;
				}
			}


			GridView gird = (GridView) convertView.findViewById(com.privenex.uilibrary.R.id.gridview);

			// A new grid adapter is created on every bind, including when convertView is reused.
			final GridImageAdapter adapter = new GridImageAdapter(inflater.getContext(), groupPosition);
			gird.setNumColumns(getColumnCount());
			gird.setAdapter(adapter);

			gird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, final View item, final int position, final long itemId) {
					// The captured groupPosition is the adapter position, and onGridItemClick
					// shifts it with getEffectGroupIndex.
					onGridItemClick(groupPosition, position, getChild(groupPosition, position));
				}
			});

			int groupItemHeight = adapter.getItemHeight();

			// Example: 14 items in 6 columns gives ceil(14 / 6.0) = 3 lines.
			int line = (int) Math.ceil((double) allItemList.get(groupPosition).size() / (double) (getColumnCount()));
			int lineSpace = (int) convertView.getContext().getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.grid_item_line_spacing);
			int groupLastSize = 0;
			// Every group except the last gets extra space of twice the line spacing below it.
			if (groupPosition + 1 < getGroupTitleStringList().size()) {
				groupLastSize = (int) convertView.getContext().getResources().getDimension(com.officedocument.word.docx.document.viewer.R.dimen.grid_item_line_spacing) * 2;
			}

			// With 3 lines, an item height of 100 and a spacing of 8, a non-last group gets 300 +
			// 16 + 16 = 332.
			int newListHeight = groupItemHeight * line + lineSpace * (line - 1) + groupLastSize;
			ViewGroup.LayoutParams param = convertView.getLayoutParams();
			if (null == param) {
				param = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, newListHeight);
			}
			param.height = newListHeight;
			convertView.setLayoutParams( param );

			convertView.setPadding(paddingValue, 0, paddingValue, 0);


			return convertView;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			RelativeLayout groupLayout = (RelativeLayout) convertView;
			// A group 0 with no children returns a blank layout before either mode branch is
			// checked.
			if (groupPosition == 0 && getChildrenCount(groupPosition) == 0)
			{
				return new RelativeLayout( selfView.getContext() );
			}
			
			if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT )
			{
				if( groupPosition == 0 )
				{
					groupLayout = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.relative_icon_text_image_listitem, null);
					ImageView groupIcon = (ImageView) groupLayout.findViewById(com.google.android.material.R.id.image);
					groupIcon.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.p7_rb_ico_effectnone);
					
					ImageView checkList = (ImageView) groupLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.option);
					
					// m_nCurAnimation holds whatever the most recent makeEffectItemArray call
					// read, so the None check mark depends on the groups having been built.
					if (m_nCurAnimation != 0)
						checkList.setVisibility(View.GONE);
					
					else
					{
						checkList.setVisibility(View.VISIBLE);
						checkList.setBackgroundResource(com.officedocument.word.docx.document.viewer.R.drawable.p7_ed_btn_done);
					}
					
					TextView groupText = (TextView) groupLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.name);
					groupText.setText(getGroupTitleStringList().get(groupPosition));
				}
				else
				{
					groupLayout = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.group_head, null);
					TextView titleText = (TextView) groupLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview);
					titleText.setText(getGroupTitleStringList().get(groupPosition));
					groupLayout.setFocusable( true );
					
					if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION )
					{
						if( getGroupTitleStringList().size() == 1 )
							titleText.setVisibility(View.GONE);
					}
					
					// Headers of empty groups stay in the list but have their title hidden.
					if (allItemList.get(groupPosition).size() == 0)
						titleText.setVisibility(View.GONE);
				}
			}
			else 
			{
				groupLayout = (RelativeLayout) LayoutInflater.from(selfView.getContext()).inflate(com.officedocument.word.docx.document.viewer.R.layout.group_head, null);
				TextView titleText = (TextView) groupLayout.findViewById(com.officedocument.word.docx.document.viewer.R.id.textview);
				titleText.setText(getGroupTitleStringList().get(groupPosition));
				groupLayout.setFocusable( true );
				
				if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT_OPTION )
				{
					if( getGroupTitleStringList().size() == 1 )
						titleText.setVisibility(View.GONE);
				}
				
				if (allItemList.get(groupPosition).size() == 0)
					titleText.setVisibility(View.GONE);
			}

			groupLayout.setPadding(paddingValue, 0, paddingValue, 0);

			return groupLayout;
		}
	}

	/**
	 * Returns true; this class installs its own AnimationGridAdapter in onViewCreated.
	 */
	@Override
	protected boolean hasChildClassAdapter()
	{
		return true;
	}


	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	/**
	 * Six columns, used both by the GridView and by the line count that sets each row's height.
	 */
	@Override
	protected int getColumnCount()
	{
		return 6;
	}
	
	/**
	 * Passes through an icon resource and whether the item shows the check image.
	 */
	private class AnimationEffectItem extends GridItem
	{

		public AnimationEffectItem(int backgroundResId, boolean isCheckImage)
		{
			super(backgroundResId, isCheckImage);

		}

	}
	
	@Override
	public String getTitleString( Activity activity )
	{
		// The title follows the mode: effect mode uses the animation-effect string, and every
		// other mode uses the add-animation string.
		if( mRibbonCommandEvent == RibbonCommandEvent.ANIMATION_EFFECT )
			return activity.getString( com.officedocument.word.docx.document.viewer.R.string.string_ribbon_unit_name_animation_effect );
		else
			return activity.getString( com.officedocument.word.docx.document.viewer.R.string.string_slideeditor_add_animation );
	}
}

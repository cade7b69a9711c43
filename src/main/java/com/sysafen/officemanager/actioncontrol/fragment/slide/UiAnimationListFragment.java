/*
 * Shows the current slide's animations as a list in a full-width popup, where a swipe deletes an
 * item and a drag reorders it. onCreateView takes the core interface singleton, then builds the
 * data provider, which copies each animation's preset type and animation type from the core, and
 * wraps it in the adapter before the base fragment builds its view. For each row the adapter turns
 * the item's two type numbers into an icon and a name from resource arrays. Deletes and moves
 * change the local list and the core together, turning zero-based list positions into the core's
 * one-based numbers.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testexportsdk.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.BaseDraggableSwipeableItemAdapter;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.BaseDraggableSwipeableViewItemHolder;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.RecyclerListViewFragment;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.sysafen.officemanager.actioncontrol.fragment.NavigationRightButtonStyle;

import java.util.ArrayList;

public class UiAnimationListFragment extends RecyclerListViewFragment implements E.EV_SLIDESHOW_ANIMATION_TYPE {
	
	/**
	 * Set in onCreateView and read by the data provider's constructor, so the provider can only be
	 * built after this is assigned.
	 */
	private CoCoreFunctionInterface mCoreInterface;
	
	/**
	 * Values of an item's presetType, each picking one pair of icon and name arrays.
	 */
	private final int ANIMATION_EMPHASIS_EFFECT	= 1;
	private final int ANIMATION_ENTRANCE_EFFECT	= 2;
	private final int ANIMATION_EXIT_EFFECT		= 3;
	
	private UiAnimationListDataProvider dataProvider;
	private UiAnimationListAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		mCoreInterface = CoCoreFunctionInterface.getInstance();

		// Created before calling the base class, so getDataProvider and getAdapter no longer
		// return null once onCreateView has run.
		dataProvider = new UiAnimationListDataProvider();
		adapter = new UiAnimationListAdapter(dataProvider);
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
		
	/**
	 * Swipe shows the delete button handled in onBackgroundRightButtonClicked; drag leads to the
	 * provider's moveItem.
	 */
	@Override
	protected boolean useSwipeFeature() {
		return true;
	}
	
	@Override
	protected boolean useDragFeature() {
		return true;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	public NavigationRightButtonStyle getNavigationRightButtonStyle() {
		return NavigationRightButtonStyle.NavigationRightButtonStyle_Close;
	}
	
	@Override
	protected AbstractDataProvider getDataProvider() {
		return this.dataProvider;
	}
	
	@Override
	protected BaseDraggableSwipeableItemAdapter getAdapter() {
		return this.adapter;
	}
	
	/**
	 * Maps the core's type numbers to a slot in the icon array for the preset. Emphasis sends type
	 * 12 to slot 3 and any other type to type minus 14, so 15 gives slot 1. Entrance uses type
	 * minus 1, so 1 gives slot 0. Exit maps 33, 34, 35 and 36 to slots 0, 2, 3 and 9, and any
	 * other type to type minus 1.
	 */
	private int getAniamtionIconId(final int _presetType, final int _animationType) {
		
		TypedArray types = null;
		int index = 0;
		
		switch (_presetType) {
		case ANIMATION_EMPHASIS_EFFECT:
			types = getActivity().getResources().obtainTypedArray(com.officedocument.word.docx.document.viewer.R.array.animation_emphasis_icons);
			index = (_animationType == 12)? (3)
							: (_animationType - 14);
			break;
		case ANIMATION_ENTRANCE_EFFECT:
			types = getActivity().getResources().obtainTypedArray(com.officedocument.word.docx.document.viewer.R.array.animation_entrance_icons);
			index = _animationType - 1;
			break;
		case ANIMATION_EXIT_EFFECT:
			types = getActivity().getResources().obtainTypedArray(com.officedocument.word.docx.document.viewer.R.array.animation_exit_icons);
			
			switch (_animationType) {
			case 33:	index = 0;	break;
			case 34:	index = 2;	break;
			case 35:	index = 3;	break;
			case 36:	index = 9;	break;
			default:	index = _animationType - 1;
			}
			
			break;
		}
		
		// The transparent color is returned when the array entry at index holds no resource.
		return types.getResourceId(index, android.R.color.transparent);
	}
	
	/**
	 * Uses the same slot mapping as getAniamtionIconId, so a row's icon and name come from
	 * matching slots; both mappings must be changed together.
	 */
	private String getAniamtionName(final int _presetType, final int _animationType) {
		
		String[] selectEffects = null;
		int index = 0;
		
		switch (_presetType) {
		case ANIMATION_EMPHASIS_EFFECT:
			selectEffects = getActivity().getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.animation_emphasis_names);
			index = (_animationType == 12)? (3)
							: (_animationType - 14);
			break;
		case ANIMATION_ENTRANCE_EFFECT:
			selectEffects = getActivity().getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.animation_entrance_names);
			index = _animationType - 1;
			break;
		case ANIMATION_EXIT_EFFECT:
			selectEffects = getActivity().getResources().getStringArray(com.officedocument.word.docx.document.viewer.R.array.animation_exit_names);
			
			switch (_animationType) {
			case 33:	index = 0;	break;
			case 34:	index = 2;	break;
			case 35:	index = 3;	break;
			case 36:	index = 9;	break;
			default:	index = _animationType - 1;
			}
			
			break;
		}
		
		// A slot outside the array throws ArrayIndexOutOfBoundsException rather than falling back.
		return selectEffects[index];
	}
	
	@Override
	public String getTitleString(Activity _activity) {
		return _activity.getString(com.officedocument.word.docx.document.viewer.R.string.string_ribbon_unit_name_animation_list);
	}
	
	/**
	 * The provider removes the item, which also deletes it in the core, before the adapter is
	 * notified, because RecyclerView expects the data set to be updated already when
	 * notifyItemRemoved is called.
	 */
	@Override
	public void onBackgroundRightButtonClicked(final View _view, final int _position) {
		getDataProvider().removeItem(_position);
		adapter.notifyItemRemoved(_position);
	}
	
	/**
	 * These callbacks are left empty: only the right background button and drag-to-reorder change
	 * the list.
	 */
	@Override public void onItemViewClicked(final View v, final int pinned) {}
	@Override public void onBackgroundLeftButtonClicked(final View _view, final int _position) {}
	@Override public void onItemRemoved(int position) {}
	@Override public void onItemPinned(int position) {}
		
	private class UiAnimationListAdapter extends BaseDraggableSwipeableItemAdapter {
		
		public UiAnimationListAdapter(final AbstractDataProvider _dataProvider) {
			super(_dataProvider);
		}
		
		@Override
		protected int getViewHolderLayoutId() {
			return com.officedocument.word.docx.document.viewer.R.layout.recycler_left_drag_image_text_list_item;
		}
		
		@Override
		protected BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(final View _root) {
			return new UiAnimationListItemHolder(_root);
		}
		
		/**
		 * The casts hold because holders come from makeNewViewHolderInstance and items from
		 * UiAnimationListDataProvider.
		 */
		@Override
		protected void setupLayout(final BaseDraggableSwipeableViewItemHolder _holder, final int _index, final AbstractDataProvider.Data _data) {
			UiAnimationListItemHolder itemHolder = (UiAnimationListItemHolder)_holder;
			UiAnimationListDataProvider.UiAnimationListConcreteData data = (UiAnimationListDataProvider.UiAnimationListConcreteData)_data;
			
			itemHolder.oAnimationIcon.setImageResource(getAniamtionIconId(data.presetType, data.animationType));
			itemHolder.oAnimationName.setText(getAniamtionName(data.presetType, data.animationType));
		}
	}
	
	private class UiAnimationListDataProvider extends AbstractDataProvider {
		
		private ArrayList<UiAnimationListConcreteData>	mItemArray;
		private UiAnimationListConcreteData mConcreteData;
		
		private int mLastRemovedPosition = -1;
				
		public UiAnimationListDataProvider() {
			super();
			this.mItemArray = new ArrayList<UiAnimationListConcreteData>();
		
			// Loads the core's animations in order, fetching with the one-based number i + 1. The
			// count is read again on each pass.
			for (int i = 0; i < mCoreInterface.getSlideAnimationList_Count(); i++)
				mItemArray.add( new UiAnimationListConcreteData(i, mCoreInterface.getAnimationInfo(i + 1)) );	// 0 ~ Count => [0] ~ [Count - 1]
		}
		
		/**
		 * Keeps a copy of the two type numbers taken at load time. id is the load position and
		 * moveItem does not change it, so after a reorder it can differ from the item's position.
		 */
		public class UiAnimationListConcreteData extends AbstractDataProvider.Data {
			private long id;
			private int presetType, animationType;
			
			public UiAnimationListConcreteData(final long _id, final EV.SLIDE_ANIMATION_INFO _animationInfo) {
				this.id = _id;
				this.presetType = _animationInfo.nPresetType;
				this.animationType = _animationInfo.nAnimationType;
			}
			
			@Override public long getId() { return id; }
		}

		@Override
		public int getCount() { return mItemArray.size(); }
		
		@Override
		public Data getItem(int index) { return mItemArray.get(index); }
		
		/**
		 * Removing position 2 here deletes the core's animation number 3.
		 */
		@Override
		public void removeItem(final int _index) {
			mItemArray.remove(_index);
			mCoreInterface.setAnimationDelete(_index + 1);		// 핵심부 코어는 애니메이션은 1부터이다.
		}

		/**
		 * Equal positions return early, so the core is not asked for an empty move.
		 */
		@Override
		public void	moveItem(int fromPosition, int toPosition) {
			if (fromPosition == toPosition)
				return;
			
			// Removing first and then inserting at toPosition turns [A, B, C] moved from 0 to 2
			// into [B, C, A]. The core receives the same move as (1, 3).
			final UiAnimationListConcreteData item = mItemArray.remove(fromPosition);
			mItemArray.add(toPosition, item);
			mLastRemovedPosition = -1;

			mCoreInterface.setAnimationMove(fromPosition + 1, toPosition + 1);  // setAnimationMove 에 제대로 Index 가 넘어가야한다.
		}
	}
	
	private class UiAnimationListItemHolder extends BaseDraggableSwipeableViewItemHolder {
		
		public ImageView	oAnimationIcon;
		public TextView		oAnimationName;
		
		public UiAnimationListItemHolder(View view) {
			super(view);
			oAnimationIcon = (ImageView) view.findViewById(com.officedocument.word.docx.document.viewer.R.id.image_icon);
			oAnimationName = (TextView) view.findViewById(com.officedocument.word.docx.document.viewer.R.id.list_name);
		}
		
		/**
		 * Dragging starts only from the left handle view, not from the whole row.
		 */
		@Override
		protected View getDragHandle(View view) {
			return view.findViewById(com.officedocument.word.docx.document.viewer.R.id.drag_left_handle);
		}
		
		/**
		 * One background button: the right one, showing the delete icon, which leads to
		 * onBackgroundRightButtonClicked.
		 */
		@Override
		protected int getBackgroundButtonCount() {
			return 1;
		}
		
		@Override
		protected int getBackgroundLeftButtonResId() {
			return 0;
		}
		
		@Override
		protected int getBackgroundRightButtonResId() {
			return com.officedocument.word.docx.document.viewer.R.drawable.p7_pop_ico_title_delete;
		}
	}
	
}

/*
 * A base RecyclerView adapter whose rows can be dragged to reorder and swiped left to reveal
 * background buttons, backed by an AbstractDataProvider. Each row is the subclass layout placed
 * inside a shared wrapper layout. Click listeners, swipe limits and pin state are set on every
 * bind, and subclasses fill in the content through setupLayout. Drag and swipe callbacks update
 * the provider first, then notify the RecyclerView. Removal, pinning, row clicks and background
 * button clicks are reported through the optional EventListener.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview;

import android.os.Build;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.utils.ViewUtils;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.draggable.DraggableItemAdapter;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.draggable.ItemDraggableRange;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.swipeable.SwipeableItemAdapter;
import com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.utils.RecyclerViewAdapterUtils;
import com.officedocument.word.docx.document.viewer.R;

abstract public class BaseDraggableSwipeableItemAdapter extends RecyclerView.Adapter<BaseDraggableSwipeableViewItemHolder>
														implements DraggableItemAdapter<BaseDraggableSwipeableViewItemHolder>
														, SwipeableItemAdapter<BaseDraggableSwipeableViewItemHolder> {

	/**
	 * Both listeners are created once in the constructor and shared by every bound holder.
	 */
	private View.OnClickListener mSwipeableViewContainerOnClickListener;
	private View.OnClickListener mUnderSwipeableViewButtonOnClickListener;

	public interface EventListener {
		void onItemRemoved(int position);
		void onItemPinned(int position);
		void onItemViewClicked(View v, int position);
		void onBackgroundLeftButtonClicked(View v, int position);
		void onBackgroundRightButtonClicked(View v, int position);
	}

	private static final String TAG = "MyDSItemAdapter";

	private EventListener mEventListener;
	private AbstractDataProvider mProvider;

	public BaseDraggableSwipeableItemAdapter(AbstractDataProvider provider) {
		mProvider = provider;
		mSwipeableViewContainerOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSwipeableViewContainerClick(v);
			}
		};
		mUnderSwipeableViewButtonOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUnderSwipeableViewButtonClick(v);
			}
		};

		// Item IDs come from getItemId()
		setHasStableIds(true);
	}

	/**
	 * The position comes from the holder containing the clicked view, not from the string tag set
	 * in onBindViewHolder.
	 */
	private void onSwipeableViewContainerClick(View v) {
		if (mEventListener != null) {
			mEventListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v), RecyclerViewAdapterUtils.getViewHolderPosition(v));
		}
	}

	private void onUnderSwipeableViewButtonClick(View v) {
		// Reads the tag before checking for a listener, so the button needs the tag set by the
		// holder constructor. Tags are matched case-insensitively, and any other tag is ignored.
		String swipeViewTag = v.getTag().toString();

		if (mEventListener != null) {
			View parentView = RecyclerViewAdapterUtils.getParentViewHolderItemView(v);
			int position = RecyclerViewAdapterUtils.getViewHolderPosition(v);

			if ( swipeViewTag.equalsIgnoreCase(BaseDraggableSwipeableViewItemHolder.TAG_BACKGROUND_LEFT_BUTTON) ) {
				mEventListener.onBackgroundLeftButtonClicked(parentView, position);
			} else if ( swipeViewTag.equalsIgnoreCase(BaseDraggableSwipeableViewItemHolder.TAG_BACKGROUND_RIGHT_BUTTON) ) {
				mEventListener.onBackgroundRightButtonClicked(parentView, position);
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return mProvider.getItem(position).getId();
	}

	@Override
	public int getItemViewType(int position) {
		AbstractDataProvider.Data data = mProvider.getItem(position);
		// A null provider item falls back to view type 0.
		if (data == null)
			return 0;
		else
			return data.getViewType();
	}

	@Override
	public BaseDraggableSwipeableViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// 스와이프/드래그 기능을 쓰기위해서 필요한 레이아웃을 붙임 !
		final View wrapperView = inflater.inflate(R.layout.recyclerview_item_wrapper, parent, false);

		// 스와이프/드래그 기능을 쓰고 싶은 View를 붙임 !
		final View inflatedLayout = inflater.inflate(getViewHolderLayoutId(), parent, false);

		// 붙인 View를 wrapperView에 붙임 !
		RelativeLayout relativeLayout = (RelativeLayout)wrapperView.findViewById(com.google.android.material.R.id.container);
		relativeLayout.addView(inflatedLayout);

		// The subclass holder receives the wrapper, so it must locate its views inside the
		// wrapper's container.
		return makeNewViewHolderInstance(wrapperView);
	}

	@Override
	public void onBindViewHolder(BaseDraggableSwipeableViewItemHolder holder, int position) {
		AbstractDataProvider.Data item = mProvider.getItem(position);

		//setup on click Listener
		holder.mContainer.setOnClickListener(mSwipeableViewContainerOnClickListener);
		// The row position is stored as a string tag on the container.
		holder.mContainer.setTag(Integer.toString(position));
		holder.mRightImageButton.setOnClickListener(mUnderSwipeableViewButtonOnClickListener);
		holder.mLeftImageButton.setOnClickListener(mUnderSwipeableViewButtonOnClickListener);

		setupLayout(holder, position, item);

		// set swiping properties
		holder.getDragStateFlags();
		holder.getSwipeStateFlags();

		if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
			holder.mContainer.setBackgroundResource(R.color.white);
		}

		// Caps left swipes at -0.25 and turns off right swipes. Pinned items are rebound already
		// slid to -0.25, so they stay open after rebinding.
		holder.setMaxLeftSwipeAmount(-0.25f);
		holder.setMaxRightSwipeAmount(0);
		holder.setSwipeItemSlideAmount(
				item.isPinnedToSwipeLeft() ? -0.25f : 0);
	}

	@Override
	public int getItemCount() {
		return mProvider.getCount();
	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		Log.d(TAG, "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

		// Moving an item onto its own position changes nothing and sends no notification.
		if (fromPosition == toPosition) {
			return;
		}

		mProvider.moveItem(fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public boolean onCheckCanStartDrag(BaseDraggableSwipeableViewItemHolder holder, int position, int x, int y) {

		// x, y --- relative from the itemView's top-left
		final View containerView = holder.mContainer;
		final View dragHandleView = holder.mDragHandle;

		// Converts the touch point from item-view coordinates into the container's coordinates,
		// adding the left/top padding and the current translation rounded to the nearest pixel,
		// before hit-testing the handle.
		final int offsetX = containerView.getLeft() + containerView.getPaddingLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
		final int offsetY = containerView.getTop() + containerView.getPaddingTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);

		// A read-only holder accepts a drag from any point.
		if (holder.getReadOnly()) {
			return true;
		}

		// Drag Handle 이 없으면 동작하지 않음 .
		if (dragHandleView == null) {
			return false;
		} else {
			return ViewUtils.hitTest(dragHandleView, x - offsetX, y - offsetY);
		}
	}

	@Override
	public int onGetSwipeReactionType(BaseDraggableSwipeableViewItemHolder holder, int position, int x, int y) {
		// Wherever a drag could start, swiping is turned off (0), so the two gestures never
		// compete. Read-only holders therefore never swipe.
		if (onCheckCanStartDrag(holder, position, x, y)) {
			return 0;
		}

		return mProvider.getItem(position).getSwipeReactionType();
	}

	@Override
	public void onSetSwipeBackground(BaseDraggableSwipeableViewItemHolder holder, int position, int type) {
		int bgResId = 0;

		switch (type) {
			case 0:
				bgResId = R.color.swipe_item_neutral;
				break;
			case 1:
				bgResId = R.color.swipe_item_left;
				break;
			case 2:
				bgResId = R.color.swipe_item_right;
				break;
		}

		// Any type other than 0, 1 or 2 leaves the resource ID at 0, which clears the background.
		holder.itemView.setBackgroundResource(bgResId);
	}

	@Override
	public int onSwipeItem(BaseDraggableSwipeableViewItemHolder holder, int position, int result) {
		Log.d(TAG, "onSwipeItem(result = " + result + ")");
		// Reactions: 0 = none, 1 = remove the item, 2 = pin the item
		switch (result) {
			// A result of 2 pins the item. A result of 3 removes an unpinned item but gives
			// reaction 0 for a pinned one, and onPerformAfterSwipeReaction then unpins it.
			case 2:
				return 2;
			case 3:
				if (mProvider.getItem(position).isPinnedToSwipeLeft()) {
					return 0;
				} else {
					return 1;
				}
			default:
				return 0;
		}
	}

	@Override
	public void onPerformAfterSwipeReaction(BaseDraggableSwipeableViewItemHolder holder, int position, int result, int reaction) {
		Log.d(TAG, "onPerformAfterSwipeReaction(result = " + result + ", reaction = " + reaction + ")");

		// The item is fetched before any removal, while the position still refers to it.
		final AbstractDataProvider.Data item = mProvider.getItem(position);

		// The item is removed from the provider before notifyItemRemoved. The listener receives
		// the position the item had before removal.
		if (reaction == 1) {
			mProvider.removeItem(position);
			notifyItemRemoved(position);

			if (mEventListener != null) {
				mEventListener.onItemRemoved(position);
			}
		} else if (reaction == 2) {
			item.setPinnedToSwipeLeft(true);
			notifyItemChanged(position);

			if (mEventListener != null) {
				mEventListener.onItemPinned(position);
			}

			// 나머지 Item 을 Unpinned 시킴
			for (int i = 0; i < mProvider.getCount(); i++)
			{
				// Pinning one item unpins and refreshes every other pinned item, so this path
				// leaves one pinned row.
				if (i == position)
					continue;

				AbstractDataProvider.Data data = mProvider.getItem(i);
				if (data.isPinnedToSwipeLeft() == true )
				{
					data.setPinnedToSwipeLeft(false);
					notifyItemChanged(i);
				}
			}

		}
		else {
			// Clears the pin without notifying; the row is redrawn only when it is next bound.
			item.setPinnedToSwipeLeft(false);
		}
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(BaseDraggableSwipeableViewItemHolder holder, int position) {
		// no drag-sortable range specified
		return null;
	}

	public EventListener getEventListener() {
		return mEventListener;
	}

	public void setEventListener(EventListener eventListener) {
		mEventListener = eventListener;
	}

	/**
	 * Subclass contract: the layout ID is inflated into the wrapper's container,
	 * makeNewViewHolderInstance receives the wrapper view, and setupLayout runs on every bind
	 * after the listeners are attached and before the swipe amounts are set.
	 */
	protected abstract int getViewHolderLayoutId();
	protected abstract BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(View rowView);
	protected abstract void setupLayout(BaseDraggableSwipeableViewItemHolder holder, int position, AbstractDataProvider.Data item);
}

package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * The slide editor's thumbnail panel: one row a slide (its thumbnail, its 1-based number, its hidden
 * and transition marks), the current slide checked. A tap shows that slide, the add button asks for a
 * layout and inserts a slide. Subclasses place it in the editor's left holder (landscape) or bottom
 * holder (portrait) and give its row layout. Items are 0-based, the engine's pages 1-based.
 */
public abstract class UiSlideThumbnailPanelBase implements UiUnitView.OnCommandListener {

	public interface OnSlideThumbnailPanelListener {
		void willShowThumbnailPanelMenuPopup(UiSlideThumbnailPanelBase oSender);
		void onClickStartSlideShow();
	}

	public static class PageItem {
		public int m_nIndex;
		public boolean m_bIsHide;
		public boolean m_bMoved;
		boolean m_bTransition;
		Bitmap m_oThumbnail;

		public PageItem(int index) {
			m_nIndex = index;
		}

		public Bitmap getThumbnailBitmap() {
			return m_oThumbnail;
		}
	}

	/** The list view of the panel, as the editor asks for it. */
	public static class ListControl {
		private final RecyclerView m_oView;

		ListControl(RecyclerView view) {
			m_oView = view;
		}

		public RecyclerView getNativeView() {
			return m_oView;
		}
	}

	protected final SlideEditActivity m_oActivity;
	protected final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	protected ArrayList<PageItem> m_oItems = new ArrayList<>();
	protected LinearLayout m_oHolderLayout;
	protected View m_oPanelView;
	protected View m_oHolderButton;
	protected ListControl m_oListControl;
	protected OnSlideThumbnailPanelListener m_oListener;
	private UiSlideCreateDialog m_oInsertDialog;
	private boolean m_bInsertDialogShown;
	private int m_nCurrentIndex;
	private int m_nBackgroundColor = 0xFFFFFFFF;
	private final Handler m_oHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			updateItemsAndThumbnails();
		}
	};

	private final RecyclerView.Adapter<RecyclerView.ViewHolder> m_oAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View row = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
			return new RecyclerView.ViewHolder(row) { };
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final PageItem item = m_oItems.get(position);
			View row = holder.itemView;
			ImageView image = row.findViewById(R.id.slide_thumbnail_dndicon);
			if (item.m_oThumbnail != null)
				image.setImageBitmap(item.m_oThumbnail);
			else
				image.setImageResource(R.drawable.p7_ed_img_bi);
			image.setBackgroundColor(m_nBackgroundColor);
			((TextView) row.findViewById(R.id.index_depth_2)).setText(String.valueOf(item.m_nIndex + 1));
			row.findViewById(R.id.hidden_slide).setVisibility(item.m_bIsHide ? View.VISIBLE : View.INVISIBLE);
			row.findViewById(R.id.transaction_icon).setVisibility(item.m_bTransition ? View.VISIBLE : View.INVISIBLE);
			row.setBackgroundColor(item.m_nIndex == m_nCurrentIndex ? 0xFF4A90D9 : 0);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.m_nIndex != m_nCurrentIndex) {
						m_oCoreInterface.setDisplayPage(item.m_nIndex);
						setCurrentIndex(item.m_nIndex, false);
					}
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (m_oListener != null)
						m_oListener.willShowThumbnailPanelMenuPopup(UiSlideThumbnailPanelBase.this);
					return false;
				}
			});
		}

		@Override
		public int getItemCount() {
			return m_oItems.size();
		}
	};

	protected UiSlideThumbnailPanelBase(SlideEditActivity activity) {
		m_oActivity = activity;
	}

	/** The editor's holder that the panel fills. */
	protected abstract int getHolderId();

	protected abstract int getItemLayoutId();

	/** The list scrolls vertically in the left panel, horizontally in the bottom one. */
	protected abstract boolean isVerticalList();

	/** The list's direction is the subclass's. */
	public void setVerticalDirection(boolean vertical) {
	}

	public void setItems(ArrayList<PageItem> items) {
		m_oItems = items;
	}

	public void setInteractionListener(OnSlideThumbnailPanelListener listener) {
		m_oListener = listener;
	}

	public void createView() {
		RecyclerView list = new RecyclerView(m_oActivity);
		list.setLayoutManager(new LinearLayoutManager(m_oActivity, isVerticalList() ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
		list.setAdapter(m_oAdapter);
		m_oListControl = new ListControl(list);

		LinearLayout panel = new LinearLayout(m_oActivity);
		panel.setOrientation(isVerticalList() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		panel.addView(list, new LinearLayout.LayoutParams(isVerticalList() ? ViewGroup.LayoutParams.MATCH_PARENT : 0,
				isVerticalList() ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		Button addButton = new Button(m_oActivity);
		addButton.setId(R.id.holder_button_addslide);
		addButton.setText(R.string.string_slide_addslide);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addSlide();
			}
		});
		panel.addView(addButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		m_oPanelView = panel;

		m_oHolderLayout = m_oActivity.findViewById(getHolderId());
		if (m_oHolderLayout != null) {
			m_oHolderLayout.removeAllViews();
			m_oHolderLayout.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		m_oHolderButton = m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle);
		if (m_oHolderButton != null) {
			m_oHolderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setOpenOrClose(!isVisible());
				}
			});
		}
		show(false);
	}

	public View getNativeView() {
		return m_oPanelView;
	}

	public ListControl getListControl() {
		return m_oListControl;
	}

	public void initListControl() {
		updateItemsAndThumbnails();
		setCurrentIndex(Math.max(0, m_oCoreInterface.getCurrentPageNumber() - 1), true);
	}

	public void updateInitListControl() {
		initListControl();
	}

	public boolean isVisible() {
		return m_oHolderLayout != null && m_oHolderLayout.getVisibility() == View.VISIBLE;
	}

	public void show(boolean show) {
		if (m_oHolderLayout != null)
			m_oHolderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showPanelOnly(final boolean show) {
		m_oActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showPanelOnlyNoThread(show);
			}
		});
	}

	public void showPanelOnlyNoThread(boolean show) {
		show(show);
		if (show)
			showHolderButton(false);
	}

	/** The panel's holder shows again, before the editor decides between panel and button. */
	public void showPanel2() {
		show(true);
	}

	/** The panel closes and leaves its handle button to open it again. */
	public void showButtonOnly() {
		show(false);
		showHolderButton(true);
	}

	public void showHolderButton(boolean show) {
		if (m_oHolderButton != null)
			m_oHolderButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean isThumbnailHolderButtonOpen() {
		return m_oHolderButton != null && m_oHolderButton.getVisibility() == View.VISIBLE;
	}

	public void setOpenOrClose(boolean open) {
		if (open)
			showPanelOnlyNoThread(true);
		else
			showButtonOnly();
	}

	/** The panel's pop-ups (format, menu) are the insert dialog alone. */
	public void hideFormatPanel() {
		hideMenuPopup();
	}

	public void hideMenuPopup() {
		if (m_oInsertDialog != null && m_bInsertDialogShown) {
			m_bInsertDialogShown = false;
			m_oInsertDialog.dismiss();
		}
	}

	public boolean isVisibleSlideInsertDialog() {
		return m_bInsertDialogShown;
	}

	/** Asks for the new slide's layout; the choice inserts it after the current slide. */
	public void addSlide() {
		if (m_oInsertDialog == null) {
			m_oInsertDialog = new UiSlideCreateDialog(m_oActivity);
			m_oInsertDialog.registerCommandListener(this);
		}
		m_bInsertDialogShown = true;
		m_oInsertDialog.show(true);
	}

	@Override
	public void onCommand(UiUnitView source, UiEnum.EUnitCommand command, Object... args) {
		if (command == UiEnum.EUnitCommand.eUC_SlideDialog_Dismiss) {
			m_bInsertDialogShown = false;
		} else if (command == UiEnum.EUnitCommand.eUC_File_PptTypeIndex) {
			m_bInsertDialogShown = false;
			m_oCoreInterface.insertSlide((Integer) args[0]);
			updateItemsAndThumbnails();
		}
	}

	public void updateAddButtonLayout() {
		View add = m_oPanelView == null ? null : m_oPanelView.findViewById(R.id.holder_button_addslide);
		if (add != null)
			add.setVisibility(m_oActivity.getIsEditMode() ? View.VISIBLE : View.GONE);
	}

	/** One item a page of the document, each with its hidden and transition marks. */
	public void updateItems() {
		int count = m_oCoreInterface.getPageCount();
		while (m_oItems.size() > count)
			m_oItems.remove(m_oItems.size() - 1);
		for (int i = 0; i < count; i++) {
			if (i == m_oItems.size())
				m_oItems.add(new PageItem(i));
			PageItem item = m_oItems.get(i);
			item.m_nIndex = i;
			item.m_bIsHide = m_oCoreInterface.isSlideHide(i + 1);
			item.m_bTransition = m_oCoreInterface.getSlideShowEffect(i + 1).nEffectType != 0;
		}
		m_oAdapter.notifyDataSetChanged();
	}

	public void updateItemsAndThumbnails() {
		updateItems();
		updateThumbnailsNeeded();
	}

	/** The thumbnails drawn so far stay; a page without one shows the placeholder until the engine sends it. */
	public void updateThumbnailsNeeded() {
		m_oAdapter.notifyDataSetChanged();
	}

	public void refreshAll() {
		for (PageItem item : m_oItems)
			item.m_oThumbnail = null;
		updateItemsAndThumbnails();
	}

	public void updateThumbnail(int index) {
		if (index >= 0 && index < m_oItems.size()) {
			m_oItems.get(index).m_oThumbnail = null;
			m_oAdapter.notifyItemChanged(index);
		}
	}

	public void setThumbnailImage(int index, Bitmap bitmap) {
		if (index >= 0 && index < m_oItems.size()) {
			m_oItems.get(index).m_oThumbnail = bitmap;
			m_oAdapter.notifyItemChanged(index);
		}
	}

	/** Master pages are not listed in the panel. */
	public void updateMasterThumbnail(int index) {
	}

	public void setMasterThumbnailImage(int index, Bitmap bitmap) {
	}

	public void updateHideData(int index, boolean hide) {
		if (index >= 0 && index < m_oItems.size()) {
			m_oItems.get(index).m_bIsHide = hide;
			m_oAdapter.notifyItemChanged(index);
		}
	}

	/** pageNO is 1-based. */
	public void showTransitionIcon(int pageNO, boolean valid) {
		int index = pageNO - 1;
		if (index >= 0 && index < m_oItems.size()) {
			m_oItems.get(index).m_bTransition = valid;
			m_oAdapter.notifyItemChanged(index);
		}
	}

	public void setCurrentIndex(int index, boolean scroll) {
		m_nCurrentIndex = index;
		m_oAdapter.notifyDataSetChanged();
		if (scroll && m_oListControl != null && index >= 0 && index < m_oItems.size())
			m_oListControl.getNativeView().scrollToPosition(index);
	}

	/** A page was added, moved or deleted in the engine: the items are read again. */
	public void sendMessage(Message msg) {
		m_oHandler.sendMessage(Message.obtain(msg));
	}

	/** Slides were inserted at the given indices: the items are read again. */
	public void OnPptSlideexInsert(int[] slideIndex) {
		updateItemsAndThumbnails();
	}

	public void setSlideBackgroundColor(int color) {
		m_nBackgroundColor = color;
		m_oAdapter.notifyDataSetChanged();
	}

	public void onLocaleChanged() {
		updateAddButtonLayout();
		m_oAdapter.notifyDataSetChanged();
	}

	/** The slide layout chooser shows its layouts as a list or as a grid; the panel lists the slides either way. */
	public void setThumnailLayoutMode(boolean list, BaseAdapter adapter) {
		setThumnailLayoutMode(list);
	}

	public void setThumnailLayoutMode(boolean list) {
	}

	public void ThumbnailFinalize() {
		m_oHandler.removeCallbacksAndMessages(null);
		hideMenuPopup();
		for (PageItem item : m_oItems)
			item.m_oThumbnail = null;
	}
}

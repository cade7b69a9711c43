package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.ClipData;
import android.graphics.Rect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_CompoundButton;

import java.util.ArrayList;

/**
 * The sheet tabs: one tab a sheet of the workbook, as the engine names them, the current one
 * selected; a tap shows that sheet, and a tab held and dragged onto another moves its sheet there
 * (UiSheetbarDragListener). Message 0 on its handler rebuilds the tabs from the engine,
 * -532 scrolls the current tab into view after a configuration change.
 */
public class UiSheetbar implements UiSheetBarInterface {

	protected final SheetEditActivity m_oActivity;
	protected final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	protected HorizontalScrollView m_oScrollView;
	protected LinearLayout m_oTabLayout;
	protected final ArrayList<String> m_oSheetNames = new ArrayList<>();
	protected int m_nSelectedIndex = 0;
	private final UiSheetbarDragListener m_oDragListener;
	/** The tab being dragged, or -1. */
	private int m_nDragSelectIndex = -1;

	private final Handler m_oHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				constructSheetbar();
			} else if (msg.what == -532) {
				moveSheetbarScroll(m_nSelectedIndex);
			}
		}
	};

	public UiSheetbar(SheetEditActivity activity) {
		m_oActivity = activity;
		m_oDragListener = new UiSheetbarDragListener(this, activity);
	}

	/** The tablet's bar, in the editor layout's sheet bar holder. */
	@Override
	public void createView() {
		createView((LinearLayout) m_oActivity.findViewById(R.id.holder_layout_sheetbar));
	}

	/** The bar in the given holder (the phone's ribbon). */
	public void createView(LinearLayout holder) {
		m_oScrollView = new HorizontalScrollView(m_oActivity);
		m_oScrollView.setId(R.id.frame_sheetbar_scroll);
		m_oTabLayout = new LinearLayout(m_oActivity);
		m_oTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		m_oScrollView.addView(m_oTabLayout);
		holder.addView(m_oScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		constructSheetbar();
	}

	@Override
	public View getNativeView() {
		return m_oScrollView;
	}

	/** The tabs again, from the engine's sheet names, the current sheet selected. */
	@Override
	public void constructSheetbar() {
		m_oSheetNames.clear();
		for (String name : m_oCoreInterface.getSheetNameList())
			m_oSheetNames.add(name);
		m_nSelectedIndex = m_oCoreInterface.getCurrentSheetIndex();
		if (m_oTabLayout == null)
			return;
		m_oTabLayout.removeAllViews();
		for (int i = 0; i < m_oSheetNames.size(); i++) {
			final int index = i;
			TextView tab = new TextView(m_oActivity);
			tab.setText(m_oSheetNames.get(i));
			tab.setPadding(24, 12, 24, 12);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (index != m_nSelectedIndex)
						m_oCoreInterface.setDisplaySheet(index);
					setSelectedSheet(index);
				}
			});
			final UiUnit_CompoundButton unit = new UiUnit_CompoundButton(tab);
			tab.setOnLongClickListener(v -> v.startDragAndDrop(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), unit, 0));
			tab.setOnDragListener(m_oDragListener);
			m_oTabLayout.addView(tab);
		}
		setSelectedSheet(m_nSelectedIndex);
	}

	@Override
	public void show(boolean _bShow) {
		if (m_oScrollView != null)
			m_oScrollView.setVisibility(_bShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isShow() {
		return m_oScrollView != null && m_oScrollView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void showRibbon(boolean _bShow) {
		show(_bShow);
	}

	@Override
	public void initializeSheetCellInfo() {
		m_oActivity.updateSheetbar();
	}

	@Override
	public void onChangeOrientation(int _nOrientation) {
		moveSheetbarScroll(m_nSelectedIndex);
	}

	@Override
	public void onLocale() {
		constructSheetbar();
	}

	/** The engine has put a sheet at the index: the tabs are rebuilt with it selected. */
	@Override
	public void addSheet(int _nIndex) {
		constructSheetbar();
		setSelectedSheet(_nIndex);
	}

	/** The bar has no new-sheet button: sheets are added from the sheet menu. */
	@Override
	public void setNewSheetBtnEnabled(boolean enable) {
	}

	/** Sheets are renamed through the sheet menu's dialog, never in the tab itself. */
	@Override
	public boolean isRenameMode() {
		return false;
	}

	@Override
	public void setSelectedSheet(final int _nIndex) {
		m_nSelectedIndex = _nIndex;
		if (m_oTabLayout == null)
			return;
		for (int i = 0; i < m_oTabLayout.getChildCount(); i++)
			m_oTabLayout.getChildAt(i).setSelected(i == _nIndex);
	}

	@Override
	public int getSelectedIndex() {
		return m_nSelectedIndex;
	}

	@Override
	public int getSheetItemCount() {
		return m_oSheetNames.size();
	}

	@Override
	public void setShowPanel(boolean _bShow) {
		show(_bShow);
	}

	@Override
	public void checkSheetItemsScreenOver() {
		moveSheetbarScroll(m_nSelectedIndex);
	}

	/** The tabs open no pop-up of their own. */
	@Override
	public void dissmissPopupButton() {
	}

	@Override
	public void showAnimation(boolean _bShow) {
		show(_bShow);
	}

	@Override
	public void moveSheetbarScroll(int selectSheet) {
		if (m_oTabLayout == null || selectSheet < 0 || selectSheet >= m_oTabLayout.getChildCount())
			return;
		final View tab = m_oTabLayout.getChildAt(selectSheet);
		m_oScrollView.post(new Runnable() {
			@Override
			public void run() {
				m_oScrollView.smoothScrollTo(tab.getLeft(), 0);
			}
		});
	}

	@Override
	public String getSheetItemString(int _nIndex) {
		return m_oSheetNames.get(_nIndex);
	}

	@Override
	public Handler getHandler() {
		return m_oHandler;
	}

	public int getIndexFromView(View view) {
		return m_oTabLayout == null ? -1 : m_oTabLayout.indexOfChild(view);
	}

	public void setDragSelectIndex(int index) {
		m_nDragSelectIndex = index;
	}

	/** Marks the tab that a dragged tab would be dropped on. */
	public void showSheetbarIndicator(View tab, boolean show) {
		tab.setActivated(show && getIndexFromView(tab) != m_nDragSelectIndex);
	}

	/** The sheet of the dragged tab goes to the place of the tab that it was dropped on. */
	public void moveSheet(int from, int to) {
		m_nDragSelectIndex = -1;
		if (from < 0 || to < 0 || from == to)
			return;
		m_oCoreInterface.moveSheet(from, to);
		constructSheetbar();
		setSelectedSheet(to);
	}

	/** The dragged tab's image follows the finger on its own (the drag shadow): nothing more moves. */
	public void moveTabMoveIcon(int x) {
	}

	/** A tab dragged over at an end of the bar scrolls the bar on, so that the tabs past it show. */
	public void checkSheetbarScroll(View tab) {
		Rect rect = new Rect(0, 0, tab.getWidth(), tab.getHeight());
		tab.requestRectangleOnScreen(rect);
	}
}

/*
 * Hosts the spreadsheet viewer. It creates the loader, receives the loaded Workbook on its UI
 * Handler, wires it into the BookView and SurfaceBookView, and drives menus, search, sheet
 * navigation, autofilter lists, sharing and printing. Load progress arrives through LoadListener
 * callbacks and handler messages. onViewReady runs once to register the surface as a property
 * listener, and initFirstView then applies view state, registers actions and starts the
 * controller. Events from the BookView (through notifyEvent) and from the activity itself pass
 * through propertyChange, which moves work onto the UI thread, reacts to a few property names and
 * re-fires each event to propertySupport listeners. Callbacks share stateFlags bits,
 * selectedSheets, sheetIndexes and the closing and initialized flags.
 */
package com.fenvidor.android.calc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import app.base.support.ActivityExtension;
import app.common.util.ScreenPoint;
import app.base.support.TraceLog;

import com.tf.base.DebugLog;
import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.context.DocumentContextManager;
import com.tf.common.framework.documentloader.DocumentLoadError;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.framework.documentloader.LoadItem;
import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.AutoFilterItems;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.DialogHelper;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.LoadListener;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.ShapeSelection;
import com.tf.spreadsheet.doc.CellContent;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.Selection;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.util.CalcMemoryManager;
import com.tf.spreadsheet.doc.util.SheetUtil;
import com.fenvidor.android.calc.action.AboutAction;
import com.fenvidor.android.calc.action.CalcPrintAction;
import com.fenvidor.android.calc.action.CopyAction;
import com.fenvidor.android.calc.action.ExportHelper;
import com.fenvidor.android.calc.action.ExportListener;
import com.fenvidor.android.calc.action.FindAction;
import com.fenvidor.android.calc.action.FreezeAction;
import com.fenvidor.android.calc.action.FullScreenAction;
import com.fenvidor.android.calc.action.GotoAction;
import com.fenvidor.android.calc.action.MoveSelectionAction;
import com.fenvidor.android.calc.action.PdfExportTask;
import com.fenvidor.android.calc.action.PreferencesAction;
import com.fenvidor.android.calc.action.PrintAction;
import com.fenvidor.android.calc.action.PropertiesAction;
import com.fenvidor.android.calc.action.SaveAction;
import com.fenvidor.android.calc.action.ScrollViewAction;
import com.fenvidor.android.calc.action.SendAction;
import com.fenvidor.android.calc.action.SharedAction;
import com.fenvidor.android.calc.action.ShowHideCommentsAction;
import com.fenvidor.android.calc.action.UpdatePreferencesAction;
import com.fenvidor.android.calc.action.ZoomAction;
import com.fenvidor.android.calc.ctrl.CalcController;
import com.fenvidor.android.calc.util.CalcMemoryHolder;
import com.fenvidor.android.calc.view.BookView;
import com.fenvidor.android.calc.view.CellRenderer;
import com.fenvidor.android.calc.view.RenderContext;
import com.fenvidor.android.calc.view.SheetLayout;
import com.fenvidor.android.calc.view.SheetNavigationAdapter;
import com.fenvidor.android.calc.view.SheetRenderer;
import com.fenvidor.android.calc.view.SurfaceBookView;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.calcchart.view.data.HorizontalExtent;
import com.fenvidor.android.calcchart.view.data.VerticalExtent;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.app.StateUpdater;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.dialog.ImageOptionsDialog;
import com.fenvidor.android.common.dialog.ImageOptionsListener;
import com.fenvidor.android.common.dialog.PasswordDialog;
import com.fenvidor.android.common.text.SearchTextUtils;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.DocumentUtils;
import com.fenvidor.android.common.util.InputMethodUtils;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.MenuItemUtils;
import com.fenvidor.android.common.util.ThemeUtils;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.widget.IActionbarManager;
import com.fenvidor.android.common.widget.ItemStateContainer;
import com.fenvidor.android.common.widget.OptionsMenuListener;
import com.fenvidor.android.common.widget.actionbar.ActionbarManager;
import com.fenvidor.android.drawing.view.PaintFactory;
import com.fenvidor.android.pdf.export.PdfExportSettings;
import com.fenvidor.android.print.tfmp.PrintSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.AbstractList;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * a {@link BookView} 기반 viewer 구현
 */
public class CalcViewerActivity extends TFActivity
implements LoadListener, EventNotifier, OptionsMenuListener, PropertyChangeListener
{
	/**
	 * Taken from surfaceView in bindViews, so it is null until bindViews runs. Most drawing, zoom
	 * and sheet-switching calls go through it.
	 */
	public BookView bookView;
	
	/**
	 * Set in onPostCreate from AppInfoUtils.isTablet. Because it is static, every instance sees
	 * the last value written.
	 */
	public static boolean isTablet;
	
    private Bundle savedState;
    
    /**
     * Holds getLastNonConfigurationInstance from createActivity until onRestoreInstanceState
     * checks it for an ActivityState and clears it.
     */
    private Object lastInstance;
    
    /**
     * Bit set read with hasFlag and changed with addFlag and clearFlag. Bit 0x1 is set once
     * registerActions has run, bit 0x4 mirrors the show-hidden-sheets preference as last synced,
     * and finishLoading clears bit 0x2.
     */
    private int stateFlags;
    
    /**
     * Created lazily by ensureHandler. The no-argument Handler binds to the looper of the thread
     * that creates it, and onResume calls ensureHandler on the main thread, so posts land on the
     * UI looper.
     */
    private Handler uiHandler;

    /**
     * The shapes currently selected. updateShapeSelection sets it back to null when the last shape
     * is removed, so that path never leaves an empty range here.
     */
    public ShapeSelection shapeSelection;

    /**
     * Inflated by initAutoFilterWidget. It is attached to container only while shown (see
     * setAutoFilterVisible).
     */
    public ListView autoFilterList = null;

    /**
     * Sheets that have been shown at least once. addSelectedSheet gives each newly added sheet the
     * current zoomFactor, and onSaveInstanceState stores their indexes as shownSheets.
     */
    private AbstractSet<Sheet> selectedSheets = new HashSet<Sheet>();
    
    public ViewStateManager viewState;
    
    public ActionBar.OnNavigationListener navigationListener;
    
    /**
     * Updated by the global-layout listener from bindViews. The movedBy handler reads it to decide
     * whether to hide the soft keyboard.
     */
    public boolean keyboardVisible;
    
    private AbstractList<Object> observers = new ArrayList<Object>();
    
    /**
     * These three indexes are the share-list positions, in onCreateDialog(263), that select each
     * branch. Send is position 0 and position 1 opens the image options dialog. With pdfItemIndex
     * at -1, no list position reaches the PDF export branch.
     */
    private static int pdfItemIndex = -1;
    private static int printItemIndex = 1;
    private static int sendItemIndex;
    
    /* image options constants */
    private static final int QUALITY_LOW = 0;
    /**
     * Passed as the export type to ExportHelper.exportImage from the image options dialog. Any
     * other type the dialog reports is ignored.
     */
    private static final int QUALITY_HIGH = 1;
    
    /**
     * all sheet이 loaded 되엇는지
     */
    public boolean allLoaded = false;
    
    private static final boolean ENABLED = true;
    
    public static boolean isEditable() { return ENABLED; }
    
    /**
     * Set by onViewReady. Until then the options menu hides send and find, and onResume keeps the
     * progress indicator visible.
     */
    private boolean initialized = false; 
    
	/** 현재 보고있는 적용된 zoom값 */
	public float zoomFactor;
	/** 현재 보고있는 적용설정이 가능한 zoom값 셋(arr) */
	public float[] zoomLevels;
	
	public static int getSendItemIndex() { return sendItemIndex; }
	public static int getPdfItemIndex() { return pdfItemIndex; }
	public static int getPrintItemIndex() { return printItemIndex; }

	public Workbook workbook;
	
	/**
	 * Index of the last sheet known to be loaded: set by onSheetLoaded, raised to 0 by
	 * onSheetPartLoaded, and set to the sheet count minus one by onWorkbookLoaded.
	 * updateNavigation uses it as the last index to list, and -1 means no sheet yet.
	 */
	public int activeSheetIndex = -1;
	
	/**
	 * String array resource shown by the share dialog. Its row order must match the item index
	 * getters above.
	 */
	private static int sendItemsResId = R.array.send_items_without_pdf;

	/**
	 * activity starting moment
	 */
	public long openTime;
	
	public boolean isLargeScreen;
	/**
	 * Set to true by finishLoading when the document is DRM-protected and its context does not
	 * allow editing.
	 */
	public boolean readOnly = false;
	
	/**
	 * When true, newly shown sheets take zoomFactor and initFirstView scrolls the active sheet to
	 * its top-left. updateNavigation and onSheetPartLoaded also branch on it.
	 */
	private boolean viewerMode = true;
    
    private SheetNavigationAdapter navAdapter = null;
    private SheetAdapter sheetAdapter;
    
    /**
     * Maps an action-bar navigation position to a model sheet index. updateNavigation rebuilds it,
     * so hidden sheets left out of the list shift every later position.
     */
    private ArrayList<Integer> sheetIndexes = new ArrayList<Integer>();
    
    public static SheetAdapter getSheetAdapter(CalcViewerActivity activity) { return activity.sheetAdapter; } 
	
    public SearchView searchView = null;
    public SurfaceBookView surfaceView;
    public SearchController searchController;
    public Menu optionsMenu = null;
	
    /**
     * While true, shapeSelection events leave the current shape selection untouched.
     */
    public boolean shapeSelectionLocked = false;

    /**
     * Created on demand by getLoader and set back to null by finishLoading, so a later getLoader
     * call builds a new handler.
     */
    private DocumentLoadHandler loadHandler;
    
    public ActionMode actionMode = null;
    
    /**
	 * 현재 선택된 autofilter
	 */
	public AutoFilter autoFilter = null;
    
	/**
	 * Boxed so a null value can be stored. isFullScreenPending treats null as false.
	 */
	private Boolean fullScreenPending = Boolean.FALSE;
	
	public final Workbook getWorkbook() {
		return this.workbook;
	}
	
	public PropertyChangeSupport propertySupport;
	
	public CalcController controller;
	
	public Set<String> searchKeywords = null;
	
	public boolean zoomFitted = false;

	/** controls showing / hiding zoom indication view. */
	private boolean zoomEnabled = true;

	/**
	 * Taken from the launching intent's search-key extra. performInitialSearch runs a search for
	 * it after the first view is set up.
	 */
	public String searchKey;

	/**
	 * Parent view for the autofilter list, found in initAutoFilterWidget. While it is null,
	 * setAutoFilterVisible does nothing.
	 */
	public ViewGroup container;

	/**
	 * While true, the UI handler drops messages 8, 259, 260, 262 and 512, though 512 still marks
	 * the activity closing first. Only message 256 is still processed.
	 */
	public boolean handlerPaused = false;
	
	/**
	 * Builds the loader on first use, with a single CalcLoader item. The same handler is returned
	 * until finishLoading clears it.
	 */
	@Override
	public final DocumentLoader getLoader() {
		if (loadHandler == null) {
			final ArrayList<LoadItem> items = new ArrayList<LoadItem>();
			items.add(new CalcLoader(this));
			loadHandler = new DocumentLoadHandler(this, items);
		}
		return loadHandler;
	}

	@Override
	public final boolean isDrmFile() {
		// The drm_file flag lives in the workbook's DocumentContext. Without a context, the file
		// counts as not DRM.
		final DocumentContext context = DocumentContext.of(this.workbook);
		return (context != null) ? context.getBoolean("drm_file", false) : false;
	}
	
	public final boolean isReadOnly() {
		return this.readOnly;
	}
		
	public final ViewStateManager getViewState() {
		return this.viewState;
	}
	
	@Override
	public int getType() {
		// Document type key. onPostCreate creates DocumentContextManager context 1, and
		// isDocumentBusy and message 8 look the context up by this value, so the two must stay
		// equal.
		return 1;
	}
	
	@Override
	public final ActivityExtension getExtension() {
		return null;
	}
	
	@Override
	public StateUpdater createStateUpdater() {
		return null;
	}

	@Override
	public int getLayoutID() {
		return R.layout.calc_viewer_layout;
	}

	@Override
	public String getApplicationName() {
		return getString(R.string.tfcalc);
	}

	@Override
	public Handler getHandler() {
		// Creates the handler if needed. The no-argument Handler constructor needs a Looper on the
		// calling thread, so it matters that onResume has already created it on the main thread.
		if (uiHandler == null) {
			ensureHandler();
		}
		return uiHandler;
	}
	
	public final boolean isFullScreenPending() {
		final Boolean pending = this.fullScreenPending;
		return (pending != null) ? pending : false;
	}

	public final void setFullScreenPending(boolean pending) {
		this.fullScreenPending = pending;
	}
	
	private float getCurrentZoom() {
		// Reads the zoom stored on the BookView's active sheet. It reflects the sheet on screen,
		// not zoomFactor.
		return this.bookView.activeSheet.getZoom();
	}
	
	private void ensureHandler() {
        if (uiHandler == null) {
        	final CalcViewerActivity self = this;
        	
            // Every message is ignored once the activity is finishing. Otherwise msg.what selects
            // the work below.
            uiHandler = new Handler() {
            	
                @Override
                public final void handleMessage(Message msg) {
                	// finishing or closing?
                	if (self.isFinishing()) {
                		return;
                	}
                	final int what = msg.what;
                	final CalcViewerActivity activity = self;
                	// While paused, message 512 still marks the activity closing before being
                	// dropped. The listed codes then return without further work.
                	if (activity.handlerPaused) {
                		if (what == 512) {
                			CalcViewerActivity.markFinishing(activity);
                		}
                		if (what == 8 || what == 262 || what == 512 || what == 259 || what == 260) {
                			if (getSheetAdapter(self) != null) {
                				getSheetAdapter(self);
                			}
                			return;
                		}
                	}
                	switch (what) {
                	// Message 256 carries the loaded Workbook in msg.obj. The handler notifies
                	// every load listener, drops freeze panes that are out of view, runs
                	// onWorkbookLoaded and ends loading. Any exception becomes a load error dialog
                	// and skips finishLoading.
                	case 256: {
                		if (DebugLog.isEnabled()) {
                			Log.d("Calcdroid", "load completed");
                		}
                		DocumentUtils.onDocumentLoaded(self);
                		final Workbook book = (Workbook) msg.obj;
                		self.workbook = book;
                		try {
                			for (LoadListener listener : book.loadListeners) {
                				listener.onAllLoaded();
                			}
                			// Listeners are notified once and the list is then dropped.
                			// attachWorkbook must therefore have added this activity before this
                			// message arrives.
                			book.loadListeners = null;
                			
                			// drop freeze panes that are out of the visible range
                			final Workbook loaded = self.workbook;
                			final int count = loaded.getSheetCount();
                			for (int i = 0; i < count; i++) {
                				final Sheet sheet = loaded.getSheet(i);
                				// A frozen pane is kept when its split row or split column falls
                				// inside the stored visible range. Example: splitRow 5, topRow 0
                				// and bottomRow 20 keep it. With splitRow 0 and splitColumn 0 both
                				// tests fail, so the sheet is unfrozen and its split is reset to
                				// 0,0.
                				if (sheet.isFrozen()) {
                					final int splitColumn = sheet.splitColumn;
                					final int splitRow = sheet.splitRow;
                					final boolean rowsVisible = splitRow > 0 && sheet.getTopRow() < splitRow && sheet.bottomRow >= splitRow;
                					final boolean columnsVisible = splitColumn > 0 && sheet.getLeftColumn() < splitColumn && sheet.rightColumn >= splitColumn;
                					if (!rowsVisible && !columnsVisible) {
                						sheet.setFrozen(false);
                						sheet.setSplitRow(0);
                						sheet.setSplitColumn(0);
                					}
                				}
                			}
                			self.onWorkbookLoaded(self.workbook);
                		} catch (Exception e) {
                			final DocumentLoadError error = self.loadHandler.toLoadError(e);
                			self.showLoadError(error);
                			return;
                		}
                		
                		// set active book
                		final CVMutableEvent activeBookEvent = CVMutableEvent.obtain(this, "activeBook", null, self.workbook);
                		self.propertyChange(activeBookEvent);
                		activeBookEvent.recycle();
                		
                		// Dialog 259 is the password dialog built in onCreateDialog. It is removed
                		// once the book is in.
                		self.removeDialog(259);
                		self.finishLoading();
                		return;
                	}
                	// Message 8 finishes the loader, resets the title to the app name, marks the
                	// document context closed and removes the password dialog.
                	case 8:
                		activity.loadHandler.finish();
                		self.setProgressAndTitle(self.getResources().getString(R.string.tfcalc), false);
                		DocumentContextManager.getInstance().getContext(self.getType()).setClosed(true);
                		self.removeDialog(259);
                		ThreadUtils.release(Thread.currentThread());
                		return;
                	case 262:
                		activity.showDialog(262);
                		return;
                	// Message 512 only marks the activity closing. onResume and
                	// onRestoreInstanceState check that flag and return early.
                	case 512:
                		CalcViewerActivity.markClosing(activity);
                		return;
                	case 259:
                		activity.showDialog(259);
                		return;
                	case 260:
                		activity.showDialog(260);
                		return;
                	default:
                		return;
                	}
                }
            }; // end handler
        }
    }
	
	/**
	 * Clears every bit given in flags and leaves the other bits as they were.
	 */
	private void clearFlag(int flags) {
		this.stateFlags &= ~flags;
	}
	
	public static CalcState createCalcState() {
		return new CalcStateImpl();
	}

	public static void resetState() {
	}
	
	/**
	 * Draws the top-left area of the first shown sheet into a new bitmap at half zoom, without
	 * headers. It returns null when the workbook has no context, is DRM, is busy or is closing, or
	 * when the bitmap cannot be allocated. A drawing exception is logged, and the bitmap is still
	 * returned.
	 */
	@Override
	public Bitmap getThumbnail(final int width, final int height) {
		DocumentContext context = DocumentContext.of(this.workbook);
		if (context == null || context.getBoolean("drm_file", false) || this.isDocumentBusy() || this.closing) {
			return null;
		}
		
		final Bitmap bitmap;
		try {
			// ARGB_4444 uses two bytes per pixel. A 200x150 thumbnail therefore needs 60000 bytes.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		} catch (OutOfMemoryError e) {
			DebugLog.log("OutOfMemorryError is occured in CalcViewerActivity.getThumbnail().");
			return null;
		}

		try {
			// 숨김 시트를 보이지 않는 경우 첫번째 보이는 sheet를 찾는다.
			int activeIdx = 0;
			// When hidden sheets are not shown, the first non-hidden sheet is drawn. If every
			// sheet is hidden, activeIdx stays 0.
			if (!CalcPreferences.showHiddenSheets(this.getApplicationContext())) {
				for (int i = 0; i < this.workbook.getSheetCount(); i++) {
					if (!this.workbook.getSheet(i).isHidden()) {
						activeIdx = i;
						break;
					}
				}
			}
			final Sheet sheet = this.workbook.getSheet(activeIdx);
			
			final CellRenderer cellRenderer = new CellRenderer(this, 3);
			final SheetRenderer sheetRenderer = new SheetRenderer(this);
			sheetRenderer.renderHeaders = false;
			sheetRenderer.setSize(width, height);
			
			cellRenderer.setSize(width, height);
			
			// Zoom 0.5f draws the sheet at half scale so more cells fit. Scroll 0,0 starts at the
			// first row and column.
			final SheetLayout layout = new SheetLayout(this.bookView, sheet, 0.5f);
			layout.setScroll(0, 0);
			
			final RenderContext renderContext = new RenderContext();
			renderContext.setSheet(sheet);
			renderContext.setLayout(layout);
			
			cellRenderer.setLayout(layout);
			
			final VerticalExtent rows = new VerticalExtent();
			final HorizontalExtent columns = new HorizontalExtent();
			rows.start = 0;
			columns.start = 0;
			
			renderContext.setFocusIndex(-1);
			// measureRows and measureColumns fill the extents with the range that fits the bitmap,
			// starting from row and column 0. Their return values become the row and column counts
			// in the render context.
			renderContext.rowCount = layout.measureRows(3, height, rows);
			renderContext.columnCount = layout.measureColumns(3, width, columns);
			renderContext.setStartRow(rows.start);
			renderContext.startColumn = columns.start;
			renderContext.setEndColumn(columns.end);
			renderContext.setEndRow(rows.end);
			
			final Canvas canvas = new Canvas(bitmap);
			// Drawing order matters: white fill first, then SheetRenderer's grid, then cell
			// contents on top.
			Runnable r = new Runnable() {
				@Override
				public void run() {
					final Paint p = PaintFactory.obtain();
					// The background is filled before the grid and cells are drawn over it.
					p.setColor(Color.WHITE);
					p.setStyle(Paint.Style.FILL);
					int state = canvas.save();
					canvas.clipRect(0, 0, width, height);
					canvas.drawRect(0.0f, 0.0f, width, height, p);
					canvas.restoreToCount(state);
					sheetRenderer.draw(canvas, renderContext, false, true);
					cellRenderer.draw(canvas, renderContext, false);
				}
			};
			// runSynchronized holds the activity's lock, so this drawing cannot overlap other
			// runnables passed through it.
			this.runSynchronized(r);
		} catch (Exception e) {
			Log.w("Calcdroid", "error on saving thumbnail: " + e);
		}
		return bitmap;
	}

	@Override
	public final void bindViews() {
		this.surfaceView = (SurfaceBookView) this.findViewById(R.id.calc_main_view);
		this.bookView = this.surfaceView.getBookView();
		
		this.surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				surfaceView.getWindowVisibleDisplayFrame(r);
				// Keyboard detection compares the root view height with the visible frame.
				// Example: a root of 1920 and a visible frame of 0..1000 give 920, which is above
				// the 100-pixel threshold, so the keyboard counts as shown.
				int heightDiff = surfaceView.getRootView().getHeight() - (r.bottom - r.top);

				if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
					keyboardVisible = true;
				} else {
					keyboardVisible = false;
				}
			}
		});
	}
	
	/**
	 * start search
	 */
	public final void startSearchMode() {
		// The ActionMode is kept in actionMode. isActionModeActive and the shapeSelectionUpdate
		// handler rely on it being non-null while the mode runs.
		actionMode = startActionMode(new ActionModeCallback(this));
	}
	
	/**
	 * is in search mode?
	 */
	public final boolean isActionModeActive() {
		return (actionMode != null);
	}
	
	/**
	 * search view visible?
	 */
	public final boolean isSearchExpanded() {
		Menu menu = this.optionsMenu;
		// False before onCreateOptionsMenu has stored the menu.
		return menu != null && menu.findItem(R.id.calc_menu_find).isActionViewExpanded();
	}
	
	/**
	 * Shows the unfreeze item only while the active sheet is frozen. Nothing happens without a
	 * menu, book, sheet list or active sheet.
	 */
	public final void updateUnfreezeItem() {
		if (optionsMenu != null) {
			final Workbook book = this.workbook;
			if (book != null && book.sheetList != null && book.getActiveSheet() != null) {
				if (isUiThread()) {
					optionsMenu.findItem(R.id.calc_menu_unfreeze).setVisible(this.workbook.getActiveSheet().isFrozen());
					return;
				}
				// Off the UI thread, the menu change is posted to the handler, because menu items
				// belong to the UI thread.
				final CalcViewerActivity self = this;
				getHandler().post(new Runnable() {
					@Override
					public void run() {
						self.optionsMenu
							.findItem(R.id.calc_menu_unfreeze)
							.setVisible(self.workbook.getActiveSheet().isFrozen());
					}
				});
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.calc_extended_viewer_menu, menu);

        this.optionsMenu = menu;
        // Send and find stay hidden until onViewReady has set initialized.
        if (this.initialized == true) {
			MenuItem item = menu.findItem(R.id.calc_menu_integrated_send);
			if (item != null) {
				item.setVisible(true);
			}
			item = menu.findItem(R.id.calc_menu_find);
    		if (item != null) {
				item.setVisible(true);
			}
        } else {
        	MenuItem item = menu.findItem(R.id.calc_menu_integrated_send);
    		if (item != null) {
				item.setVisible(false);
			}
    		item = menu.findItem(R.id.calc_menu_find);
    		if (item != null) {
				item.setVisible(false);
			}
        }
		
        // hide menu items
		menu.findItem(R.id.calc_menu_find_next).setVisible(false);
		// update items to initial state
		if (this.workbook == null || this.workbook.sheetList == null || this.workbook.getActiveSheet() == null) {
			// With no loaded active sheet yet, the unfreeze item starts hidden. Otherwise
			// updateUnfreezeItem decides from the sheet's freeze state.
			menu.findItem(R.id.calc_menu_unfreeze).setVisible(false);
		} else {
			this.updateUnfreezeItem();
		}
		
		// set search view
		MenuItem menuFind = menu.findItem(R.id.calc_menu_find);
		final CalcViewerActivity self = this;
		// Expanding search turns on the full-screen controller's search mode, turns cell selection
		// off and hides the other menu items. Collapsing reverses this, showing unfreeze only for
		// a frozen active sheet.
		menuFind.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				fullScreener.setSearchMode(true);
				getActionBar().setIcon(R.drawable.actionbar_homebutton_shape);
				// search controller
				if (searchController == null) {
					// The controller is made on the first expand and reset on later ones.
					searchController = createSearchController();
				} else {
					searchController.reset();
				}
				bookView.setCellSelectionEnabled(false);
				
				Menu menu = optionsMenu;
				if (menu != null) {
					MenuItem item2 = null;
					item2 = menu.findItem(R.id.calc_menu_find_next);
					if (item2 != null) {
						item2.setVisible(true);
						// Find next is enabled only when the search view already holds a non-empty
						// query.
						if ((searchView != null) && (searchView.getQuery() != null) && (searchView.getQuery().length() > 0)) {
							MenuItemUtils.setItemEnabled(item2, true);
						} else {
							MenuItemUtils.setItemEnabled(item2, false);
						}
					}
					item2 = menu.findItem(R.id.calc_menu_integrated_send);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_unfreeze);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_zoom);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_prop);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_preferences);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_goto);
					if (item2 != null) {
						item2.setVisible(false);
					}
					
					item2 = menu.findItem(R.id.calc_act_show_hide_all_comments);
					if (item2 != null) {
						item2.setVisible(false);
					}
					
					item2 = menu.findItem(R.id.calc_menu_about);
					if (item2 != null) {
						item2.setVisible(false);
					}
					
					item2 = menu.findItem(R.id.menu_extra_action_1);
					if (item2 != null) {
						item2.setVisible(false);
					}
					
					item2 = menu.findItem(R.id.menu_extra_action_2);
					if (item2 != null) {
						item2.setVisible(false);
					}
					
					item2 = menu.findItem(R.id.calc_menu_kitkat_calc_print);
					if (item2 != null) {
						item2.setVisible(false);
					}
				}
				return true;
			}
			
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				self.fullScreener.setSearchMode(false);
				self.getActionBar().setIcon(R.drawable.ic_launcher);
				Menu menu = self.optionsMenu;
				if (menu != null) {
					MenuItem item2 = null;
					item2 = menu.findItem(R.id.calc_menu_find_next);
					if (item2 != null) {
						item2.setVisible(false);
					}
					item2 = menu.findItem(R.id.calc_menu_integrated_send);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_unfreeze);
					if (item2 != null) {
						Sheet sheet = self.bookView.activeSheet;
						if (sheet != null) {
							item2.setVisible(sheet.isFrozen());
						} else {
							item2.setVisible(false);
						}
					}
					item2 = menu.findItem(R.id.calc_menu_zoom);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_prop);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_preferences);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_goto);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_act_show_hide_all_comments);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_about);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.menu_extra_action_1);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.menu_extra_action_2);
					if (item2 != null) {
						item2.setVisible(true);
					}
					item2 = menu.findItem(R.id.calc_menu_kitkat_calc_print);
					if (item2 != null) {
						item2.setVisible(true);
					}
				}
				if (self.bookView != null) {
					// Cell selection is left off after collapsing as well.
					self.bookView.setCellSelectionEnabled(false);
				}
				return true;
			}
		});
		
		this.searchView = (SearchView) menuFind.getActionView();
		MenuItemUtils.setupSearchView(this, this.searchView);
		this.searchView.setQueryHint(getString(R.string.search));
		// Submitting a query clears the view's focus, passes the keyword to the search controller
		// and asks it for the next match. This relies on the searchController created by the
		// expand listener.
		this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				self.searchView.clearFocus();
				self.searchController.onKeywordChange(query);
				self.searchController.onNext();
				return true;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Clearing the text disables find next and turns cell selection off.
				if (newText != null && newText.length() != 0) {
					MenuItemUtils.setItemEnabled(self.optionsMenu.findItem(R.id.calc_menu_find_next), true);
				} else {
					MenuItemUtils.setItemEnabled(self.optionsMenu.findItem(R.id.calc_menu_find_next), false);
					self.bookView.setCellSelectionEnabled(false);
				}
				return true;
			}
		});

		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(IActionbarManager actionbarManager) {
		return true;
	}
	
	/**
	 * set sub items to option menu 
	 */
	@Override
	public void createActionbarManager() {
		// Creates the action bar manager with this activity as its prepare-options listener, then
		// adds the overflow items with their labels and icons.
		IActionbarManager actionbar = ActionbarManager.create(this);
		actionbar.setOnPrepareOptionsMenuListener(this);
		setActionbarManager(actionbar);
		
        IActionbarManager actionBarManager = getActionbarManager();
        Resources res = this.getResources();
        
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_prop,
                res.getString(R.string.properties),
                null,
                true);
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_goto,
                res.getString(R.string.calc_goto),
                res.getDrawable(R.drawable.ic_menu_go_to_text_mode),
                true);
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_zoom,
                res.getString(R.string.zoom),
                res.getDrawable(R.drawable.ic_menu_zoom),
                true);
        actionBarManager.addOptionsMenuItem(R.id.calc_act_show_hide_all_comments,
                res.getString(R.string.calc_show_all_comments),
                null,
                true);
        
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_kitkat_calc_print,
        		res.getString(R.string.print),
        		res.getDrawable(R.drawable.ic_menu_print),
        		true);
        
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_preferences,
                res.getString(R.string.preferences),
                res.getDrawable(R.drawable.ic_menu_preferences),
                true);
        
        actionBarManager.addOptionsMenuItem(R.id.calc_menu_about,
                res.getString(R.string.about),
                res.getDrawable(R.drawable.ic_menu_about),
                true);
	}

	/**
	 * Sets closing, which getThumbnail, onPostCreate, onRestoreInstanceState and onResume check
	 * before doing work. markClosing below sets the same flag.
	 */
	public static void markFinishing(CalcViewerActivity activity) {
		activity.closing = true;
	}
	
	public static void markClosing(CalcViewerActivity activity) {
	    activity.closing = true;
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Builds the dialogs requested through showDialog: 259 is password entry, 263 is the share
		// list and 264 is goto. Any other id goes to the superclass.
		switch (id) {
		case 259:
			PasswordDialog passwordDialog = new PasswordDialog(this);
			passwordDialog.setPasswordMode(true);
			passwordDialog.setCancelable(true);
			// The load handler receives both cancel and approval, so the password outcome goes
			// back into the running load.
			passwordDialog.setOnCancelListener(this.loadHandler);
			passwordDialog.setApprovalListener(this.loadHandler);
			return passwordDialog;
			
		case 263:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.share);

			final CalcViewerActivity self = this;
			builder.setItems(sendItemsResId, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					final CalcViewerActivity activity = self;
					final ExportHelper helper = new ExportHelper(activity);
					// The clicked row is compared with the static item indexes. A row that equals
					// none of them does nothing.
					if (item == CalcViewerActivity.getSendItemIndex()) {
						ActionData data = new ActionData(2);
						data.put("thinkdroid.action.data", self.getIntent().getData());
						data.put("thinkdroid.action.filename", DocumentContext.of(self.getDocument()).getDocumentName());
						
						// Before registerActions has run (bit 0x1 unset), a SendAction is built on
						// the spot instead of being looked up.
						if (!self.hasFlag(0x1)) { // action registered?
							new SendAction(activity, R.id.calc_menu_send, self.controller).action(data);
							return;
						}
						self.getAction(R.id.calc_menu_send).action(data);
					} else if (item == CalcViewerActivity.getPdfItemIndex()) {
						String fileName = helper.getFileName();
						// The PDF name replaces the extension, so report.xlsx becomes report.pdf.
						// The file name must contain a dot, because the substring ends at
						// lastIndexOf(".").
						String pdfName = fileName.substring(0, fileName.lastIndexOf(".")) + ".pdf";
						String exportedPath = AppPathUtil.getTempDirectory(helper.activity) + pdfName;
						
						final Workbook wb = helper.activity.getWorkbook();
						// The active sheet's layout cache is invalidated before the export task
						// starts.
						wb.getActiveSheet().layoutCache.invalidate();

						final PdfExportTask task = new PdfExportTask(wb);
						helper.task = task;
						// Export mode 1 is used here. The print-result path in onActivityResult
						// uses mode 2.
						task.exportMode = 1;
						task.addListener(new ExportListener(helper, pdfName, exportedPath, true));
						
						helper.task.execute(helper.activity, exportedPath, Boolean.TRUE, Integer.valueOf(0), Integer.valueOf(0), helper.settings);
					} else if (item == CalcViewerActivity.getPrintItemIndex()) {
						ImageOptionsDialog optionsDialog = new ImageOptionsDialog(activity);
						optionsDialog.imageOptionsListener = new ImageOptionsListener() {
							@Override
							public void onOk(DialogInterface d, int type, int quality) {
								if (type == QUALITY_LOW) {
									helper.exportImage(QUALITY_LOW, quality);
								} else if (type == QUALITY_HIGH) {
									helper.exportImage(QUALITY_HIGH, quality);
								}
							}
						};
						optionsDialog.show();
					}
				}
			});
			
			AlertDialog dialog = builder.create();
			dialog.getListView().setSelector(R.drawable.actionbar_item_bg);
			return dialog;
		case 264:
			return this.createGotoDialog();
		}
		
		return super.onCreateDialog(id);
	}
	
	/**
	 * refresh autofilter list
	 */
	private void refreshAsync(boolean reset) {
		// Runs a RefreshTask with the reset flag. onFilterItemSelected passes true for list
		// position 0 and false for position 1.
		new RefreshTask(this, this).execute(new Boolean[]{Boolean.valueOf(reset)});
	}
	
	public final BookView getBookView() {
		return this.bookView;
	}
	
	public final BookView getBookViewInstance() {
		return this.bookView;
	}
	
	public final View getSurfaceView() {
		return surfaceView;
	}
	
	public final void focusSurface() {
		this.surfaceView.requestFocus();
	}
	
	/**
	 * adds a selected sheet
	 */
	private void addSelectedSheet(Sheet s) {
		// A sheet receives zoomFactor only the first time it is added, so a zoom changed on that
		// sheet later is not reset when it is shown again. The search controller is reset on every
		// call.
		if (!this.selectedSheets.contains(s)) {
			this.selectedSheets.add(s);
			if (this.viewerMode) {
				s.setZoom(this.zoomFactor);
			}
		}
		if (this.searchController != null) {
			this.searchController.reset();
		}
	}
	
	/**
	 * Adds a shape to the selection, creating the range on first use, or removes it and drops the
	 * range once it is empty.
	 */
	private void updateShapeSelection(IShape sh, boolean selected) {
        if (selected) {
            if (this.shapeSelection == null) {
                this.shapeSelection = new ShapeRange();
            }
            this.shapeSelection.add(sh);
            return;
        }
        if (this.shapeSelection != null) {
            this.shapeSelection.remove(sh);
            if (this.shapeSelection.getCount() == 0) {
                this.shapeSelection = null;
            }
        }
    }
	
	@Override
	public final DocumentHandle getDocument() {
		return this.workbook;
	}
	
	public final ListView getAutoFilterList() {
		return this.autoFilterList;
	}
	
	public final ShapeSelection getShapeSelection() {
        return this.shapeSelection;
    }
	
	/** The selected shapes as a list; null when none is selected. */
	public final ShapeRange getSelectedShapes() {
		return (this.shapeSelection == null) ? null : this.shapeSelection.toRange();
	}

	/** The viewer shows a workbook and never edits its cells. */
	public final boolean isEditing() {
		return !this.viewerMode;
	}

	/** The part of the window that the book view can show, less the keyboard. */
	public final Rect contentBounds = new Rect();

	public final void updateContentBounds() {
		this.bookView.getWindowVisibleDisplayFrame(this.contentBounds);
	}

	/** The sheet list and the unfreeze item follow the sheet that the book view shows. */
	public final void onActiveSheetChanged() {
		this.selectNavigationItem();
		this.updateUnfreezeItem();
	}

	/** The options depend on whether cells are being selected. */
	public final void onSelectionModeChanged() {
		this.invalidateOptionsMenu();
	}

	public final int getActiveSheetIndex() {
	    return this.activeSheetIndex;
    }
	
	/**
	 * Maps the workbook's active model index to its navigation position through sheetIndexes. A
	 * sheet missing from the list gives position -1. This applies only in list navigation mode.
	 */
	private void selectNavigationItem() {
		ActionBar ab = getActionBar();
		if (ab != null && ab.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
			ab.setSelectedNavigationItem(Integer.valueOf(this.sheetIndexes.indexOf(Integer.valueOf(this.workbook.getActiveSheetIndex()))));
		}
	}
    
	/**
	 * Sets up the first rendering of the active sheet. It prepares the sheet, hands the book to
	 * the BookView, starts row preloading and applies view state. It then posts action
	 * registration, widget setup and the controller start to the handler. The initial search is
	 * posted last, so it runs after that setup.
	 */
	public final void initFirstView() {
		DebugLog.log("CalcViewerActivity.initFirstViewWithModel().. - " + (System.currentTimeMillis() - openTime));
		
		if (DebugLog.isEnabled()) {
			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel-start", "INIT_OPEN");
		}
        
        surfaceView.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        
        // initialize sheet
        Sheet sheet = this.workbook.getActiveSheet();
        // In viewer mode, a sheet shown for the first time starts at zoomFactor, scrolled to the
        // top-left, with its frozen pane starting at the split row and column.
        if (!this.selectedSheets.contains(sheet)) {
        	this.selectedSheets.add(sheet);
	        if (this.viewerMode) {
				sheet.setZoom(zoomFactor);
				sheet.setTopRow(0);
				sheet.setLeftColumn(0);
				sheet.setPaneLeftColumn(sheet.splitColumn);
				sheet.setPaneTopRow(sheet.splitRow);
	        }
        }
        
        // A failure in setBook is logged only when debug logging is on, and setup continues.
        try {
            this.bookView.setBook(workbook);
        } catch (Exception e) {
        	if (DebugLog.isEnabled()) {
        		Log.d("Calcdroid", "Exception : BookView.setBook()");
        	}
        }

        final CalcViewerActivity self = this;
        // A background thread preloads the rows from 31 past the last visible row up to the
        // sheet's last row. Example: bottomRow 40 and last row 500 give next 70, so rows 71..500
        // are preloaded. With a last row of 60, nothing is preloaded.
        new Thread(new Runnable() {
			@Override
			public void run() {
		        int lastVisibleRow = self.workbook.getActiveSheet().bottomRow;
		        int lastRow = self.workbook.getActiveSheet().getLastRowIndex();
		        
		        int next = lastVisibleRow + 30;
		        if (next < lastRow) {
		        	self.bookView.preloadRows(next + 1, lastRow);
		        }
			}
		}).start();
		
        this.bookView.initialize();

        // The activity listens to changes on the workbook domain. Those events go through
        // propertyChange like view events.
        this.workbook.domain.changeSupport.addPropertyChangeListener(this);
        
        // Announces activeSheetIndex as loaded to the propertySupport listeners.
        this.propertyChange(CVMutableEvent.obtain(this, "sheetLoaded", null, Integer.valueOf(this.activeSheetIndex)));
        
        this.viewState.apply();
        this.initActionBarManager();

        if (DebugLog.isEnabled()) {
        	TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler.initActionBar-end, initWidgets.start", "INIT_OPEN");
        }
        getHandler().post(new Runnable() {
        	@Override
        	public void run() {
        		if (DebugLog.isEnabled()) {
        			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler-start", "INIT_OPEN");
        		}
        		// Actions are registered once per activity. Bit 0x1 records this, and the share
        		// dialog checks the same bit.
        		if (!self.hasFlag(0x1)) { // not registered
        			self.registerActions();
        			self.addFlag(0x1);
        		}

        		if (DebugLog.isEnabled()) {
        			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler.initActionBar-start", "INIT_OPEN");
        		}

        		self.initAutoFilterWidget();
        		
        		if (DebugLog.isEnabled()) {
        			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler.initWidgets-end, enableActions.start", "INIT_OPEN");
        		}
        		self.enableActions();
        		if (DebugLog.isEnabled()) {
        			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler.enableActions.end", "INIT_OPEN");
        		}

        		self.setProgressBarIndeterminateVisibility(false);
        		self.setProgressVisible(false);
        		
        		self.getActionbarManager().invalidate();
        		self.getActionbarManager().showActionbarItems();

        		// The controller starts only after actions have been registered and enabled in
        		// this same runnable.
        		self.controller.start();
        		if (DebugLog.isEnabled()) {
        			TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel.handler-end", "INIT_OPEN");
        		}
        	}
        });
        
        this.updateUnfreezeItem();
        
        if (DebugLog.isEnabled()) {
        	TraceLog.trace(CalcViewerActivity.class, new StringBuilder(), ".initFirstViewWithModel-start", "INIT_OPEN");
        }
        // Navigation is changed only on the UI thread; from any other thread the update is posted.
        if (isUiThread()) {
        	this.updateNavigation(this.activeSheetIndex);
        } else {
        	getHandler().post(new Runnable() {
        		@Override
        		public void run() {
        			self.updateNavigation(self.activeSheetIndex);
        		}
        	});
        }
        
        getHandler().post(new Runnable() {
        	@Override
        	public void run() {
        		self.performInitialSearch();
            }
        });
	}
	
	/**
	 * Opens the search view, creates a new controller, activates it and searches for the intent's
	 * search-key. Nothing happens for a null or empty key.
	 */
	public final void performInitialSearch() {
		String key = this.searchKey;
		if (key != null && !key.isEmpty()) {
			this.onSearchRequested();
			this.searchController = this.createSearchController();
			this.searchController.setActive(true);
			this.searchController.onKeywordChange(this.searchKey);
			this.searchController.onNext();
		}
	}

	/**
	 * enables action
	 */
	public void enableActions() {
		// Does nothing before the action bar manager exists. Otherwise it enables the file, save,
		// find, goto, zoom, comments, preferences and about items, then shows and redraws the bar.
		IActionbarManager actionbarManager = this.getActionbarManager();
		if (actionbarManager == null) return;
		actionbarManager.setEnabled(R.id.calc_menu_file, true);
        actionbarManager.setEnabled(R.id.calc_menu_save, true);
        
        this.controller.getPart(5).refresh();
        this.controller.getPart(6).refresh();

        // The find group is enabled only when the active sheet's type is not 2. updateFilterState
        // applies the same rule when a sheet finishes or the workbook loads.
        actionbarManager.setEnabled(R.id.calc_menu_find_group,
                	this.workbook.getActiveSheet().getSheetType() != 2);
        actionbarManager.setEnabled(R.id.calc_menu_find, true);
        actionbarManager.setEnabled(R.id.calc_menu_goto, true);
        actionbarManager.setEnabled(R.id.calc_menu_zoom, true);
        actionbarManager.setEnabled(R.id.calc_act_show_hide_all_comments, true);
        
        if(!SamsungUtils.isKnoxMode(this)){
        	actionbarManager.setEnabled(R.id.calc_menu_kitkat_calc_print, true);
        }
        actionbarManager.setEnabled(R.id.calc_menu_preferences, true);
        actionbarManager.setEnabled(R.id.calc_menu_about, true);
        actionbarManager.showActionbarItems();
        actionbarManager.invalidate();
    }

	/**
	 * set autofilter list item clicked
	 * 
     * @param position
     * @param id
	 */
	public final void onFilterItemSelected(int position, long id) {
		// Handles a tap in the autofilter list, whose rows are ascending sort, descending sort and
		// show-all, followed by the filter values. ArrayAdapter ids equal positions, so ids 0 and
		// 1 refresh with reset true or false and id 2 shows all rows. Any higher position picks
		// values[position - 3]; for example, position 5 filters by values[2]. The list is hidden
		// afterwards in every case.
		if (id == 0) {
            refreshAsync(true);
        } else if (id == 1) {
        	refreshAsync(false);
        } else {
            CellContent cellContent;
            
            if (id == 2) {
                autoFilter.showAll();
                Selection sel = autoFilter.selection;
                Sheet sheet = sel.getSheet();
                CellRange range = sel.getRange();
                cellContent = new CellContent(SheetUtil.getSheetId(sheet), range);
            } else {
            	Object filterItem = autoFilter.getItems().values[(position - 3)];
            	autoFilter.filterBy(filterItem);
            	Selection sel = autoFilter.selection;
                Sheet sheet = sel.getSheet();
                CellRange range = sel.getRange();
                cellContent = new CellContent(SheetUtil.getSheetId(sheet), range);
            }
            
            // Filtering or showing all reports the filtered range as a cellContent event, then
            // signals the condition change, both to propertySupport listeners.
            propertyChange(CVMutableEvent.obtain(this, "cellContent", null, cellContent));
            propertyChange(CVMutableEvent.obtain(this, "autofilterConditionChanged", null, null));
        }
        setAutoFilterVisible(false);
	}
	
	/**
	 * sets action enable
	 * 
	 * @param id 
	 * @param enabled
	 */
	public final void setActionEnabled(int id, boolean enabled) {
		ItemStateContainer actionbarManager = this.getActionbarManager();
		if(actionbarManager != null){
			actionbarManager.setEnabled(id, enabled);
		}
	}
	
	/**
	 * Setup runs in a fixed order. Display and theme come before the superclass creates the
	 * activity. The memory manager, zoom levels, controller, view state and list navigation
	 * follow.
	 */
	@Override
	public final void createActivity(Bundle savedInstanceState, boolean show) {
        DebugLog.log("CalcViewerActivity.onCreate()");
        this.openTime = System.currentTimeMillis();
        
        PdfExportSettings.setEnabled(false);
        
		if (DebugLog.isEnabled()) {
			Log.d("Calcdroid", "onCreate(Bundle,int,boolean): " + this + " (" + savedInstanceState + ")");
		}
         
		DisplayUtil.init(this);
		
		this.isLargeScreen = AppInfoUtils.isTablet(this);
		this.initialized = false;
		
		ThemeUtils.apply(this);
		
		super.createActivity(savedInstanceState, show);
		DebugLog.log("TFActivity.onCreate() end.. - " + (System.currentTimeMillis() - openTime));
		
		CalcMemoryManager.setInstance(new CalcMemoryManager(new CalcMemoryHolder()));

		// prepare
		Resources res = this.getResources();
		// Zoom levels come from percentages, so a resource value of 150 becomes 1.5f. The default
		// zoom is converted the same way.
		int[] zoomValues = res.getIntArray(R.array.calc_zoom_values);
		int len = zoomValues.length;
		this.zoomLevels = new float[len];
		for (int i = 0; i < len; i++) {
			this.zoomLevels[i] = zoomValues[i] / 100f;
		}
		this.zoomFactor = res.getInteger(R.integer.calc_zoom_default) / 100f;
		
        this.lastInstance = getLastNonConfigurationInstance();
        this.savedState = new Bundle();
        
        /*
         * 검색 키워드 추출
         */
        this.searchKeywords = SearchTextUtils.getSearchKeywords(this);
        
        this.controller = new CalcController(this);
        this.viewState = new ViewStateManager(this);
        
        if (DebugLog.isEnabled()) {
            Log.d("Calcdroid", "last instance: " + this.lastInstance);
        }
        
		// The list navigation mode lists sheets. Selecting a row goes through selectSheet, and the
		// listener returns false, reporting the event as not handled.
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		final CalcViewerActivity self = this;
		this.navigationListener = new ActionBar.OnNavigationListener() {

			@Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				self.selectSheet(itemPosition);
                return false;
            }
		};
		DebugLog.log("CalcViewerActivity.onCreate() end.. - " + (System.currentTimeMillis() - openTime));
		
		searchKey = getIntent().getStringExtra("search-key");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// PdfExportSettings is disabled here and again at the start of createActivity.
		PdfExportSettings.setEnabled(false);
		createActivity(savedInstanceState, true);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		DebugLog.log("CalcViewerActivity.onPoseCreate() start.. - " + (System.currentTimeMillis() - openTime));
		
		super.onPostCreate(savedInstanceState);
		
		Log.i("onPost", "onPost");
		
		// A closing activity skips creating the helper, the document context and propertySupport.
		if (this.closing) {
			return;
		}
		
		this.activityHelper = new CalcHelper(this);
		
		DocumentContextManager manager = DocumentContextManager.getInstance();
		
		// create a document context.
		if (manager.getContext(1) == null) {
			manager.createContext(1);
		}
		
		// propertySupport exists only from here on. A propertyChange call made earlier fails in
		// its fire step, and the outer catch absorbs the failure.
		this.propertySupport = new PropertyChangeSupport(this);
		
		isTablet = AppInfoUtils.isTablet(this);
		
		DebugLog.log("CalcViewerActivity.onPoseCreate() end.. - " + (System.currentTimeMillis() - openTime));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (DebugLog.isEnabled()) {
            Log.d("Calcdroid", "onRestoreInstanceState: " + this);
        }
        
        if (this.closing) {
			return;
		}
        
        // When a retained ActivityState is present, the active sheet is marked shown and the
        // workbook-loaded steps run again.
        if (this.lastInstance instanceof ActivityState) {
        	this.selectedSheets.add(this.workbook.getActiveSheet());
			this.onWorkbookLoaded(this.workbook);
		}
        this.lastInstance = null;

        // Full-screen mode and activationStatus are read back from the keys written in
        // onSaveInstanceState.
        if (savedInstanceState.getBoolean("fullScreen")) {
        	this.setFullScreenMode(true);
        }
        this.activationStatus = savedInstanceState.getInt("activationStatus");
        // book view
        BookView view = this.bookView;
        if (view != null) {
        	view.restoreState(savedInstanceState);
        	
        	// Sheet indexes saved as shownSheets go back into selectedSheets. This happens only
        	// when bookView is set.
        	int[] arr = savedInstanceState.getIntArray("shownSheets");
        	if (arr != null) {
        		Workbook book = this.bookView.book;
        		for (int i = 0; i < arr.length; i++) {
        			this.selectedSheets.add(book.getSheet(arr[i]));
        		}
        	}
        }
        super.onRestoreInstanceState(savedInstanceState);
	}

    /**
     * Makes book the current workbook, and gives it a DialogHelper if it has none. The activity
     * then joins the book's load listeners, so message 256 calls onAllLoaded here, and viewState
     * follows the book.
     */
    public final void attachWorkbook(Workbook book) {
    	this.workbook = book;
    	if (book.getDialogHelper() == null) {
    		new DialogHelper(book);
    	}
    	
    	book.loadListeners.add(this);
		this.viewState.attach(book);
	}
    	
    public final void onWorkbookLoaded(Workbook book) {
    	if (isFullScreenMode()) {
    		setFullScreenMode(false);
    	}
		
		// Setting activeSheetIndex to the last index lets updateNavigation list every sheet.
		this.activeSheetIndex = book.getSheetCount() - 1;
		
		// first rendering
		if (!this.initialized) {
			this.onViewReady();
		}
		
		Sheet active = book.getActiveSheet();
		this.addSelectedSheet(active);
		updateFilterState(active);
		this.allLoaded = true;
		
		// load lazy sheet
		boolean first = true;
		// Only the first non-hidden sheet is marked for preferred loading; every other sheet is
		// cleared. Example: hidden, visible, visible marks index 1 only.
		for (int sheetIndex = 0; sheetIndex < book.getSheetCount(); sheetIndex++) {
			if (first && !book.getSheet(sheetIndex).isHidden()) {
				book.getSheet(sheetIndex).setPreferredLoad(true);
				first = false;
			} else {
				book.getSheet(sheetIndex).setPreferredLoad(false);
			}
		}
		
		this.enableActions();
	}
	
	private void updateFilterState(Sheet sheet) {
		if (this.getActionbarManager() != null) {
			getActionbarManager().setEnabled(R.id.calc_menu_find_group, sheet.getSheetType() != 2);
		}
	}

	public final boolean isDocumentBusy() {
		return DocumentContextManager.getInstance().getContext(this.getType()).isBusy();
	}

	public final void showLoadError(DocumentLoadError error) {
		showLoadErrorDialog(error, this.getString(R.string.tfcalc), this.getString(R.string.msg_encryped_file));
	}
	
	/**
	 * Puts the action bar manager into viewer mode with UI set 0. getActionbarManager must already
	 * return a manager, as createActionbarManager provides.
	 */
	public void initActionBarManager() {
		IActionbarManager actionBarManager = getActionbarManager();
		actionBarManager.setViewerMode(true);
		actionBarManager.setUISet(0);
		actionBarManager.setOnPrepareOptionsMenuListener(this);
	}

	public final void setZoom(float zoom) {
		this.bookView.setZoomFactor(zoom);
	}
	
	public final void setProgressVisible(boolean visible) {
		IActionbarManager actionbarManager = getActionbarManager();
		if (actionbarManager != null) {
			actionbarManager.setProgressIndicatorVisibility(visible, orientation);
		}
	}

	/**
	 * Runs the runnable while holding this activity's monitor, so runnables passed here never
	 * overlap each other.
	 */
	public final void runSynchronized(Runnable runnable) {
		synchronized (this) {
			runnable.run();
		}
	}

	/**
	 * Returns false when no action is registered for the id, for example before registerActions
	 * has run.
	 */
	public final boolean performAction(int actionID, ActionData data) {
		ActivityAction action = getAction(actionID);
		if (action == null) {
			return false;
		}
		action.action(data);
		return true;
	}
	
	/**
	 * Rebuilds the action-bar sheet list for sheets 0..freezedLastSheetIndex, skipping hidden ones
	 * unless the preference shows them, and keeps sheetIndexes in step. Example: sheets 0, hidden
	 * 1 and 2 with hidden sheets off give names for 0 and 2 and sheetIndexes [0, 2]. Navigation
	 * position 1 then opens sheet 2.
	 */
	public final void updateNavigation(int freezedLastSheetIndex) {
		final WorkbookPart book = this.workbook;
		// In viewer mode, any index of 0 or more is accepted. Otherwise the index must reach the
		// workbook's active sheet index.
		if ((book != null)
			&& (this.viewerMode ? freezedLastSheetIndex >= 0 : freezedLastSheetIndex >= book.getActiveSheetIndex())) {
			
			// Once all sheets have loaded, the list always reaches the last sheet, whatever index
			// was passed.
			if (this.allLoaded && freezedLastSheetIndex != this.workbook.getSheetCount() - 1) {
				freezedLastSheetIndex = this.workbook.getSheetCount() - 1;
			}
			
			final ActionBar actionBar = this.getActionBar();
			if(actionBar == null){
				return;
			}
			
			// The model index of the currently selected row is read before sheetIndexes is
			// cleared, so the same sheet can be reselected in the rebuilt list.
			int activeSheetIndex = -1;
			if (actionBar.getSelectedNavigationIndex() >= 0) {
				final Integer i = this.sheetIndexes.get(actionBar.getSelectedNavigationIndex());
				if (i != null) {
					activeSheetIndex = i;
				}
			}
			
            this.sheetIndexes.clear();
			
			final ArrayList<String> sheetNames = new ArrayList<String>();
			final boolean showHiddenSheets = CalcPreferences.showHiddenSheets(this);
			for (int i = 0; i <= freezedLastSheetIndex; i++) {
				SheetRef ref = this.workbook.getSheet(i);
				if (!ref.isHidden() || showHiddenSheets) {
					sheetNames.add(ref.getName());
					this.sheetIndexes.add(Integer.valueOf(i));
				}
			} 

			// Without a document context or name, sheetIndexes has been rebuilt but the adapter is
			// left as it was.
			DocumentContext context = DocumentContext.of(this.workbook);
			if (context == null) {
				return;
			}
			final String docName = context.getDocumentName();
			if (docName == null)
			    return;

			// An existing adapter is updated in place when a row was selected. Otherwise a new
			// adapter is installed together with the navigation listener.
			if (this.navAdapter != null && activeSheetIndex >= 0) {
                final Integer navIndex = this.sheetIndexes.indexOf(activeSheetIndex);
                this.navAdapter.title = docName;
                this.navAdapter.sheetNames = sheetNames;
                this.navAdapter.notifyDataSetChanged();

				if (navIndex != null) {
                    actionBar.setSelectedNavigationItem(navIndex);
                }
            } else {
				this.navAdapter = new SheetNavigationAdapter(this, android.R.layout.simple_spinner_dropdown_item, docName, sheetNames);
				actionBar.setListNavigationCallbacks(this.navAdapter, this.navigationListener); // reset interface

				if (!this.viewerMode) {
					this.selectNavigationItem();
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of the print request. Result code 1 stores the data on the registered
		// CalcPrintAction and forwards it under that action's id; other result codes are dropped.
		if (requestCode == 6516850) {
			if (resultCode == 1) {
				ActivityAction action = getAction(R.id.calc_menu_print);
				if (action instanceof CalcPrintAction) {
					CalcPrintAction printAction = (CalcPrintAction) action;
					printAction.resultData = data;
					printAction.resultCode = 1;
					super.onActivityResult(printAction.getActionID(), resultCode, data);
				}
				return;
			}
		} else if (requestCode == R.id.calc_act_update_preferences) {
			syncHiddenSheets();
			return;
		} else if (requestCode == R.id.calc_menu_calc_print) {
			if (data != null) {
				DocumentContext context = DocumentContext.of(this.workbook);
				PrintSettings printSettings = new PrintSettings(context.getDocumentName(), this, context.getDocumentFile(),
						data.getExtras());
				ExportHelper helper = new ExportHelper(this);
				Bundle extras = data.getExtras();
				String fileName = helper.getFileName();
				String filePath = DocumentContext.of(helper.activity.workbook).getDocumentFile().getParentPath() + "/" + fileName;
				Workbook book = helper.activity.workbook;
				book.getActiveSheet().layoutCache.invalidate();
				PdfExportTask task = new PdfExportTask(book);
				helper.task = task;
				task.printSettings = printSettings;
				task.exportMode = 2;
				task.addListener(new ExportListener(helper, fileName, filePath, true));
				helper.task.execute(helper.activity, filePath, Boolean.TRUE, Integer.valueOf(0), Integer.valueOf(0), helper.settings, extras);
				return;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onResume() {
		DebugLog.log("CalcViewerActivity.onResume() start.. - " + (System.currentTimeMillis() - openTime));

        if (DebugLog.isEnabled()) {
            Log.d("Calcdroid", "onResume()");
        }

        // The handler is created before super.onResume and on the main thread, so later posts from
        // worker threads reach the UI looper.
        this.ensureHandler();
        super.onResume();

        if (this.closing) {
            return;
        }
        
        DocumentUtils.resume();
        
        // A NullPointerException from updateNavigation is swallowed and only logged when debug
        // logging is on.
        try{
            this.updateNavigation(this.activeSheetIndex);
        }catch (NullPointerException e) {
        	if(DebugLog.isEnabled()){
	        	Log.d("Calcdroid", "NullPointerException : onResume()");
	        }
		}

        // When storage is required but missing, a message activity is started for request 4097. If
        // no activity can handle it, an error is shown and the activity finishes.
        if(!AppPathUtil.hasSdCard() && AppPathUtil.requiresSdCard(this)){
        	String title = getString(R.string.tfcalc);
        	String message = getString(R.string.msg_insert_sdcard);
            Intent storageIntent = IntentPathUtil.createMessageIntent(title, message, null, this);
            try {
                IntentPathUtil.startForResult(this, storageIntent, 4097);
            } catch (ActivityNotFoundException e) {
                this.showErrorMessage(message, false);
                this.finish();
            }
        } 
        
        // to prevent progress been shown after view activated.
        if(!this.initialized){
    		this.setProgressBarIndeterminateVisibility(true);
    		this.setProgressVisible(true);
        }else{
    		this.setProgressBarIndeterminateVisibility(false);
    		this.setProgressVisible(false);
        }
        
        DebugLog.log("CalcViewerActivity.onResume() end.. - " + (System.currentTimeMillis() - openTime));
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
        if (DebugLog.isEnabled()) {
            Log.d("Calcdroid", "onSaveInstanceState: " + this);
        }
		
		outState.putBoolean("fullScreen", this.isFullScreenMode());
		outState.putInt("activationStatus", this.activationStatus);
		
		BookView view = this.bookView;
		if (view != null) {
			// scrollX and scrollY are taken from element 1 of the layout's scroll arrays.
			outState.putInt("scrollX", view.sheetLayout.scrollLefts[1]);
			outState.putInt("scrollY", view.sheetLayout.scrollTops[1]);
		}
		
		// The index of every shown sheet is saved as shownSheets for onRestoreInstanceState.
		// Nothing is written when no sheet was shown.
		int i = 0;
		int size = this.selectedSheets.size();
		if (size > 0) {
			int[] arr = new int[size];
			for (Iterator<Sheet> iter = this.selectedSheets.iterator(); i < size && iter.hasNext(); i++) {
				Sheet s = iter.next();
				arr[i] = s.getIndex();
			}
			outState.putIntArray("shownSheets", arr);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
        DebugLog.log("CalcViewerActivity.onStart()");
		super.onStart();
        // Loading resumes here and is suspended in onStop through the same flag.
        if (this.loadHandler != null) {
        	this.loadHandler.suspended = false;
        }
	}
	
	@Override
	public void onStop() {
		DebugLog.log("CalcViewerActivity.onStop()");
		// The appStoped event reaches propertySupport listeners before the superclass stops.
		this.propertyChange(CVMutableEvent.obtain(this, "appStoped", null, null));
		super.onStop();
		if (this.loadHandler != null) {
			this.loadHandler.suspended = true;
			if (DebugLog.isEnabled()) {
				Log.d("Calcdroid", "loadHandler suspended");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		DebugLog.log("CalcViewerActivity.onDestroy()");
		
		// The surface view stops listening before it is released, so later events are not sent to
		// it.
		if (this.propertySupport != null) {
			this.propertySupport.removePropertyChangeListener(this.surfaceView);
		}
		
		if (this.surfaceView != null) {
			this.surfaceView.release();
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Alt+A without Ctrl or Shift moves focus to the action bar home item when one exists.
		if (!event.isCtrlPressed() && !event.isShiftPressed()) {
			if (event.isAltPressed()) {
				if (keyCode == KeyEvent.KEYCODE_A) {
					View homeItem = this.mActionbarManager.findActionbarHomeItem();
					if (homeItem != null) {
						homeItem.requestFocus();
						return true;
					}
				}
			}
		}
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Arrow keys act only while the surface has focus. With cell selection off they scroll
			// the view; with it on they move the selection. Both go through registered actions.
			if (surfaceView != null && surfaceView.hasFocus()) {
				ActionData actionData;
				int actionID;
				if (bookView != null && !bookView.isCellSelectionEnabled()) {
					actionData = new ActionData(4);
					actionData.put("scrollKeyCode", Integer.valueOf(keyCode));
					actionID = R.id.calc_act_scroll_view;
				} else {
					actionData = new ActionData(4);
					actionData.put("moveKeyCode", Integer.valueOf(keyCode));
					actionID = R.id.calc_act_move_selection;
				}
				performAction(actionID, actionData);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			this.fullScreener.toggle();
			return true;
		case KeyEvent.KEYCODE_PAGE_UP:
		case KeyEvent.KEYCODE_PAGE_DOWN:
		case KeyEvent.KEYCODE_MOVE_HOME:
			if (surfaceView != null && surfaceView.hasFocus()) {
				ActionData actionData = new ActionData(4);
				actionData.put("scrollKeyCode", Integer.valueOf(keyCode));
				performAction(R.id.calc_act_scroll_view, actionData);
				return true;
			}
			break;
		// Zoom keys step the active sheet's zoom by 0.1, for example from 1.0 to 1.1.
		case KeyEvent.KEYCODE_ZOOM_IN:
			if (bookView != null) {
				this.bookView.setZoomFactor(this.bookView.activeSheet.getZoom() + 0.1f);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_ZOOM_OUT:
			if (bookView != null) {
				this.bookView.setZoomFactor(this.bookView.activeSheet.getZoom() - 0.1f);
				return true;
			}
			break;			
		case KeyEvent.KEYCODE_MENU:
			// With the action bar hidden, the menu key first toggles full screen and then opens
			// the options menu 300 ms later.
			if (this.getActionBar().isShowing() == false) {
				this.fullScreener.toggle();
				final CalcViewerActivity self = this;
				this.getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public void run() {
						self.openOptionsMenu();
					}
				}, 300);
				return true;
			}
			break;	
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Find next re-reads the query before stepping. It needs searchController, which is
        // created when the search view expands.
        if (id == R.id.calc_menu_find_next) {
            if (searchView != null) {
                searchView.clearFocus();
                searchController.onKeywordChange(searchView.getQuery());
                searchController.onNext();
            }
            return true;
        } else if (id == R.id.calc_menu_integrated_send) {
            showDialog(263);
            return true;
        } else if (id == R.id.calc_menu_unfreeze) {
            // The unfreeze item runs the freeze-panes action with no data and then hides itself.
            this.getAction(R.id.calc_act_freeze_panes).action(null);
            item.setVisible(false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
	}
	
	@Override
	public boolean onSearchRequested() {
		// Expanding the find item triggers the expand listener from onCreateOptionsMenu, which
		// sets up the search controller.
		super.onSearchRequested();
		Menu m = this.optionsMenu;
		if (m != null) {
			MenuItem i = m.findItem(R.id.calc_menu_find);
			i.expandActionView();
		}
		return true;
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent e) {
		try {
			// Events from other threads are re-posted to the handler, so the rest of this method
			// always runs on the UI thread.
			if (!isUiThread()) {
				this.getHandler().post(new PropertyChangeRunnable(this, e));
				return;
			}
			
			final String propName = e.getPropertyName();
			
			// target specific
			if (e.getPropagationId() == "target:activity") {
				return;
			}
			if (propName == "activeSheet") {
				this.addSelectedSheet((Sheet) e.getNewValue());
			}
			
			// A NullPointerException inside the handling below is swallowed, so the event is still
			// re-fired to listeners.
			try {
				// touchedDown returns focus to the view that sent it.
				if ("touchedDown".equals(propName)) {
					// focus back on.
					View v = (View) e.getSource();
					if (!v.hasFocus()) {
						v.requestFocus();
					}
				} else if ("touchedUp".equals(propName)) {
					// nothing to do
				} else if ("selction".equals(propName)) {
					if (this.bookView != null && this.bookView.activeSheet != null) {
						this.bookView.activeSheet.updateSelection();
					}
				} else if ("sheetComplete".equals(propName)) {
					// When a sheet completes, the find group follows its type and the sheet list
					// selection follows the active sheet.
					final Sheet active = (Sheet) e.getNewValue();
					if (active != null) {
						this.updateFilterState(active);
					}
					this.selectNavigationItem();
				} else if ("zoom".equals(propName)) {
					showZoomIndicator(getCurrentZoom());
				} else if ("shapeSelection".equals(propName)) {
                    // With the selection unlocked, a null new value means the old shape was
                    // deselected, and it is removed if it no longer reports itself selected. A
                    // non-null value is added if it reports itself selected.
                    if (!this.shapeSelectionLocked) {
                        if (e.getNewValue() == null) {
                            IShape shape = (IShape) e.getOldValue();
                            if (!shape.isSelected()) {
                                updateShapeSelection(shape, false);
                            }
                        } else {
                            IShape shape = (IShape) e.getNewValue();
                            if (shape.isSelected()) {
                                updateShapeSelection(shape, true);
                            }
                        }
                    }
                } else if ("shapeSelectionUpdate".equals(propName)) {
                    // set shape selection.
                    if (this.shapeSelection != null && AppInfoUtils.isTablet(this) == false) {
                        // On tablets, or with nothing selected, setShapeSelection(null) clears
                        // both the stored selection and the tracker target.
                        setShapeSelection(this.shapeSelection);
                    } else {
                        setShapeSelection(null);
                    }

                    ShapeSelection target = this.shapeSelection;

                    // On phones, shapes and cells are not selected together. A non-empty shape
                    // selection turns cell selection off and hides copy and freeze in the action
                    // mode menu, and an empty one turns them back on.
                    if (this.bookView != null && AppInfoUtils.isTablet(this) == false) {
                        if (target == null) {
                            if (!this.bookView.isCellSelectionEnabled()) {
                                this.bookView.setCellSelectionEnabled(true);
                                if (this.actionMode != null) {
                                	this.actionMode.getMenu().findItem(R.id.calc_actionmode_copy).setVisible(true);
                                	this.actionMode.getMenu().findItem(R.id.calc_actionmode_freeze).setVisible(true);
                                }
                            }
                        } else if (target.getCount() > 0 && this.bookView.isCellSelectionEnabled()) {
                            this.bookView.setCellSelectionEnabled(false);
                            if (this.actionMode != null) {
                                this.actionMode.getMenu().findItem(R.id.calc_actionmode_copy).setVisible(false);
                                this.actionMode.getMenu().findItem(R.id.calc_actionmode_freeze).setVisible(false);
                            }
                        }
                    } 
                } else if ("viewCurrentSheetRightToLeft".equals(propName) || "activeSheet".equals(propName)) {
					// Switching sheets or reading direction hides any open autofilter list,
					// because its position came from the previous layout.
					this.setAutoFilterVisible(false);
				} else if ("hideAllComments".equals(propName)) {
					// A true value shows the hide label on the comments item, and false shows the
					// show label.
					if ((Boolean) e.getNewValue()) {
						this.getActionbarManager().setTitle(R.id.calc_act_show_hide_all_comments, this.getResources().getString(R.string.calc_hide_all_comments));
					} else {
						this.getActionbarManager().setTitle(R.id.calc_act_show_hide_all_comments, this.getResources().getString(R.string.calc_show_all_comments));
					}
				} else if ("movedBy".equals(propName)) {
					//hide keypad if searchview is active
					Menu m = this.optionsMenu;
                	if (m != null) {
                		MenuItem item = m.findItem(R.id.calc_menu_find);
                		if (item != null && item.isActionViewExpanded()) {
                			// The keyboard is hidden only when both move components are non-zero
                			// and it counts as visible. A move of (0, 30) leaves it open.
                			ScreenPoint sp = (ScreenPoint) e.getNewValue();
                			if (sp.x != 0 && sp.y != 0 && keyboardVisible) {
                				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                				imm.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
                				this.searchView.clearFocus();
                			}
                		}
                	}
				}
			} catch (NullPointerException ne) {
			}
			
			// propagate.
			this.propertySupport.firePropertyChange(e);
		} catch (NullPointerException e1) {
			// Reached, for example, when propertySupport does not exist yet. The stack trace is
			// printed and the event is not propagated.
			e1.printStackTrace();
		}
	}
	
	/**
	 * creates the goto dialog
	 */
	public final AlertDialog createGotoDialog() {
        // Builds a text-entry dialog whose OK button runs the registered GotoAction, so
        // registerActions must have run first. After each edit, OK is enabled only while the field
        // holds text.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dlg_input, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.field_input);
        MenuItemUtils.setInputType(editText, 256);
        final TextView labelInputMsg = (TextView) dialogView.findViewById(R.id.label_input_msg);
        labelInputMsg.setText(R.string.calc_msg_enter_ref);
        builder.setTitle(R.string.calc_goto);
        builder.setView(dialogView);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (GotoAction) this.getAction(R.id.calc_menu_goto));
        final AlertDialog dialog = builder.create();
        
        // enable OK only when a reference has been entered
        final CalcViewerActivity self = this;
        editText.addTextChangedListener(new TextWatcher() {
        	
			@Override
			public void afterTextChanged(Editable s) {
				final Editable editable = editText.getText();
				final String text;
				if (editable == null || (text = editText.getText().toString()) == null || text.length() == 0) {
					dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
				} else {
					dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
        
        // request edittext focus
        editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After a 500 ms delay, the field takes focus and the soft keyboard is requested
				// for it.
				editText.requestFocus();
				final InputMethodManager m = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
				InputMethodUtils.showSoftInput(m, editText, 0, null);
			}
		}, 500);
        return dialog;
	}
	
	/**
	 * Ends the load by finishing and dropping the loader and clearing bit 0x2. For DRM files whose
	 * context does not allow editing, it also sets readOnly.
	 */
	public final void finishLoading() {
		this.loadHandler.finish();
		this.loadHandler = null;
		this.clearFlag(0x2);
		if (this.isDrmFile()) {
			DocumentContext context = DocumentContext.of(this.workbook);
			boolean isRightPermission = (context != null) ? context.canEdit() : false;
			if (!isRightPermission) {
				this.readOnly = true;
			}
		}
	}
	
	public final SearchController createSearchController() {
		return new SearchController(this);
	}
	
	/**
	 * Runs once per activity, guarded by initialized at every caller. It registers the surface for
	 * re-fired events and routes BookView events here. It then runs InitRunnable on the UI thread,
	 * immediately if already there.
	 */
	private void onViewReady() {
		this.propertySupport.addPropertyChangeListener(this.surfaceView);
		this.bookView.setEventNotifier(this);
		this.runOnUiThread(new InitRunnable(this));
		this.initialized = true;
	}
	
	/**
	 * shows the zoom indicator
	 * 
	 * @param zoom
	 */
	public final void showZoomIndicator(final float zoom) {
		if (!this.zoomEnabled) {
			return;
		}
		
		int gravity;
		final Workbook book = this.workbook;
		// Right-to-left sheets show the indicator at the top-left, all others at the top-right.
		if (book != null && book.getActiveSheet() != null && this.workbook.getActiveSheet().isRightToLeft()) {
			gravity = Gravity.TOP | Gravity.LEFT;
		} else {
			gravity = Gravity.TOP | Gravity.RIGHT;
		}

		Rect rect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		
		// calculate position and size
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		final int dispWidth = size.x;
		final int dispHeight = size.y;

		// calculate y offset
		int yOffset;
		// With top gravity the offset clears the action bar, plus rect.top when not in full
		// screen. Example: a 112-pixel bar and rect.top 72 give 184.
		if ((gravity & Gravity.TOP) == Gravity.TOP) {
			if (this.getActionbarManager() != null) {
				yOffset = this.getActionbarManager().getActionbarHeight();
			} else {
				yOffset = 0;
			}
			if (!FullScreenController.isFullScreenMode(this)) {
				yOffset += rect.top;
			}
		} else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
			yOffset = dispHeight - rect.bottom;
		} else {
			yOffset = 0;
		}
		
		// calculate x offset
		int xOffset;
		if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
			xOffset = rect.left;
		} else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
			// Right gravity offsets by the gap to the right of the visible frame. A 1080-wide
			// display whose frame ends at 1080 gives 0.
			xOffset = dispWidth - rect.right;
		} else {
			xOffset = 0;
		}
		
		xOffset += 0;
		yOffset += 0;
		
		final Point offset = new Point(xOffset, yOffset);
		
		StringBuilder str;
		// Arabic, Hebrew (iw) and Persian locales put the percent sign first, so zoom 1.25 shows
		// %125 there and 125% elsewhere. The int cast truncates, so 0.999 shows 99.
		if (!LocaleProvider.getLocale().getLanguage().equals("ar")
				&& !LocaleProvider.getLocale().getLanguage().equals("iw")
				&& !LocaleProvider.getLocale().getLanguage().equals("fa")) {
			str = new StringBuilder();
			str.append((int) (zoom * 100));
			str.append("%");
		} else {
			str = new StringBuilder("%");
			str.append((int) (zoom * 100));
		}
		
		this.showToast(str.toString(), 1000, gravity, offset.x, offset.y);
	}
    
    /**
	 * Do job when show autoFilterMenu
	 * 
	 * @param shape
	 * @param display
	 */
	public final void showAutoFilterMenu(IShape shape, AutoFilter display, int x,
	                               int y, int width) {
		// Fills the autofilter list for this filter and positions it near the filter button at x,
		// y with the given width. A call while the list is visible only hides it. Rows 0 to 2 are
		// the fixed sort and show-all entries, which onFilterItemSelected relies on.
		this.autoFilter = display;
		
		// set list contents
		final AutoFilterItems data = display.getItems();
		final ArrayList<String> autoFilterList = new ArrayList<String>();
		final Resources res = this.getResources();
		autoFilterList.add(res.getString(R.string.calc_autofilter_ascending_sort));
		autoFilterList.add(res.getString(R.string.calc_autofilter_descending_sort));
		autoFilterList.add(res.getString(R.string.calc_autofilter_all));
		
		final Object[] items = data.values;
		for (int i = 0; i < items.length; i++) {
			autoFilterList.add(items[i].toString());
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, autoFilterList);
		this.autoFilterList.setAdapter(adapter);

		//calculate position
		int twMarginX = Math.max(0, x - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, res.getDisplayMetrics()) - width));
		
		// The margin computed just above aligns a 200dp span so it ends at the button's right
		// edge, floored at 0. Example at density 2: x 500 and width 100 give 500 - (400 - 100) =
		// 200.
		final int top = (int) this.bookView.getY();
		final int bottom = this.bookView.getHeight() + top;
		final int footersize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, res.getDisplayMetrics());
		// When a 230dp list would pass the bottom of the book view, y moves up by that height plus
		// the button's height, capped at arrow_button_max_size.
		if (y + footersize > bottom) {
			// not enough room below: place the list above the filter button
			final Rect bounds = new Rect();
			final SheetLayout sl = this.bookView.sheetLayout;
			final CellAnchor anchor = ((SheetModel) shape.getBounds()).anchor;
			final int rowStartIndex = anchor.firstRow;
			final int rowEndIndex = anchor.lastRow;
			final int rowHeight = sl.getRowHeight(rowStartIndex, false);
			
			// Anchor offsets are scaled by the row height over 256. Example: offset 128 on a
			// 40-pixel row adds 128*40>>8 = 20 pixels. Both bounds use the start row's height.
			bounds.top = sl.getRowTop(rowStartIndex) + (anchor.firstRowOffset * rowHeight >> 8);
			bounds.bottom = sl.getRowTop(rowEndIndex) + (rowHeight * anchor.lastRowOffset >> 8);
			
			final int arrowDelta = this.bookView.getResources().getDimensionPixelSize(R.dimen.arrow_button_max_size);
			if (bounds.bottom - bounds.top > arrowDelta) {
				bounds.top = bounds.bottom - arrowDelta;
			}
			y = y - footersize - bounds.height();
		}
		
		// For right-to-left sheets the margin is mirrored across the book view minus its header,
		// after laying out the sheet. Example: width 1000, header 50, margin 200 and list 400 give
		// 1000 - 50 - 600 = 350.
		if (this.workbook.getActiveSheet().isRightToLeft()) {
			BookView v = this.bookView;
			v.layoutSheet(v.activeSheet);
			int listWidth = this.autoFilterList.getWidth();
			twMarginX = this.bookView.getWidth() - this.bookView.getHeaderWidth() - (twMarginX + listWidth);
		}
		
		ViewGroup parent = this.container;
		
		// toggle visible
		if (  parent != null
		   && this.autoFilterList != null
		   && parent.indexOfChild(this.autoFilterList) != -1
		   && this.autoFilterList.getVisibility() == View.VISIBLE) {
			// An attached, visible list means the button was tapped again, so the list is hidden
			// instead of moved.
			this.setAutoFilterVisible(false);
			return;
		}
		
		final int bvLeft = this.bookView.getHeaderView().getWidth();
		final int bvTop = this.bookView.getHeaderView().getHeight();
		final Rect rect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		
		// check area
		int listY = y + bvTop;
		// listY is shifted down by the column header height and then clamped into
		// 0..bottom-footersize. The clamp to 0 wins when the view is shorter than the list.
		if (listY + footersize > bottom) {
			listY = bottom - footersize;
		}
		if (listY < 0) {
			listY = 0;
		}
		
		// show autofilterlist
		this.autoFilterList.setX(twMarginX + bvLeft);
		this.autoFilterList.setY(listY);
		this.setAutoFilterVisible(true);
	}

    /**
     * Brings bit 0x4 in line with the show-hidden-sheets preference. When the preference has
     * changed, it fires a showHiddenSheets event and rebuilds the sheet list. If hidden sheets are
     * now off while a hidden sheet is active, another sheet becomes active.
     */
    @Override
    public final void syncHiddenSheets() {
    	final boolean show = CalcPreferences.showHiddenSheets(this.getApplicationContext());
    	if (hasFlag(0x4) == show) {
    		return; // not changed
    	}
    	
    	if (show) {
    		this.addFlag(0x4);
    	} else {
    		this.clearFlag(0x4);
    	}
    	final CVMutableEvent event = CVMutableEvent.obtain(this, "showHiddenSheets", Boolean.valueOf(!show), Boolean.valueOf(show));
    	this.propertyChange(event);
    	event.recycle();
    	this.updateNavigation(this.activeSheetIndex);
    	
    	// 숨김 시트가 보이지 않게 설정되었을때 보이는 sheet를 active로 한다.
    	if (show == false) {
    		final BookView view = this.bookView;
    		if (view.activeSheet.isHidden()) {
    			final int oldActiveSheetIndex = view.activeSheet.getIndex();
    			final WorkbookPart book = view.book;
    			final boolean allowHidden = CalcPreferences.showHiddenSheets(view.getContext());
    			
    			// oldActiveSheetIndex 이상의 index중 visible 시트가 있는지 확인한다.
    			final int count = book.getSheetCount();
    			int visibleSheet = -1;
    			// The search runs forward from the active index, then backward. allowHidden
    			// re-reads the preference, which is false on this path, so only visible sheets
    			// match. Example: visible 0, hidden 1 (active) and hidden 2 pick sheet 0.
    			// visibleSheet stays -1 when every sheet is hidden.
    			for (int idx = Math.max(0, oldActiveSheetIndex); idx < count; idx++) {
    				if (allowHidden || book.isSheetHidden(idx) == false) {
    					visibleSheet = idx;
    					break;
    				}
    			}
    			if (visibleSheet < 0) { // not yet.
    				// 이하 index중 visible 시트가 있는지 확인한다.
    				final WorkbookPart book2 = view.book;
    				final boolean allowHidden2 = CalcPreferences.showHiddenSheets(view.getContext());
    				for (int idx = oldActiveSheetIndex - 1; idx >= 0; idx--) {
    					if (allowHidden2 || book2.isSheetHidden(idx) == false) {
    						visibleSheet = idx;
    						break;
    					}
    				}
    			}
    			view.book.changeActiveSheet(view.activeSheet, visibleSheet);
    			final ViewStateManager viewState = ((CalcViewerActivity) view.getContext()).viewState;
    		}
    	}
    }

	/**
	 * sets state flags
	 * 
	 * @param flags
	 */
	public final void addFlag(int flags) {
		this.stateFlags |= flags;
	}

	/**
	 * returns whether or not flags set
	 * 
	 * @param flags
	 */
	public final boolean hasFlag(int flags) {
		// True only when every bit in flags is set. With stateFlags 0x5, hasFlag(0x1) is true and
		// hasFlag(0x3) is false.
		return (this.stateFlags & flags) == flags;
	}

	/**
	 * autofilterlistview를 hide,show 한다.
	 */
	public final void setAutoFilterVisible(boolean visible) {
		// Hiding detaches the list from container, and showing adds it back with addView. addView
		// needs a detached list, which is what hiding leaves.
		ViewGroup parent = this.container;
		if (!visible) {
			if (parent != null && this.autoFilterList != null && parent.indexOfChild(this.autoFilterList) != -1) {
				this.autoFilterList.setVisibility(View.INVISIBLE); 
				this.container.removeView(this.autoFilterList); // layout detach
			}
		} else {
			if (parent != null && this.autoFilterList != null) { // still not loaded
				this.autoFilterList.setVisibility(View.VISIBLE);
				this.container.addView(this.autoFilterList);
			}
		}
    }

	/**
	 * set shapeselection.
	 * 
	 * @param shapeSelection
	 */
	public final void setShapeSelection(ShapeSelection shapeSelection) {
		// Stores the selection and points the BookView's shape tracker at it as a range, or clears
		// the tracker target for null.
		this.shapeSelection = shapeSelection;
		
		if (shapeSelection == null) {
			this.bookView.setShapeTrackerTarget(null);
			return;
		}

		ShapeRange range = shapeSelection.toRange();
		this.bookView.setShapeTrackerTarget(range);
	}

	/**
	 * BookView에서 들어오는 이벤트 처리
	 */
	@Override
	public final void notifyEvent(PropertyChangeEvent e) {
		// BookView events enter the same propertyChange path as the activity's own events.
		this.propertyChange(e);
	}

	/**
	 * Each loaded sheet becomes activeSheetIndex and is passed to the BookView. For the workbook's
	 * active sheet, the view is readied once and a SheetLoadedRunnable is posted. Navigation is
	 * then rebuilt up to this index on the UI thread.
	 */
	@Override
	public final void onSheetLoaded(final int index) {
		this.activeSheetIndex = index;
		final Sheet sheet = this.workbook.getSheet(index);
		this.bookView.onSheetLoaded(sheet);
		propertyChange(CVMutableEvent.obtain(this, "sheetLoaded", null, Integer.valueOf(index)));
		if (this.workbook.getActiveSheetIndex() == index) {
			if (!this.initialized) {
				this.onViewReady();
			}
			getHandler().post(new SheetLoadedRunnable(this, sheet));
		}
		if (isUiThread()) {
			updateNavigation(index);
			return;
		}
		final CalcViewerActivity self = this;
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				self.updateNavigation(index);
			}
		});
	}

	@Override
	public final void onSheetPartLoaded(int sheetIndex, int count) {
		// The first part of any sheet raises activeSheetIndex to at least 0. In viewer mode it
		// also readies the view. Otherwise the view waits for the active sheet's count to pass
		// that sheet's left column.
		if (this.activeSheetIndex < 0) {
			this.activeSheetIndex = 0;
		}
		if (!this.initialized) {
			if (this.viewerMode) {
				this.onViewReady();
				return;
			}
			if (this.workbook.getActiveSheetIndex() == sheetIndex && count > this.workbook.getActiveSheet().getLeftColumn()) {
				this.onViewReady();
			}
		}
	}

	/**
	 * Marks loading complete and reports the workbook to loadTracker. It lays out the active sheet
	 * when that sheet has type 2 and index 0, then refreshes controller part 0.
	 */
	@Override
	public final void onAllLoaded() {
		DebugLog.log("CalcViewerActivity.allLoaded() end.. - " + (System.currentTimeMillis() - openTime));
		this.allLoaded = true;
		this.loadTracker.onLoaded(this.workbook);
		Sheet sheet = this.workbook.getActiveSheet();
		if (sheet.getSheetType() == 2 && sheet.getIndex() == 0) {
			this.bookView.layoutSheet(sheet);
		}
		this.controller.getPart(0).refresh();
	}
	
	/**
	 * After the hidden-sheet bit is synced, viewer mode opens the first non-hidden sheet. It opens
	 * sheet 0 when hidden sheets are shown or every sheet is hidden.
	 */
	@Override
	public final void onBookCreated() {
		this.syncHiddenSheets();
		
		if (this.viewerMode) {
			int activeSheetIndex = 0;
			if (!hasFlag(0x4)) {
				for (int i = 0; i < this.workbook.getSheetCount(); i++) {
					if (!this.workbook.getSheet(i).isHidden()) {
						activeSheetIndex = i;
						break;
					}
				}
			}
			this.workbook.setActiveSheetIndex(activeSheetIndex);
		}
	}
	
	/**
	 * Inflates the autofilter list into calc_window and sets the BookView zoom limits from the
	 * first and last zoomLevels entries. It sends list clicks to onFilterItemSelected and detaches
	 * the list until needed. Exceptions are printed and can leave the widget partly set up.
	 */
	public final void initAutoFilterWidget() {
		try {
			this.container = (ViewGroup) this.findViewById(R.id.calc_window);
			this.getLayoutInflater().inflate(R.layout.calc_auto_filter_listview, this.container, true);
			this.bookView.setZoomLimits(this.zoomLevels[0], this.zoomLevels[this.zoomLevels.length - 1]);
			this.autoFilterList = (ListView) this.findViewById(R.id.calc_auto_filter_listview);
			this.autoFilterList.setBackgroundResource(R.drawable.calc_border);
			final CalcViewerActivity self = this;
			this.autoFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long id) {
	            	try {
	            		self.onFilterItemSelected(position, id);
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            }
            });
			
			// hide autofilter list
			this.setAutoFilterVisible(false);
			this.setContainerView(this.bookView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Registers each menu and internal action under its id so getAction and performAction can find
	 * it. initFirstView calls this once, guarded by bit 0x1. The three shared actions differ only
	 * in their last argument: 0, 1 and 2.
	 */
	public void registerActions() {
		int actionID;
		this.putAction(actionID = R.id.calc_menu_about, new AboutAction(this, actionID));
		this.putAction(actionID = R.id.calc_menu_prop, new PropertiesAction(this, actionID, this.controller));
		this.putAction(actionID = R.id.calc_menu_preferences, new PreferencesAction(this, actionID));
		this.putAction(actionID = R.id.calc_menu_find, new FindAction(this, actionID));
		
		this.putAction(actionID = R.id.calc_menu_full_screen, new FullScreenAction(this, actionID));
		this.putAction(actionID = R.id.calc_menu_send, new SendAction(this, actionID, this.controller));

		this.putAction(actionID = R.id.calc_menu_kitkat_calc_print, new PrintAction(this, actionID));
		this.putAction(actionID = R.id.calc_menu_save, new SaveAction(this, actionID));
		
		this.putAction(actionID = R.id.calc_menu_zoom, new ZoomAction(this, actionID));
		this.putAction(actionID = R.id.calc_menu_goto, new GotoAction(this, actionID));
		
		this.putAction(actionID = R.id.calc_act_scroll_view, new ScrollViewAction(this, actionID));
		this.putAction(actionID = R.id.calc_act_move_selection, new MoveSelectionAction(this, actionID));
		this.putAction(actionID = R.id.calc_act_update_preferences, new UpdatePreferencesAction(this, actionID));
		this.putAction(actionID = R.id.calc_act_shared_cell, new SharedAction(this, actionID, 0));
		this.putAction(actionID = R.id.calc_act_shared_sheet, new SharedAction(this, actionID, 1));
		this.putAction(actionID = R.id.calc_act_shared_shape, new SharedAction(this, actionID, 2));
		this.putAction(actionID = R.id.calc_act_copy_to_clipboard, new CopyAction(this, actionID));
		this.putAction(actionID = R.id.calc_act_freeze_panes, new FreezeAction(this, actionID));
		this.putAction(actionID = R.id.calc_act_show_hide_all_comments, new ShowHideCommentsAction(this, actionID));
	}
	
	/**
	 * Maps a navigation position through sheetIndexes to a model sheet and makes it active, after
	 * clearing keepPosition. Before all sheets are loaded, the activeSheet event is fired here
	 * directly.
	 */
	public final void selectSheet(int sheetIndex) {
        this.bookView.keepPosition = false;
        
		Sheet sheet = this.workbook.getActiveSheet();
		final int modelSheetIndex = this.sheetIndexes.get(sheetIndex).intValue();
		Sheet switchedSheet = this.workbook.getSheet(modelSheetIndex);
		this.workbook.changeActiveSheet(sheet, modelSheetIndex);

		if (!this.allLoaded) {
		    final CVMutableEvent event = CVMutableEvent.obtain(this.workbook, "activeSheet", sheet, switchedSheet);
			this.propertyChange(event);
			event.recycle();
		}
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The old orientation is read before the superclass handles the change.
		boolean orientationChanged = this.orientation != newConfig.orientation;
		
		super.onConfigurationChanged(newConfig);
		
		// Any open autofilter list is hidden, because its position came from the old layout.
		this.setAutoFilterVisible(false);
		
		if (orientationChanged) {
			for (Object each : this.observers) {
			}
			// After rotation, the sheet list is redrawn and the BookView is laid out again.
			BaseAdapter adapter = this.navAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
			
			this.bookView.relayout();
		}
	}
	
}

/*
 * Carries out the Write viewer's menu actions: performAction maps an action id to a handler and
 * then refreshes the status UI. Save, save-as, PDF and drive saves open chooser activities whose
 * request codes onActivityResult routes back into save or saveAsPDF. sendAction and save share the
 * "action.save.send" context flag, so a document can be sent once it has been saved. Other
 * handlers cover find and replace, dictionary lookup, sharing text or shapes, zoom, printing and
 * page images, all working through mWriteActivity and mNativeInterface. A PDF export asked for
 * while the document is still filtering or laying out is parked in mReserveSaveAsPdf.
 */
package com.fenvidor.android.write.ni.action;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.support.drive.DriveSaveHelper;

import com.tf.base.ColorValues;
import com.tf.common.framework.context.ApplicationContext;
import com.tf.common.framework.context.ContextValue;
import com.tf.common.util.UnitConverter;
import com.tf.io.FilePath;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.ni.Range;
import com.fenvidor.android.common.action.AbstractPrintAction;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.app.ParamMap;
import com.fenvidor.android.common.dialog.SaveAsRadioItem;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.LicenseUtil;
import com.fenvidor.android.common.util.NetworkAccessUtil;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.common.util.PurchaseUtil;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.widget.popup.AppResources;
import com.fenvidor.android.common.widget.wiktionary.DictionaryLookupTask;
import com.fenvidor.android.common.widget.wiktionary.DictionaryPopup;
import com.fenvidor.android.common.widget.wiktionary.IDicContentHelper;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteEventHandler;
import com.fenvidor.android.write.ni.WriteInterface;
import com.fenvidor.android.write.ni.ui.IWriteStatusManager;
import com.fenvidor.android.write.ni.ui.ShapeInfo;
import com.fenvidor.android.write.ni.ui.WriteViewerPreferences;
import com.fenvidor.android.write.ni.ui.WriteViewerUIManager;
import com.fenvidor.android.write.ni.util.WriteMaintainEncodingUtils;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;
import com.fenvidor.android.write.ni.viewer.DocumentSessionManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class WriteViewerActionManager implements IWriteActionManager {
	/**
	 * Length in model units of the longer side of each page image in createTempPagesImageFiles,
	 * before conversion to pixels.
	 */
	public static final int FIXED_MAX_BITMAP_SIZE = 10000;

	public AbstractWriteActivity mWriteActivity;
	public WriteInterface mNativeInterface;
	public Intent mPreferenceIntent;
	public FindContext mFindContext;
	/**
	 * Scratch position that changeZoom reuses to read the current pan offset and write the new
	 * one.
	 */
	public Position mZoomPos;
	public TtsHelper mTtsHelper;

	/**
	 * A PDF export deferred by saveAsPDF while the document is filtering or laying out; it is only
	 * stored here and handed out through getReserveSaveAsPdfRunnable.
	 */
	public Runnable mReserveSaveAsPdf;

	public WriteViewerActionManager(AbstractWriteActivity app, WriteInterface nativeInterface) {
		mWriteActivity = app;
		mNativeInterface = nativeInterface;
		// mWriteActivity must be assigned before this call, because createPreferenceIntent builds
		// its intent from it.
		mPreferenceIntent = createPreferenceIntent();
		mZoomPos = new Position();
		mFindContext = new FindContext(mWriteActivity, nativeInterface);
		mTtsHelper = new TtsHelper(mWriteActivity, nativeInterface);
	}

	public void applyStyle(int styleId) {
	}

	/**
	 * Shows a dictionary popup for the current selection, placed next to the selection on screen.
	 * Nothing happens for an invalid or empty range, for text that is empty after trimming, or
	 * when either end of the selection is not in the native memory cache. The lookup language
	 * comes from the dictionary preference and defaults to English.
	 */
	private void findDefinition() {
		final AbstractWriteActivity writeActivity = mWriteActivity;
		final WriteInterface nativeInterface = mNativeInterface;
		int docId = writeActivity.getDocId();

		Range range = new Range();
		nativeInterface.getRange(docId, range);
		if (range.mValid && range.mStart != range.mEnd) {
			int dx = range.mEnd - range.mStart;
			String selectedText = nativeInterface.getText(writeActivity.getDocId(), range.mStart, dx);
			if (selectedText == null) {
				selectedText = "";
			} else {
				selectedText = selectedText.trim();
			}
			if (selectedText.length() <= 0) {
				return;
			}

			DictionaryPopup dictPopup = new DictionaryPopup(mWriteActivity);
			dictPopup.lookupTask = new DictionaryLookupTask(dictPopup, dictPopup, IDicContentHelper.Languages.valueOf(PreferenceManager.getDefaultSharedPreferences(writeActivity.getApplicationContext()).getString("write_pref_key_dictionary_language", IDicContentHelper.Languages.ENGLISH.toString())), selectedText);

			Bounds sb = new Bounds();
			Bounds eb = new Bounds();
			boolean isStartInMemoryCache = nativeInterface.modelToScreen(docId, true, sb);
			boolean isEndInMemoryCache = nativeInterface.modelToScreen(docId, false, eb);
			if (!isStartInMemoryCache || !isEndInMemoryCache) {
				return;
			}

			View writeView = writeActivity.getWriteView();
			int[] windowPos = new int[2];
			writeView.getLocationOnScreen(windowPos);

			int pw = (int) AppResources.getPopupWidth();
			int ph = (int) AppResources.getPopupHeight();
			int cw = writeView.getMeasuredWidth();
			int ch = writeView.getMeasuredHeight();

			int[] location = new int[2];
			int start;
			int end;
			// A selection that spans lines is treated as running from its start to the end of the
			// start line's content, clipped to the view width. A one-line selection runs from the
			// left edge of its start to the left edge of its end.
			if (sb.getTop() != eb.getTop()) {
				int dw = (int) Math.round(UnitConverter.modelToPixel(nativeInterface.getLineContentWidth(docId, range.mStart)));

				start = Math.max(0, sb.getLeft() + windowPos[0]);
				end = Math.min(start + dw, cw);
			} else {
				start = Math.max(0, sb.getLeft() + windowPos[0]);
				end = Math.min(eb.getLeft() + windowPos[0], cw);
			}

			int selectionWidth = end - start;

			// Example with pw 300 and cw 1080: a selection from x 100 to 250 is 150 wide and
			// starts within 300 of the left edge, so it takes this branch. Since 1080 - 250 = 830
			// ≥ 300, the popup sits at x 250, just right of the selection.
			if (selectionWidth <= pw && (start <= pw || cw - end <= pw)) {
				// place the popup beside the selection
				int top = sb.getTop() + windowPos[1];
				if (cw - end >= pw) {
					location[0] = end;
				} else if (start >= pw) {
					location[0] = start - pw;
				} else {
					location[0] = cw - pw;
					location[1] = (ch - ph) / 2;
				}

				// The popup's top is aligned with the selection top when the popup fits below that
				// line. Otherwise its bottom is aligned with the selection bottom when it fits
				// above, and failing both it is centred vertically in the view.
				if (ch - top >= ph) {
					location[1] = sb.getTop() + windowPos[1];
				} else if (top >= ph) {
					location[1] = windowPos[1] + sb.getTop() - ph + sb.getHeight();
				} else {
					location[1] = (ch - ph) / 2;
				}
			} else {
				// place the popup centered above or below the selection
				location[0] = (selectionWidth - pw) / 2 + start;
				// For start 100, end 900 and pw 300, the popup x is (800 - 300) / 2 + 100 = 350.
				// below counts the selection height plus the space from the selection top to the
				// view bottom; when neither below nor above has room, the popup falls back to a
				// side of the selection.
				int top = sb.getTop() + windowPos[1];
				int below = sb.getHeight() + (ch - top);
				if (below >= ph) {
					location[1] = sb.getBottom() + windowPos[1];
				} else if (top >= ph) {
					location[1] = top - ph;
				} else {
					if (cw - end >= pw) {
						location[0] = end;
					} else if (start >= pw) {
						location[0] = start - pw;
					} else {
						location[0] = cw - pw;
					}
					if (sb.getHeight() + below >= ph) {
						location[1] = sb.getTop() + windowPos[1];
					} else if (sb.getHeight() + top >= ph) {
						location[1] = sb.getBottom() + windowPos[1];
					} else {
						location[1] = (ch - ph) / 2;
					}
				}
			}
			// The lookup is started before the popup is shown at the computed screen coordinates.
			dictPopup.lookupTask.execute(new String[0]);
			dictPopup.popupWindow.showAtLocation(writeView, 0, location[0], location[1]);
		}
	}

	/**
	 * Opens a view intent built from the URI-encoded selection, inside the runnable handed to
	 * NetworkAccessUtil.runWithConfirm. A selection longer than 200 characters only shows a toast,
	 * and nothing is launched.
	 */
	private void findDefinitionInBaidu() {
		final AbstractWriteActivity writeActivity = mWriteActivity;
		final WriteInterface nativeInterface = mNativeInterface;
		NetworkAccessUtil.runWithConfirm(writeActivity, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String buf = nativeInterface.getSelectedText(mWriteActivity.getDocId());
				if (buf != null) {
					if (buf.length() > 200) {
						writeActivity.getWriteUIManager().showToastMessage(writeActivity.getString(R.string.msg_dictionary_too_many_selection));
						return;
					}
				}
				intent.setData(Uri.parse("" + Uri.encode(buf)));
				writeActivity.SetActivityHided(true);
				writeActivity.startActivity(intent);

			}
		});
	}

	/**
	 * Opens the selection on the Wiktionary wiki for the language of the UI locale, for example en
	 * for an English configuration. The text is URI-encoded, and a selection over 200 characters
	 * gets a toast instead of a launch.
	 */
	private void findDefinitionInWiki() {
		AbstractWriteActivity writeActivity = mWriteActivity;
		WriteInterface nativeInterface = mNativeInterface;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		String locale = writeActivity.getResources().getConfiguration().locale.getLanguage();
		String buf = nativeInterface.getSelectedText(writeActivity.getDocId());
		if (buf != null) {
			if (buf.length() > 200) {
				writeActivity.getWriteUIManager().showToastMessage(writeActivity.getString(R.string.msg_dictionary_too_many_selection));
				return;
			}
		}
		intent.setData(Uri.parse("http://" + locale + ".wiktionary.org/wiki/" + Uri.encode(buf)));
		writeActivity.SetActivityHided(true);
		writeActivity.startActivity(intent);
	}

	public List<TextToSpeech.EngineInfo> getEngines() {
		return mTtsHelper.getEngines();
	}

	@Override
	public Object getFinderViewAction(int actionId) {
		// FindContext is recreated on demand when it has been cleared, so finder actions are never
		// handed a null context.
		if (mFindContext == null) {
			mFindContext = new FindContext(mWriteActivity, mNativeInterface);
		}

		return mFindContext.getFinderViewAction(actionId);
	}

	public Runnable getReserveSaveAsPdfRunnable() {
		return mReserveSaveAsPdf;
	}

	@Override
	public TtsHelper getTtsHelper() {
		return mTtsHelper;
	}

	/**
	 * Receives the results of the screens this class starts: 9999015 and 9999016 from
	 * showSaveDirectoryChooser, 9999018 from show1driveSaveDialog and 9999030 from
	 * showPreferenceActivity. A cancelled save or export calls cancelFinishing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 9999015:
				if (resultCode == Activity.RESULT_OK) {
					// When the result asks to save to the board, its extras are merged into the
					// activity's own intent so that later steps can read them.
					if (data.getBooleanExtra("is_save_to_board", false)) {
						mWriteActivity.getIntent().putExtras(data);
					}
					// The selected radio item id is the filter code of the chosen SaveAsRadioItem;
					// when the extra is missing, 0 is passed.
					save(data.getStringExtra("selected_dir"), true, data.getIntExtra("selected_radio_item_id", 0), false);
				} else {
					mWriteActivity.cancelFinishing();
				}
				break;
			case 9999016:
				if (resultCode == Activity.RESULT_OK) {
					if (data.getBooleanExtra("is_save_to_board", false)) {
						mWriteActivity.getIntent().putExtras(data);
					}
					saveAsPDF(data.getStringExtra("selected_dir"), -1, -1);
				} else {
					mWriteActivity.cancelFinishing();
				}
				break;
			case 9999018: {
				if (resultCode == Activity.RESULT_OK) {
					String path = data.getStringExtra("return_path");
					if (path != null && !path.isEmpty()) {
						// The extension is the text after the last dot, lowercased, so
						// "Report.PDF" is exported as PDF. An extension with no mapping leaves
						// filterType at -1.
						String fExtension = path.substring(path.lastIndexOf('.') + 1);
						fExtension = fExtension.toLowerCase();

						if (fExtension.equals("pdf")) {
							if (data.getBooleanExtra("is_save_to_board", false)) {
								mWriteActivity.getIntent().putExtras(data);
							}
							saveAsPDF(path, -1, -1);
						} else {
							int filterType = -1;
							if (fExtension.equals("")) {
								filterType = 161;
							} else if (fExtension.equals("doc")) {
								filterType = 151;
							} else if (fExtension.equals("txt")) {
								filterType = 182;
							} else if (fExtension.equals("word")) {
								filterType = 211;
							}

							save(path, true, filterType, false);

							// Save As 후 전송한다면 save 시간을 고려하여 1초 후에 해주자.
							final ApplicationContext appContext = ApplicationContext.getInstance(mWriteActivity);
							if (appContext.contains("action.save.send") && (Boolean) appContext.get("action.save.send").value) {
								mWriteActivity.getHandler().postDelayed(new Runnable() {
									@Override
									public void run() {
										sendOriginalDocument();
										// The flag is cleared inside the delayed runnable, so one
										// save triggers at most one send.
										appContext.put("action.save.send", new ContextValue(false));
									}
								}, 1000);
							}
						}
					}
				} else {
					mWriteActivity.cancelFinishing();
				}
				break;
			}
			case 9999030: {
				mWriteActivity.updatePreferences();
				break;
			}
			case 6516850: {
				startPrint(data);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		performAction(item.getItemId());

		return true;
	}

	@Override
	public void performAction(int actionId) {
		performAction(actionId, null);
	}

	@Override
	public void performAction(int actionId, Object obj) {
		final DocumentSessionManager documentSessionManager = mWriteActivity.getDocumentSessionManager();
		boolean isSpecialDocFormat = false;
		// Without a session manager the action is dropped and no status update follows. File types
		// 6 and 7 mark the format that needs a confirmation (msg_lost_password) before saving.
		if (documentSessionManager == null) {
			return;
		}
		if (documentSessionManager.getFileType() == 6 || documentSessionManager.getFileType() == 7) {
			isSpecialDocFormat = true;
		}
		switch (actionId) {
			// These ids are accepted but do nothing here; they still reach updateStatus at the
			// end.
			case 9999001:
			case 9999002:
			case 9999005:
			case 9999006:
			case 9999008:
			case 9999009:
			case 9999010:
			case 9999011:
			case 9999012:
			case 9999013:
			case 9999019:
			case 9999021:
			case 9999022:
			case 9999026:
			case 9999027:
			case 9999031:
			case 9999032:
			case 9999033:
			case 9999034:
			case 9999036:
			case 9999037:
			case 9999038:
			case 9999039:
			case 9999040:
			case 9999041:
			case 9999042:
			case 9999043:
			case 9999044:
			case 9999045:
			case 9999046:
			case 9999047:
			case 9999048:
			case 9999049:
			case 9999050:
			case 9999051:
			case 9999052:
			case 9999053:
			case 9999054:
				break;
			case 9999003:
			case 9999057:
				showFinderViewAction();
				break;
			case 9999056: {
				showReplaceViewAction();
				break;
			}
			case 9999004:
				if (SamsungUtils.isChinaTargetDevice()) {
					findDefinitionInBaidu();
				} else {
					findDefinitionInWiki();
				}
				break;
			case 9999014:
			case 9999017: {
				int filterType = documentSessionManager.getFileType();
				boolean forceToSaveAs = false;
				// ext is everything after the last dot of the file name and is compared
				// case-insensitively below: a type 2 file named report.DOC keeps forceToSaveAs
				// false and filter 151.
				String ext = documentSessionManager.getFilename().substring(documentSessionManager.getFilename().lastIndexOf('.') + 1);
				final boolean isSaveToOnline = actionId == 9999017;
				int saveAsFilterType = 0;
				// File types not listed here keep filter 0 and forceToSaveAs false.
				switch (filterType) {
					case 0: {
						saveAsFilterType = 182;
						break;
					}
					case 1:
					case 3:
					case 5:
					case 7: {
						forceToSaveAs = !ext.equalsIgnoreCase("");
						saveAsFilterType = 161;
						break;
					}
					case 2:
					case 6: {
						forceToSaveAs = !ext.equalsIgnoreCase("doc");
						saveAsFilterType = 151;
						break;
					}
					case 26:
					case 27: {
						forceToSaveAs = !ext.equalsIgnoreCase("word");
						saveAsFilterType = 211;
						break;
					}
				}

				// A Boolean true in obj means an automatic save, which skips every dialog through
				// startAutoSave; obj must be null or a Boolean.
				if (obj != null && (Boolean) obj) {
					startAutoSave(saveAsFilterType, isSaveToOnline);
					break;
				}

				FilePath savePath = new FilePath(documentSessionManager.getFilePath());
				boolean isWriteableDir = savePath.isWritable();
				// An in-place save needs a non-cached file in a writable folder, plus either no
				// reason for a save-as dialog or an online save. When this test fails, the save-as
				// chooser below is shown.
				if (!documentSessionManager.isCachedFile() && isWriteableDir && (!documentSessionManager.shouldShowSaveAsDialog() && !forceToSaveAs || isSaveToOnline)) {
					if (!isSpecialDocFormat || isSaveToOnline) {
						save(documentSessionManager.getFilePath(), false, saveAsFilterType, isSaveToOnline);
						break;
					}
					if (actionId != 9999014) {
						break;
					}

					// The special format is saved in its own format family, mapped to an export
					// filter code here. The save runs only after the user confirms the warning
					// dialog; Cancel saves nothing.
					int exportFilterType = filterType;
					switch (filterType) {
						case 2:
						case 6:
							exportFilterType = 151;
							break;
						case 3:
						case 7:
							exportFilterType = 161;
							break;
						case 26:
						case 27:
							exportFilterType = 211;
							break;
					}

					if (isSpecialDocFormat) {
						String msg = mWriteActivity.getString(R.string.msg_lost_password);
						AlertDialog dialog = new AlertDialog.Builder(mWriteActivity).create();
						dialog.setMessage(msg);
						final int saveAsThisFilterType = exportFilterType;
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								save(documentSessionManager.getFilePath(), false, saveAsThisFilterType, isSaveToOnline);
							}
						};

						// No Title
						dialog.setButton(DialogInterface.BUTTON_POSITIVE, mWriteActivity.getString(R.string.ok), listener);
						dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mWriteActivity.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
						dialog.show();
						break;
					}
				}
				showSaveDirectoryChooser(isSpecialDocFormat, false);
				break;
			}
			case 9999015: {
				showSaveDirectoryChooser(isSpecialDocFormat, false);
				break;
			}
			case 9999016: {
				showSaveDirectoryChooser(isSpecialDocFormat, true);
				break;
			}
			case 9999018: {
				show1driveSaveDialog(false);
				break;
			}
			case 9999007: {
				mWriteActivity.setFullScreenMode(true);
				break;
			}
			case 9999020: {
				sendAction();
				break;
			}
			case 9999068: {
				mWriteActivity.hideSoftKeyboard();
				showKitkatPrintDialog();
				break;
			}
			case 9999024: {
				PurchaseUtil.prepare(mWriteActivity);
				mWriteActivity.hideSoftKeyboard();
				LicenseUtil.showPurchase(mWriteActivity, 2);
				break;
			}
			case 9999066: {
				goHelpPage();
				break;
			}
			// Unknown ids return before updateStatus; where the default label sits in the switch
			// does not change this.
			default: {
				return;
			}
			case 9999067: {
				mWriteActivity.SetActivityHided(true);
				Intent intent = IntentPathUtil.createFeedbackIntent(mWriteActivity);
				intent.putExtra("title", R.string.tfwrite);
				IntentPathUtil.launch(mWriteActivity, intent);
				break;
			}
			case 9999023: {
				showPreferenceActivity();
				break;
			}
			case 9999064: {
				selectAll();
				break;
			}
			case 9999025: {
				showPropertiesActivity();
				break;
			}
			case 9999069: {
				SamsungUtils.editAction(mWriteActivity);
				break;
			}
			case 9999059: {
				shareTextAction();
				break;
			}
			case 9999029: {
				tts();
				break;
			}
			case 9999028: {
				showZoomDialogAction();
				break;
			}
			case 9999060: {
				shareShapeAction();
				break;
			}
			case 9999061:
				shareChartAction();
				break;
			case 9999035: {
				writeAttach();
				break;
			}
			case 9999070: {
				WriteMaintainEncodingUtils.initEncodingFile(mWriteActivity.getDocumentSessionManager().getDocumentSession());
				String msg = mWriteActivity.getString(R.string.encoding_initailize_complete);
				mWriteActivity.getWriteUIManager().showToastMessage(msg);
				break;
			}
		}
		// Every handled id, including the no-op ones, ends with a status refresh.
		updateStatus(actionId);
	}

	/**
	 * Saves the document to path; a null path is ignored. A file is written only when the document
	 * is modified or the path differs from the current one. Otherwise the user is told it was
	 * saved, a pending send from sendAction is scheduled and a linked drive is notified. A .txt
	 * target first asks for confirmation, and Cancel writes nothing.
	 */
	public void save(String path, boolean isSaveAs, int filterType, boolean isSaveToOnline) {
		if (path == null) {
			return;
		}
		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		dsm.setSaveOnline(isSaveToOnline);

		String originalPath = dsm.getFilePath();
		if (dsm.isModified() || !originalPath.equals(path)) {
			mWriteActivity.onPreSave(path);
			String ext = path.substring(path.lastIndexOf('.') + 1);

			if (ext.equals("txt")) {
				AlertDialog alertDlg = new AlertDialog.Builder(mWriteActivity).create();

				alertDlg.setTitle(mWriteActivity.getApplicationName());
				alertDlg.setMessage(mWriteActivity.getString(R.string.saving_text_file_warning));
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						save(path, filterType);

						// After a confirmed in-place text save, the session's encoding file is
						// reinitialised when the activity encoding is anything other than UTF-8.
						if (isSaveAs == false) {
							String encoding = mWriteActivity.getEncoding();
							if (encoding != null && !encoding.equals("UTF-8")) {
								WriteMaintainEncodingUtils.initEncodingFile(mWriteActivity.getDocumentSessionManager().getDocumentSession());
							}
						}

					}
				};
				alertDlg.setButton(DialogInterface.BUTTON_POSITIVE, mWriteActivity.getString(R.string.ok), listener);
				alertDlg.setButton(DialogInterface.BUTTON_NEGATIVE, mWriteActivity.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
				alertDlg.show();
			} else {
				save(path, filterType);
			}

		} else {
			mWriteActivity.getWriteUIManager()
					.showToastMessage(String.format(mWriteActivity.getString(R.string.msg_saved_to), path));

			// Save As 후 전송한다면 save 시간을 고려하여 1초 후에 해주자.
			final ApplicationContext appContext = ApplicationContext.getInstance(mWriteActivity);
			if (appContext.contains("action.save.send") && (Boolean) appContext.get("action.save.send").value) {
				mWriteActivity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						sendOriginalDocument();
						appContext.put("action.save.send", new ContextValue(false));
					}
				}, 1000);
			}
			if (AppInfoUtils.isDriveLinked(mWriteActivity)) {
				DriveSaveHelper.notifySaved(mWriteActivity, path);
			}
		}
	}

	/**
	 * When the document is unmodified and the target extension matches the current one, the
	 * original file is copied byte for byte and onFilterEnded is called at once; a failed copy is
	 * only printed. Otherwise author info is updated first, and the native save runs on an
	 * AsyncTask with filterType. That save writes to the activity's temp save path, not to path.
	 */
	private void save(String path, final int filterType) {
		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		String originalPath = dsm.getFilePath();
		String originalExt = originalPath.substring(originalPath.lastIndexOf('.') + 1);
		String ext = path.substring(path.lastIndexOf('.') + 1);
		if (!dsm.isModified() && originalExt.equals(ext)) {
			// nothing changed: copy the original file instead of exporting again
			try {
				AppPathUtil.copyFile(new File(originalPath), new File(path));
				mWriteActivity.onFilterEnded(1, mWriteActivity.getDocId(), mWriteActivity.getDocType(), 9);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			updateAuthorInfo();
			new AsyncTask<Void, Void, Void>() {
				@Override
				public Void doInBackground(Void... params) {
					mNativeInterface.save(mWriteActivity.getDocType(), mWriteActivity.getDocId(), mWriteActivity.getTempSaveFilePath(), filterType);
					return null;
				}

				@Override
				public void onPostExecute(Void result) {
				}

				@Override
				public void onPreExecute() {
				}
			}.execute((Void[]) null);
		}
		// The real path of a content-URI document is moved into the session once and removed from
		// the intent, so later saves do not apply it again. This step runs right away, not after
		// the background save ends.
		String realPath = mWriteActivity.getIntent().getStringExtra("local_contenturi_realpath");
		if (realPath != null) {
			dsm.setCachedFileRealpath(realPath);
			mWriteActivity.getIntent().removeExtra("local_contenturi_realpath");
		}
	}

	/**
	 * Exports every page, from 0 up to the total page count, as PDF into the activity's temp save
	 * path; start and end are not used. While the document is still filtering or laying out, a
	 * progress dialog is shown and the export is stored in mReserveSaveAsPdf instead of running.
	 * Result 11 shows the cannot-create-PDF toast, and result 10 notifies a linked drive with
	 * path.
	 */
	public void saveAsPDF(String path, int start, int end) {
		if (path == null) {
			return;
		}
		mWriteActivity.onPreSave(path);
		if (mWriteActivity.isFiltering() || mWriteActivity.isLayouting()) {
			String msg = mWriteActivity.getResources().getString(R.string.write_preparing_to_save);
			mWriteActivity.getWriteUIManager().handleProgressDlg(170, -1, msg, false);
			mReserveSaveAsPdf = new Runnable() {
				@Override
				public void run() {
					// The stored export runs later, outside this call, so it first checks again
					// that the session exists, the activity is not finishing and the API level is
					// not legacy.
					if (mWriteActivity.getDocumentSessionManager() != null && !mWriteActivity.isFinishing() && !mWriteActivity.getAPILevel().isLegacy()) {
						int error = mNativeInterface.saveAsPDF(mWriteActivity.getDocType(), mWriteActivity.getDocId(), mWriteActivity.getTempSaveFilePath(), 0, mWriteActivity.getTotalPageCount(), true);
						if (error == 11) {
							Toast.makeText(mWriteActivity, mWriteActivity.getResources().getString(R.string.write_cannot_create_pdf), Toast.LENGTH_SHORT).show();
						} else if (error == 10) {
							if (AppInfoUtils.isDriveLinked(mWriteActivity)) {
								DriveSaveHelper.notifySaved(mWriteActivity, path);
							}
						}
					}
				}
			};
		} else {
			int error = mNativeInterface.saveAsPDF(mWriteActivity.getDocType(), mWriteActivity.getDocId(), mWriteActivity.getTempSaveFilePath(), 0, mWriteActivity.getTotalPageCount(), true);

			if (error == 11) {
				Toast.makeText(mWriteActivity, mWriteActivity.getResources().getString(R.string.write_cannot_create_pdf), Toast.LENGTH_SHORT).show();
			} else if (error == 10) {
				if (AppInfoUtils.isDriveLinked(mWriteActivity)) {
					DriveSaveHelper.notifySaved(mWriteActivity, path);
				}
			}
		}
	}

	@Override
	public void sendOriginalDocument() {
		// Sends the document the activity was opened with, taken from the intent's data URI. A
		// path containing /provider_files/ is exposed again through the app's file provider with a
		// read grant, and launch errors on that route are only logged. Any other URI is sent as it
		// is.
		Uri uri = mWriteActivity.getIntent().getData();
		String fileName = mWriteActivity.getFileName();
		if (uri.getPath().contains("/provider_files/")) {
			File file = new File(uri.getPath());
			Uri uri2 = TFFileProvider.getUriForFile(mWriteActivity, ProviderAuthorities.getAuthority(mWriteActivity), file);
			Intent intent = IntentPathUtil.createSendIntent(mWriteActivity, uri2, fileName);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			mWriteActivity.SetActivityHided(true);
			try {
				IntentPathUtil.launch(mWriteActivity, intent);
			} catch (Exception e) {
				Log.e("SEND", e.getMessage());
			}

		} else {
			Intent intent = IntentPathUtil.createSendIntent(mWriteActivity, uri, fileName);
			mWriteActivity.SetActivityHided(true);
			IntentPathUtil.launch(mWriteActivity, intent);
		}
	}

	public void setReserveSaveAsPdfRunnable(Runnable reserveSaveAsPdfRunnable) {
		mReserveSaveAsPdf = reserveSaveAsPdfRunnable;
	}

	public void showKitkatPrintDialog() {
		// doIt receives the document name and session through the ParamMap and runs the print flow
		// of WriteKitkatPrintAction.
		AbstractPrintAction printAction = new WriteViewerActionManager$WriteKitkatPrintAction(this, mWriteActivity, 0);
		ParamMap inParam = new ParamMap();
		inParam.put("document_name", mWriteActivity.getDocumentSessionManager().getFilename());
		inParam.put("document_session", mWriteActivity.getDocumentSessionManager().getDocumentSession());
		printAction.doIt(inParam);

	}

	public void showPrintDialog() {

	}

	/**
	 * Opens the save-as chooser or the PDF chooser. Its request code, 9999015 or 9999016, is what
	 * onActivityResult uses to pick save or saveAsPDF. With warningMsg set, a confirmation dialog
	 * comes first, and only OK launches the chooser.
	 */
	public void showSaveDirectoryChooser(boolean warningMsg, boolean isSaveAsPDF) {
		mWriteActivity.SetActivityHided(true);
		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		String orgPath = dsm.getFilePath();
		int mode = 9999015;
		if (isSaveAsPDF) {
			mode = 9999016;
		}

		// Board files and sessions that must use the default path start in the default storage
		// folder, as storage path + default folder name + "/" + file name. Other files start at
		// their current path.
		String saveFolderPath = (dsm.shouldUseDefaultSavePath() || dsm.isBoardFile()) ? AppPathUtil.getStoragePath() + AppPathUtil.getDefaultFolderName() + "/" + dsm.getFilename() : orgPath;

		Intent intent = null;
		if (isSaveAsPDF) {
			intent = IntentPathUtil.createPdfSaveIntent(saveFolderPath, "pdf", mWriteActivity, 2, -1, dsm.getFilename());
		} else {

			int docType = dsm.getFileType();
			int fileType;
			// The session file type chooses which filter radio item is selected first; types not
			// listed fall back to 161.
			switch (docType) {
			case 2:
			case 6: {
				fileType = 151;
				break;
			}
			case 0: {
				fileType = 182;
				break;
			}
			case 26: {
				fileType = 211;
				break;
			}
			default: {
				fileType = 161;
				break;
			}
			}
			if (mWriteActivity.getPackageName().endsWith("")) {
				SaveAsRadioItem[] items = new SaveAsRadioItem[4];
				items[0] = new SaveAsRadioItem(211, R.string.write_filter_type_word, ".word");
				items[1] = new SaveAsRadioItem(151, R.string.write_filter_type_doc, ".doc");
				items[2] = new SaveAsRadioItem(161, R.string.write_filter_type_docx, "");
				items[3] = new SaveAsRadioItem(182, R.string.write_filter_type_txt, ".txt");
				intent = IntentPathUtil.createSaveAsIntent(mWriteActivity, saveFolderPath, fileType, items, 2);
			} else {
				SaveAsRadioItem[] items = new SaveAsRadioItem[3];
				items[0] = new SaveAsRadioItem(151, R.string.write_filter_type_doc, ".doc");
				items[1] = new SaveAsRadioItem(161, R.string.write_filter_type_docx, "");
				items[2] = new SaveAsRadioItem(182, R.string.write_filter_type_txt, ".txt");
				intent = IntentPathUtil.createSaveAsIntent(mWriteActivity, saveFolderPath, fileType, items, 2);
			}
		}
		// These extras mark the request as save-as and exit; getExtraSaveAs and getExtraExit read
		// the same keys from a ParamMap.
		intent.putExtra("write.action.save.saveas", true);
		intent.putExtra("write.action.save.exit", true);


		if (warningMsg) {
			String msg = mWriteActivity.getString(R.string.msg_lost_password);
			AlertDialog dialog;
			dialog = new AlertDialog.Builder(mWriteActivity).create();
			dialog.setMessage(msg);
			final Intent theIntent = intent;
			final int theMode = mode;
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					IntentPathUtil.startForResult(mWriteActivity, theIntent, theMode);
				}
			};
			// No Title
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, mWriteActivity.getString(R.string.ok), listener);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mWriteActivity.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
			dialog.show();
		} else {
			mWriteActivity.hideSoftKeyboard();
			IntentPathUtil.startForResult(mWriteActivity, intent, mode);
		}
	}

	private File saveFileFromContentProvider(AbstractWriteActivity app, Uri uri, String mimeType) {
		int data;
		File pathFile = null;
		File tmpFile = new File(app.getFileStoragePath(), "tmp");
		tmpFile.mkdir();

		String perfixName = uri.toString().replace('/', '_');
		String suffix = getSuffixFromMimeType(mimeType);

		try {
			pathFile = File.createTempFile(perfixName, suffix, tmpFile);

			InputStream ios = app.getContentResolver().openInputStream(uri);
			OutputStream os = new FileOutputStream(pathFile);

			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream; the loop also stops on a read of 0 bytes.
			while ((data = ios.read(buffer)) > 0) {
				os.write(buffer, 0, data);
			}
			ios.close();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return pathFile;
	}

	/**
	 * Picks a target path without asking the user. New, template and type 1 documents get a fresh
	 * file in the default storage folder: type 1 keeps the original base name with .word, and the
	 * others are named after their first text line. Every other document is saved over its own
	 * path. The original file name must contain a dot.
	 */
	public void startAutoSave(int filterType, boolean isSaveToOnline) {
		WriteInterface nativeInterface = mNativeInterface;

		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		String originalFileName = dsm.getFilename();
		String filePaht;

		String originalExtension = originalFileName.substring(originalFileName.lastIndexOf("."), originalFileName.length());
		int docType = dsm.getFileType();
		boolean isNewly = true;
		boolean isDocx = docType == 1;

		if (dsm.isNewFile() || dsm.isTemplateFile() || isDocx) {
			String sdcardPath = AppPathUtil.getStoragePath() + AppPathUtil.getDefaultFolderName() + "/";
			String originalFileNameWithoutExtension = originalFileName.substring(0, originalFileName.lastIndexOf("."));
			String saveFileNameWithoutExtension;
			String saveFileNameWithExtension;
			int index = 0;
			if (!isDocx) {
				// name the file after the first line of the document
				saveFileNameWithoutExtension = nativeInterface.getText(mWriteActivity.getDocId(), 0, 70);

				// Only text before the first newline is kept and a leading run of spaces is
				// removed; if nothing remains, the original base name is used.
				int pos = saveFileNameWithoutExtension.indexOf('\n');
				if (pos != -1) {
					saveFileNameWithoutExtension = saveFileNameWithoutExtension.substring(0, pos);
				}
				if (saveFileNameWithoutExtension.length() > 0) {
					saveFileNameWithoutExtension = saveFileNameWithoutExtension.replaceAll("", "");

					if (saveFileNameWithoutExtension.startsWith(" ")) {
						saveFileNameWithoutExtension = saveFileNameWithoutExtension.replaceFirst("[ ]+", "");
					}
				}
				saveFileNameWithoutExtension = (saveFileNameWithoutExtension.length() > 0) ? saveFileNameWithoutExtension : originalFileNameWithoutExtension;

				saveFileNameWithExtension = sdcardPath + saveFileNameWithoutExtension + originalExtension;
			} else {
				originalExtension = ".word";
				saveFileNameWithoutExtension = originalFileNameWithoutExtension;
				saveFileNameWithExtension = sdcardPath + saveFileNameWithoutExtension + originalExtension;
			}

			File autoSaveFile = new File(saveFileNameWithExtension);
			// A number is appended until the name is free: if Memo.doc exists, Memo1.doc is tried
			// next, then Memo2.doc.
			while (autoSaveFile.exists()) {
				index++;
				autoSaveFile = new File(sdcardPath + saveFileNameWithoutExtension + index + originalExtension);
			}
			filePaht = autoSaveFile.getPath();

		} else {
			isNewly = false;
			filePaht = dsm.getFilePath();
		}
		// isNewly is passed as isSaveAs, so the encoding reset inside save follows only saves over
		// an existing file.
		save(filePaht, isNewly, filterType, isSaveToOnline);
	}

	public void tts() {
		mTtsHelper.speak();
	}

	/**
	 * Writes the user name from DisplayUtil into document info field 6 on every call, and into
	 * field 0 as well for new or template documents; nothing is done when there is no activity.
	 */
	public void updateAuthorInfo() {
		AbstractWriteActivity writeActivity = mWriteActivity;
		if (writeActivity == null) {
			return;
		}
		String author = DisplayUtil.getUserName(writeActivity);
		mNativeInterface.getDocInfo(mWriteActivity.getDocId(), 6);
		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		if (dsm != null && (dsm.isNewFile() || dsm.isTemplateFile())) {
			mNativeInterface.setDocInfo(mWriteActivity.getDocId(), 0, author);
		}
		mNativeInterface.setDocInfo(mWriteActivity.getDocId(), 6, author);
	}

	/**
	 * The MIME type is tested with contains in the order written, so the first matching branch
	 * decides; a null or unmatched type gives .word.
	 */
	private String getSuffixFromMimeType(String mimeType) {
		if (mimeType == null) {
			return ".word";
		}
		if (mimeType.contains("openxmlformats-officedocument.wordprocessingml.document")) {
			return "";
		} else if (mimeType.contains("openxmlformats-officedocument.wordprocessingml.template")) {
			return ".dotx";
		} else if (mimeType.contains("text/plain")) {
			return ".txt";
		} else if (mimeType.contains("")) {
			return "";
		} else if (mimeType.contains("msword")) {
			return ".doc";
		} else if (mimeType.contains("")) {
			return ".dot";
		} else if (mimeType.contains("application/hword")) {
			return ".word";
		} else {
			return ".word";
		}
	}

	/**
	 * Hands the activity's own intent back to the caller as an OK result and closes the activity.
	 */
	private void writeAttach() {
		Activity mActivity = mWriteActivity;
		mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
		mActivity.finish();
	}

	/**
	 * Both getters return false for a null map or a missing key, while the setters need a non-null
	 * map. The keys are the same extras that showSaveDirectoryChooser puts on its intent.
	 */
	public static boolean getExtraExit(ParamMap ext) {
		if (ext != null && ext.containsKey("write.action.save.exit")) {
			return (Boolean) ext.get("write.action.save.exit");
		}
		return false;
	}

	public static boolean getExtraSaveAs(ParamMap ext) {
		if (ext != null && ext.containsKey("write.action.save.saveas")) {
			return (Boolean) ext.get("write.action.save.saveas");
		}
		return false;
	}

	public static void setExtraExit(ParamMap ext, boolean exit) {
		ext.put("write.action.save.exit", Boolean.valueOf(exit));
	}

	public static void setExtraSaveAs(ParamMap ext, boolean saveAs) {
		ext.put("write.action.save.saveas", Boolean.valueOf(saveAs));
	}

	private void shareTextAction() {
		String selectedText = mNativeInterface.getSelectedText(mWriteActivity.getDocId());
		Intent intent = IntentPathUtil.createShareIntent(mWriteActivity, "text/plain", selectedText, null);
		IntentPathUtil.launch(mWriteActivity, intent);
	}

	/**
	 * Renders the selected shape into a bitmap and shares it as a PNG. Shapes without a positive
	 * width and height are skipped, and the bitmap size is the shape size plus its extents. When a
	 * content URI is required, the file goes to the share folder and is shared through the file
	 * provider with a read grant; otherwise it goes to the session temp folder and is sent as a
	 * file URI. The bitmap is recycled whether or not drawing succeeded.
	 */
	private void shareShapeAction() {
		ShapeInfo shapeInfo = new ShapeInfo();
		mNativeInterface.getSelectedShapeInfo(mWriteActivity.getDocId(), shapeInfo);
		if (shapeInfo.mW <= 0.0f || shapeInfo.mH <= 0.0f) {
			return;
		}
		float w = shapeInfo.mW + shapeInfo.mExtentW;
		float h = shapeInfo.mH + shapeInfo.mExtentH;

		float area = w * h;
		// keep the shape image within 500000 pixels
		if (area > 500000.0f) {
			// The scale keeps the aspect ratio: a 1000 by 1000 shape has area 1000000, so sc =
			// sqrt(0.5) ≈ 0.707, which gives about 707 by 707, just under the limit.
			float sc = (float) Math.sqrt(500000.0f / area);
			if (w > 0 && h > 0) {
				w *= sc;
				h *= sc;
			}
		}
		Bitmap viewBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
		boolean result = mNativeInterface.drawShape(mWriteActivity.getDocId(), viewBitmap, shapeInfo.mId, w, h);
		if (result) {
			try {

				if (ColorValues.isContentUriRequired()) {
					String outputImagePath = AppPathUtil.getShareDirectory(mWriteActivity);
					// Each share writes a new file named by the current time in milliseconds.
					String prefixName = System.currentTimeMillis() + ".png";
					File file = new File(outputImagePath, prefixName);
					if (!file.exists()) {
						AppPathUtil.makeDirs(outputImagePath);
						file.createNewFile();
					}
					BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(file));
					// PNG is lossless, so Bitmap.compress ignores the quality argument 0.
					viewBitmap.compress(Bitmap.CompressFormat.PNG, 0, buffStream);
					buffStream.close();

					Uri uriForFile = TFFileProvider.getUriForFile(mWriteActivity, ProviderAuthorities.getAuthority(mWriteActivity), file);
					Intent intent = IntentPathUtil.createShareIntent(mWriteActivity, "image/png", null, uriForFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {

						IntentPathUtil.launch(mWriteActivity, intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					String outputImagePath = mWriteActivity.getDocumentSessionManager().getDocumentSession().getTempPath() + "/";
					String prefixName = System.currentTimeMillis() + ".png";
					File file = new File(outputImagePath, prefixName);

					BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(file));
					viewBitmap.compress(Bitmap.CompressFormat.PNG, 0, buffStream);
					buffStream.close();

					Uri uri = Uri.fromFile(file);
					Intent intent = IntentPathUtil.createSendIntent(mWriteActivity, uri, prefixName);
					IntentPathUtil.launch(mWriteActivity, intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		viewBitmap.recycle();
	}

	private void shareChartAction() {

	}

	/**
	 * An unmodified document is sent as it is. For a modified one the user has three choices. Send
	 * with save sets the context flags exit to false and send to true, then opens the save-as
	 * chooser through action 9999015; save and the 9999018 result handler read the send flag. Send
	 * without save sends the original file, and cancel does nothing.
	 */
	private void sendAction() {
		boolean isModified = mWriteActivity.getDocumentSessionManager().isModified();
		if (isModified) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mWriteActivity);
			builder.setTitle(R.string.share);
			builder.setMessage(R.string.msg_ask_to_memo_save_before_send);

			builder.setPositiveButton(R.string.sendwithsave, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ApplicationContext appContext = ApplicationContext.getInstance(mWriteActivity);
					appContext.put("action.save.exit", new ContextValue(false));
					appContext.put("action.save.send", new ContextValue(true));
					performAction(9999015, null);
				}
			});

			builder.setNeutralButton(R.string.sendwithoutsave, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendOriginalDocument();
				}
			});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			builder.show();
		} else {
			sendOriginalDocument();
		}
	}

	/**
	 * Toggles the finder in find mode: it is hidden only when it is visible and already in find
	 * mode, and shown in find mode in every other case. In SDK read-only mode, the full-screen
	 * bars are shown again if they are hidden.
	 */
	private void showFinderViewAction() {
		FinderView finderView = mWriteActivity.getWriteUIManager().getFinderView();
		boolean isRepale = finderView.isReplaceMode();
		finderView.setReplaceMode(false);

		if (finderView.getVisibility() == View.VISIBLE && !isRepale) {
			finderView.setVisibility(View.GONE);
		} else {
			finderView.setVisibility(View.VISIBLE);
		}
		if (mWriteActivity.isSDKMode() && mWriteActivity.getActionController().isReadOnlyMode()) {
			FullScreenController fullScreener = mWriteActivity.fullScreener;
			if (!fullScreener.barsShown) {
				fullScreener.setBarsShown(true);
			}
		}
	}

	/**
	 * Opens the drive save screen with request code 9999018, whose result onActivityResult turns
	 * into a save or a PDF export. The current path is split into name and folder, so
	 * /sdcard/docs/a.doc gives a and /sdcard/docs. A name with no dot after its first character
	 * returns without doing anything.
	 */
	private void show1driveSaveDialog(boolean isSavePdfOnly) {
		DocumentSessionManager dsm = mWriteActivity.getDocumentSessionManager();
		String fullPath = dsm.getFilePath();
		if (fullPath == null || fullPath.isEmpty()) {
			return;
		}

		String saveFileName = new File(fullPath).getName();
		String saveFileDir = fullPath.substring(0, fullPath.lastIndexOf(saveFileName) - 1);
		if (saveFileName == null || saveFileName.isEmpty() || saveFileDir == null || saveFileDir.isEmpty()) {
			return;
		}

		if (saveFileName.lastIndexOf('.') <= 0) {
			return;
		}
		saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf('.'));

		String[] fileExts;
		int fileType;
		if (isSavePdfOnly) {
			fileExts = new String[] { "pdf" };
			fileType = 0;
		} else {
			if (mWriteActivity.getPackageName().endsWith("")) {
				fileExts = new String[] { "word", "doc", "", "txt" };
				fileType = 2;
			} else {
				fileExts = new String[] { "doc", "", "txt" };
				fileType = 1;
			}
		}

		boolean bUseDefaultSavePath = dsm.shouldUseDefaultSavePath();
		// For board files and sessions that use the default path, no folder is passed to the save
		// intent.
		if (bUseDefaultSavePath || dsm.isBoardFile()) {
			saveFileDir = null;
		}

		// choose the drive app that belongs to this build
		if (mWriteActivity.getPackageName().equals("com.example.suite")) {
			DriveSaveHelper.drivePackage = "com.sysafen.drive";
		} else if (mWriteActivity.getPackageName().equals("com.example.suite.partner")) {
			DriveSaveHelper.drivePackage = "com.example.partnerdrive";
		} else if (mWriteActivity.getPackageName().equals("com.example.fiberapp")) {
			DriveSaveHelper.drivePackage = "com.example.fiberdrive";
		} else if (mWriteActivity.getPackageName().equals("com.fenvidor.android.editor.ir")) {
			DriveSaveHelper.drivePackage = "com.example.regiondrive";
		}

		Intent intent = null;
		// Several extensions give a multi-format save intent, and a single extension gives a plain
		// save intent.
		if (fileExts.length > 1) {
			intent = DriveSaveHelper.createMultiFormatSaveIntent(saveFileName, fileExts, fileType, saveFileDir);
		} else if (fileExts.length == 1) {
			intent = DriveSaveHelper.createSaveIntent(saveFileName, fileExts[0], saveFileDir);
		}
		mWriteActivity.startActivityForResult(intent, 9999018);
	}

	/**
	 * Asks before resetting the encoding file and shows the activity's current encoding in the
	 * message. Only the positive button resets it and shows the completion toast.
	 */
	private void showInitEncodingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mWriteActivity);
		builder.setTitle(mWriteActivity.getString(R.string.encoding_initailize));
		String currentEncodingType = "현재 인코딩 타입 : " + mWriteActivity.getEncoding();
		String msg = "정말 초기화 하시겠습니까? \n" + currentEncodingType;
		builder.setMessage(msg);
		builder.setPositiveButton(mWriteActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WriteMaintainEncodingUtils.initEncodingFile(mWriteActivity.getDocumentSessionManager().getDocumentSession());

				String completeMsg = mWriteActivity.getString(R.string.encoding_initailize_complete);
				mWriteActivity.getWriteUIManager().showToastMessage(completeMsg);
			}
		});
		builder.setNegativeButton(mWriteActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		builder.show();
	}

	private void showPreferenceActivity() {
		mWriteActivity.SetActivityHided(true);
		// Started for result with 9999030, so onActivityResult reloads the preferences when the
		// screen closes.
		IntentPathUtil.startForResult(mWriteActivity, mPreferenceIntent, 9999030);
	}

	private void showPropertiesActivity() {
		mWriteActivity.SetActivityHided(true);
		// The path is taken from the intent first and falls back to the session's rawFilePath
		// property.
		String filepath = IntentPathUtil.getFilePath(mWriteActivity.getContentResolver(), mWriteActivity.getIntent());
		if (filepath == null) {
			filepath = (String) mWriteActivity.getDocumentSessionManager().getDocumentSession().getProperty("rawFilePath");
		}
		Intent intent = IntentPathUtil.createPropertiesIntent(Uri.fromFile(new File(filepath)), mWriteActivity.getFileName(), mWriteActivity);
		mWriteActivity.startActivity(intent);
	}

	/**
	 * Works like showFinderViewAction but for replace mode: a finder already visible in replace
	 * mode is hidden, and anything else shows it in replace mode.
	 */
	private void showReplaceViewAction() {
		FinderView finderView = mWriteActivity.getWriteUIManager().getFinderView();
		boolean isRepale = finderView.isReplaceMode();
		finderView.setReplaceMode(true);

		if (finderView.getVisibility() == View.VISIBLE && isRepale) {
			finderView.setVisibility(View.GONE);
		} else {
			finderView.setVisibility(View.VISIBLE);
		}
	}

	private void showZoomDialogAction() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mWriteActivity);
		builder.setTitle(R.string.zoom);

		// The list is fit-to-width followed by one entry per write_zoom_values value. The five
		// scale labels are fixed, so the array is expected to hold five values in the same order
		// as the labels.
		int length = mWriteActivity.getResources().getIntArray(R.array.write_zoom_values).length + 1;
		String[] items = new String[length];
		items[0] = mWriteActivity.getString(R.string.write_fit_to_screen_width);
		items[1] = mWriteActivity.getResources().getString(R.string.scale25);
		items[2] = mWriteActivity.getResources().getString(R.string.scale50);
		items[3] = mWriteActivity.getResources().getString(R.string.scale75);
		items[4] = mWriteActivity.getResources().getString(R.string.scale100);
		items[5] = mWriteActivity.getResources().getString(R.string.scale200);

		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 asks for fit-to-width with -1. Item n uses array value n - 1 divided by
				// 100, so a stored 75 becomes 0.75.
				if (which == 0) {
					changeZoom(-1.0f);
					mWriteActivity.setFittedZoomStatus(true);
				} else {
					float zoomDatas[] = new float[mWriteActivity.getResources().getIntArray(R.array.write_zoom_values).length];
					for (int i = 0; i < zoomDatas.length; i++) {
						zoomDatas[i] = (float) mWriteActivity.getResources().getIntArray(R.array.write_zoom_values)[i] / 100.0f;
					}
					changeZoom(zoomDatas[which - 1]);
					mWriteActivity.setFittedZoomStatus(false);
				}
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();

		dialog.getListView().setSelector(mWriteActivity.getResources().getDrawable(R.drawable.actionbar_item_bg));

		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}

	/**
	 * Changes the zoom while keeping the point at the centre of the visible area fixed. Half the
	 * visible size and the old pan are both converted to model units at the old zoom. After the
	 * zoom change, the new pan is (old pan + old half size - new half size) × new zoom. Ignoring
	 * unit conversion: half width 500, pan 200 and zoom going from 1 to 2 give (200 + 500 - 250) ×
	 * 2 = 900, and the centre stays at content point 700.
	 */
	public void changeZoom(float zoomLevel) {

		float origZoom = mNativeInterface.getZoom(mWriteActivity);
		mNativeInterface.getPosition(mWriteActivity, mZoomPos);

		float[] size = DisplayUtil.getScreenSize(mWriteActivity);

		int topMargin = 0;
		int bottomMargin = 0;

		ActionBar actionBar = mWriteActivity.getActionBar();

		// The action bar and status bar heights are subtracted from the visible height only while
		// the action bar and the full-screen bars are both shown.
		if (actionBar.isShowing() && mWriteActivity.fullScreener.barsShown) {
			topMargin = actionBar.getHeight();
			bottomMargin = DisplayUtil.getStatusBarHeight(mWriteActivity);
		}

		float modelWidth = size[0] / 2.0f;
		float modelHeight = (size[1] - topMargin - bottomMargin) / 2.0f;
		modelWidth = UnitConverter.pixelToModel(modelWidth);
		modelHeight = UnitConverter.pixelToModel(modelHeight);

		modelWidth /= origZoom;
		modelHeight /= origZoom;
		float preX = UnitConverter.pixelToModel(mZoomPos.x);
		float preY = UnitConverter.pixelToModel(mZoomPos.y);

		// viewer에서 pan 의 수치값.
		preX /= origZoom;
		preY /= origZoom;

		mWriteActivity.setShowZoomToastState(true);
		mNativeInterface.changeZoom(mWriteActivity, zoomLevel);

		float newZoom = mNativeInterface.getZoom(mWriteActivity);

		float modelW = size[0] / 2.0f;
		float modelH = (size[1] - topMargin - bottomMargin) / 2.0f;

		modelW = UnitConverter.pixelToModel(modelW);
		modelH = UnitConverter.pixelToModel(modelH);

		modelW /= newZoom;
		modelH /= newZoom;

		// A zoomLevel of -1 means fit to width, so the horizontal pan is reset to 0 instead of
		// being kept centred.
		if (zoomLevel == -1.0f) {
			mZoomPos.x = 0;
		} else {
			mZoomPos.x = UnitConverter.modelToPixel(preX + modelWidth - modelW) * newZoom;
		}
		mZoomPos.y = UnitConverter.modelToPixel(preY + modelHeight - modelH) * newZoom;

		((WriteViewerUIManager) mWriteActivity.getWriteUIManager()).setShowPageToastState(false);
		mNativeInterface.moveTo(mWriteActivity, mZoomPos);
	}

	private void selectAll() {
		mNativeInterface.selectAll(mWriteActivity.getDocType(), mWriteActivity.getDocId());
		// After the native select-all, the selection context menu is shown and the view is
		// invalidated so that the highlight is redrawn.
		mWriteActivity.getWriteUIManager().getContextMenuHandler().showContextMenuOnTextSelection(8, WriteEventHandler.SelectionState.NONE);
		mWriteActivity.getWriteView().invalidate();
	}

	private void goHelpPage() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Locale.getDefault().getLanguage().equals("")) {
			intent.setData(Uri.parse(mWriteActivity.getResources().getString(R.string.url_help_ko)));
		} else {
			intent.setData(Uri.parse(mWriteActivity.getResources().getString(R.string.url_help)));
		}
		mWriteActivity.SetActivityHided(true);
		mWriteActivity.startActivity(intent);
	}

	@Override
	public void updateStatus(int actionId) {
		IWriteStatusManager statusManager = mWriteActivity.getWriteStatusManager();
		if (statusManager != null) {
			statusManager.updateUIStatus(actionId);
		}
	}

	private void startPrint(Intent data) {

	}

	/**
	 * Parses a page list such as "1-3, 5" into 0-based page indexes below pages. Spaces are
	 * removed first, and input that fails the pattern throws NumberFormatException, as does any
	 * number that cannot be parsed. Ranges are inclusive: with pages = 4, "1-3,5" yields 0, 1, 2
	 * and 4, and 4 is then dropped as out of range. Duplicates are removed through a HashSet, so
	 * the returned order follows the set rather than the sorted list.
	 */
	public Integer[] checkPrintRanges(String allPages, int pages) {
		List<Integer> integerList = new ArrayList<Integer>();
		allPages = allPages.replaceAll(" ", "");

		if (Pattern.compile("").matcher(allPages).matches() == false) {
			throw new NumberFormatException();
		}
		String[] pagesSplit = allPages.split(",");
		for (int index = 0; index < pagesSplit.length; index++) {
			int firstIndex = pagesSplit[index].indexOf('-');
			if (firstIndex != -1) {
				int start = Integer.parseInt(pagesSplit[index].substring(0, firstIndex)) - 1;
				int end = Integer.parseInt(pagesSplit[index].substring(firstIndex + 1)) - 1;
				for (int pageIndex = start; pageIndex <= end; pageIndex++) {
					integerList.add(Integer.valueOf(pageIndex));
				}
			} else {
				integerList.add(Integer.parseInt(pagesSplit[index]) - 1);
			}
		}
		Collections.sort(integerList);
		for (int k = 0; k < integerList.size(); k++) {
			if (integerList.get(k) >= pages) {
				integerList.remove(k);
				// k-- makes the loop re-check the element that shifted into the removed slot.
				k--;
			}
		}
		Set<Integer> set = new HashSet<Integer>(integerList);
		Integer[] rangeArray = new Integer[set.size()];
		set.toArray(rangeArray);
		return rangeArray;
	}

	/**
	 * Renders each listed page to page_N.png in imgSavePath, with N 1-based, and skips files that
	 * already exist. The longer page side is set to FIXED_MAX_BITMAP_SIZE model units and the
	 * other side scaled to keep the ratio with integer division: a 600 by 800 page gives 7500 by
	 * 10000. A FileNotFoundException ends the loop silently, while other I/O errors are printed.
	 * The last bitmap is recycled in finally.
	 */
	public void createTempPagesImageFiles(Integer[] printRanges, String imgSavePath) {
		Bounds rect = new Bounds();

		FileOutputStream os = null;
		Bitmap bitmap = null;
		try {
			int lastWidth = -1;
			int lastHeight = -1;
			boolean lastIsPortrait = true;

			for (int i = 0; i < printRanges.length; i++) {
				int pn = printRanges[i];

				String imageName = "page_" + (pn + 1) + ".png";

				File pageImage = new File(imgSavePath, imageName);
				if (pageImage.exists()) {
					continue;
				}

				os = new FileOutputStream(pageImage);
				mNativeInterface.getPageBounds(mWriteActivity.getDocId(), pn, rect);

				int bitmapWidth = FIXED_MAX_BITMAP_SIZE;
				int bitmapHeight = FIXED_MAX_BITMAP_SIZE;
				boolean isPortrait = true;

				if (rect.getWidth() > rect.getHeight()) {
					isPortrait = false;

					bitmapHeight = (FIXED_MAX_BITMAP_SIZE * rect.getHeight()) / rect.getWidth();
				} else {
					bitmapWidth = (FIXED_MAX_BITMAP_SIZE * rect.getWidth()) / rect.getHeight();
				}

				// reuse the bitmap while the page size stays the same
				if (isPortrait != lastIsPortrait || bitmapWidth != lastWidth || bitmapHeight != lastHeight) {
					if (bitmap != null) {
						bitmap.recycle();
					}
					bitmap = Bitmap.createBitmap((int) UnitConverter.modelToPixel(bitmapWidth), (int) UnitConverter.modelToPixel(bitmapHeight),
							Bitmap.Config.ARGB_8888);
					lastWidth = bitmapWidth;
					lastHeight = bitmapHeight;
					lastIsPortrait = isPortrait;
				}
				mNativeInterface.drawPage(mWriteActivity.getDocId(), bitmap, pn, bitmap.getWidth(), bitmap.getHeight());
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bitmap != null) {
				bitmap.recycle();
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean checkSupportedFilterType(int fileType, String fileExtention) {
		// Returns true for types 1 and 2, for type 3 unless the extension is dotx, and for any
		// type when the extension is txt; the extension comparisons are case-sensitive.
		return (!fileExtention.equals("dotx") && fileType == 3) || fileType == 2 || fileType == 1 || fileExtention.equals("txt");
	}

	public Intent createPreferenceIntent() {
		// Built once in the constructor and reused by showPreferenceActivity for every launch.
		return new Intent(mWriteActivity, WriteViewerPreferences.class);
	}

	@Override
	public FindContext getFindContext() {
		return mFindContext;
	}
}

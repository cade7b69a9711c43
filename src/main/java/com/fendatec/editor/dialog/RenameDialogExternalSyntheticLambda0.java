/*
 * Holds a case number and two captured objects, and when called with one argument runs the handler
 * chosen by that number. The handlers cover many screens: the rename and save-name dialogs,
 * document editor scrolling, saving and notes, storage permission results, formatting pickers in
 * list adapters, camera capture results, sign-in, the signature colour row, rating, intro paging,
 * language choice, update prompts, home-screen samples and PDF merge saving. Each handler casts
 * the captures, and sometimes the argument, to the types it expects, so a capture that does not
 * match its case fails with ClassCastException only when the handler runs. Several handlers change
 * state owned by the captured objects, such as an adapter's selected colour, the camera fragment's
 * image list and count, or a shared integer holder. Every handler returns Unit.INSTANCE except
 * case 2 when the document view is null, which returns null, and case 25, which can throw.
 */
package com.fendatec.editor.dialog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView1ExternalSyntheticLambda1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentExternalSyntheticOutline0;
import androidx.room.RoomDatabaseExternalSyntheticLambda2;
import androidx.viewpager2.widget.ViewPager2;
import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.editor.DocumentViewPdf;
import com.artifex.sonui.editor.NoteEditor;
import com.artifex.sonui.editor.Utilities;
import com.artifex.sonui.editor.UtilitiesExternalSyntheticLambda2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Option1;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.imageview.ShapeableImageView;
import com.fendatec.editor.activity.DocEditorFragment;
import com.fendatec.editor.activity.DocEditorFragmentExternalSyntheticLambda11;
import com.fendatec.editor.activity.DocumentEditorActivity;
import com.fendatec.editor.activity.ExcelEditorFragmentExternalSyntheticLambda2;
import com.fendatec.editor.activity.PdfEditorFragment;
import com.fendatec.editor.activity.SlideEditorFragmentExternalSyntheticLambda6;
import com.fendatec.editor.adapter.PdfPreviewAdapter;
import com.fendatec.editor.bottom.model.InsertShape;
import com.fendatec.editor.bottom.viewholder.ColorListAdapter;
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter;
import com.fendatec.editor.bottom.viewholder.LineStyleAdapter;
import com.fendatec.editor.bottom.viewholder.ShapeAdapter;
import com.fendatec.editor.customview.CursorView;
import com.fendatec.editor.save.DocSaveAsFragment;
import com.fendatec.editor.update_app.DialogUpdateFragment;
import com.fendatec.editor.update_app.UpdateAppDto;
import com.fendatec.editor.utils.OpenEditType;
import com.fendatec.editor.utils.ResourceUtilsSOLineStyle;
import com.fendatec.wordoffice.base.BaseBottomSheetDialog;
import com.fendatec.wordoffice.business.OfficeApp;
import com.fendatec.wordoffice.business.camera.CameraFragment;
import com.fendatec.wordoffice.business.camera.Mode;
import com.fendatec.wordoffice.business.camera.ModeDocument;
import com.fendatec.wordoffice.business.cloud.manager.GoogleCloudManager;
import com.fendatec.wordoffice.business.cloud.viewholder.CloudFileAdapter;
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault;
import com.fendatec.wordoffice.business.dialog.FileOptionDialog;
import com.fendatec.wordoffice.business.dialog.LoadingDialog;
import com.fendatec.wordoffice.business.dialog.bottomrate.BottomRateDialog;
import com.fendatec.wordoffice.business.intro.IntroFragment;
import com.fendatec.wordoffice.business.language.SplashLanguageActivity;
import com.fendatec.wordoffice.business.main.MainActivity;
import com.fendatec.wordoffice.business.main.document.ListItemFragment;
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment;
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragmentExternalSyntheticLambda5;
import com.fendatec.wordoffice.business.main.storage.FileAdapter;
import com.fendatec.wordoffice.business.mergepdf.PreviewMergePdfFragment;
import com.fendatec.wordoffice.business.share.ShareFileFragmentExternalSyntheticLambda0;
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding;
import com.fendatec.wordoffice.databinding.ActivityLanguageBinding;
import com.fendatec.wordoffice.databinding.DialogRateBinding;
import com.fendatec.wordoffice.databinding.DialogRenameBinding;
import com.fendatec.wordoffice.databinding.DialogSaveFileBinding;
import com.fendatec.wordoffice.databinding.DialogSignatureBinding;
import com.fendatec.wordoffice.databinding.FragmentCameraBinding;
import com.fendatec.wordoffice.databinding.FragmentIntroBinding;
import com.fendatec.wordoffice.databinding.FragmentPreviewScannerBinding;
import com.fendatec.wordoffice.databinding.LayoutEditNoteBinding;
import com.fendatec.wordoffice.extension.FileExtKt;
import com.fendatec.wordoffice.extension.ViewExtKt;
import com.fendatec.wordoffice.listener.SimpleActionCallback;
import com.fendatec.wordoffice.model.data.AppShare;
import com.fendatec.wordoffice.model.data.LanguageDto;
import com.fendatec.wordoffice.model.data.LanguageItem;
import com.fendatec.wordoffice.model.data.MyCloudDocument;
import com.fendatec.wordoffice.model.data.MyDocument;
import com.fendatec.wordoffice.repository.CloudDataRepository;
import com.fendatec.wordoffice.repository.SharedPrefRepository;
import com.fendatec.wordoffice.tracking.CustomTracking;
import com.fendatec.wordoffice.utility.DeviceUtils;
import com.fendatec.wordoffice.utility.FirebaseConfigGetDataUpdateApp;
import com.fendatec.wordoffice.utility.PermissionUtilsPermissionCallback;
import com.dortalor.sdk.ik_sdk.d0.a_2;
import com.officedocument.word.docx.document.viewer.R;
import com.tom_roush.fontbox.cff.CFFParser;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import okhttp3.ConnectionPool;
import okhttp3.MultipartBody;
import okhttp3.internal.http.StatusLine;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Click and result callbacks of several screens, selected by {@code classId}.
 */
public final class RenameDialogExternalSyntheticLambda0 implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 28 have their own cases, and every other value, including
     * negatives, runs the default branch.
     */
    public final int classId;
    /**
     * First context object of the selected branch, such as the binding in cases 0 and 18 or the
     * adapter in cases 6 to 13. Case 16 never reads it.
     */
    public final Object firstCapture;
    /**
     * Second context object. In the adapter cases it is the clicked item, and in case 16 it is the
     * only capture that is read.
     */
    public final Object secondCapture;

    /**
     * Stores the captures as given. Nothing checks them against classId, so a mismatch first shows
     * as a ClassCastException inside invoke.
     */
    public RenameDialogExternalSyntheticLambda0(int classId, Object firstCapture, Object secondCapture) {
        this.classId = classId;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    /**
     * Fixes classId to 17 so invoke forwards the document to the adapter's documentListener. The
     * third argument is not stored.
     */
    public RenameDialogExternalSyntheticLambda0(CloudFileAdapter adapter, MyCloudDocument document, int ignored) {
        this.classId = 17;
        this.firstCapture = adapter;
        this.secondCapture = document;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj is read only by cases 1, 2, 4, 5, 15, 16 and 23. The other branches act on the
        // captures alone and ignore the argument.
        switch (this.classId) {
            case 0: {
                DialogRenameBinding binding = (DialogRenameBinding) this.firstCapture;
                RenameDialog dialog = (RenameDialog) this.secondCapture;
                String name = String.valueOf(binding.dlgEdittextText.getText());
                // A name made only of whitespace, such as three spaces, counts as blank, so a
                // toast asks for a name and the dialog stays open. Otherwise the text goes
                // untrimmed to the callback, if one is set, and the dialog closes whether or not a
                // callback exists.
                if (!StringsKt.isBlank(name)) {
                    SimpleActionCallback callBack = dialog.callBack;
                    if (callBack != null) {
                        callBack.onSuccess(name);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getString(R.string.file_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // obj is the cursor's position along its track. It is kept as a float so the
                // division below is not truncated.
                float position = (Float) obj;
                DocEditorFragment fragment = (DocEditorFragment) this.firstCapture;
                CursorView scrollView = (CursorView) this.secondCapture;
                if (fragment.allowCursor()) {
                    // Track length is the height of the cursor view minus the height of the
                    // cursorView image inside it, so the position runs from 0 to trackHeight.
                    int trackHeight = scrollView.getHeight()
                            - ((AppCompatImageView) scrollView.findViewById(R.id.cursorView)).getHeight();
                    DocumentView documentView = fragment.mDocumentView;
                    // Without a document view the scroll height is 0, so the mapped scrollY is 0
                    // and no scroll call is made.
                    int scrollHeight = documentView != null ? documentView.getScrollHeight() : 0;
                    // Skipped when the image fills or overflows the view, which also avoids
                    // dividing by zero.
                    if (trackHeight > 0) {
                        // Maps the track position proportionally onto the document. With
                        // trackHeight 400, scrollHeight 8000 and position 100, scrollY is 100 /
                        // 400 * 8000 = 2000.
                        int scrollY = (int) (position / trackHeight * scrollHeight);
                        DocumentView currentDocumentView = fragment.mDocumentView;
                        if (currentDocumentView != null) {
                            currentDocumentView.scrollToY(scrollY);
                        }
                        ViewExtKt.visible(scrollView);
                        scrollView.updatePositionCursor(position);
                        fragment.fadeOutPageView();
                        // The position is truncated to an int and compared with minYShowCursor, so
                        // changeBottomReadView learns whether the cursor sits exactly at that
                        // minimum.
                        fragment.changeBottomReadView((int) position == fragment.minYShowCursor());
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String path = (String) obj;
                DocEditorFragment fragment = (DocEditorFragment) this.firstCapture;
                SimpleActionCallback callback = (SimpleActionCallback) this.secondCapture;
                DocumentView documentView = fragment.mDocumentView;
                if (documentView != null) {
                    // Hands saveTo a completion object built from the fragment, the path and the
                    // caller's callback. With no document view nothing is saved and the branch
                    // returns null instead of Unit.
                    documentView.saveTo(path, new PreviewView1ExternalSyntheticLambda1(fragment, 14, path, callback));
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 3: {
                DocEditorFragment fragment = (DocEditorFragment) this.firstCapture;
                // Hides the note panel first. Each binding level is null-checked because the
                // fragment's binding may be absent.
                ActivityEditDocumentBinding binding = (ActivityEditDocumentBinding) fragment.mBinding;
                if (binding != null) {
                    LayoutEditNoteBinding bottomNote = binding.bottomNote;
                    if (bottomNote != null) {
                        View root = bottomNote.getRoot();
                        if (root != null) {
                            ViewExtKt.gone(root);
                        }
                    }
                }
                // Reads the note text after the panel is hidden and stores it on the handler. When
                // any link in the chain is null the comment falls back to an empty string, so a
                // non-null handler is always given a comment.
                NoteEditor.NoteDataHandler handler = (NoteEditor.NoteDataHandler) this.secondCapture;
                if (handler != null) {
                    String comment = "";
                    ActivityEditDocumentBinding noteBinding = (ActivityEditDocumentBinding) fragment.mBinding;
                    if (noteBinding != null) {
                        LayoutEditNoteBinding bottomNote = noteBinding.bottomNote;
                        if (bottomNote != null) {
                            EditText textContent = bottomNote.textContent;
                            if (textContent != null) {
                                Editable text = textContent.getText();
                                if (text != null) {
                                    comment = text.toString();
                                }
                            }
                        }
                    }
                    handler.setComment(comment);
                }
                // Clears focus from the note field before the keyboard is hidden.
                ActivityEditDocumentBinding focusBinding = (ActivityEditDocumentBinding) fragment.mBinding;
                if (focusBinding != null) {
                    LayoutEditNoteBinding bottomNote = focusBinding.bottomNote;
                    if (bottomNote != null) {
                        EditText textContent = bottomNote.textContent;
                        if (textContent != null) {
                            textContent.clearFocus();
                        }
                    }
                }
                // hideKeyboard receives a follow-up action built from the fragment, so the
                // fragment's next step runs through that action.
                Utilities.hideKeyboard(fragment.getActivity(), new DocEditorFragmentExternalSyntheticLambda11(fragment, 14));
                return Unit.INSTANCE;
            }
            case 4: {
                boolean granted = (Boolean) obj;
                DocumentEditorActivity activity = (DocumentEditorActivity) this.firstCapture;
                PermissionUtilsPermissionCallback callback = (PermissionUtilsPermissionCallback) this.secondCapture;
                // On a grant, the storage guideline sheet is closed if it is showing, and then
                // onGranted runs.
                if (granted) {
                    BaseBottomSheetDialog guideline = activity.bottomGuidelineStoragePms;
                    if (guideline != null && guideline.isShowing()) {
                        BaseBottomSheetDialog currentGuideline = activity.bottomGuidelineStoragePms;
                        if (currentGuideline != null) {
                            currentGuideline.dismiss();
                        }
                    }
                    callback.onGranted();
                } else {
                    // On a denial, onDenied runs first. The sheet is shown only if it is not
                    // already showing, so repeated denials do not show it twice.
                    callback.onDenied();
                    BaseBottomSheetDialog guideline = activity.bottomGuidelineStoragePms;
                    if (guideline != null && !guideline.isShowing()) {
                        BaseBottomSheetDialog currentGuideline = activity.bottomGuidelineStoragePms;
                        if (currentGuideline != null) {
                            currentGuideline.show();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // obj is a colour string such as "#FFEB3B". When the PDF view exists, a format
                // that Color.parseColor rejects throws IllegalArgumentException before the popup
                // closes.
                String color = (String) obj;
                PdfEditorFragment fragment = (PdfEditorFragment) this.firstCapture;
                PopupWindow window = (PopupWindow) this.secondCapture;
                // The click is recorded with the file path and user type before the colour
                // changes.
                CustomTracking.trackingEditFileAction("click_short_font_bg_color_change",
                        fragment.getUserFilePath(), fragment.getUserType());
                DocumentViewPdf pdfDocumentView = fragment.pdfDocumentView;
                if (pdfDocumentView != null) {
                    pdfDocumentView.setTextHighlightColor(Color.parseColor(color));
                }
                // onHighlight runs even without a PDF view, and the popup is dismissed last.
                fragment.onHighlight();
                window.dismiss();
                return Unit.INSTANCE;
            }
            case 6: {
                // Forwards the clicked font size string to the adapter's callback. The cast
                // requires onShapeCallback to be of that exact callback class.
                FontSizeAdapter adapter = (FontSizeAdapter) this.firstCapture;
                String item = (String) this.secondCapture;
                ((ExcelEditorFragmentExternalSyntheticLambda2) adapter.onShapeCallback).invoke(item);
                return Unit.INSTANCE;
            }
            case 7: {
                LineStyleAdapter adapter = (LineStyleAdapter) this.firstCapture;
                String item = (String) this.secondCapture;
                // A null callback turns the click into a no-op. Otherwise the item string is
                // passed on unchanged.
                Function1 onShapeCallback = adapter.onShapeCallback;
                if (onShapeCallback != null) {
                    onShapeCallback.invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                LineStyleAdapter adapter = (LineStyleAdapter) this.firstCapture;
                String item = (String) this.secondCapture;
                // Uses the same null-checked forwarding of a string item as case 7.
                Function1 onShapeCallback = adapter.onShapeCallback;
                if (onShapeCallback != null) {
                    onShapeCallback.invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ColorListAdapter adapter = (ColorListAdapter) this.firstCapture;
                Pair item = (Pair) this.secondCapture;
                // The pair's first element is the colour string. It is parsed into currentColor,
                // every row is redrawn against it, and then the original string goes to
                // onColorCallback. A string that parseColor rejects stops the branch before the
                // redraw.
                Object color = item.getFirst();
                adapter.currentColor = Color.parseColor((String) color);
                adapter.notifyDataSetChanged();
                adapter.onColorCallback.onAction(color);
                return Unit.INSTANCE;
            }
            case 10: {
                ShapeAdapter adapter = (ShapeAdapter) this.firstCapture;
                // Forwards the clicked shape name string. The cast fixes the class that
                // onShapeCallback must have.
                String item = (String) this.secondCapture;
                ((ExcelEditorFragmentExternalSyntheticLambda2) adapter.onShapeCallback).invoke(item);
                return Unit.INSTANCE;
            }
            case 11: {
                LineStyleAdapter adapter = (LineStyleAdapter) this.firstCapture;
                // Forwards a line style object instead of a string, with a null check on the
                // callback.
                ResourceUtilsSOLineStyle style = (ResourceUtilsSOLineStyle) this.secondCapture;
                Function1 onShapeCallback = adapter.onShapeCallback;
                if (onShapeCallback != null) {
                    onShapeCallback.invoke(style);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ShapeAdapter adapter = (ShapeAdapter) this.firstCapture;
                // Forwards an InsertShape object. Here the cast requires a different callback
                // class than cases 6 and 10.
                InsertShape shape = (InsertShape) this.secondCapture;
                ((SlideEditorFragmentExternalSyntheticLambda6) adapter.onShapeCallback).invoke(shape);
                return Unit.INSTANCE;
            }
            case 13: {
                PdfPreviewAdapter adapter = (PdfPreviewAdapter) this.firstCapture;
                // Passes the whole pair for the clicked preview to the adapter's callback.
                Pair item = (Pair) this.secondCapture;
                ((RoomDatabaseExternalSyntheticLambda2) adapter.callback).invoke(item);
                return Unit.INSTANCE;
            }
            case 14: {
                DocSaveAsFragment fragment = (DocSaveAsFragment) this.firstCapture;
                String path = (String) this.secondCapture;
                // The folder and file list for the chosen path is reloaded before the path is
                // shown as current.
                fragment.getDocumentViewModel$2().loadFolderAndFile(path);
                fragment.updatePath(path);
                return Unit.INSTANCE;
            }
            case 15: {
                // obj is the saved image path. Null means the save failed, and the only result is
                // a toast.
                String savedPath = (String) obj;
                CameraFragment fragment = (CameraFragment) this.firstCapture;
                StatusLine capture = (StatusLine) this.secondCapture;
                if (savedPath != null) {
                    Mode mode = fragment.mMode;
                    // Only scan and to-text modes react, so a saved path in any other mode is
                    // ignored without feedback.
                    if (mode == Mode.SCAN || mode == Mode.TO_TEXT) {
                        // In single-capture mode the processing overlay is shown, and the next
                        // step is posted on btnNext 300 ms later, carrying the fragment and the
                        // path.
                        if (fragment.mCaptureMode == ModeDocument.SINGLE) {
                            FragmentCameraBinding binding = (FragmentCameraBinding) fragment.mBinding;
                            if (binding != null) {
                                SafeFlow loProcessing = binding.loProcessing;
                                if (loProcessing != null) {
                                    // The overlay view is the block field of the binding's
                                    // loProcessing object, cast to ConstraintLayout.
                                    ConstraintLayout block = (ConstraintLayout) loProcessing.block;
                                    if (block != null) {
                                        ViewExtKt.visible(block);
                                    }
                                }
                            }
                            FragmentCameraBinding nextBinding = (FragmentCameraBinding) fragment.mBinding;
                            if (nextBinding != null) {
                                View btnNext = nextBinding.btnNext;
                                if (btnNext != null) {
                                    btnNext.postDelayed(new UtilitiesExternalSyntheticLambda2(16, fragment, savedPath), 300L);
                                }
                            }
                        } else {
                            // In any other capture mode the path is appended and imgCount goes up
                            // by one. After three captures the counter text reads "3".
                            fragment.savedImgList.add(savedPath);
                            fragment.imgCount++;
                            FragmentCameraBinding binding = (FragmentCameraBinding) fragment.mBinding;
                            if (binding != null) {
                                AppCompatTextView textImageCount = binding.textImageCount;
                                if (textImageCount != null) {
                                    ViewExtKt.visible(textImageCount);
                                }
                            }
                            FragmentCameraBinding countBinding = (FragmentCameraBinding) fragment.mBinding;
                            if (countBinding != null) {
                                AppCompatTextView textImageCount = countBinding.textImageCount;
                                if (textImageCount != null) {
                                    textImageCount.setText(String.valueOf(fragment.imgCount));
                                }
                            }
                            // Shows the thumbnail from capture.protocol cast to a byte array,
                            // hides the gallery button and shows btnNext. Any exception is printed
                            // and swallowed, but the path and count have already been updated by
                            // then.
                            try {
                                FragmentCameraBinding captureBinding = (FragmentCameraBinding) fragment.mBinding;
                                if (captureBinding != null) {
                                    ShapeableImageView imageCapture = captureBinding.imageCapture;
                                    if (imageCapture != null) {
                                        ViewExtKt.visible(imageCapture);
                                        Glide.with(fragment).load((byte[]) capture.protocol).into(imageCapture);
                                    }
                                }
                                FragmentCameraBinding galleryBinding = (FragmentCameraBinding) fragment.mBinding;
                                if (galleryBinding != null) {
                                    AppCompatImageView btnGallery = galleryBinding.btnGallery;
                                    if (btnGallery != null) {
                                        ViewExtKt.invisible(btnGallery);
                                    }
                                }
                                FragmentCameraBinding nextBinding = (FragmentCameraBinding) fragment.mBinding;
                                if (nextBinding != null) {
                                    AppCompatTextView btnNext = nextBinding.btnNext;
                                    if (btnNext != null) {
                                        ViewExtKt.visible(btnNext);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "File not saved, please check again", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                GoogleSignInAccount account = (GoogleSignInAccount) obj;
                // Only the second capture is used. The account is converted by
                // CloudDataRepository.parseGoogleAccount and handed to onSignInSuccess.
                MultipartBody.Builder listener = (MultipartBody.Builder) this.secondCapture;
                listener.onSignInSuccess(CloudDataRepository.parseGoogleAccount(account));
                return Unit.INSTANCE;
            }
            case 17: {
                CloudFileAdapter adapter = (CloudFileAdapter) this.firstCapture;
                MyCloudDocument document = (MyCloudDocument) this.secondCapture;
                // documentListener is called without a null check, so it must be set before any
                // cloud item is clicked.
                adapter.documentListener.onItemClick(document);
                return Unit.INSTANCE;
            }
            case 18: {
                DialogSaveFileBinding binding = (DialogSaveFileBinding) this.firstCapture;
                LoadingDialog dialog = (LoadingDialog) this.secondCapture;
                EditText dlgEdittextText = binding.dlgEdittextText;
                Editable text = dlgEdittextText.getText();
                // The name is trimmed before validation, so "  report " is checked as "report".
                String name = StringsKt.trim(text).toString();
                // The first rule is invalid characters. Whatever invalidChars finds is put into
                // the toast text, and the dialog stays open.
                if (ViewExtKt.invalidChars(name) != null) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getString(R.string.file_name_must_not_contain_x, ViewExtKt.invalidChars(name)),
                            Toast.LENGTH_SHORT).show();
                } else if (!FileExtKt.isValidFilename(StringsKt.trim(name).toString())) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getString(R.string.file_name_not_empty), Toast.LENGTH_SHORT).show();
                } else {
                    // The callback receives the field's text as typed, read again from the editor,
                    // not the trimmed value that was checked.
                    SimpleActionCallback liveStateCallback = (SimpleActionCallback) dialog.liveStateCallback;
                    if (liveStateCallback != null) {
                        liveStateCallback.onSuccess(dlgEdittextText.getText().toString());
                    }
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Ref.IntRef colorMode = (Ref.IntRef) this.firstCapture;
                DialogSignatureBinding binding = (DialogSignatureBinding) this.secondCapture;
                LinearLayout lnSignColor = binding.lnSignColor;
                // colorMode is shared across clicks. At 0 the colour row is shown, and at any
                // other value it is hidden.
                if (colorMode.element == 0) {
                    ViewExtKt.visible(lnSignColor);
                } else {
                    ViewExtKt.gone(lnSignColor);
                }
                // 1 - element flips 0 to 1 and 1 to 0, so alternate clicks show and hide the row.
                colorMode.element = 1 - colorMode.element;
                return Unit.INSTANCE;
            }
            case 20: {
                BottomRateDialog dialog = (BottomRateDialog) this.firstCapture;
                DialogRateBinding binding = (DialogRateBinding) this.secondCapture;
                String from = dialog.from;
                // A click bundle is sent to a_2.a under "rating" before the stars are read.
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "click");
                bundle.putString("from", from);
                bundle.putString("rating_type", "rate_default");
                a_2.a("rating", bundle);
                try {
                    float rating = binding.rateDialogStarsContainer.getRating();
                    // Truncates the stars, so 4.5 gives rating_point "4". A negative value would
                    // leave rating_point out of the bundle.
                    int ratingPoint = (int) rating;
                    Bundle ratingBundle = new Bundle();
                    ratingBundle.putString("action_type", "action");
                    ratingBundle.putString("action_name", "send_rating");
                    ratingBundle.putString("rating_type", "rate_default");
                    if (ratingPoint >= 0) {
                        ratingBundle.putString("rating_point", String.valueOf(ratingPoint));
                    }
                    ratingBundle.putString("feedback_content", "");
                    a_2.a("rating", ratingBundle);
                    // The callback receives the untruncated float. An exception anywhere in the
                    // try block is printed, and the dialog is then left open.
                    dialog.simpleActionCallback.onAction(rating);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                FragmentIntroBinding binding = (FragmentIntroBinding) this.firstCapture;
                IntroFragment fragment = (IntroFragment) this.secondCapture;
                ViewPager2 viewPager = binding.viewPager;
                // Pages below index 2 advance by one. From page 1 the pager moves to 2, and the
                // next click at 2 or above calls startToMain.
                if (viewPager.getCurrentItem() >= 2) {
                    fragment.startToMain();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                SplashLanguageActivity activity = (SplashLanguageActivity) this.firstCapture;
                SharedPrefRepository pref = (SharedPrefRepository) this.secondCapture;
                // The loading indicator is shown before the preference and locale work starts.
                ActivityLanguageBinding binding = (ActivityLanguageBinding) activity.mBinding;
                if (binding != null) {
                    ProgressBar loadingView = binding.loadingView;
                    if (loadingView != null) {
                        ViewExtKt.visible(loadingView);
                    }
                }
                // getOrNull returns null for a position outside the list, such as -1 or the list
                // size. That, or an entry with no data, falls back to English.
                LanguageDto selected = (LanguageDto) CollectionsKt.getOrNull(activity.position, activity.languageList);
                LanguageItem language;
                if (selected == null || (language = selected.data) == null) {
                    language = LanguageItem.ENGLISH;
                }
                String code = language.code;
                SharedPreferences settingPref = pref.settingPref;
                // The code is saved under keyAppLanguage with apply. When there is no settingPref
                // nothing is saved, but the locale below still changes.
                if (settingPref != null) {
                    SharedPreferences.Editor editor = settingPref.edit();
                    if (editor != null) {
                        SharedPreferences.Editor languageEditor = editor.putString(pref.keyAppLanguage, code);
                        if (languageEditor != null) {
                            languageEditor.apply();
                        }
                    }
                }
                // Sets the process default locale and updates the activity's resources, so strings
                // loaded afterwards use the chosen language code.
                Configuration configuration = activity.getResources().getConfiguration();
                Locale locale = new Locale(code);
                Locale.setDefault(locale);
                configuration.setLocale(locale);
                activity.createConfigurationContext(configuration);
                activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "action");
                bundle.putString("screen_name", "LanguageScreen");
                bundle.putString("action_name", "start_flow_by_accept");
                // The internet_status field records "yes" or "no" from UnsignedKt.isInternet on
                // the activity.
                bundle.putString("internet_status", UnsignedKt.isInternet(activity) ? "yes" : "no");
                a_2.a("screen_active", bundle);
                // onLocaleChange runs last, after the preference and the resources both carry the
                // new code.
                activity.onLocaleChange();
                return Unit.INSTANCE;
            }
            case 23: {
                // When the Boolean argument is false nothing happens.
                if ((Boolean) obj) {
                    UpdateAppDto updateAppDto = (UpdateAppDto) this.secondCapture;
                    MainActivity activity = (MainActivity) this.firstCapture;
                    // The dialog's listener is built from both captures, and the dialog is given
                    // the same update data before it is shown under the tag "update_app".
                    CFFParser listener = new CFFParser(4, updateAppDto, activity);
                    DialogUpdateFragment fragment = new DialogUpdateFragment();
                    fragment.listener = listener;
                    fragment.updateAppDto = updateAppDto;
                    fragment.show(activity.getSupportFragmentManager(), "update_app");
                }
                return Unit.INSTANCE;
            }
            case 24: {
                FileOptionDialog dialog = (FileOptionDialog) this.firstCapture;
                ListItemFragment fragment = (ListItemFragment) this.secondCapture;
                Context context = dialog.getContext();
                // The screen name comes from the list fragment. When it is null no rename_success
                // event is sent.
                String screenName = fragment.trackingFragmentName$2();
                if (screenName != null) {
                    Bundle bundle = FragmentExternalSyntheticOutline0.m("action_type", "action", "screen_name", screenName);
                    bundle.putString("action_name", "rename_success");
                    bundle.putString("internet_status", UnsignedKt.isInternet(context) ? "yes" : "no");
                    a_2.a("screen_active", bundle);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ListItemHomeFragment fragment = (ListItemHomeFragment) this.firstCapture;
                Ref.ObjectRef extension = (Ref.ObjectRef) this.secondCapture;
                String[] samples;
                try {
                    // Lists the asset folder "sample". An IOException is rethrown unchanged
                    // through sneakyThrow, so it reaches callers even though invoke declares no
                    // checked exceptions.
                    samples = fragment.requireContext().getAssets().list("sample");
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                String sample = null;
                if (samples != null) {
                    // Picks the first asset whose name ends with the extension, ignoring case.
                    // With the extension "docx", "demo.DOCX" matches.
                    for (String name : samples) {
                        if (StringsKt.endsWith(name, (String) extension.element, true)) {
                            sample = name;
                            break;
                        }
                    }
                }
                if (sample != null) {
                    Context context = fragment.requireContext();
                    // Continues only when canShowSetAppDefault allows this sample. The banner name
                    // is "banner_set_app_default_" followed by the extension, such as
                    // "banner_set_app_default_pdf".
                    if (DeviceUtils.canShowSetAppDefault(context, sample)) {
                        String bannerName = FragmentExternalSyntheticOutline0.m("banner_set_app_default_", extension.element);
                        Application application = fragment.requireActivity().getApplication();
                        // The cast requires the application object to be an OfficeApp. A null
                        // openAppFrom is tracked as an empty string.
                        String openAppFrom = ((OfficeApp) application).openAppFrom;
                        CustomTracking.trackingShowSetAppDefault(bannerName, openAppFrom != null ? openAppFrom : "");
                        Context dialogContext = fragment.requireContext();
                        // The bottom sheet's callback carries the extension holder, the fragment
                        // and the chosen sample name.
                        MultipartBody.Builder callback = new MultipartBody.Builder(extension, fragment, sample, 13, false);
                        new BottomSetAppDefault(dialogContext, callback, 0).show();
                    }
                }
                return Unit.INSTANCE;
            }
            case 26: {
                ListItemHomeFragment fragment = (ListItemHomeFragment) this.firstCapture;
                MyDocument document = (MyDocument) this.secondCapture;
                ListItemHomeFragmentExternalSyntheticLambda5 openAction =
                        new ListItemHomeFragmentExternalSyntheticLambda5(fragment, document, 0);
                FirebaseConfigGetDataUpdateApp config = FirebaseConfigGetDataUpdateApp.INSTANCE$1;
                // When the value from ResultKt.getValueString matches none of the four listed flow
                // names, the set-as-default check runs first with a callback that holds the
                // fragment, the open action and the document. For any of the four, the sample
                // opens directly.
                if (!"flow_hybrid_weekly".equals(ResultKt.getValueString(config))
                        && !"flow_none_ads_onboard".equals(ResultKt.getValueString(config))
                        && !"flow_onboard_set_df".equals(ResultKt.getValueString(config))
                        && !"flow_onboard_new_anim".equals(ResultKt.getValueString(config))) {
                    fragment.checkSetAppDefault(document, new MultipartBody.Builder(fragment, openAction, document, 12, false));
                } else {
                    Context context = fragment.getContext();
                    // Opening directly needs a context, so a fragment with no context does
                    // nothing.
                    if (context != null) {
                        Option1.startEditor(context, new File(document.path), OpenEditType.SAMPLE, "in_app_file_sample");
                    }
                }
                return Unit.INSTANCE;
            }
            case 27: {
                FileAdapter adapter = (FileAdapter) this.firstCapture;
                MyDocument document = (MyDocument) this.secondCapture;
                ((Function1) adapter.onClick).invoke(document);
                return Unit.INSTANCE;
            }
            case 28: {
                PreviewMergePdfFragment fragment = (PreviewMergePdfFragment) this.firstCapture;
                FragmentPreviewScannerBinding binding = (FragmentPreviewScannerBinding) this.secondCapture;
                // Clicks before isReady is set do nothing, not even tracking.
                if (fragment.isReady) {
                    Context context = fragment.getContext();
                    Bundle bundle = FragmentExternalSyntheticOutline0.m("action_type", "action", "screen_name", "MergePDFPreviewFm");
                    bundle.putString("action_name", "click_save");
                    bundle.putString("internet_status", UnsignedKt.isInternet(context) ? "yes" : "no");
                    a_2.a("screen_active", bundle);
                    Context nonNullContext = fragment.getNonNullContext();
                    // The preview name label is passed as the second argument of a LoadingDialog
                    // whose callback holds the fragment.
                    String name = binding.tvNamePreview.getText().toString();
                    ConnectionPool callback = new ConnectionPool(fragment, 8);
                    new LoadingDialog(nonNullContext, name, null, (SimpleActionCallback) callback).show();
                }
                return Unit.INSTANCE;
            }
            // Every classId not listed above lands here and forwards the share target's
            // packageName to the adapter's callback.
            default: {
                ShapeAdapter adapter = (ShapeAdapter) this.firstCapture;
                AppShare share = (AppShare) this.secondCapture;
                ((ShareFileFragmentExternalSyntheticLambda0) adapter.onShapeCallback).invoke(share.packageName);
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java infers T as an unchecked exception type at the call site, so no throws clause is
        // needed there. The RuntimeException return type only lets the caller write throw, because
        // this method never returns.
        throw (T) thrown;
    }
}

/*
 * Shows one block of the TextBufferManager at a time in the view. changedText writes each view
 * edit back into that block and pushes UndoCommands onto an undo list, where commands that share a
 * number form one action. Undo and redo move whole actions between the two lists, reversing their
 * order each time, and undoRedoViewProcess then shows the block that was changed. storeBlock
 * copies the view back into the buffer before a block switch or a save. Listeners hear of
 * scrolling, size changes and keys before the IME.
 */
package com.sysafen.officemanager.customtext.control;

import android.graphics.Rect;
import android.text.Layout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.sysafen.officemanager.customtext.manager.UndoCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * The text editor's edit view. The document is held by its TextBufferManager in blocks of
 * BLOCK_SIZE characters, numbered from 1; the view shows the current block. Edits made in the
 * view are written back into the block and recorded as UndoCommands.
 */
public class EditCtrl extends AppCompatEditText {

    /**
     * Text read from a file is cut into blocks of this many characters, the last possibly fewer;
     * undoRedoViewProcess also uses it to turn a document offset into a block offset.
     */
    public static final int BLOCK_SIZE = 3000;

    public interface EditControllLitener {
        void showScrollingPopup();
        void setShowSoftKeyBoard(boolean bShowSoftKeyBoard);
        void setShowImmKeyboardSatate(boolean bIsShowImm);
        boolean isShowSoftKeyBoard();
        void onRefreshOptionsMenu();
        int getPrefFontSize();
        int getPrefEncoding();
        int getPrefTheme();
        String getTempFilePath();
        void onScrollChanged(int l, int t, int oldl, int oldt);
        void onUpdateUndoRedoOptionMenu();
        void showToast(String msg);
        void setPrefFontSize(int fontSize);
        int getPaddingTop();
        int getTTSStartingPosition();
    }

    public interface OnErrorListener {
        void onError(int errorCode);
    }

    public interface OnKeyPreImeListener {
        boolean onKeyEventPreIme(KeyEvent event);
    }

    /** Told when the view scrolls or changes size, so that what floats over the text can follow it. */
    public interface OnSurfaceChangeListener {
        void onSurfaceChanged();
    }

    /** The document's text in blocks. */
    public static class TextBufferManager {
        /**
         * Block n of the document is element n-1; initBufferFromFile and newInfo leave at least
         * one block, while directReload empties the list.
         */
        private final ArrayList<StringBuilder> mBlocks = new ArrayList<>();
        private String mCharset = "UTF-8";

        /**
         * Reads the whole file into one byte array sized from the file length, decodes it with the
         * current charset and cuts the text into BLOCK_SIZE pieces; 7000 characters give blocks of
         * 3000, 3000 and 1000. A read error leaves no text, and an empty result still gets one
         * empty block, so block 1 exists afterwards.
         */
        public synchronized void initBufferFromFile(String path) {
            mBlocks.clear();
            StringBuilder text = new StringBuilder();
            try (InputStream in = new FileInputStream(path)) {
                byte[] bytes = new byte[(int) new File(path).length()];
                int read = 0;
                // read may return fewer bytes than asked, so the loop goes on until the array is
                // full or the stream ends (n < 0).
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0)
                        break;
                    read += n;
                }
                text.append(new String(bytes, 0, read, Charset.forName(mCharset)));
                // A byte order mark is not part of the text.
                if (text.length() > 0 && text.charAt(0) == '\uFEFF')
                    text.deleteCharAt(0);
            } catch (IOException e) {
                text.setLength(0);
            }
            for (int i = 0; i < text.length(); i += BLOCK_SIZE)
                mBlocks.add(new StringBuilder(text.substring(i, Math.min(text.length(), i + BLOCK_SIZE))));
            if (mBlocks.isEmpty())
                mBlocks.add(new StringBuilder());
        }

        /**
         * Appends empty blocks until block nBlock exists; the mutators below call it so that
         * nBlock - 1 is a valid index for any nBlock of at least 1.
         */
        public synchronized void loadBuffer(int nBlock) {
            while (mBlocks.size() < nBlock)
                mBlocks.add(new StringBuilder());
        }

        public synchronized String getBlockText(int nBlock) {
            // Block numbers out of range, 0 included, give an empty string instead of an
            // exception.
            if (nBlock < 1 || nBlock > mBlocks.size())
                return "";
            return mBlocks.get(nBlock - 1).toString();
        }

        public synchronized int getBlockCount() {
            // Reports 1 even while the list is empty, as after directReload.
            return Math.max(1, mBlocks.size());
        }

        synchronized void setBlockText(int nBlock, String text) {
            loadBuffer(nBlock);
            mBlocks.get(nBlock - 1).setLength(0);
            mBlocks.get(nBlock - 1).append(text);
        }

        synchronized void insert(int nBlock, int nStart, String text) {
            loadBuffer(nBlock);
            StringBuilder block = mBlocks.get(nBlock - 1);
            // A start past the block's end is clamped, so the text is appended.
            block.insert(Math.min(nStart, block.length()), text);
        }

        synchronized void delete(int nBlock, int nStart, int nEnd) {
            loadBuffer(nBlock);
            StringBuilder block = mBlocks.get(nBlock - 1);
            // Both ends are clamped to the block length; a range wholly past the end deletes
            // nothing.
            block.delete(Math.min(nStart, block.length()), Math.min(nEnd, block.length()));
        }

        /**
         * Document offset of the block's first character, the sum of the lengths of the blocks
         * before it: with blocks of 3000 and 2990 characters, block 3 starts at 5990.
         */
        synchronized int getOffset(int nBlock) {
            int offset = 0;
            for (int i = 0; i < nBlock - 1 && i < mBlocks.size(); i++)
                offset += mBlocks.get(i).length();
            return offset;
        }

        synchronized void write(String path, String charset) throws IOException {
            // Blocks are written back to back with nothing between them; try-with-resources closes
            // the writer, and an IOException goes to the caller.
            try (Writer out = new OutputStreamWriter(new FileOutputStream(path), Charset.forName(charset))) {
                for (StringBuilder block : mBlocks)
                    out.write(block.toString());
            }
        }

        void setCharset(String charset) {
            // A null or unsupported name is ignored and the previous charset, UTF-8 at first,
            // stays.
            if (charset != null && Charset.isSupported(charset))
                mCharset = charset;
        }

        String getCharset() {
            return mCharset;
        }
    }

    /**
     * Set by saveTextInfo and prepareDocumentClose: m_nCaretBlock gets the caret's offset in the
     * whole document, m_nCurCaretPos its offset in the current block.
     */
    public String m_strFilePath;
    public int m_nCaretBlock;
    public int m_nCurCaretPos;

    private final TextBufferManager mBuffer = new TextBufferManager();
    private EditControllLitener mListener;
    private OnKeyPreImeListener mKeyPreImeListener;
    private OnSurfaceChangeListener mSurfaceChangeListener;
    private EditGestureDetector mGestureDetector;

    /**
     * One-based number of the block shown in the view.
     */
    private int mCurBlock = 1;
    private int mBlockStart;
    private int mBlockEnd;
    /**
     * mChanged marks unsaved edits; mTempChanged is set with it but cleared by onTempSave and
     * newInfo, not by setChanged(false), so it tracks edits since the last temporary save.
     */
    private boolean mChanged;
    private boolean mTempChanged;
    private boolean mBufferChanged;
    /**
     * While mLoading is set, changedText records no undo unless grouping is on; mSetting does the
     * same for text that showBlock puts in the view.
     */
    private boolean mLoading;
    private boolean mEnableInsert;
    private boolean mUndoOneAction;
    private boolean mIsNewFile;
    private boolean mUnicodeCharset;
    private boolean mSetting;
    private boolean mTTSMode;
    private int mFindMode;
    private int mScrollHeight;
    private int mScrollPos;
    /**
     * Last known text of the current block; changedText takes the removed characters from it and
     * then replaces it with the new text.
     */
    private String mBlockText = "";
    private String mTranslateResult;
    /**
     * Each entry is one action: commands carrying the same number, run together by undo or redo.
     */
    private final ArrayList<UndoCommand[]> mUndoList = new ArrayList<>();
    private final ArrayList<UndoCommand[]> mRedoList = new ArrayList<>();
    /**
     * mUndoNum numbers actions; mUndoBlock is the block last read through getBlockBufferText,
     * which undoRedoViewProcess shows.
     */
    private int mUndoNum;
    private int mUndoBlock = 1;

    public EditCtrl(Context context) {
        super(context);
    }

    public EditCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditCtrl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(Context activity, EditGestureDetector detector) {
        mGestureDetector = detector;
    }

    public void setEditControllLitener(EditControllLitener listener) {
        mListener = listener;
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        mKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener sees the key before the IME; if it returns true the event is consumed and
        // the default handling is skipped.
        if (mKeyPreImeListener != null && mKeyPreImeListener.onKeyEventPreIme(event))
            return true;
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The detector's result is ignored and the view still handles the touch itself, so
        // scrolling and selection keep working.
        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    void onFling() {
        if (mListener != null)
            mListener.showScrollingPopup();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null)
            mListener.onScrollChanged(l, t, oldl, oldt);
        if (mSurfaceChangeListener != null)
            mSurfaceChangeListener.onSurfaceChanged();
    }

    /** Starts a new document: one empty block, nothing to undo. */
    public void newInfo() {
        // Nested-class private fields are visible here, so the block list is changed directly.
        mBuffer.mBlocks.clear();
        mBuffer.mBlocks.add(new StringBuilder());
        mCurBlock = 1;
        mBlockText = "";
        mUndoList.clear();
        mRedoList.clear();
        mChanged = false;
        mTempChanged = false;
    }

    public TextBufferManager getTextBufferManager() {
        return mBuffer;
    }

    public void setReadInfo(String path, String charset, String additionalInfo) {
        m_strFilePath = path;
        mBuffer.setCharset(charset);
    }

    public void setFilePath(String path) {
        m_strFilePath = path;
    }

    public void setIsNewFile(boolean isNewFile) {
        mIsNewFile = isNewFile;
    }

    public void setUnicodeCharset(boolean unicode) {
        mUnicodeCharset = unicode;
    }

    /** Empties the blocks and takes the charset that the encoding preference names; the caller reads the file again. */
    public void directReload(String path, int nEncoding) {
        m_strFilePath = path;
        ArrayList<String> charsets = new ArrayList<>();
        // The encoding preference is a one-based index into the detectable charsets this runtime
        // supports: nEncoding 2 picks the second supported name, while 0 or an index past the list
        // keeps the current charset.
        for (String name : com.privenex.util.text.CharsetDetector.getAllDetectableCharsets())
            if (Charset.isSupported(name))
                charsets.add(name);
        if (nEncoding > 0 && nEncoding <= charsets.size())
            mBuffer.setCharset(charsets.get(nEncoding - 1));
        // With the blocks emptied, storeBlock writes nothing and getBlockCount reports 1 until
        // blocks exist again.
        mBuffer.mBlocks.clear();
        mCurBlock = 1;
    }

    public void loadBuffer() {
        mBuffer.loadBuffer(mCurBlock);
    }

    public void loadBlock(int nBlock) {
        // The view's text goes back into the old block before the switch, then nBlock is clamped
        // to 1..getBlockCount(): asking for block 5 of 3 shows block 3, with the caret at its
        // start.
        storeBlock();
        mCurBlock = Math.max(1, Math.min(nBlock, mBuffer.getBlockCount()));
        showBlock(0);
    }

    private void showBlock(int caret) {
        // mSetting keeps changedText from recording the setText below as an undoable edit; the
        // caret is clamped because a caret taken from elsewhere may exceed the new block's length.
        mSetting = true;
        mBlockText = mBuffer.getBlockText(mCurBlock);
        setText(mBlockText);
        mSetting = false;
        setSelection(Math.max(0, Math.min(caret, length())));
        setCurBlockBound();
    }

    /** Writes what the view shows back into the current block. */
    private void storeBlock() {
        // Skipped when the current block is not in the list, as right after directReload.
        if (getText() != null && mBuffer.mBlocks.size() >= mCurBlock)
            mBuffer.setBlockText(mCurBlock, getText().toString());
    }

    public int getCurBlock() {
        return mCurBlock;
    }

    public void setCurBlock(int nBlock) {
        mCurBlock = Math.max(1, nBlock);
    }

    public int getBlockCount() {
        return mBuffer.getBlockCount();
    }

    public String getBlockText(int nBlock) {
        // For the current block the text comes from the view, not the buffer.
        if (nBlock == mCurBlock && getText() != null)
            return getText().toString();
        return mBuffer.getBlockText(nBlock);
    }

    /** The view holds the current block only, so no neighbouring text is added. */
    public void addBoundBlockText(int nBlock) {
        mBlockText = getText() == null ? "" : getText().toString();
    }

    public void setCurBlockBound() {
        // The view holds exactly one block, so its bounds are the whole view text.
        mBlockStart = 0;
        mBlockEnd = length();
    }

    public int getBlockStartOffset() {
        return mBlockStart;
    }

    public int getBlockEndOffset() {
        return mBlockEnd;
    }

    public boolean getEnableInsert() {
        return mEnableInsert;
    }

    public void setEnableInsert(boolean enable) {
        mEnableInsert = enable;
    }

    public void setUndoOneAction(boolean oneAction) {
        // Turning grouping on starts a new action number; changes made while it stays on reuse
        // that number and are merged into one undo action.
        mUndoOneAction = oneAction;
        if (oneAction)
            mUndoNum++;
    }

    /**
     * Records an edit of the view: the text from start that replaced before characters with count
     * characters. A removal reported ahead of the change (count 0) is taken from the text shown.
     */
    public void changedText(CharSequence s, int start, int before, int count) {
        String old = mBlockText;
        String now = s.toString();
        // A removal reported with no inserted text is rebuilt from the old text: old "hello",
        // start 1, before 3 gives "ho". Either way the block in the buffer is updated before undo
        // is considered.
        if (count == 0 && before > 0 && start + before <= old.length())
            now = old.substring(0, start) + old.substring(start + before);
        mBlockText = now;
        mBuffer.setBlockText(mCurBlock, now);
        // Text that the editor puts in the view is no edit.
        if (mSetting || mLoading && !mUndoOneAction)
            return;
        // Reached when mSetting is clear and, if loading, grouping is on (&& binds before ||). A
        // grouped change reuses the current number; any other change gets a new one.
        int num = mUndoOneAction ? mUndoNum : ++mUndoNum;
        ArrayList<UndoCommand> undo = new ArrayList<>();
        // Removed characters become a command with flag true; added ones a command with flag false
        // placed first, so undo handles the added text before restoring the removed text.
        // Replacing "b" in "abc" with "XY" (start 1, before 1, count 2) gives a command for "XY"
        // at 1, then one for "b" at 1.
        if (before > 0 && start + before <= old.length()) {
            String removed = old.substring(start, start + before);
            undo.add(new UndoCommand(this, mCurBlock, removed, start, removed.length(), true, num));
        }
        if (count > 0 && start + count <= now.length()) {
            undo.add(0, new UndoCommand(this, mCurBlock, now.substring(start, start + count), start, count, false, num));
        }
        if (undo.isEmpty())
            return;
        // A grouped change whose number matches the last action takes that action off the list and
        // puts its commands after the new ones, so within the merged action the newest change is
        // undone first.
        if (mUndoOneAction && !mUndoList.isEmpty() && mUndoList.get(mUndoList.size() - 1)[0].getNum() == num) {
            UndoCommand[] last = mUndoList.remove(mUndoList.size() - 1);
            for (UndoCommand c : last)
                undo.add(c);
        }
        mUndoList.add(undo.toArray(new UndoCommand[0]));
        // A new edit drops the redo history.
        mRedoList.clear();
        setChanged(true);
        mBufferChanged = true;
        if (mListener != null)
            mListener.onUpdateUndoRedoOptionMenu();
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void setChanged(boolean changed) {
        // Clearing mChanged leaves mTempChanged set.
        mChanged = changed;
        if (changed)
            mTempChanged = true;
    }

    public boolean isTempFileChanged() {
        return mTempChanged;
    }

    public void onTempSave() {
        mTempChanged = false;
    }

    public boolean getBufferChanged() {
        return mBufferChanged;
    }

    public boolean getLoadingProgress() {
        return mLoading;
    }

    public void setLoadingProgress(boolean loading) {
        mLoading = loading;
    }

    // The undo commands' access to the blocks.
    public String getBlockBufferText(int nBlock) {
        // Remembers which block was read last, so undoRedoViewProcess can show it.
        mUndoBlock = nBlock;
        return mBuffer.getBlockText(nBlock);
    }

    public void insertSubBuffer(int nBlock, int nStart, String text) {
        mBuffer.insert(nBlock, nStart, text);
    }

    public void deleteSubBuffer(int nBlock, int nStart, int nEnd) {
        mBuffer.delete(nBlock, nStart, nEnd);
    }

    public boolean hasMoreUndo() {
        return !mUndoList.isEmpty();
    }

    public boolean hasMoreRedo() {
        return !mRedoList.isEmpty();
    }

    public boolean hasAnyUndoRedo() {
        return hasMoreUndo() || hasMoreRedo();
    }

    /** Undoes the last action in the blocks; returns its caret offset, or -1 if there is none. */
    public int undo() {
        if (mUndoList.isEmpty())
            return -1;
        // Runs the action's commands in stored order, flips each command's flag so it does the
        // opposite next time, and pushes the action reversed onto the redo list; the result is the
        // position returned by the last command run. redo mirrors this between the lists.
        UndoCommand[] action = mUndoList.remove(mUndoList.size() - 1);
        int pos = -1;
        for (UndoCommand c : action) {
            pos = c.execute();
            c.setInsert(!c.isInsert());
        }
        mRedoList.add(reverse(action));
        return pos;
    }

    public int redo() {
        if (mRedoList.isEmpty())
            return -1;
        UndoCommand[] action = mRedoList.remove(mRedoList.size() - 1);
        int pos = -1;
        for (UndoCommand c : action) {
            pos = c.execute();
            c.setInsert(!c.isInsert());
        }
        mUndoList.add(reverse(action));
        return pos;
    }

    private static UndoCommand[] reverse(UndoCommand[] action) {
        UndoCommand[] reversed = new UndoCommand[action.length];
        for (int i = 0; i < action.length; i++)
            reversed[i] = action[action.length - 1 - i];
        return reversed;
    }

    /** Shows the block that an undo or redo changed, with the caret at pos. */
    public void undoRedoViewProcess(int pos) {
        mCurBlock = mUndoBlock;
        // pos is taken as a document offset and BLOCK_SIZE is subtracted for each earlier block:
        // pos 6010 in block 3 gives caret 10, which showBlock clamps to the block.
        showBlock(pos - (mUndoBlock - 1) * BLOCK_SIZE);
        setChanged(true);
        if (mListener != null)
            mListener.onUpdateUndoRedoOptionMenu();
    }

    public void replaceSubBuffer(int nBlock, int selStart, int selEnd, String strTarget, String strReplace) {
        if (nBlock == mCurBlock) {
            // The current block is edited in the view's text; another block is edited in the
            // buffer only, delete before insert at the same start, and the document is marked
            // changed.
            getText().replace(selStart, selEnd, strReplace);
        } else {
            mBuffer.delete(nBlock, selStart, selEnd);
            mBuffer.insert(nBlock, selStart, strReplace);
            setChanged(true);
        }
    }

    public void setOnSurfaceChangeListener(OnSurfaceChangeListener listener) {
        mSurfaceChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSurfaceChangeListener != null)
            mSurfaceChangeListener.onSurfaceChanged();
    }

    /** The selection's (or the caret's) bounds in the view's content coordinates, or null before layout. */
    public Rect getSelectionRect() {
        Layout layout = getLayout();
        if (layout == null)
            return null;
        int begin = getSelectBegin();
        int end = getSelectEnd();
        int firstLine = layout.getLineForOffset(begin);
        int lastLine = layout.getLineForOffset(end);
        int left = (int) layout.getPrimaryHorizontal(begin);
        int right = (int) layout.getPrimaryHorizontal(end);
        // A selection over several lines is widened to the full layout width; min and max of left
        // and right cover text where the begin offset lies right of the end.
        if (firstLine != lastLine) {
            left = 0;
            right = layout.getWidth();
        }
        Rect rect = new Rect(Math.min(left, right), layout.getLineTop(firstLine), Math.max(left, right), layout.getLineBottom(lastLine));
        // Layout coordinates exclude padding, so they are shifted into the view's coordinates.
        rect.offset(getTotalPaddingLeft(), getTotalPaddingTop());
        return rect;
    }

    public int getSelectBegin() {
        return Math.min(getSelectionStart(), getSelectionEnd());
    }

    public int getSelectEnd() {
        return Math.max(getSelectionStart(), getSelectionEnd());
    }

    public String getSelectString() {
        return getText() == null ? "" : getText().subSequence(getSelectBegin(), getSelectEnd()).toString();
    }

    public int getSaveCaretPos() {
        // The block's document offset plus the selection begin: caret 20 in block 2, after a
        // 3000-character block, gives 3020.
        return mBuffer.getOffset(mCurBlock) + getSelectBegin();
    }

    public void saveTextInfo(String strPassword) {
        m_nCaretBlock = getSaveCaretPos();
        m_nCurCaretPos = getSelectBegin();
    }

    public void prepareDocumentClose(boolean bOpen) {
        m_nCaretBlock = getSaveCaretPos();
        m_nCurCaretPos = getSelectBegin();
    }

    /** Writes the whole document to path in the charset it was read with. */
    public void saveProcess(Context context, String path, boolean isExcel, boolean isSaveAs, boolean isSaveBeforeSecurity) {
        // The view's text is stored first so edits not yet in the buffer are saved; on failure the
        // exception message is shown and the new-file flag stays set.
        storeBlock();
        try {
            mBuffer.write(path, mBuffer.getCharset());
            mIsNewFile = false;
        } catch (IOException e) {
            if (mListener != null)
                mListener.showToast(e.getMessage());
        }
    }

    public void moveToScroll() {
        bringPointIntoView(getSelectionStart());
    }

    public void calcScrollHeight() {
        mScrollHeight = getLayout() == null ? getHeight() : getLayout().getHeight();
    }

    public void calcScrollPos(int nOffset) {
        mScrollPos = nOffset;
    }

    public int getScrollHeight() {
        return mScrollHeight;
    }

    public int getScrollPos() {
        return mScrollPos;
    }

    public int getVerticalScrollThumbSize() {
        int range = computeVerticalScrollRange();
        // The thumb takes the visible fraction of the height: a 1000-pixel view over a 4000-pixel
        // range gives 250, and a range of 0 or less gives the full height.
        return range <= 0 ? getHeight() : getHeight() * getHeight() / range;
    }

    /** The quick-scroll thumb moved to nIndex percent of the text. */
    public void scrollByThumb(int nIndex, int nOldIndex) {
        if (nIndex != nOldIndex && getLayout() != null)
            scrollTo(0, Math.max(0, (getLayout().getHeight() - getHeight()) * nIndex / 100));
    }

    public void onMouseRightButtonClick(float x, float y) {
        // The -1 that getOffsetForPosition gives without a layout is clamped to 0.
        setSelection(Math.max(0, getOffsetForPosition(x, y)));
    }

    public void onCut() {
        onCopy();
        getText().delete(getSelectBegin(), getSelectEnd());
    }

    public void onCopy() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, getSelectString()));
    }

    public void onTranslate() {
        onTextContextMenuItem(android.R.id.copy);
    }

    public void setTranselateResult(String text) {
        mTranslateResult = text;
    }

    /** Pastes the translation if one was set, otherwise the clipboard. */
    public void startPasteProgress() {
        if (mTranslateResult != null) {
            // A translation replaces the selection once and is then cleared, so the next paste
            // uses the clipboard.
            getText().replace(getSelectBegin(), getSelectEnd(), mTranslateResult);
            mTranslateResult = null;
        } else {
            onTextContextMenuItem(android.R.id.paste);
        }
    }

    public void setCursorState(boolean visible) {
        setCursorVisible(visible);
    }

    public void setTTSMode(boolean mode) {
        mTTSMode = mode;
    }

    public void setTTSSelection(int start, int end) {
        // The selection is left as it is when end lies past the text.
        if (getText() != null && end <= length())
            setSelection(start, end);
    }

    public void setFindMode(boolean mode) {
        mFindMode = mode ? 1 : 0;
    }

    public void setTypeface(Typeface typeface, int nContentEncoding) {
        super.setTypeface(typeface);
    }

    /** Preference 0 is the font size in sp, 1 the theme. */
    public void setEditPreference(int category, int index, int value) {
        // Categories other than 0 and 1 are ignored.
        if (category == 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
        else if (category == 1)
            setTheme(value);
    }

    /** Theme 1 is light text on dark, any other dark text on light. */
    public void setTheme(int nTheme) {
        setBackgroundColor(nTheme == 1 ? Color.BLACK : Color.WHITE);
        setTextColor(nTheme == 1 ? Color.WHITE : Color.BLACK);
    }
}

package com.sysafen.officemanager.hwp;

import com.sysafen.officemanager.docword.UxWordEditBaseActivity;

/**
 * The HWP document editor: the word-processor editor for HWP files.
 */
public abstract class UxHwpEditorActivity extends UxWordEditBaseActivity {
}

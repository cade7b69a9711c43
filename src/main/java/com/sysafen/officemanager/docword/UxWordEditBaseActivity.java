package com.sysafen.officemanager.docword;

import com.privenex.office.common.UxDocEditorBase;

/**
 * Base of the word-processor editors (Word and HWP documents).
 */
public abstract class UxWordEditBaseActivity extends UxDocEditorBase {
}

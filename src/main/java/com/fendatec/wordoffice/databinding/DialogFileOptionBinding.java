/*
 * Base type for the file-options dialog binding. It holds a header that is included from the
 * document list item layout as its own nested binding, plus one row container per action: convert
 * to DOCX, convert to PDF, delete, info, password, restore, share and shortcut. There are also an
 * outer and a content container. The constructor copies each argument and tells the base class
 * there is one observable field. Every field is annotated @NonNull.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogFileOptionBinding extends androidx.databinding.ViewDataBinding {
@androidx.annotation.NonNull
public final android.widget.LinearLayout contentOption;
/**
 * A nested binding rather than a view. The implementation forwards invalidation, pending checks
 * and execution to it.
 */
@androidx.annotation.NonNull
public final com.fendatec.wordoffice.databinding.ItemDocumentListBinding itemDocumentList;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoConvertToDocx;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoConvertToPDF;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoDelete;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoInfo;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoPassword;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoRestore;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoShare;
@androidx.annotation.NonNull
public final android.widget.LinearLayout lnInfoShortcut;
/**
 * The implementation's bind method fills this with the layout root from slot 0.
 */
@androidx.annotation.NonNull
public final android.widget.LinearLayout parentOption;

public DialogFileOptionBinding(java.lang.Object _bindingComponent, android.view.View _root
    , android.widget.LinearLayout contentOption, com.fendatec.wordoffice.databinding.ItemDocumentListBinding itemDocumentList
    , android.widget.LinearLayout lnInfoConvertToDocx, android.widget.LinearLayout lnInfoConvertToPDF
    , android.widget.LinearLayout lnInfoDelete, android.widget.LinearLayout lnInfoInfo
    , android.widget.LinearLayout lnInfoPassword, android.widget.LinearLayout lnInfoRestore
    , android.widget.LinearLayout lnInfoShare, android.widget.LinearLayout lnInfoShortcut
    , android.widget.LinearLayout parentOption
) {
    super(_bindingComponent, _root, 1);
    this.contentOption = contentOption;
    this.itemDocumentList = itemDocumentList;
    this.lnInfoConvertToDocx = lnInfoConvertToDocx;
    this.lnInfoConvertToPDF = lnInfoConvertToPDF;
    this.lnInfoDelete = lnInfoDelete;
    this.lnInfoInfo = lnInfoInfo;
    this.lnInfoPassword = lnInfoPassword;
    this.lnInfoRestore = lnInfoRestore;
    this.lnInfoShare = lnInfoShare;
    this.lnInfoShortcut = lnInfoShortcut;
    this.parentOption = parentOption;
}
}

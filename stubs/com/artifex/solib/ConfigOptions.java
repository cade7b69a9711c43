// Stand-in for the com.artifex document SDK (native, served by no registry): the feature switches
// that the editor sets on a document view.
package com.artifex.solib;

public class ConfigOptions {
    private boolean editingEnabled;
    private boolean formSigningFeatureEnabled;
    private boolean secureRedactionsEnabled;

    public boolean isEditingEnabled() { return editingEnabled; }
    public void setEditingEnabled(boolean enabled) { editingEnabled = enabled; }
    public boolean isFormSigningFeatureEnabled() { return formSigningFeatureEnabled; }
    public void setFormSigningFeatureEnabled(boolean enabled) { formSigningFeatureEnabled = enabled; }
    public boolean isSecureRedactionsEnabled() { return secureRedactionsEnabled; }
    /** The stand-in writes PDFs (blank pages) but inserts no pictures. */
    public boolean isSaveAsPdfEnabled() { return true; }
    public boolean isPdfExportAsEnabled() { return true; }
    public boolean isImageInsertEnabled() { return false; }
    // The document UI's file and view actions (com.artifex.sonui.phoenix), on as the UI offers them;
    // secure printing, redaction and signatures are licensed features that the stand-in has not.
    public boolean isSaveEnabled() { return true; }
    public boolean isSaveAsEnabled() { return true; }
    public boolean isShareEnabled() { return true; }
    public boolean isShareAsPDFEnabled() { return true; }
    public boolean isOpenInEnabled() { return true; }
    public boolean isPrintingEnabled() { return true; }
    public boolean isSecurePrintingEnabled() { return false; }
    public boolean isFullscreenEnabled() { return true; }
    public boolean isPDFAnnotationEnabled() { return true; }
    public boolean isDocAuthEntryEnabled() { return true; }
    public boolean isRedactionsEnabled() { return false; }
    public boolean isDigitalSignaturesEnabled() { return false; }
    public boolean isESignaturesEnabled() { return false; }
    public boolean isPhotoInsertEnabled() { return false; }
    /** The external clipboard: cut, copy and paste reach the platform's clipboard. */
    public boolean isExtClipboardOutEnabled() { return true; }
    public boolean isExtClipboardInEnabled() { return true; }
}

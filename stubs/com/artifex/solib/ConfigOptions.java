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
    public boolean isPhotoInsertEnabled() { return false; }
}

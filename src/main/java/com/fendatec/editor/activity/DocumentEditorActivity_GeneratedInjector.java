/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * DocumentEditorActivity gets its fields injected.
 */
package com.fendatec.editor.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DocumentEditorActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DocumentEditorActivity_GeneratedInjector {
    /**
     * Called once from Hilt_DocumentEditorActivity.inject(), with that activity cast to
     * DocumentEditorActivity.
     */
    void injectDocumentEditorActivity(DocumentEditorActivity documentEditorActivity);
}

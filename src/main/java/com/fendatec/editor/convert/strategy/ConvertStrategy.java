package com.fendatec.editor.convert.strategy;

import com.artifex.sonui.editor.DocumentView;
import com.fendatec.editor.convert.ConvertFormat;
import com.dortalor.sdk.ik_sdk.j0.i2$$ExternalSyntheticLambda1;

import kotlin.coroutines.Continuation;

public interface ConvertStrategy {
   boolean canHandle(String inputPath, ConvertFormat targetFormat);

   /**
    * Returns Object and takes a Continuation, so callers suspend until conversion ends; progress
    * is reported through progressCallback.
    */
   Object execute(DocumentView documentView, String inputPath, String outputPath, i2$$ExternalSyntheticLambda1 progressCallback, Continuation continuation);
}

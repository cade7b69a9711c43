package com.fenvidor.android.write.ni.view;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * This IRecognizeHandler is regarding the document except widget.
 * 
 */
public interface IRecognizeHandler {

    /**
     * It return the path which delegates the document.
     */
    Path getPath();

    /**
     * It return the paint which has been applies the path.
     */
    Paint getPaint();
}

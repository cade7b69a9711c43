/*
 * Loading failed: it keeps the default transitions and, like the base class, shows no page number.
 */
package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadFailState extends DocState {

    public DocLoadFailState(UxDocViewerBase viewer) {
        super(viewer);
    }
}

/*
 * Loading is in progress: it keeps the default transitions and shows no page number yet.
 */
package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

public class DocLoadingState extends DocState {

    public DocLoadingState(UxDocViewerBase viewer) {
        super(viewer);
    }
}

/*
 * The state before loading starts: it keeps every default transition and shows no page number.
 */
package com.privenex.office.renderingstate;

import com.privenex.office.common.UxDocViewerBase;

public class DocInitState extends DocState {

    public DocInitState(UxDocViewerBase viewer) {
        super(viewer);
    }
}

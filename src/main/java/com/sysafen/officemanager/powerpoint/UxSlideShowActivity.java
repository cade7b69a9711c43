package com.sysafen.officemanager.powerpoint;

import com.privenex.office.common.UxDocViewerBase;

/**
 * The slide show of a presentation (.pps, .ppsx).
 */
public abstract class UxSlideShowActivity extends UxDocViewerBase {
}

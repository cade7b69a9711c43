/*
 * Decides which inline popup functions are visible and enabled when the popup belongs to a PDF
 * viewer activity. The base UiInlineButton calls these hooks with an index into
 * UiInlineFunction.FunctionType. Each hook turns that index back into a constant through values(),
 * so an index outside the enum throws ArrayIndexOutOfBoundsException. Editing functions depend on
 * the viewer's read-only flag, and the two annotation property functions also need a handset
 * device.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.sysafen.officemanager.docviewer.UxPdfViewerActivity;

public class UiPdfInlineButton extends UiInlineButton {

    public UiPdfInlineButton(UxPdfViewerActivity activity, View.OnClickListener listner) {
        super(activity, listner);
    }

    /**
     * Types without a case fall through to false, so any FunctionType not listed here stays
     * disabled.
     */
    @Override
    protected boolean checkEnable(int aFunctionIdx) {
        boolean enable = false;

        switch (UiInlineFunction.FunctionType.values()[aFunctionIdx]) {
            case ANNOTATION_ATTRIBUTES:
            case ANNOTATION_DRAWING_PROPERTY:
                // The cast needs the activity given to the constructor to be a UxDocViewerBase. A
                // read-only document disables these two even on a handset.
                if (!((UxDocViewerBase) mActivity).isReadOnly() && DeviceUtil.isHandSet(mActivity))
                    enable = true;
                break;
            case ANNOTATION_DELETE:
            case CUT:
                if (!((UxDocViewerBase) mActivity).isReadOnly())
                    enable = true;
                break;
            case COPY:
            case ANNOTATION_NOTE:
            case TRANSLATE:
                enable = true;
                break;

            default:
                return enable;
        }

        return enable;
    }

    /**
     * Uses the same rules as checkEnable plus RUN_HYPERLINK. Its state comes from the viewer's
     * hyperlink flag rather than from read-only status.
     */
    @Override
    protected boolean isEnableFunction(int aFunctionIdx) {
        boolean enable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];
        switch (type) {
            case ANNOTATION_ATTRIBUTES:
            case ANNOTATION_DRAWING_PROPERTY:
                if (!((UxDocViewerBase) mActivity).isReadOnly() && DeviceUtil.isHandSet(mActivity))
                    enable = true;
                break;
            case ANNOTATION_DELETE:
            case CUT:
                if (!((UxDocViewerBase) mActivity).isReadOnly())
                    enable = true;
                break;
            case COPY:
            case ANNOTATION_NOTE:
            case TRANSLATE:
                enable = true;
                break;
            case RUN_HYPERLINK:
                enable = ((UxDocViewerBase) mActivity).getbHyperLink();
                break;
            default:
                return enable;
        }

        return enable;
    }

    /**
     * Only TRANSLATE is reported visible; every other type, COPY and CUT included, gets false.
     */
    @Override
    protected boolean checkVisiable(int aFunctionIdx) {
        boolean visiable = false;
        UiInlineFunction.FunctionType type = UiInlineFunction.FunctionType.values()[aFunctionIdx];

        switch (type) {
            case TRANSLATE:
                visiable = true;
                break;
        }

        return visiable;
    }

    @Override
    protected int convertDocType() {
        return 5;
    }
}

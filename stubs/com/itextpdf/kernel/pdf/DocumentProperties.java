// Stand-in for iText's document settings (iText is not used here for its licence): the event
// counter slot that callers clear.
package com.itextpdf.kernel.pdf;

public class DocumentProperties {
    public Object a;
}

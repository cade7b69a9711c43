// Stand-in for iText's writer settings (iText is not used here for its licence): none are read.
package com.itextpdf.kernel.pdf;

public class WriterProperties {
}

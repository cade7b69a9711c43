/*
 * Data-binding variable ids, which DataBinderMapperImpl turns back into the names shown.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}

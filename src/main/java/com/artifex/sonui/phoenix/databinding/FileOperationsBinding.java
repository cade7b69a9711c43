/*
 * Gathers the eight file operation buttons, from save through open-in, under one root and exposes
 * them as fields. inflate attaches the layout to the parent and binds the parent. bind checks each
 * ID in turn, and the private constructor then reads the found buttons by their position.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

/**
 * Binding for the file operation buttons of a document's options menu, inflated straight into the
 * caller's container; the container serves as the root.
 */
public final class FileOperationsBinding {
  @NonNull
  private final View rootView;

  @NonNull public final Button menuBtnSave;
  @NonNull public final Button menuBtnSaveAs;
  @NonNull public final Button menuBtnSavePdf;
  @NonNull public final Button menuBtnPdfExportAs;
  @NonNull public final Button menuBtnPrint;
  @NonNull public final Button menuBtnShare;
  @NonNull public final Button menuBtnShareAsPdf;
  @NonNull public final Button menuBtnOpenIn;

  /**
   * buttons is indexed by bind's ID array: 0 save, 1 save as, 2 save PDF, 3 PDF export as, 4
   * print, 5 share, 6 share as PDF, 7 open in.
   */
  private FileOperationsBinding(@NonNull View rootView, @NonNull Button[] buttons) {
    this.rootView = rootView;
    this.menuBtnSave = buttons[0];
    this.menuBtnSaveAs = buttons[1];
    this.menuBtnSavePdf = buttons[2];
    this.menuBtnPdfExportAs = buttons[3];
    this.menuBtnPrint = buttons[4];
    this.menuBtnShare = buttons[5];
    this.menuBtnShareAsPdf = buttons[6];
    this.menuBtnOpenIn = buttons[7];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileOperationsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws an exception named "parent" before inflating, because bind uses the parent as its
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.file_operations, parent);
    return bind(parent);
  }

  @NonNull
  public static FileOperationsBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.menu_btn_save, R.id.menu_btn_save_as, R.id.menu_btn_save_pdf, R.id.menu_btn_pdf_export_as,
        R.id.menu_btn_print, R.id.menu_btn_share, R.id.menu_btn_share_as_pdf, R.id.menu_btn_open_in};
    Button[] buttons = new Button[ids.length];
    for (int i = 0; i < ids.length; i++) {
      buttons[i] = rootView.findViewById(ids[i]);
      // If any one of the eight buttons is missing, binding stops with an exception naming that
      // ID, so no partly filled binding is ever returned.
      if (buttons[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FileOperationsBinding(rootView, buttons);
  }
}

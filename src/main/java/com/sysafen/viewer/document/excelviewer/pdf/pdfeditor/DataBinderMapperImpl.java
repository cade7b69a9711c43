/*
 * Resolves four data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small internal constant. The root view's tag must then equal the expected
 * "layout/<name>_0" string before the matching BindingImpl is built. Unknown ids yield null, while
 * a missing or wrong tag throws. getLayoutId maps a tag back to a resource id, and
 * convertBrIdToString turns BR ids into names; both use lazily built holder classes.
 * collectDependencies returns the base-adapters mapper as a dependency.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.ActivityHelloKotlinBindingImpl;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.FragmentDialogPaymentBindingImpl;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.ItemPaymentProPageBindingImpl;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding.ItemPaymentSmartPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYHELLOKOTLIN = 1;

  private static final int LAYOUT_FRAGMENTDIALOGPAYMENT = 2;

  private static final int LAYOUT_ITEMPAYMENTPROPAGE = 3;

  private static final int LAYOUT_ITEMPAYMENTSMARTPAGE = 4;

  /**
   * Maps R.layout ids to the constants 1–4 above; SparseIntArray.get returns 0 for a missing key,
   * which is why 0 is never used as a constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.activity_hello_kotlin, LAYOUT_ACTIVITYHELLOKOTLIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.fragment_dialog_payment, LAYOUT_FRAGMENTDIALOGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.item_payment_pro_page, LAYOUT_ITEMPAYMENTPROPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.item_payment_smart_page, LAYOUT_ITEMPAYMENTSMARTPAGE);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not in the table gives 0, the check fails and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHELLOKOTLIN: {
          // equals is called on the literal, so a tag that is not this exact String fails the
          // match and reaches the throw.
          if ("layout/activity_hello_kotlin_0".equals(tag)) {
            return new ActivityHelloKotlinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hello_kotlin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPAYMENT: {
          if ("layout/fragment_dialog_payment_0".equals(tag)) {
            return new FragmentDialogPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTPROPAGE: {
          if ("layout/item_payment_pro_page_0".equals(tag)) {
            return new ItemPaymentProPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_pro_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTSMARTPAGE: {
          if ("layout/item_payment_smart_page_0".equals(tag)) {
            return new ItemPaymentSmartPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_smart_page is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every path returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not found" value used by the lookup above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static map is built only on first access, that is, the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings tested in getDataBinder, so this table and
   * INTERNAL_LAYOUT_ID_LOOKUP must change together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_hello_kotlin_0", com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.activity_hello_kotlin);
      sKeys.put("layout/fragment_dialog_payment_0", com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.fragment_dialog_payment);
      sKeys.put("layout/item_payment_pro_page_0", com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.item_payment_pro_page);
      sKeys.put("layout/item_payment_smart_page_0", com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R.layout.item_payment_smart_page);
    }
  }
}

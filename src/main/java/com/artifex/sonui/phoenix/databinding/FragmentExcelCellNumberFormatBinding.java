/*
 * Gives typed, non-null access to every view of the number-format layout, so callers can wire up
 * its controls without doing their own lookups. A caller either inflates the layout through one of
 * the inflate methods, which pass the new root to bind, or calls bind directly on a tree it
 * already has. bind looks up 43 child views by ID and builds an instance through the private
 * constructor only when every lookup succeeds; otherwise it throws, naming the first missing ID.
 * Every field is final and set once, so an instance keeps pointing at the views that existed when
 * bind ran.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

import kankan.wheel.widget.WheelView;

public final class FragmentExcelCellNumberFormatBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; bind casts the view it receives to this type,
   * so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id, for example
   * accountingButton under R.id.accountingButton; the only constructor is reached after all null
   * checks pass, so none of these fields is null.
   */
  @NonNull
  public final TextView accountingButton;

  @NonNull
  public final TextView accountingCancelButton;

  @NonNull
  public final WheelView accountingCurrenciesWheel;

  @NonNull
  public final CheckBox accountingDecimalPlaces;

  @NonNull
  public final GridLayout accountingView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final WheelView countryCellWheel;

  @NonNull
  public final TextView currenciesCancelButton;

  @NonNull
  public final TextView currencyButton;

  @NonNull
  public final CheckBox currencyDecimalPlaces;

  @NonNull
  public final WheelView currencyFormatWheel;

  @NonNull
  public final GridLayout currencyView;

  @NonNull
  public final WheelView currencyWheel;

  @NonNull
  public final TextView customButton;

  @NonNull
  public final TextView customCancelButton;

  @NonNull
  public final CheckBox customCreateCheckbox;

  @NonNull
  public final CheckBox customEditCheckbox;

  /**
   * The only EditText among the fields; the rest are TextView, CheckBox, WheelView, FrameLayout,
   * GridLayout or ConstraintLayout views.
   */
  @NonNull
  public final EditText customEditTextView;

  @NonNull
  public final GridLayout customEditView;

  @NonNull
  public final GridLayout customView;

  @NonNull
  public final WheelView customWheel;

  @NonNull
  public final WheelView dateFormatCellWheel;

  @NonNull
  public final TextView dateTimeButton;

  @NonNull
  public final TextView dateTimeCancelButton;

  @NonNull
  public final GridLayout dateTimeView;

  @NonNull
  public final TextView fractionButton;

  @NonNull
  public final TextView fractionCancelButton;

  @NonNull
  public final WheelView fractionCellWheel;

  @NonNull
  public final GridLayout fractionView;

  @NonNull
  public final TextView generalButton;

  @NonNull
  public final GridLayout mainView;

  @NonNull
  public final TextView numberButton;

  @NonNull
  public final TextView numberCancelButton;

  /**
   * Found by its own ID inside the tree, separately from rootView; findViewById also checks the
   * view it is called on, so if the top view carried this ID the two fields would refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout numberFormatDialog;

  @NonNull
  public final WheelView numberLeftWheel;

  @NonNull
  public final WheelView numberRightWheel;

  @NonNull
  public final CheckBox numberScientific;

  @NonNull
  public final CheckBox numberThousandsSep;

  @NonNull
  public final GridLayout numberView;

  @NonNull
  public final TextView percentageButton;

  @NonNull
  public final TextView percentageCancelButton;

  @NonNull
  public final GridLayout percentageView;

  @NonNull
  public final WheelView percentageWheel;

  /**
   * Private, so bind is the only way to create an instance; it stores the references as given and
   * does no checks itself, relying on bind having rejected nulls.
   */
  private FragmentExcelCellNumberFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountingButton, @NonNull TextView accountingCancelButton,
      @NonNull WheelView accountingCurrenciesWheel, @NonNull CheckBox accountingDecimalPlaces,
      @NonNull GridLayout accountingView, @NonNull FrameLayout cancelButton,
      @NonNull WheelView countryCellWheel, @NonNull TextView currenciesCancelButton,
      @NonNull TextView currencyButton, @NonNull CheckBox currencyDecimalPlaces,
      @NonNull WheelView currencyFormatWheel, @NonNull GridLayout currencyView,
      @NonNull WheelView currencyWheel, @NonNull TextView customButton,
      @NonNull TextView customCancelButton, @NonNull CheckBox customCreateCheckbox,
      @NonNull CheckBox customEditCheckbox, @NonNull EditText customEditTextView,
      @NonNull GridLayout customEditView, @NonNull GridLayout customView,
      @NonNull WheelView customWheel, @NonNull WheelView dateFormatCellWheel,
      @NonNull TextView dateTimeButton, @NonNull TextView dateTimeCancelButton,
      @NonNull GridLayout dateTimeView, @NonNull TextView fractionButton,
      @NonNull TextView fractionCancelButton, @NonNull WheelView fractionCellWheel,
      @NonNull GridLayout fractionView, @NonNull TextView generalButton,
      @NonNull GridLayout mainView, @NonNull TextView numberButton,
      @NonNull TextView numberCancelButton, @NonNull ConstraintLayout numberFormatDialog,
      @NonNull WheelView numberLeftWheel, @NonNull WheelView numberRightWheel,
      @NonNull CheckBox numberScientific, @NonNull CheckBox numberThousandsSep,
      @NonNull GridLayout numberView, @NonNull TextView percentageButton,
      @NonNull TextView percentageCancelButton, @NonNull GridLayout percentageView,
      @NonNull WheelView percentageWheel) {
    this.rootView = rootView;
    this.accountingButton = accountingButton;
    this.accountingCancelButton = accountingCancelButton;
    this.accountingCurrenciesWheel = accountingCurrenciesWheel;
    this.accountingDecimalPlaces = accountingDecimalPlaces;
    this.accountingView = accountingView;
    this.cancelButton = cancelButton;
    this.countryCellWheel = countryCellWheel;
    this.currenciesCancelButton = currenciesCancelButton;
    this.currencyButton = currencyButton;
    this.currencyDecimalPlaces = currencyDecimalPlaces;
    this.currencyFormatWheel = currencyFormatWheel;
    this.currencyView = currencyView;
    this.currencyWheel = currencyWheel;
    this.customButton = customButton;
    this.customCancelButton = customCancelButton;
    this.customCreateCheckbox = customCreateCheckbox;
    this.customEditCheckbox = customEditCheckbox;
    this.customEditTextView = customEditTextView;
    this.customEditView = customEditView;
    this.customView = customView;
    this.customWheel = customWheel;
    this.dateFormatCellWheel = dateFormatCellWheel;
    this.dateTimeButton = dateTimeButton;
    this.dateTimeCancelButton = dateTimeCancelButton;
    this.dateTimeView = dateTimeView;
    this.fractionButton = fractionButton;
    this.fractionCancelButton = fractionCancelButton;
    this.fractionCellWheel = fractionCellWheel;
    this.fractionView = fractionView;
    this.generalButton = generalButton;
    this.mainView = mainView;
    this.numberButton = numberButton;
    this.numberCancelButton = numberCancelButton;
    this.numberFormatDialog = numberFormatDialog;
    this.numberLeftWheel = numberLeftWheel;
    this.numberRightWheel = numberRightWheel;
    this.numberScientific = numberScientific;
    this.numberThousandsSep = numberThousandsSep;
    this.numberView = numberView;
    this.percentageButton = percentageButton;
    this.percentageCancelButton = percentageCancelButton;
    this.percentageView = percentageView;
    this.percentageWheel = percentageWheel;
  }

  /**
   * Returns the view that was passed to bind; after inflate this is the top view of the inflated
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the top view, so its layout_width,
   * layout_height and other layout_* attributes are not applied and the result is unattached;
   * prefer the three-argument form when the target container is known.
   */
  @NonNull
  public static FragmentExcelCellNumberFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because it is used
   * directly in addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentExcelCellNumberFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type turn the top view's layout_*
    // attributes into matching layout params, while attaching is left to the explicit step below
    // so the returned view is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_excel_cell_number_format, parent, false);
    // Attaching here, after the inflater has set the params, appends the view after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding starts from the inflated view rather than from parent, so lookups cannot pick up
    // views with the same IDs elsewhere in the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's ConstraintLayout top view, or the cast at the end
   * throws ClassCastException after all lookups have run. Each of the 43 IDs is looked up in
   * declaration order and the first absent one aborts with a NullPointerException; later IDs are
   * not checked, so a layout missing several views reports only the earliest. Example: if only
   * currency_wheel were absent, the first 12 lookups succeed, the 13th returns null, id still
   * holds R.id.currency_wheel and the message ends in ":id/currency_wheel".
   */
  @NonNull
  public static FragmentExcelCellNumberFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block with break is the failure path; the block ends in a return, so
    // the code after it runs only when a lookup failed.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names exactly the view
      // that was missing.
      id = R.id.accountingButton;
      // findViewById searches the whole subtree below rootView, so nesting depth in the layout
      // does not matter; if the view under this ID has a different class, the assignment throws
      // ClassCastException instead of the missing-view error.
      TextView accountingButton = rootView.findViewById(id);
      if (accountingButton == null) {
        break missingId;
      }

      id = R.id.accounting_cancel_button;
      TextView accountingCancelButton = rootView.findViewById(id);
      if (accountingCancelButton == null) {
        break missingId;
      }

      id = R.id.accounting_currencies_wheel;
      WheelView accountingCurrenciesWheel = rootView.findViewById(id);
      if (accountingCurrenciesWheel == null) {
        break missingId;
      }

      id = R.id.accounting_decimal_places;
      CheckBox accountingDecimalPlaces = rootView.findViewById(id);
      if (accountingDecimalPlaces == null) {
        break missingId;
      }

      id = R.id.accountingView;
      GridLayout accountingView = rootView.findViewById(id);
      if (accountingView == null) {
        break missingId;
      }

      // Requested as a FrameLayout, unlike the per-section cancel controls, which are TextViews,
      // so the layout must declare this ID on a FrameLayout or a subclass of it.
      id = R.id.cancelButton;
      FrameLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.country_cell_wheel;
      WheelView countryCellWheel = rootView.findViewById(id);
      if (countryCellWheel == null) {
        break missingId;
      }

      id = R.id.currencies_cancel_button;
      TextView currenciesCancelButton = rootView.findViewById(id);
      if (currenciesCancelButton == null) {
        break missingId;
      }

      id = R.id.currencyButton;
      TextView currencyButton = rootView.findViewById(id);
      if (currencyButton == null) {
        break missingId;
      }

      id = R.id.currency_decimal_places;
      CheckBox currencyDecimalPlaces = rootView.findViewById(id);
      if (currencyDecimalPlaces == null) {
        break missingId;
      }

      id = R.id.currency_format_wheel;
      WheelView currencyFormatWheel = rootView.findViewById(id);
      if (currencyFormatWheel == null) {
        break missingId;
      }

      id = R.id.currencyView;
      GridLayout currencyView = rootView.findViewById(id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.currency_wheel;
      WheelView currencyWheel = rootView.findViewById(id);
      if (currencyWheel == null) {
        break missingId;
      }

      id = R.id.customButton;
      TextView customButton = rootView.findViewById(id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.custom_cancel_button;
      TextView customCancelButton = rootView.findViewById(id);
      if (customCancelButton == null) {
        break missingId;
      }

      id = R.id.custom_create_checkbox;
      CheckBox customCreateCheckbox = rootView.findViewById(id);
      if (customCreateCheckbox == null) {
        break missingId;
      }

      id = R.id.custom_edit_checkbox;
      CheckBox customEditCheckbox = rootView.findViewById(id);
      if (customEditCheckbox == null) {
        break missingId;
      }

      id = R.id.custom_edit_text_view;
      EditText customEditTextView = rootView.findViewById(id);
      if (customEditTextView == null) {
        break missingId;
      }

      id = R.id.customEditView;
      GridLayout customEditView = rootView.findViewById(id);
      if (customEditView == null) {
        break missingId;
      }

      id = R.id.customView;
      GridLayout customView = rootView.findViewById(id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.custom_wheel;
      WheelView customWheel = rootView.findViewById(id);
      if (customWheel == null) {
        break missingId;
      }

      id = R.id.date_format_cell_wheel;
      WheelView dateFormatCellWheel = rootView.findViewById(id);
      if (dateFormatCellWheel == null) {
        break missingId;
      }

      id = R.id.dateTimeButton;
      TextView dateTimeButton = rootView.findViewById(id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.date_time_cancel_button;
      TextView dateTimeCancelButton = rootView.findViewById(id);
      if (dateTimeCancelButton == null) {
        break missingId;
      }

      id = R.id.dateTimeView;
      GridLayout dateTimeView = rootView.findViewById(id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.fractionButton;
      TextView fractionButton = rootView.findViewById(id);
      if (fractionButton == null) {
        break missingId;
      }

      id = R.id.fraction_cancel_button;
      TextView fractionCancelButton = rootView.findViewById(id);
      if (fractionCancelButton == null) {
        break missingId;
      }

      id = R.id.fraction_cell_wheel;
      WheelView fractionCellWheel = rootView.findViewById(id);
      if (fractionCellWheel == null) {
        break missingId;
      }

      id = R.id.fractionView;
      GridLayout fractionView = rootView.findViewById(id);
      if (fractionView == null) {
        break missingId;
      }

      id = R.id.generalButton;
      TextView generalButton = rootView.findViewById(id);
      if (generalButton == null) {
        break missingId;
      }

      id = R.id.mainView;
      GridLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.numberButton;
      TextView numberButton = rootView.findViewById(id);
      if (numberButton == null) {
        break missingId;
      }

      id = R.id.number_cancel_button;
      TextView numberCancelButton = rootView.findViewById(id);
      if (numberCancelButton == null) {
        break missingId;
      }

      id = R.id.numberFormatDialog;
      ConstraintLayout numberFormatDialog = rootView.findViewById(id);
      if (numberFormatDialog == null) {
        break missingId;
      }

      id = R.id.number_left_wheel;
      WheelView numberLeftWheel = rootView.findViewById(id);
      if (numberLeftWheel == null) {
        break missingId;
      }

      id = R.id.number_right_wheel;
      WheelView numberRightWheel = rootView.findViewById(id);
      if (numberRightWheel == null) {
        break missingId;
      }

      id = R.id.number_scientific;
      CheckBox numberScientific = rootView.findViewById(id);
      if (numberScientific == null) {
        break missingId;
      }

      id = R.id.number_thousands_sep;
      CheckBox numberThousandsSep = rootView.findViewById(id);
      if (numberThousandsSep == null) {
        break missingId;
      }

      id = R.id.numberView;
      GridLayout numberView = rootView.findViewById(id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.percentageButton;
      TextView percentageButton = rootView.findViewById(id);
      if (percentageButton == null) {
        break missingId;
      }

      id = R.id.percentage_cancel_button;
      TextView percentageCancelButton = rootView.findViewById(id);
      if (percentageCancelButton == null) {
        break missingId;
      }

      id = R.id.percentageView;
      GridLayout percentageView = rootView.findViewById(id);
      if (percentageView == null) {
        break missingId;
      }

      // Last required lookup; only once it passes are all 43 locals known to be non-null.
      id = R.id.percentage_wheel;
      WheelView percentageWheel = rootView.findViewById(id);
      if (percentageWheel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type, so swapping two of
      // the same type would still compile but bind the wrong views to those fields.
      return new FragmentExcelCellNumberFormatBinding((ConstraintLayout) rootView, accountingButton,
          accountingCancelButton, accountingCurrenciesWheel, accountingDecimalPlaces,
          accountingView, cancelButton, countryCellWheel, currenciesCancelButton, currencyButton,
          currencyDecimalPlaces, currencyFormatWheel, currencyView, currencyWheel, customButton,
          customCancelButton, customCreateCheckbox, customEditCheckbox, customEditTextView,
          customEditView, customView, customWheel, dateFormatCellWheel, dateTimeButton,
          dateTimeCancelButton, dateTimeView, fractionButton, fractionCancelButton,
          fractionCellWheel, fractionView, generalButton, mainView, numberButton, numberCancelButton,
          numberFormatDialog, numberLeftWheel, numberRightWheel, numberScientific,
          numberThousandsSep, numberView, percentageButton, percentageCancelButton, percentageView,
          percentageWheel);
    }
    // Turns the numeric ID into its "package:type/entry" resource name for a readable message;
    // Resources.getResourceName throws Resources.NotFoundException if the ID is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports the absent required view at bind or inflate time, rather
    // than as a later null dereference of one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

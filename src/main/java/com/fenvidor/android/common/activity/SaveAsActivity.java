/*
 * Lets the user choose a file name, a target folder and an extension, then returns the full path
 * to the caller. onCreate reads the launch extras, fills the views and records the folder's file
 * names. Each edit of the name re-validates it and enables or disables the OK button. The save-to
 * button opens a directory chooser, and its result replaces the folder text and refreshes the name
 * list. On OK the typed name is checked against that list, an overwrite prompt is shown if needed,
 * and returnResult packs the path, the chosen radio id and the overwrite flag into the result
 * before finishing.
 */
package com.fenvidor.android.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvidor.android.bridge.wrapper.PlatformWrapper;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.InputMethodUtils;
import com.fenvidor.android.common.widget.RadioItem;
import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.util.CharacterInputFilter;
import com.fenvidor.android.manager.util.ClickThrottle;
import com.fenvidor.android.manager.util.FileNameInputFilter;

import java.io.File;
import java.util.Objects;

public class SaveAsActivity extends LordedorActivity implements
    TextWatcher, View.OnClickListener {

  /**
   * Set by the OK handler when the typed name matches an existing name, and reset to false right
   * after the overwrite dialog is shown so the next click checks again.
   */
  public boolean fileExists = false;
  /**
   * In fixed mode this comes from the "extension" extra; in select-format mode the checked-change
   * listener overwrites it with the checked radio item's label.
   */
  public String fileExtension;
  public String initDir;
  public boolean isSelectFormat;
  /**
   * Taken in onCreate and again after the directory chooser returns, not on every keystroke.
   */
  public String[] existingFileNames;
  /**
   * Becomes true only when the user confirms the overwrite dialog, and is returned as
   * "overwrited_file".
   */
  public boolean overwriteFile = false;
  /**
   * Because createRadioButton uses each item's index as the view id, this checked id is also a
   * RadioItem index.
   */
  public int selectedRadioItemId;
  public Button saveToButton;
  private long lastClickTime;
  private TextView extensionView;
  private String initName;
  private EditText fileNameText;
  private Toast toast;

  /**
   * Matches the group's checked button id against item indexes and returns that item's label;
   * returns null when nothing matches, or when radioItems or the group is still null, because the
   * resulting exception is caught.
   */
  public final String getSelectedExtension() {
    try {
      int selectItemId = extensionsGroup.getCheckedRadioButtonId();
      for (RadioItem item : radioItems) {
        if (item.getIndex() == selectItemId) {
          return item.getLabel();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private RadioGroup extensionsGroup;
  private RadioItem[] radioItems;

  /**
   * Guards addRadioItems so buttons are added to the group only once per activity instance.
   */
  private boolean radioItemsAdded = false;

  private RadioButton createRadioButton(final RadioItem item) {
    RadioButton btn = new RadioButton(this);
    // Each row is full width and 33 dp tall, converted to pixels.
    btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ClickThrottle.dpToPx(this, 33)));
    btn.setId(item.getIndex());

    try {
      // The int overload of setText treats the value as a string resource id; onResume applies it
      // again.
      btn.setText(item.getIconResId());

      btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {}
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

    return btn;
  }

  /**
   * Adds one button per item, then checks checkedId, which notifies the listener set in onCreate.
   */
  private void addRadioItems(int checkedId, final RadioItem[] items) {
    if (radioItemsAdded) {
      return;
    }
    for (RadioItem itemInfo : items) {
      extensionsGroup.addView(createRadioButton(itemInfo));
    }
    extensionsGroup.check(checkedId);
    radioItems = items;
    radioItemsAdded = true;
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request 0 is the directory chooser started from onClick; the trimmed chosen folder becomes
      // the button text, which getDirPath reads as the current folder.
      case 0:
        if (resultCode == RESULT_OK) {
          String dir = data.getStringExtra("selected_dir").trim();
          saveToButton.setText(dir);

          // update existing file names
          existingFileNames = getExistingFileNames();
        }

        break;
    }
  }

  @Override
  public void onClick(View view) {
    // prevent double-call
    long time = SystemClock.uptimeMillis();
    // Drops clicks within 500 ms of the previous one; e.g. clicks at 10000 and 10400 ms give 400,
    // so the second is ignored. The timestamp updates even for ignored clicks, so a rapid series
    // keeps being dropped.
    long prevTime = lastClickTime;
    lastClickTime = time;
    time -= prevTime;
    if (time <= 500) {
      return;
    }

    if (view.getId() == saveToButton.getId()) {
      // Forwards the title, current folder, dir_tag and office_type (default 4) to the chooser;
      // setPackage keeps the intent inside this app.
      Intent originIntent = getIntent();
      String initDirString = getDirPath();
      Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
      intent.setPackage(this.getPackageName());
      intent.setAction("com.tf.intent.action.CHOOSE_DIRECTORY");
      intent.putExtra("title", originIntent.getStringExtra("title"));
      intent.putExtra("init_dir", initDirString);
      intent.putExtra("office_type", originIntent.getIntExtra("office_type", 4));
      intent.putExtra("dir_tag", originIntent.getStringExtra("dir_tag"));
      startActivityForResult(intent, 0);
    } else if (view.getId() == R.id.btn_save_as_ok) {
      // the file name with extension

      String newFileName = isSelectFormat ? getFileName() + getSelectedExtension()
          : getFileName() + "." + fileExtension;

      // Fixed mode inserts "." between name and extension, while select mode appends the radio
      // label as is; e.g. "report" with "txt" gives "report.txt", and the case-insensitive match
      // treats "Report.TXT" as existing.
      for (int i = 0; i < existingFileNames.length; i++) {
        if (existingFileNames[i].equalsIgnoreCase(newFileName)) {
          fileExists = true;
          break;
        }
      }

      // show dialog for overwrite if a file with the same name exists
      if (fileExists) {
        // show does not block, so fileExists is cleared immediately after; "No" only dismisses,
        // leaving the activity open for another name.
        AlertDialog.Builder dialog = new AlertDialog.Builder(SaveAsActivity.this);

        dialog.setTitle(R.string.save_as);
        dialog.setMessage(R.string.saveas_msg_existing_file);

        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
              int which) {
            overwriteFile = true;
            returnResult();
          }
        });

        dialog.setNegativeButton(R.string.no,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog,
                  int which) {
              }
            });

        dialog.show();
        fileExists = false;
      }
      // otherwise, we can return result immediately
      else {
        returnResult();
      }
    } else if (view.getId() == R.id.btn_save_as_cancel) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.save_as);
    Intent intent = getIntent();
    // A title resource id takes precedence over the "title" string extra.
    int titleResId = intent.getIntExtra("titleResId", -1);
    if (titleResId != -1) {
      setTitle(titleResId);
    } else {
      String title = intent.getStringExtra("title");
      if (title != null) {
        setTitle(title);
      }
    }
    fileNameText = (EditText) findViewById(R.id.file_name_enter_text);
    fileNameText.setHint(R.string.new_file_hint);
    fileNameText.addTextChangedListener(this);
    CharacterInputFilter inputYenFilter = new CharacterInputFilter(this.getApplication());
    FileNameInputFilter fileNameFilter = new FileNameInputFilter(this.getApplication());
    // Both filters run on each edit, in this order.
    fileNameText.setFilters(new InputFilter[] {inputYenFilter, fileNameFilter });
    fileNameText.setPrivateImeOptions("com.pantech.skyime.noEmoji");
    // On platforms that ask for it, the file-name input type and IME hint are applied.
    if (PlatformWrapper.useFileNameInputType()) {
      fileNameText.setInputType(android.text.InputType.TYPE_CLASS_TEXT
          | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
      fileNameText.setPrivateImeOptions("inputType=filename");
    }

    extensionView = (TextView) findViewById(R.id.manager_file_extension);
    saveToButton = (Button) findViewById(R.id.btn_save_to);
    saveToButton.setOnClickListener(this);

    Button btn = (Button) findViewById(R.id.btn_save_as_ok);
    btn.setOnClickListener(this);
    btn.setBackgroundResource(R.drawable.actionbar_item_bg);

    btn = (Button) findViewById(R.id.btn_save_as_cancel);
    btn.setOnClickListener(this);
    btn.setBackgroundResource(R.drawable.actionbar_item_bg);

    extensionsGroup = (RadioGroup) findViewById(R.id.manager_extensions_radio_group);
    // Select-format mode requires the "radio_item_list" bundle with an array under
    // "radio_item_list_bundle"; a missing array throws NullPointerException with the given
    // message.
    isSelectFormat = intent.getBooleanExtra("is_select_format", false);
    if (isSelectFormat) {
      findViewById(R.id.file_type).setVisibility(View.VISIBLE);
      selectedRadioItemId = intent.getIntExtra("selected_radio_item_id", 0);
      Bundle radioItemBundle = intent
      .getBundleExtra("radio_item_list");
      Parcelable[] parcelables = radioItemBundle.getParcelableArray("radio_item_list_bundle");
      Objects.requireNonNull(parcelables,
          "INTENT_EXTRA_SAVEAS_RADIO_ITEM_LIST should not be null");
      radioItems = new RadioItem[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        radioItems[i] = (RadioItem) parcelables[i];
      }
      fileExtension = getSelectedExtension();
    } else {
      findViewById(R.id.file_type).setVisibility(View.GONE);
      fileExtension = intent.getStringExtra("extension");
    }

    initName = intent.getStringExtra("init_name");
    if (initName != null) {
      initName = initName.trim();
    }
    // A missing folder falls back to the platform default, then is trimmed like the name.
    initDir = intent.getStringExtra("init_dir");
    if (initDir == null) {
      initDir = PlatformWrapper.getDefaultSaveDirectory();
    }
    initDir = initDir.trim();

    // attach event listener to extensions radio group
    extensionsGroup
        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            fileExtension = getSelectedExtension();
            extensionView.setText(fileExtension);
            selectedRadioItemId = checkedId;
          }
        });

    // Buttons are added only after the listener is attached, because check inside addRadioItems
    // triggers it, which fills fileExtension and the extension label.
    if (isSelectFormat) {
      addRadioItems(selectedRadioItemId, radioItems);
    } else {
      fileExtension = fileExtension;
      extensionView.setText(fileExtension != null ? "." + fileExtension : "");
    }

    String fileNameInit = initName;
    if (fileNameInit != null) {
      // Strips the last extension, e.g. "notes.final.docx" becomes "notes.final"; a name like
      // ".profile" has index 0 and is kept whole.
      int extensionIndex = fileNameInit.lastIndexOf('.');
      if (extensionIndex > 0) {
        fileNameInit = fileNameInit.substring(0, extensionIndex);
      }
    }
    fileNameText.setText(fileNameInit != null ? fileNameInit : "");
    // Places the cursor at the end of the prefilled name.
    fileNameText.setSelection(fileNameText.length());

    // This text is the only record of the current folder; getDirPath and returnResult read it
    // back.
    saveToButton.setText(initDir);
    existingFileNames = getExistingFileNames();
    // Touches outside the window do not close the activity.
    setFinishOnTouchOutside(false);

    Window win = getWindow();
    win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    win.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
  }

  @Override
  public void onPause() {
    super.onPause();
    // this part is about hide cursor...
    fileNameText.setSelection(0, 0);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Selecting the whole name lets typing replace it.
    fileNameText.setSelection(0, fileNameText.length());

    // apply the labels again
    if (radioItems != null) {
      // Button ids equal item indexes, so each button is found by its index; in right-to-left
      // layouts the text is aligned to the view start.
      for (RadioItem itemInfo : radioItems) {
        RadioButton revisionBtn = (RadioButton) findViewById(itemInfo.getIndex());
        try {
          revisionBtn.setText(itemInfo.getIconResId());
          if (DeviceUtils.isRtl(this)) {
            revisionBtn.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    final SaveAsActivity activity = this;
    // Focus and the soft keyboard are requested 500 ms later, posted on the text field.
    fileNameText.postDelayed(new Runnable() {
      @Override
      public void run() {
        getFileNameText(activity).requestFocus();
        InputMethodUtils.showSoftInput((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE), getFileNameText(activity), 0, null);
      }
    }, 500);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Empty or whitespace-only input leaves OK disabled without a toast; otherwise name plus "."
    // plus extension must pass AppPathUtil, and failure shows one reused toast.
    boolean valid = false;

    String newFileName = s.toString();
    if (!TextUtils.isEmpty(newFileName.trim()) && !TextUtils.isEmpty(newFileName)) {
      final String filename = newFileName;
      final String extension = (fileExtension != null && fileExtension.length() > 0) ?
          "." + fileExtension : "";
      valid = AppPathUtil.isValidFileName(
          new StringBuilder(filename).append(extension).toString());
      if (!valid) {
        if (toast == null) {
          toast = Toast.makeText(this, R.string.msg_invalid_filename,
              Toast.LENGTH_SHORT);
        }

        toast.show();
      }
    }

    findViewById(R.id.btn_save_as_ok).setEnabled(valid);
  }

  /**
   * Returns an empty array when the path is not a directory or listFiles returns null.
   */
  private String[] getExistingFileNames() {
    // parse the list of files
    String[] fileNames = new String[0];
    File file = new File(getDirPath());

    if (file.isDirectory()) {
      File[] files = file.listFiles();

      if (files != null) {
        fileNames = new String[files.length];

        for (int i = 0; i < files.length; i++) {
          fileNames[i] = files[i].getName();
        }
      }
    }

    return fileNames;
  }

  private String getDirPath() {
    return saveToButton.getText().toString().trim();
  }

  private String getFileName() {
    return fileNameText.getText().toString().trim();
  }

  public final void returnResult() {
    Intent intent = new Intent();
    // Copies every extra from the launch intent first, so the caller's extras come back along with
    // the new ones.
    intent.putExtras(getIntent());

    // E.g. folder "/sdcard/Docs", name "a" and extension "pdf" give "/sdcard/Docs/a.pdf", returned
    // under the "selected_dir" key.
    String path = isSelectFormat ? getDirPath() + File.separator + getFileName()
        + getSelectedExtension() : getDirPath()
        + File.separator + getFileName() + "." + fileExtension;

    intent.putExtra("selected_dir", path);
    intent.putExtra("selected_radio_item_id", selectedRadioItemId);
    intent.putExtra("overwrited_file", overwriteFile);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Static accessors used by the delayed Runnable in onStart to reach the text field.
   */
  public static EditText getFileNameText(SaveAsActivity savaAsActivity) {
    return savaAsActivity.fileNameText;
  }

  public static TextView getExtensionView(SaveAsActivity savaAsActivity) {
    return savaAsActivity.extensionView;
  }
}

/*
 * Shows the properties of one file, or of a caller-supplied set of name/value pairs, on a
 * preference screen. onCreate works out fileUri, loads the fixed preferences and computes
 * fileStatus: 3 for a DRM file, otherwise a result from a session check on the file's bytes. It
 * then builds a ListView over the "basic" group and starts a PropertyLoader. initProperties and
 * its helpers fill propertyValues, keyed 0 to 6, or the customProperties list. Content that is not
 * a local file is copied to a cache temp file, which deleteTempFile removes. The static accessors
 * expose private state to the FilePropertiesActivity$1, $2 and $3 Runnables, which show the
 * loading dialog, fill the screen, and dismiss the dialog and refresh the list.
 */
package com.fenvidor.android.common.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.rensanor.io.FileRoBinary;
import com.tf.common.Logger;
import com.tf.common.drm.DrmEngine;
import com.tf.io.PartInput;
import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.TempScope;
import com.fenvidor.android.common.drm.DrmManager;
import com.fenvidor.android.common.dex.DexReflector;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.DialogHelper;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.SessionUtil;
import com.fenvidor.android.common.widget.ActivationProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class FilePropertiesActivity
  extends PreferenceActivity
{
  private static String sCachedPath;
  /**
   * Set from the "fileUri" extra if present, otherwise from the intent data; when neither is given
   * it is null, and initProperties then falls back to extras.
   */
  public Uri fileUri;
  /**
   * Holds the "basic" and "extended" lists made in onCreate; onDestroy sets it to null, which
   * makes FilePropertiesActivity$2 skip its work.
   */
  public HashMap<String, ArrayList<PropertyItem>> propertyGroups;
  // 3 marks a DRM file; otherwise the value comes from the session check
  public int fileStatus;
  public ListView listView;
  /**
   * Either the cache copy made by copyToTempFile or an attachment's source file; deleteTempFile
   * removes it.
   */
  public File tempFile;
  /**
   * From the "isBoardFile" extra; when it is true, the location (key 1) is never filled.
   */
  public boolean boardFile;
  private ArrayList<PropertyItem> customProperties;
  private ArrayList<PropertyItem> extendedProperties;
  private ProgressDialog progressDialog;
  private TabHost tabHost;
  private ColorValues calcThread;
  /**
   * Assigned only at the end of onCreate, after the loader has started, which is why
   * FilePropertiesActivity$1 checks it for null.
   */
  private FilePropertiesActivity self;
  public boolean isAttachment = false;
  public ByteSource documentSession = null;
  // Keys: 0 title, 1 location, 2 size, 3 last modified, 4 author, 5 last modified by, 6 type
  public HashMap<Integer, String> propertyValues = new HashMap<Integer, String>();
  private boolean customLoaded = false;
  private boolean drmReady = false;
  public Handler handler = new Handler();
  
  public static FilePropertiesActivity getSelf(FilePropertiesActivity activity)
  {
    return activity.self;
  }
  
  /**
   * Nothing happens for a null view or a view without an adapter; any adapter that is present must
   * be a BaseAdapter or the cast throws.
   */
  public static void refreshListView(ListView view)
  {
    if (view == null) {
      return;
    }
    if (view.getAdapter() == null) {
      return;
    }
    ((BaseAdapter)view.getAdapter()).notifyDataSetChanged();
  }
  
  public static ArrayList getCustomProperties(FilePropertiesActivity activity)
  {
    return activity.customProperties;
  }
  
  public static boolean isCustomLoaded(FilePropertiesActivity activity)
  {
    return activity.customLoaded;
  }
  
  public static boolean isDrmReady(FilePropertiesActivity activity)
  {
    return activity.drmReady;
  }
  
  public static HashMap getPropertyValues(FilePropertiesActivity activity)
  {
    return activity.propertyValues;
  }
  
  public static ArrayList getExtendedProperties(FilePropertiesActivity activity)
  {
    return activity.extendedProperties;
  }
  
  /**
   * The dialog is cancelled and the field cleared only while the dialog is showing; a dialog that
   * was created but is hidden stays referenced.
   */
  public static void dismissProgress(FilePropertiesActivity activity)
  {
    if (activity.progressDialog != null) {
      if (activity.progressDialog.isShowing())
      {
        activity.progressDialog.cancel();
        activity.progressDialog = null;
      }
    }
  }
  
  /**
   * With a TabHost, the current tab's view must be a ListView; without one, the list built in
   * onCreate is refreshed.
   */
  public static void refreshCurrentList(FilePropertiesActivity activity)
  {
    TabHost tabHost = activity.tabHost;
    refreshListView(tabHost == null ? activity.listView : (ListView)tabHost.getCurrentView());
  }
  
  /**
   * Opens a PartInput over documentSession; an IOException is printed and null is returned, so
   * callers must check for null.
   */
  public PartInput openSession(Session session)
  {
    PartInput input;
    try
    {
      input = PartInput.open(documentSession);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      input = null;
    }
    return input;
  }
  
  /**
   * Attachments show a fixed label instead of a path. Otherwise the parent folder is used, so
   * /sdcard/Docs/a.docx gives /sdcard/Docs, unless the "local_contenturi_realpath" extra supplies
   * a replacement. A null file, or one with no parent, gives an empty string.
   */
  public String getLocationPath(File file)
  {
    if (isAttachment) {
      return getString(R.string.fileprop_value_attachment);
    }
    File parentFile;
    if (file != null) {
      parentFile = file.getParentFile();
    } else {
      parentFile = null;
    }
    String path;
    if (parentFile != null)
    {
      path = parentFile.getPath();
      String realPath = getIntent().getStringExtra("local_contenturi_realpath");
      if (realPath != null) {
        path = realPath;
      }
    }
    else
    {
      path = "";
    }
    return path;
  }
  
  /**
   * For an office extension, isWordFile picks tfwrite, isCalcFile picks tfcalc and isShowFile
   * picks tfshow, checked in that order. Anything else, including an office type that matches none
   * of these, gives an empty string.
   */
  public String getTypeLabel(String extension)
  {
    if (AppInfoUtils.isOfficeMime(extension))
    {
      Resources resources = getResources();
      int labelId;
      if (AppInfoUtils.isWordFile(extension))
      {
        labelId = R.string.tfwrite;
      }
      else if (AppInfoUtils.isCalcFile(extension))
      {
        labelId = R.string.tfcalc;
      }
      else
      {
        if (!AppInfoUtils.isShowFile(extension)) {
          return "";
        }
        labelId = R.string.tfshow;
      }
      return resources.getString(labelId);
    }
    return "";
  }
  
  /**
   * With a fileUri, the real file is read. Otherwise a "custom_properties" bundle, if present,
   * becomes customProperties and sets customLoaded, leaving propertyValues empty. Failing that,
   * propertyValues is filled from the "filename", "filesize", "lastmodified" and "authors" extras,
   * with "" for any that are missing.
   */
  public final void initProperties()
  {
    if (fileUri != null)
    {
      initFileProperties();
      return;
    }
    Bundle extras = getIntent().getExtras();
    Bundle customBundle = extras.getBundle("custom_properties");
    int i = 0;
    if (customBundle != null)
    {
      customProperties = new ArrayList<PropertyItem>();
      // The list holds name/value pairs one after another
      ArrayList<String> pairs = customBundle.getStringArrayList("ARRAY_LIST");
      if (pairs != null)
      {
        // Steps two at a time, so the list size must be even; for example, [Author, Kim, Pages, 3]
        // gives two items, (Author, Kim) and (Pages, 3).
        for (; i < pairs.size(); i += 2) {
          customProperties.add(new PropertyItem(pairs.get(i), pairs.get(i + 1)));
        }
      }
      else
      {
        // Without the list, each non-null bundle key becomes a title with its string value as the
        // summary.
        for (String key : customBundle.keySet()) {
          if (key != null)
          {
            String value = customBundle.getString(key);
            customProperties.add(new PropertyItem(key, value));
          }
        }
      }
      customLoaded = true;
      return;
    }
    String fileName = extras.getString("filename");
    propertyValues.put(Integer.valueOf(0), "");
    String typeLabel = getTypeLabel(fileName != null ? AppPathUtil.getExtension(fileName) : null);
    propertyValues.put(Integer.valueOf(6), typeLabel);
    if (!boardFile) {
      propertyValues.put(Integer.valueOf(1), "");
    }
    String fileSize = extras.getString("filesize");
    propertyValues.put(Integer.valueOf(2), fileSize == null ? "" : fileSize);
    String lastModified = extras.getString("lastmodified");
    propertyValues.put(Integer.valueOf(3), lastModified == null ? "" : lastModified);
    String authors = extras.getString("authors");
    propertyValues.put(Integer.valueOf(4), authors == null ? "" : authors);
    propertyValues.put(Integer.valueOf(5), "");
  }
  
  /**
   * Expects a non-null fileUri. The DRM engine call runs between tempScope.start and
   * tempScope.end. Afterwards the name, last-modified date and formatted size are read from the
   * file at the URI's path.
   */
  public final void initDRMFileProperties()
  {
    DrmEngine drmEngine = DrmManager.getEngine();
    String path = fileUri.getPath();
    TempScope tempScope = new TempScope(this, fileUri.toString());
    tempScope.start();
    drmEngine.createDrmFile(path);
    System.out.println("FilePropertiesActivity.initDRMFileProperties() -- createDRMFile(" + path + ")");
    tempScope.end();
    File file = new File(path);
    propertyValues.put(Integer.valueOf(0), file.getName());
    String lastModified = DisplayUtil.formatDate(this, new Date(file.lastModified()));
    propertyValues.put(Integer.valueOf(3), lastModified);
    propertyValues.put(Integer.valueOf(2), Formatter.formatFileSize(this, file.length()));
  }
  
  /**
   * Reads the type, location, size and date from the file on disk, and leaves the title, author
   * and last-modified-by empty. It ends by deleting tempFile, so an attachment's source file or
   * cache copy is gone once its metadata has been read.
   */
  public void initFileProperties()
  {
    File file;
    if (isAttachment)
    {
      // For attachments documentSession must be a FileRoBinary; its file is kept as tempFile so
      // it is deleted at the end.
      file = ((FileRoBinary)documentSession).srcFile;
      tempFile = file;
    }
    else
    {
      file = new File(fileUri.getPath());
    }
    propertyValues.put(Integer.valueOf(0), "");
    String typeLabel = getTypeLabel(AppPathUtil.getFileExtension(file));
    propertyValues.put(Integer.valueOf(6), typeLabel);
    if (!boardFile)
    {
      String location = getLocationPath(file);
      propertyValues.put(Integer.valueOf(1), location);
    }
    if (file.isDirectory())
    {
      // Folder size is computed in the background
      PropertyItem sizeItem = new PropertyItem(R.string.fileprop_filesize, getString(R.string.msg_calculating));
      // Until the thread finishes, the size shows the "calculating" message in both the item and
      // key 2.
      propertyValues.put(Integer.valueOf(2), getString(R.string.msg_calculating));
      calcThread = new ColorValues(this, file, sizeItem);
      calcThread.start();
    }
    else
    {
      propertyValues.put(Integer.valueOf(2), Formatter.formatFileSize(this, file.length()));
    }
    String lastModified = DisplayUtil.formatDate(this, new Date(file.lastModified()));
    propertyValues.put(Integer.valueOf(3), lastModified);
    propertyValues.put(Integer.valueOf(4), "");
    propertyValues.put(Integer.valueOf(5), "");
    deleteTempFile();
  }
  
  public void deleteTempFile()
  {
    if ((tempFile != null) && (tempFile.exists())) {
      tempFile.delete();
    }
  }
  
  /**
   * Copies content that is not a local file into the app cache so it can be read as a File. A null
   * stream or an IOException falls back to a File built from the URI path. The temp name is "prop"
   * and a random number, then "_" and the last path segment; with no segment, createTempFile uses
   * its default .tmp suffix.
   */
  private File copyToTempFile(Uri uri)
  {
    try (InputStream in = getContentResolver().openInputStream(uri))
    {
      if (in == null) {
        return new File(uri.getPath());
      }
      String name = uri.getLastPathSegment();
      File file = File.createTempFile("prop", name == null ? null : "_" + name, getCacheDir());
      // Recorded before copying, so even a partial copy is removed by deleteTempFile.
      tempFile = file;
      try (OutputStream out = new FileOutputStream(file))
      {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
          out.write(buffer, 0, count);
        }
      }
      return file;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return new File(uri.getPath());
    }
  }
  
  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DexReflector.init(this);
    Logger.setLogger(new Logger(DexReflector.getContext(this)));
    // A "fileUri" extra is copied into the intent data so that getData and getScheme below see it.
    Uri uri = (Uri)getIntent().getExtras().get("fileUri");
    if (uri != null) {
      getIntent().setData(uri);
    }
    fileUri = getIntent().getData();
    boardFile = getIntent().getBooleanExtra("isBoardFile", false);
    isAttachment = DialogHelper.isAttachmentUri(fileUri);
    String fileName = getIntent().getStringExtra("filename");
    if (fileName != null) {
      setTitle(getString(R.string.fileproperties) + " - " + fileName);
    }
    // Loads the fixed preferences whose summaries FilePropertiesActivity$2 fills by key.
    addPreferencesFromResource(R.xml.pref_file_properties);
    propertyGroups = new HashMap<String, ArrayList<PropertyItem>>();
    propertyGroups.put("basic", new ArrayList<PropertyItem>());
    propertyGroups.put("extended", new ArrayList<PropertyItem>());
    // Leaving this block early for a DRM file skips the session check, so documentSession stays
    // null.
    checkStatus:
    {
      if ("file".equals(getIntent().getScheme()))
      {
        DrmEngine drmEngine = DrmManager.getEngine();
        String path = fileUri.getPath();
        if ((drmEngine != null) && (drmEngine.isDrmFile(path)))
        {
          fileStatus = 3;
          break checkStatus;
        }
      }
      Uri sourceUri = fileUri;
      FileRoBinary stream;
      if (sourceUri == null)
      {
        stream = null;
      }
      else
      {
        // URIs with the file scheme are read in place; any other URI is first copied to the cache.
        stream = ByteSource.fromFile("file".equals(sourceUri.getScheme()) ? new File(sourceUri.getPath()) : copyToTempFile(sourceUri));
      }
      documentSession = stream;
      try
      {
        int status;
        // Only office extensions, taken from the whole URI string, are checked. A checkSession
        // result of 1 maps to status 0, 2 maps to 1, and any other result maps to 2; non-office
        // files and exceptions also give 2.
        if ((fileUri != null) && (AppInfoUtils.isOfficeMime(AppPathUtil.getExtension(fileUri.toString()))))
        {
          String sessionPath = fileUri.toString() + File.separator + "tempSession";
          int result = SessionUtil.checkSession(documentSession, sessionPath, this);
          if (result == 1) {
            status = 0;
          } else if (result == 2) {
            status = 1;
          } else {
            status = 2;
          }
        }
        else
        {
          status = 2;
        }
        fileStatus = status;
      }
      catch (Exception e)
      {
        fileStatus = 2;
        e.printStackTrace();
      }
      ByteSource session = documentSession;
      if (session != null) {
        session.release();
      }
    }
    ArrayList<PropertyItem> basicItems = propertyGroups.get("basic");
    ListView view = new ListView(this);
    view.setCacheColorHint(Color.argb(0, 0, 0, 0));
    view.setAdapter(new PropertyAdapter(this, this, basicItems, R.layout.fileprop_item));
    listView = view;
    new PropertyLoader(this).start();
    if (getActionBar() != null)
    {
      getActionBar().setDisplayHomeAsUpEnabled(true);
      getActionBar().setDisplayShowTitleEnabled(true);
    }
    self = this;
    getListView().setSelector(R.drawable.actionbar_item_bg);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
  }
  
  /**
   * Only id 1 is handled; the dialog is kept in progressDialog so that dismissProgress can cancel
   * it.
   */
  @Override
  public Dialog onCreateDialog(int id)
  {
    if (id != 1) {
      return null;
    }
    progressDialog = new ActivationProgressDialog(this);
    progressDialog.setMessage(getString(R.string.msg_loading_asis));
    return progressDialog;
  }
  
  /**
   * Clearing propertyGroups makes a later FilePropertiesActivity$2 run skip the screen update. The
   * folder-size thread is interrupted only when the activity is really finishing, not when it is
   * recreated.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    progressDialog = null;
    propertyGroups = null;
    if (isFinishing()) {
      if (calcThread != null) {
        if (calcThread.isAlive())
        {
          calcThread.interrupt();
          return;
        }
      }
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The action bar's up arrow closes the screen; other items go to the superclass.
    if (item.getItemId() == android.R.id.home)
    {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

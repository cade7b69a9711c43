/*
 * Models a file that may sit on local storage or on one of several cloud services. Subclasses
 * supply the storage operations and report results through listener callbacks. Static helpers turn
 * a file into a pipe-separated string and back, choosing the subclass from the leading type
 * number. Cloud subclasses are loaded by name, so a missing class yields null instead of failing.
 * checkCloudPermission requests the accounts permission only for the Google Drive subclass,
 * parking the pending action and a result handler in static BaseActivity fields; hasInternet
 * probes name resolution on a shared single-thread executor under a three-second limit.
 */
package office.file.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import office.file.ui.editor.BaseActivity;

public abstract class AppFile
{
/**
 * Created lazily by hasInternet and reused by later calls, so lookups run one at a time on its
 * single thread.
 */
public static ExecutorService mService;
public interface AppFileListener {
    void onResult(OperationResult result);
}

public interface CloudPermissionChecked {
    void onChecked(boolean result);
}

public enum OperationResult
{
  Success,
  Fail,
  Cancel
}
public interface ExistsListener
{
  void onExists(boolean exists);
}
public interface LogoutListener
{
  
}
public interface EnumerateListener
{
  void onEnumerated(ArrayList<AppFile> array);
}

/**
 * Written first by serialize; parse maps 1 to the local file and 2 to 5 to the cloud subclasses,
 * so these numbers must stay in step with that mapping.
 */
public int type;
public String id;
public String name;
public String displayPath;
public boolean isFolder;
public long lastModified;
public long fileSize;

/**
 * Set by the permission result handler for request code 2, and true only when the first grant
 * result is granted.
 */
public static boolean granted;
public static AppFile.EnumerateListener mEnumerateListener;
/**
 * Keeps the callback across the permission request, since requestPermissions returns before the
 * user answers.
 */
public static AppFile.CloudPermissionChecked mCloudPermissionChecked;

public abstract boolean serviceAvailable();
public abstract boolean isCloud();
public abstract boolean isSameAs(AppFile a);
public abstract String getDisplayPath();
public abstract void copyFromRemote(Context context, AppFile.AppFileListener listener);
public abstract void copyToRemote(Context context, AppFile.AppFileListener listener);
public abstract void deleteFile(Context context, AppFile.AppFileListener listener);
public abstract void rename(String str, Context context, AppFile.AppFileListener listener);
@Override
public abstract String toString();
public abstract AppFile fromString(String str);
public abstract void exists(AppFile.ExistsListener listener);
public abstract AppFile child(String str);
public abstract AppFile duplicate();
public abstract void Logout(AppFile.LogoutListener listener);
public abstract AppFile enumerateDir(AppFile.EnumerateListener listener);

/**
 * Calls c with true at once unless b is a Google Drive file and the accounts permission is
 * missing; then it requests the permission with code 2 and returns without calling c.
 */
public static void checkCloudPermission(final BaseActivity a, AppFile b, final CloudPermissionChecked c)
{
	boolean isGoogleDrive = false;
	try
	{
		// Looked up by name so this code still runs when the Google Drive subclass is absent.
		Class<?> googleClass = Class.forName("office.file.ui.AppFileGoogleDrive");
		if (googleClass.isInstance(b))
		{
			isGoogleDrive = true;
			Log.d("isInstance", "Object is iostance of AppFileGoogleDrive");
		}
	}
	catch (LinkageError e)
	{
		isGoogleDrive = false;
		Log.e("AppFileUtilites", "isInstance: LinkageError");
	}
	catch (ClassNotFoundException e)
	{
		isGoogleDrive = false;
		Log.i("AppFileUtilites", "isInstance: ClassNotFoundException");
	}
	
	if (isGoogleDrive && ContextCompat.checkSelfPermission(a, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
	{
		// Replayed by BaseActivity.onResume once the permission answer is in.
		BaseActivity.pendingAction = new PermissionCheckAction(a, b, c);
		BaseActivity.permissionResultHandler = new BaseActivity.PermissionResultHandler()
		{
			@Override
			public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults)
			{
				// Cleared first so the handler answers a single permission result.
				BaseActivity.permissionResultHandler = null;
				switch (requestCode)
				{
					case 2:
						granted = false;
						if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
							granted = true;
						return true;
				}
				return false;
			}
		};

		mCloudPermissionChecked = c;
		ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.GET_ACCOUNTS}, 2);
		return;
	}

	c.onChecked(true);
}

	/**
	 * Reads seven fields in serialize's order: type, name, path, id, folder flag, modified time,
	 * size. For example, "1|--empty--|--null--|--null--|TRUE|0|0|" gives a local folder with an
	 * empty name and a null path and id. An unknown type or a missing service class gives null.
	 */
	public static AppFile parse(String str)
{
	if (str == null) return null;
	if (str.isEmpty()) return null;
	// The pipe is a regex metacharacter, hence the escape.
	String[] parts = str.split( "\\|" );
	int type = Integer.parseInt(parts[0]);
	AppFile appfile = null;
	if (type == 1)
		appfile = new LocalAppFile();
	if (type == 2)
		appfile = byName("AppFileGoogleDrive");
	if (type == 3)
		appfile = byName("AppFileBox");
	if (type == 4)
		appfile = byName("AppFileDropbox");
	if (type == 5)
		appfile = byName("AppFileOneDrive");
	if (appfile == null) return null;
	appfile.name = decode(parts[1]);
	appfile.displayPath = decode(parts[2]);
	appfile.id = decode(parts[3]);
	// Only the exact word serialize writes for folders counts as true.
	appfile.isFolder = parts[4].equals("TRUE");
	appfile.lastModified = Long.parseLong(parts[5], 10);
	appfile.fileSize = Long.parseLong(parts[6], 10);
	return appfile;
}

	/** A new cloud file of the named class of this package, or null when the build holds no such service. */
	private static AppFile byName(String name)
{
	try
	{
		return (AppFile) Class.forName("office.file.ui." + name).getDeclaredConstructor().newInstance();
	}
	catch (ReflectiveOperationException | LinkageError e)
	{
		return null;
	}
}

	/**
	 * Every field, the last included, ends with a pipe; text fields are Base64-encoded, so a pipe
	 * inside a name cannot split a field in parse.
	 */
	public static String serialize(AppFile appfile)
{
	String result = "";
	result += String.valueOf(appfile.type) + "|";
	result += encode(appfile.name) + "|";
	result += encode(appfile.displayPath) + "|";
	result += encode(appfile.id) + "|";
	result += (appfile.isFolder ? "TRUE" : "FALSE") + "|";
	result += String.valueOf(appfile.lastModified) + "|";
	result += String.valueOf(appfile.fileSize) + "|";
	return result;
}

	public static void deleteRecursively(File file)
{
	if (file.isDirectory())
	{
		// Children go first because File.delete removes a directory only when it is empty.
		for (File child : file.listFiles())
			deleteRecursively(child);
	}
	file.delete();
}

	/**
	 * Null and empty strings become marker words, so neither leaves an empty field between pipes;
	 * decode maps them back.
	 */
	public static String encode(String str)
{
	if (str == null)
		return "--null--";
	if (str.isEmpty())
		return "--empty--";
	try
	{
		return Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
	} catch (UnsupportedEncodingException e)
	{
		return "";
	}
}

	public static String decode(String str)
{
	if (str.equals("--null--")) return null;
	if (str.equals("--empty--")) return "";
	try
	{
		return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
	} catch (UnsupportedEncodingException e)
	{
		return "";
	}
}

	/**
	 * Waits at most 3000 ms for the lookup; a timeout, an error or an unresolved host gives false.
	 * The future is cancelled in finally so a stalled lookup is interrupted and does not keep the
	 * only thread busy.
	 */
	public static boolean hasInternet() {
		if (mService == null)
			mService = Executors.newSingleThreadExecutor();

		InetAddress inetAddress = null;
		Future<InetAddress> future = null;
		try {
			future = mService.submit(new Callable<InetAddress>() {
				@Override
				public InetAddress call() {
					try {
						return InetAddress.getByName("google.com");
					} catch (UnknownHostException e) {
						return null;
					}
				}
			});
			inetAddress = future.get(3000, TimeUnit.MILLISECONDS);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			if (future != null)
				future.cancel(true);
		}
		return !((inetAddress == null) || (inetAddress.equals("")));
	}
}

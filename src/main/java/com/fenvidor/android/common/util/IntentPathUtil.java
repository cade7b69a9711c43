package com.fenvidor.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fenvidor.android.common.activity.AboutActivity;

/**
 * Intents the viewer starts.
 */
public final class IntentPathUtil {
    private IntentPathUtil() {
    }

    public static Intent createAboutIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /** A chooser that sends the file at the content uri, readable by the receiver. */
    public static Intent createShareIntent(Context context, Uri uri, String name) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(context.getContentResolver().getType(uri));
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, name);
    }

    /** Sends the document at the uri to another app. */
    public static Intent createSendIntent(Context context, Uri uri, String name) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(context.getContentResolver().getType(uri) != null ? context.getContentResolver().getType(uri)
                : MimeTypeUtils.prepare(AppPathUtil.getMimeType(name)));
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        return Intent.createChooser(send, name);
    }

    /** Shares text or a file (one of them may be null) of the type. */
    public static Intent createShareIntent(Context context, String type, String text, Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(type);
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (uri != null) {
            send.putExtra(Intent.EXTRA_STREAM, uri);
        }
        return Intent.createChooser(send, null);
    }

    /** Shares several files of the type under the subject. */
    public static Intent createMultipleShareIntent(Context context, java.util.ArrayList<Uri> uris, String subject, String type) {
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(type);
        send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, subject);
    }

    /** An e-mail to the makers about the viewer. */
    public static Intent createFeedbackIntent(Context context) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The properties screen of the document at the uri. */
    public static Intent createPropertiesIntent(Uri uri, String name, Context context) {
        return new Intent().setClassName(context, "com.fenvidor.android.common.activity.FilePropertiesActivity")
                .setData(uri).putExtra("filename", name);
    }

    /** The save-as screen: the folder and name to start from and the formats to pick one of. */
    public static Intent createSaveAsIntent(Context context, String path, int selectedType,
                                            com.fenvidor.android.common.dialog.SaveAsRadioItem[] items, int officeType) {
        android.os.Bundle list = new android.os.Bundle();
        list.putParcelableArray("radio_item_list_bundle", items);
        java.io.File file = new java.io.File(path);
        return new Intent().setClassName(context, "com.fenvidor.android.common.activity.SaveAsActivity")
                .putExtra("init_dir", file.getParent()).putExtra("init_name", file.getName())
                .putExtra("is_select_format", true).putExtra("selected_radio_item_id", selectedType)
                .putExtra("radio_item_list", list).putExtra("office_type", officeType);
    }

    /** The save-as screen for a copy in the format of the extension (a PDF). */
    public static Intent createPdfSaveIntent(String path, String extension, Context context, int officeType, int titleResId, String name) {
        java.io.File file = new java.io.File(path);
        String base = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        return new Intent().setClassName(context, "com.fenvidor.android.common.activity.SaveAsActivity")
                .putExtra("init_dir", file.getParent()).putExtra("init_name", base + "." + extension)
                .putExtra("extension", extension).putExtra("titleResId", titleResId).putExtra("office_type", officeType);
    }

    /** The path of the intent's file: a file uri's path, or the data column of a content uri. */
    public static String getFilePath(android.content.ContentResolver resolver, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = resolver.query(uri, new String[] {"_data"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The name of the uri's file to show the user: the provider's display name, else the uri's last segment. */
    public static String getDisplayName(android.content.ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            try (android.database.Cursor cursor = resolver.query(uri, new String[] {android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // no provider answers: the uri's own name is shown
            }
        }
        return uri.getLastPathSegment();
    }

    public static void launch(Context context, Intent intent) {
        launchIntent(context, intent);
    }

    public static void startShareActivity(Context context, Intent intent) {
        launchIntent(context, intent);
    }

    public static void launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The list of the open-source licences. */
    public static Intent createLicenseIntent(Context context) {
        return new Intent().setClassName(context, "com.rensanor.showlicense.android.LicenseListActivity")
                .putExtra("project", com.rensanor.showlicense.LicensedProject.fromResources(context));
    }

    public static void startLicenseActivity(android.app.Activity activity, Intent intent) {
        launchIntent(activity, intent);
    }

    public static void startActivityForResult(android.app.Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void startActivity(Context context, Intent intent) {
        launchIntent(context, intent);
    }

    /** A notice of the framework's error screen: title, message and the intent to go on to. */
    public static Intent createMessageIntent(String title, String message, Intent next, Context context) {
        return new Intent().setClassName(context, "com.fenvidor.android.common.activity.ErrorActivity")
                .putExtra("title", title).putExtra("message", message).putExtra("next", next);
    }

    /** Starts the intent for a result; ActivityNotFoundException reaches the caller. */
    public static void startForResult(android.app.Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}

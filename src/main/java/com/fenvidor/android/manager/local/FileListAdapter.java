package com.fenvidor.android.manager.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.common.util.ShareIntents;
import com.fenvidor.android.manager.file.FileException;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileOperator;

import java.io.File;
import java.util.ArrayList;

/** The local lists' file operator: it sends the chosen files and deletes them from the storage. */
public class FileListAdapter implements FileOperator {
    /** The code of a FileException when a file could not be sent. */
    public static final int ERROR_SEND = 1;
    /** The code of a FileException when a file could not be deleted. */
    public static final int ERROR_DELETE = 2;

    private final Context context;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /** Sends the chosen files (folders are left out) through the app the user picks. */
    @Override
    public void execute(ArrayList<FileInfo> files) throws FileException {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        try {
            for (FileInfo file : files) {
                if (!file.isDirectory()) {
                    uris.add(TFFileProvider.getUriForFile(context, ProviderAuthorities.getAuthority(context), new File(file.getPath())));
                }
            }
        } catch (IllegalArgumentException e) {
            throw new FileException(e, ERROR_SEND);
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = uris.size() == 1 ? ShareIntents.createSendIntent(context, uris.get(0), null)
                : ShareIntents.createSendMultipleIntent(context, uris, null, "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Files can be sent, folders cannot. */
    @Override
    public boolean isSelectable(FileInfo file) {
        return file != null && !file.isDirectory();
    }

    /** Deletes the files, and folders with all they hold; the first that stays ends it. */
    @Override
    public void delete(ArrayList<FileInfo> files) throws FileException {
        for (FileInfo file : files) {
            if (!deleteTree(new File(file.getPath()))) {
                throw new FileException(ERROR_DELETE);
            }
        }
    }

    public static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteTree(child)) {
                    return false;
                }
            }
        }
        return file.delete() || !file.exists();
    }
}

/*
 * Backs the AppFile operations with a java.io.File that file() rebuilds from id on each call. Each
 * operation answers its listener before returning. Copying to or from remote succeeds at once,
 * since the file is already local.
 */
package office.file.ui;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/** A file on this device (AppFile type 1): its path is both its id and its display path. */
public class LocalAppFile extends AppFile {

    public LocalAppFile() {
        type = 1;
    }

    public LocalAppFile(File file) {
        this();
        // Both id and displayPath hold the path; file() depends on id staying the path.
        id = displayPath = file.getPath();
        name = file.getName();
        isFolder = file.isDirectory();
        lastModified = file.lastModified();
        fileSize = file.length();
    }

    private File file() {
        return new File(id);
    }

    @Override public boolean serviceAvailable() { return true; }
    @Override public boolean isCloud() { return false; }
    @Override public boolean isSameAs(AppFile a) { return a != null && a.type == type && id.equals(a.id); }
    @Override public String getDisplayPath() { return displayPath; }

    /** A local file is its own copy on both sides. */
    @Override public void copyFromRemote(Context context, AppFileListener listener) { listener.onResult(OperationResult.Success); }
    @Override public void copyToRemote(Context context, AppFileListener listener) { listener.onResult(OperationResult.Success); }

    @Override
    public void deleteFile(Context context, AppFileListener listener) {
        deleteRecursively(file());
        // Success is judged by whether the path still exists afterwards.
        listener.onResult(file().exists() ? OperationResult.Fail : OperationResult.Success);
    }

    @Override
    public void rename(String str, Context context, AppFileListener listener) {
        // The new name resolves in the same parent folder; a failed rename leaves id and name
        // unchanged.
        File to = new File(file().getParentFile(), str);
        if (!file().renameTo(to)) {
            listener.onResult(OperationResult.Fail);
            return;
        }
        // Updating id makes later file() calls reach the renamed file.
        id = displayPath = to.getPath();
        name = str;
        listener.onResult(OperationResult.Success);
    }

    @Override public String toString() { return serialize(this); }
    @Override public AppFile fromString(String str) { return parse(str); }
    @Override public void exists(ExistsListener listener) { listener.onExists(file().exists()); }
    @Override public AppFile child(String str) { return new LocalAppFile(new File(file(), str)); }
    /**
     * The copy is made by round-tripping through the serialized string.
     */
    @Override public AppFile duplicate() { return fromString(toString()); }
    @Override public void Logout(LogoutListener listener) { }

    @Override
    public AppFile enumerateDir(EnumerateListener listener) {
        ArrayList<AppFile> children = new ArrayList<>();
        File[] files = file().listFiles();
        // listFiles gives null when the path is not a listable folder, so the listener then gets
        // an empty list.
        if (files != null)
            for (File f : files)
                children.add(new LocalAppFile(f));
        listener.onEnumerated(children);
        return this;
    }
}

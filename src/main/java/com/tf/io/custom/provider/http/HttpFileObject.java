/*
 * A read-only File over an HTTP URL. The first call that needs server data sends a HEAD request,
 * records whether the status was 2xx, and keeps that connection for length and last-modified.
 * Later calls reuse that result because isInit stays set. Reading opens a new GET connection on
 * the same URL. Every connection sends Basic authorization when the path's user info supplies
 * credentials. Paths are normalized by dropping tabs and turning spaces and plus signs into %20.
 */
package com.tf.io.custom.provider.http;

import app.shared.core.StringHelper;
import app.shared.core.TextHelper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tf.base.TFLog;
import com.tf.io.Base64Util;
import com.tf.io.FileLockHelper;
import com.tf.io.custom.CustomFileObject;
import com.tf.io.custom.FileObjectParent;
import com.tf.io.custom.UrlUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A custom file representing files on a Web server.
 */
public class HttpFileObject extends CustomFileObject {
    private static final long serialVersionUID = 4964119549876380569L;

    /**
     * The path as given; getAbsolutePath derives the encoded form from it on every call.
     */
    public String fullPath;

    /**
     * Set by checkExistence and reused by getInputStream.
     */
    public URL url;

    /**
     * Holds the HEAD connection after checkExistence, and is replaced by the GET connection once
     * getInputStream runs. From then on, length and lastModified read from the GET connection.
     */
    public HttpURLConnection uc;
    /**
     * Once true, checkExistence does nothing, so exists keeps its first value.
     */
    public boolean isInit;
    public boolean exists;

    public HttpFileObject(String pathName) {
        super(pathName);
        this.fullPath = pathName;
    }

    public HttpFileObject(FileObjectParent parent, String name) {
        this(parent.getAbsolutePath() + name);
        this.parent = parent;
    }

    /**
     * A blank user name or password falls back to its part of the user info ("user:password")
     * extracted from this object's path.
     * A Basic Authorization header is added only when something is found: user "u" and password
     * "p" give "u:p", password alone gives ":p", user alone gives "u:".
     */
    private HttpURLConnection openConnection(URL url, boolean isGetConnection, String userName,
                                             String passwd) throws IOException {
        // Caching is turned off and the same User-Agent is sent on every request.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        conn.setUseCaches(false);
        conn.addRequestProperty("User-Agent", "Mozilla/4.0 (Thinkfree/Online)");
        String str = "";

        // Backslashes become '/' before the user info is taken. With no ':' the whole user info is
        // treated as the user name and no password is found. With no user info at all, blank
        // arguments leave both parts null.
        String userInfo = UrlUtil.extractUserInfo(getAbsolutePath().replace('\\', '/'));
        int sep = userInfo == null ? -1 : userInfo.indexOf(':');
        String id = userName;
        if(userName == null || userName.trim().equals("") ){
            id = sep < 0 ? userInfo : userInfo.substring(0, sep);
        }

        String pw = passwd;
        if(passwd == null || passwd.trim().equals("") ){
            pw = sep < 0 ? null : userInfo.substring(sep + 1);
        }

        if (id != null && !id.trim().equals("")) {
            str = str + id;
            str = StringHelper.concat(str, ":");
        }

        if (pw != null && !pw.trim().equals("")) {
            if (str.equals("")) {
                str = TextHelper.concat(":", pw);
            } else {
                str = StringHelper.concat(str, pw);
            }
        }

        if (!str.equals("")) {
            conn.addRequestProperty("Authorization", "Basic " + Base64Util.encode(str));
        }

        // Only existence checks use HEAD; reads keep the connection's default GET.
        if (!isGetConnection) {
            conn.setRequestMethod("HEAD");
        }

        return conn;
    }

    private void checkExistence() throws IOException {

        if (!this.isInit) {
            exists = false;

            this.url = new URL(FileLockHelper.toUrlString(fullPath));
            // openConnection takes the user and password from the path's user info.
            HttpURLConnection connection = openConnection(this.url, false, null, null);
            uc = connection;
            // 404 is assumed if getResponseCode throws NullPointerException, which leaves exists
            // false. Any IOException propagates before isInit is set, so the next call tries
            // again.
            int i = 404;
            try {
                i = connection.getResponseCode();
            } catch(NullPointerException nex) {
                TFLog.error(TFLog.Category.COMMON, nex.getMessage(), nex);
            }

            // Only codes 200 to 299 count as existing; for example, 204 exists and 404 does not.
            if (i >= 200 && i < 300) {
                this.exists = true;
            }
        }

        // Set even when nothing was found, so a missing resource is not requested again.
        this.isInit = true;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public int compareTo(File pathName) {
        // Compares the argument's path against this one's. Any non-HTTP file, or null, gives -1.
        if (pathName instanceof HttpFileObject) {
            HttpFileObject httpFile = (HttpFileObject) pathName;
            return httpFile.getPath().compareTo(getPath());
        } else {
            return -1;
        }
    }

    @Override
    public final OutputStream getOutputStream() {
        // Returns null rather than throwing, consistent with canWrite being false.
        return null;
    }

    @Override
    public boolean exists() {
        // A network failure during the check is reported as not existing.
        try {
            checkExistence();
        } catch (IOException e) {
            return false;
        }
        return this.exists;
    }

    @Override
    public String getAbsolutePath() {
        String retStr = fullPath.replaceAll("\t", "");
        if (retStr == null) {
          retStr = fullPath;
        }

        retStr = retStr.replaceAll(" ", "%20");
        retStr = retStr.replaceAll("\\+", "%20");
        return retStr;
    }

    @Override
    public File getCanonicalFile() {
        return this;
    }

    @Override
    public String getCanonicalPath() {
        return getAbsolutePath();
    }

    @Override
    public String getParent() {
        String parentStr;
        String absolutePath = getAbsolutePath();
        String[] strings = absolutePath.split("/");
        if (strings.length == 3) {
            if (!absolutePath.endsWith("/"))
                parentStr = StringHelper.concat(absolutePath, "/");
            else
                parentStr = absolutePath;
        } else {
            if (absolutePath.endsWith("/")) {
                parentStr = absolutePath;
            } else {
                parentStr = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
            }
        }
        return parentStr;
    }

    @Override
    public File getParentFile() {
        // Always null, even when a parent was passed in; getParent still returns the parent as a
        // string.
        return null;
    }

    @Override
    public boolean isAbsolute() {
        return true;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean isFile() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public long lastModified() {
        try {
            checkExistence();
            // Any exception, from the check or from the connection, yields 0.
            return this.uc.getLastModified();
        } catch (Exception e) {
            return 0l;
        }
    }

    @Override
    public long length() {
        try {
            checkExistence();
            // getContentLength gives -1 when the server sends no length, and that -1 is returned
            // as is; only an IOException maps to 0.
            int len = this.uc.getContentLength();
            return (long) len;
        } catch (IOException e) {
            // Return 0 if a network error occurs
            return 0l;
        }
    }

    @Override
    public boolean renameTo(File dest) {
        return false;
    }

    @Override
    public final InputStream getInputStream() throws IOException {

        // Ensures url is set. The result in exists is not consulted, so a missing resource shows
        // up only as whatever getInputStream throws.
        checkExistence();

        // A new connection is opened on every call and replaces uc.
        uc = this.openConnection(url, true, null, null);
        InputStream inputStream = uc.getInputStream();

        return inputStream;
    }
}

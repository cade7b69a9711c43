package com.sysafen.sub.document.read_all_file;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the documents under a folder, and tells a file's type by the code that the lists and
 * dialogs switch on: 11 Word, 5 Excel, 8 PowerPoint, 7 PDF, 0 anything else.
 */
public class FileUtilities {
    private static final String[] WORD = {".doc", ".docx", ".docb", ".dotx"};
    private static final String[] EXCEL = {".xls", ".xlsx", ".xlt", ".xlm", ".xlsb"};
    private static final String[] POWERPOINT = {".ppt", ".pptx"};
    private static final String[] PDF = {".pdf"};

    private static boolean endsWith(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }

    public static int fileType(File file) {
        String name = file.getName().toLowerCase();
        if (endsWith(name, WORD)) return 11;
        if (endsWith(name, EXCEL)) return 5;
        if (endsWith(name, POWERPOINT)) return 8;
        if (endsWith(name, PDF)) return 7;
        return 0;
    }

    /** dir null means the root of external storage. */
    private static ArrayList<File> find(File dir, int... types) {
        ArrayList<File> found = new ArrayList<>();
        collect(dir == null ? Environment.getExternalStorageDirectory() : dir, types, found);
        return found;
    }

    private static void collect(File dir, int[] types, ArrayList<File> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, types, found);
            } else {
                int type = fileType(file);
                for (int t : types) {
                    if (t == type) found.add(file);
                }
            }
        }
    }

    public static ArrayList<File> getAllFile(File dir) {
        return find(dir, 11, 5, 8, 7);
    }

    public static ArrayList<File> getAllFileWord(File dir) {
        return find(dir, 11);
    }

    public static ArrayList<File> getAllFileExcel(File dir) {
        return find(dir, 5);
    }

    public static ArrayList<File> getAllFilePpt(File dir) {
        return find(dir, 8);
    }

    public static ArrayList<File> getAllFilePdf(File dir) {
        return find(dir, 7);
    }
}

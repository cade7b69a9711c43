package com.sysafen.sub.document.read_all_file;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the documents under a folder, and tells a file's type by the code that the lists and
 * dialogs switch on: 11 Word, 5 Excel, 8 PowerPoint, 7 PDF, 0 anything else. Each scan keeps its
 * result in the static lists below, which the file lists show; a null folder scans nothing and
 * gives the list of the last scan.
 */
public class FileUtilities {
    public static ArrayList<File> mAllFileOffice = new ArrayList<>();
    public static ArrayList<File> mAllFileDocOffice = new ArrayList<>();
    public static ArrayList<File> mAllFileExcelOffice = new ArrayList<>();
    public static ArrayList<File> mAllFilePptOffice = new ArrayList<>();
    public static ArrayList<File> mAllFilePdfOffice = new ArrayList<>();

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

    private static void collect(File dir, ArrayList<File> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (fileType(file) != 0) {
                found.add(file);
            }
        }
    }

    /** Scans dir into mAllFileOffice and, by type, into the four typed lists. */
    public static ArrayList<File> getAllFile(File dir) {
        if (dir != null) {
            mAllFileOffice.clear();
            collect(dir, mAllFileOffice);
            mAllFileDocOffice.clear();
            mAllFileExcelOffice.clear();
            mAllFilePptOffice.clear();
            mAllFilePdfOffice.clear();
            for (File file : mAllFileOffice) {
                typed(fileType(file)).add(file);
            }
        }
        return mAllFileOffice;
    }

    private static ArrayList<File> typed(int type) {
        switch (type) {
            case 11:
                return mAllFileDocOffice;
            case 5:
                return mAllFileExcelOffice;
            case 8:
                return mAllFilePptOffice;
            default:
                return mAllFilePdfOffice;
        }
    }

    private static ArrayList<File> getAllFile(File dir, int type) {
        ArrayList<File> list = typed(type);
        if (dir != null) {
            ArrayList<File> found = new ArrayList<>();
            collect(dir, found);
            list.clear();
            for (File file : found) {
                if (fileType(file) == type) list.add(file);
            }
        }
        return list;
    }

    public static ArrayList<File> getAllFileWord(File dir) {
        return getAllFile(dir, 11);
    }

    public static ArrayList<File> getAllFileExcel(File dir) {
        return getAllFile(dir, 5);
    }

    public static ArrayList<File> getAllFilePpt(File dir) {
        return getAllFile(dir, 8);
    }

    public static ArrayList<File> getAllFilePdf(File dir) {
        return getAllFile(dir, 7);
    }
}

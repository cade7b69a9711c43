package com.rensanor.showlicense;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.officedocument.word.docx.document.viewer.R;

/**
 * An open-source project that the app uses, with its licence and the address of its page: one row
 * of the licence list (LicenseListActivity, extra "project").
 */
public class LicensedProject implements Parcelable {

    /** The licence a project is published under. */
    public static class License {
        public final String name;

        public License(String name) {
            this.name = name;
        }
    }

    public final String name;
    public final License license;
    public final String url;

    public LicensedProject(String name, License license, String url) {
        this.name = name;
        this.license = license;
        this.url = url;
    }

    /** The projects of the app's list (array opensource_projects: name|licence|address each). */
    public static LicensedProject[] fromResources(Context context) {
        String[] rows = context.getResources().getStringArray(R.array.opensource_projects);
        LicensedProject[] projects = new LicensedProject[rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] parts = rows[i].split("\\|");
            projects[i] = new LicensedProject(parts[0], new License(parts[1]), parts[2]);
        }
        return projects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(license.name);
        dest.writeString(url);
    }

    public static final Creator<LicensedProject> CREATOR = new Creator<LicensedProject>() {
        @Override
        public LicensedProject createFromParcel(Parcel in) {
            return new LicensedProject(in.readString(), new License(in.readString()), in.readString());
        }

        @Override
        public LicensedProject[] newArray(int size) {
            return new LicensedProject[size];
        }
    };
}

/*
 * Parcelable user record: the Parcel constructor must read userId, name and email in the same
 * order that writeToParcel writes them, or fields shift.
 */
package com.privenex.httpmodule.resultdata.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the server's task list answer (the server is not rebuilt): here only its users, as
 * the address picker hands them back.
 */
public class PoResultTaskListData extends IPoResultData {

    public static class TaskListDataUser implements Parcelable {
        public String userId;
        public String name;
        public String email;

        public TaskListDataUser() {
        }

        protected TaskListDataUser(Parcel in) {
            userId = in.readString();
            name = in.readString();
            email = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(name);
            dest.writeString(email);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TaskListDataUser> CREATOR = new Creator<TaskListDataUser>() {
            @Override
            public TaskListDataUser createFromParcel(Parcel in) {
                return new TaskListDataUser(in);
            }

            @Override
            public TaskListDataUser[] newArray(int size) {
                return new TaskListDataUser[size];
            }
        };
    }
}

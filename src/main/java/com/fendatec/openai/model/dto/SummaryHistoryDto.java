/*
 * Holds an md5 string, a file name and paths, the chat messages, suggestion strings, last update
 * time and summary text, and can be passed between Android components as a Parcelable. Nested
 * ChatDetailDto entries are written inline by their own writeToParcel and read back through
 * ChatDetailDto.CREATOR, so both classes' parcel formats must stay aligned. equals and hashCode
 * cover all seven fields and handle the nullable ones without throwing.
 */
package com.fendatec.openai.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.List;

public final class SummaryHistoryDto implements Parcelable {
    public static final Parcelable.Creator<SummaryHistoryDto> CREATOR = new SummaryHistoryCreator();
    public final String md5;
    public final String fileName;
    public final List<String> filePaths;
    /**
     * chatDetail and suggestList can be reassigned and take part in equals and hashCode, so
     * replacing either changes the hash.
     */
    public List<ChatDetailDto> chatDetail;
    public List<String> suggestList;
    public final long lastTimeUpdate;
    public final String summaryContent;

    /**
     * Only md5 and filePaths are checked for null. chatDetail is not checked, yet hashCode and
     * writeToParcel dereference it, so callers must pass a non-null list. fileName, suggestList
     * and summaryContent may be null.
     */
    public SummaryHistoryDto(String md5, String fileName, List<String> filePaths, List<ChatDetailDto> chatDetail, List<String> suggestList, long lastTimeUpdate, String summaryContent) {
        Intrinsics.checkNotNullParameter(md5, "md5");
        Intrinsics.checkNotNullParameter(filePaths, "filePaths");
        this.md5 = md5;
        this.fileName = fileName;
        this.filePaths = filePaths;
        this.chatDetail = chatDetail;
        this.suggestList = suggestList;
        this.lastTimeUpdate = lastTimeUpdate;
        this.summaryContent = summaryContent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise every field must match. Lists are compared
        // element by element through their equals, so ChatDetailDto.equals decides whether chat
        // entries match.
        if (this != obj) {
            if (obj instanceof SummaryHistoryDto) {
                SummaryHistoryDto summaryHistoryDto = (SummaryHistoryDto) obj;
                if (Intrinsics.areEqual(this.md5, summaryHistoryDto.md5) && Intrinsics.areEqual(this.fileName, summaryHistoryDto.fileName) && Intrinsics.areEqual(this.filePaths, summaryHistoryDto.filePaths) && Intrinsics.areEqual(this.chatDetail, summaryHistoryDto.chatDetail) && Intrinsics.areEqual(this.suggestList, summaryHistoryDto.suggestList) && this.lastTimeUpdate == summaryHistoryDto.lastTimeUpdate && Intrinsics.areEqual(this.summaryContent, summaryHistoryDto.summaryContent))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31; a null fileName, suggestList or
        // summaryContent contributes 0.
        int hashCode = this.md5.hashCode() * 31;
        String name = this.fileName;
        int partialHash = (((this.chatDetail.hashCode() + ((this.filePaths.hashCode() + ((hashCode + (name == null ? 0 : name.hashCode())) * 31)) * 31)) * 31)
                + (this.suggestList == null ? 0 : this.suggestList.hashCode()))
                * 31;
        long updateTime = this.lastTimeUpdate;
        String content = this.summaryContent;
        return ((partialHash + ((int) (updateTime ^ (updateTime >>> 32)))) * 31)
                + (content == null ? 0 : content.hashCode());
    }

    @Override
    public final String toString() {
        List<ChatDetailDto> details = this.chatDetail;
        List<String> suggestions = this.suggestList;
        StringBuilder sb = new StringBuilder("SummaryHistoryDto(md5=");
        sb.append(this.md5);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", filePaths=");
        sb.append(this.filePaths);
        sb.append(", chatDetail=");
        sb.append(details);
        sb.append(", suggestList=");
        sb.append(suggestions);
        sb.append(", lastTimeUpdate=");
        sb.append(this.lastTimeUpdate);
        sb.append(", summaryContent=");
        return sb.append(this.summaryContent).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.md5);
        parcel.writeString(this.fileName);
        parcel.writeStringList(this.filePaths);
        List<ChatDetailDto> details = this.chatDetail;
        // The count goes first so the reader knows how many ChatDetailDto records to consume
        // before suggestList; the records themselves carry no type tag.
        parcel.writeInt(details.size());
        for (ChatDetailDto chatDetailDto : details) {
            chatDetailDto.writeToParcel(parcel, flags);
        }
        // writeStringList writes -1 for a null list and createStringArrayList turns that back into
        // null, so a null suggestList round-trips.
        parcel.writeStringList(this.suggestList);
        parcel.writeLong(this.lastTimeUpdate);
        parcel.writeString(this.summaryContent);
    }

    public static final class SummaryHistoryCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel wrote: md5, fileName, filePaths, the
            // counted chat records, suggestList, lastTimeUpdate, summaryContent.
            String md5 = parcel.readString();
            String fileName = parcel.readString();
            ArrayList<String> filePaths = parcel.createStringArrayList();
            int count = parcel.readInt();
            // Example: a count of 2 presizes the list to 2 and runs ChatDetailDto.CREATOR twice,
            // consuming both nine-field records before suggestList is read.
            ArrayList details = new ArrayList(count);
            for (int i = 0; i != count; ++i) {
                details.add(ChatDetailDto.CREATOR.createFromParcel(parcel));
            }
            return new SummaryHistoryDto(md5, fileName, filePaths, details, parcel.createStringArrayList(), parcel.readLong(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SummaryHistoryDto[size];
        }
    }
}

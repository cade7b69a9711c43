/*
 * Holds one chat message with its timing, typing and see-more flags, and can cross Android
 * component boundaries as a Parcelable. writeToParcel and ChatDetailCreator.createFromParcel must
 * stay in lockstep: both handle all nine fields in declaration order, with booleans as ints.
 * equals, hashCode and toString follow the Kotlin data-class pattern over all nine fields.
 */
package com.fendatec.openai.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class ChatDetailDto implements Parcelable {

    /**
     * Android finds the Parcelable factory through a public static field with exactly this name.
     */
    public static final Parcelable.Creator<ChatDetailDto> CREATOR = new ChatDetailCreator();

    /**
     * message, timeChatString, isTyping, chatUserName, isSeeMore and isLastItem are mutable but
     * take part in equals and hashCode, so changing one while the object is a HashMap key or
     * HashSet member breaks lookups.
     */
    public String message;

    public final long timeChat;

    public String timeChatString;

    public boolean isTyping;

    public final int chatType;

    public String chatUserName;

    public final long parentId;

    public boolean isSeeMore;

    public boolean isLastItem;

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public ChatDetailDto(String message, long timeChat, String timeChatString, boolean isTyping, int chatType, String chatUserName, long parentId, boolean isSeeMore, int mask) {
        // Bit 16 is never tested, so chatType is always taken as passed, and isLastItem is always
        // false here. Example: mask 33 (1|32) yields message "" and chatUserName "", with every
        // other value kept.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? 0L : timeChat, (mask & 4) == 0 ? timeChatString : "", (mask & 8) != 0 ? false : isTyping, chatType, (mask & 32) == 0 ? chatUserName : "", (mask & 64) != 0 ? 0L : parentId, (mask & 128) == 0 ? isSeeMore : false, false);
    }

    public ChatDetailDto(String message, long timeChat, String timeChatString, boolean isTyping, int chatType, String chatUserName, long parentId, boolean isSeeMore, boolean isLastItem) {
        // Throws on a null for any of the three String fields, which lets hashCode call their
        // hashCode without null checks.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(timeChatString, "timeChatString");
        Intrinsics.checkNotNullParameter(chatUserName, "chatUserName");
        this.message = message;
        this.timeChat = timeChat;
        this.timeChatString = timeChatString;
        this.isTyping = isTyping;
        this.chatType = chatType;
        this.chatUserName = chatUserName;
        this.parentId = parentId;
        this.isSeeMore = isSeeMore;
        this.isLastItem = isLastItem;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatDetailDto)) {
            return false;
        }
        ChatDetailDto chatDetailDto = (ChatDetailDto) obj;
        // Compares all nine fields, the same set hashCode combines, so equal objects get equal
        // hashes.
        if (!Intrinsics.areEqual(this.message, chatDetailDto.message)) return false;
        if (this.timeChat != chatDetailDto.timeChat) return false;
        if (!Intrinsics.areEqual(this.timeChatString, chatDetailDto.timeChatString)) return false;
        if (this.isTyping != chatDetailDto.isTyping) return false;
        if (this.chatType != chatDetailDto.chatType) return false;
        if (!Intrinsics.areEqual(this.chatUserName, chatDetailDto.chatUserName)) return false;
        if (this.parentId != chatDetailDto.parentId) return false;
        if (this.isSeeMore != chatDetailDto.isSeeMore) return false;
        return this.isLastItem == chatDetailDto.isLastItem;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as h = h * 31 + fieldHash, with longs as (int)(v ^ (v >>> 32))
        // and booleans as 1 or 0. Example: a timeChat of 0x100000001 contributes (int)(0x100000001
        // ^ 1) = 0.
        int hashCode = this.message.hashCode() * 31;
        long time = this.timeChat;
        int withTimeString = (this.timeChatString.hashCode() + (hashCode + ((int) (time ^ (time >>> 32)))) * 31) * 31;
        boolean typing = this.isTyping;
        int typingHash = typing ? 1 : 0;
        int withUserName = (this.chatUserName.hashCode() + (((withTimeString + typingHash) * 31) + this.chatType) * 31) * 31;
        long parent = this.parentId;
        int seeMoreHash = this.isSeeMore ? 1 : 0;
        int result = (((withUserName + ((int) (parent ^ (parent >>> 32)))) * 31) + seeMoreHash) * 31;
        boolean lastItem = this.isLastItem;
        // Both branches add the isLastItem term: 0 when false, 1 when true.
        if (!lastItem) {
            return result + (lastItem ? 1 : 0);
        }

        return result + 1;
    }

    @Override
    public final String toString() {
        String messageText = this.message;
        String timeText = this.timeChatString;
        boolean typing = this.isTyping;
        String userName = this.chatUserName;
        boolean seeMore = this.isSeeMore;
        boolean lastItem = this.isLastItem;
        StringBuilder sb = new StringBuilder("ChatDetailDto(message=").append(messageText).append(", timeChat=");
        sb.append(this.timeChat);
        sb.append(", timeChatString=");
        sb.append(timeText);
        sb.append(", isTyping=");
        sb.append(typing);
        sb.append(", chatType=");
        sb.append(this.chatType);
        sb.append(", chatUserName=");
        sb.append(userName);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", isSeeMore=");
        sb.append(seeMore);
        sb.append(", isLastItem=");
        sb.append(lastItem);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format: createFromParcel reads the same nine values in
        // the same order, so reordering or adding a field must change both methods.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
        parcel.writeLong(this.timeChat);
        parcel.writeString(this.timeChatString);
        // Booleans go out as int 1 or 0 and come back as readInt() != 0.
        parcel.writeInt(this.isTyping ? 1 : 0);
        parcel.writeInt(this.chatType);
        parcel.writeString(this.chatUserName);
        parcel.writeLong(this.parentId);
        parcel.writeInt(this.isSeeMore ? 1 : 0);
        parcel.writeInt(this.isLastItem ? 1 : 0);
    }

    public static final class ChatDetailCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Uses the constructor ending in a boolean so isLastItem survives the round trip; a
            // null string read from a malformed parcel fails that constructor's non-null checks.
            return new ChatDetailDto(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChatDetailDto[size];
        }
    }
}

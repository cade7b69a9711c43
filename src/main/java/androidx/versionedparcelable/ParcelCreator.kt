/*
 * Rebuilds parcelable objects from a Parcel for seventeen different types through one
 * Parcelable.Creator, with the integer classId, fixed at construction, choosing the type.
 * createFromParcel reads that type's fields in a fixed positional order, and newArray allocates a
 * null-filled array of the matching element type. Some cases call other creators (Intent, Image,
 * ImagePickerSavePath, ChatDetailDto) to read nested objects inline from the same parcel position.
 * The only state is classId, and the same id must be used by both methods. Any id outside 0 to 15
 * is treated as TrashDocument in both.
 */
package androidx.versionedparcelable

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import coil.memory.MemoryCache

import com.bytedance.adsdk.QF.xr.TA.QF.`Ld$$ExternalSyntheticOutline0`
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.model.Image
import com.google.android.material.badge.BadgeState
import com.fendatec.openai.model.dto.ChatDetailDto
import com.fendatec.openai.model.dto.SummaryHistoryDto
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.FavouriteDocument
import com.fendatec.wordoffice.model.data.LanguageDto
import com.fendatec.wordoffice.model.data.LanguageItem
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.data.RecentDocument
import com.fendatec.wordoffice.model.data.TrashDocument

import java.io.Serializable
import java.util.Locale

// One creator shared by several parcelable types; classId selects the type.
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val classId: Int) : Parcelable.Creator<T?> {
    /**
     * Parcel has no field names, so each branch must read values in exactly the order and with the
     * same read methods the writing side used, or later fields shift. The result is an unchecked
     * cast to T and is only correct when T matches the type chosen by classId.
     */
    override fun createFromParcel(parcel: Parcel): T? {
        // The else branch catches every id outside 0 to 15, including negative ones.
        return when (this.classId) {
            // ParcelImpl reads its own fields from the parcel through its constructor.
            0 -> ParcelImpl(parcel)  as T?
            1 -> ActivityResult(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(
                    parcel
                )
            )  as T?
            2 -> IntentSenderRequest(
                parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender,
                parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )  as T?
            3 -> {
                // A null key string makes the !! throw NullPointerException.
                val string = parcel.readString()!!
                // The entry count comes first, followed by alternating key and value strings. For
                // example, size 2 reads key, value, key, value.
                val size = parcel.readInt()
                // A negative size makes the LinkedHashMap constructor throw
                // IllegalArgumentException. LinkedHashMap keeps the entries in read order.
                val extras = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    // If a key repeats, its later value replaces the earlier one, and the entry
                    // keeps its first position.
                    extras[key] = value
                }
                MemoryCache.Key(
                    string,
                    extras
                )  as T?
            }
            4 -> {
                // A null name throws NullPointerException with this message. A name other than the
                // two listed throws IllegalArgumentException.
                val modeName = parcel.readString() ?: throw NullPointerException("Name is null")
                // ImagePickerMode is passed as an int: 1 = SINGLE, 2 = MULTIPLE
                val mode = when (modeName) {
                    "SINGLE" -> 1
                    "MULTIPLE" -> 2
                    else -> throw IllegalArgumentException(
                        "No enum constant com.esafirm.imagepicker.features.ImagePickerMode.$modeName"
                    )
                }
                // These three strings may be null.
                val folderTitle = parcel.readString()
                val imageTitle = parcel.readString()
                val doneButtonText = parcel.readString()
                val firstInt = parcel.readInt()
                val secondInt = parcel.readInt()
                val thirdInt = parcel.readInt()
                // Each flag is stored as an int where any nonzero value is true. For example, 2
                // reads as true and 0 as false.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val thirdFlag = parcel.readInt() != 0
                val fourthFlag = parcel.readInt() != 0
                val fifthFlag = parcel.readInt() != 0
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // A count of 3 reads three Image records in a row.
                val imageCount = parcel.readInt()
                val images = ArrayList<Image>(imageCount)
                var index = 0
                // The loop compares with != and runs exactly imageCount times, each time calling
                // Image.CREATOR at the current parcel position.
                while (index != imageCount) {
                    images.add(Image.CREATOR.createFromParcel(parcel))
                    index++
                }
                val serializableCount = parcel.readInt()
                val serializables = ArrayList<Serializable?>(serializableCount)
                index = 0
                while (index != serializableCount) {
                    // readSerializable may return null, and the list keeps such nulls as elements.
                    serializables.add(parcel.readSerializable())
                    index++
                }
                // The save path is nested inline using the same layout that case 5 reads: a
                // string, then a flag int.
                val savePath = ImagePickerSavePath.CREATOR.createFromParcel(parcel)
                // The string is converted by the same helper case 6 uses, and its result is passed
                // on unchanged.
                val returnMode = `Ld$$ExternalSyntheticOutline0`.`valueOf$1`(parcel.readString())
                val sixthFlag = parcel.readInt() != 0
                val seventhFlag = parcel.readInt() != 0
                ImagePickerConfig(
                    mode,
                    folderTitle,
                    imageTitle,
                    doneButtonText,
                    firstInt,
                    secondInt,
                    thirdInt,
                    firstFlag,
                    secondFlag,
                    thirdFlag,
                    fourthFlag,
                    fifthFlag,
                    images,
                    serializables,
                    savePath,
                    returnMode,
                    sixthFlag,
                    seventhFlag
                )  as T?
            }
            // For example, a string followed by the int 1 yields a path whose flag is true.
            5 -> ImagePickerSavePath(parcel.readString(), parcel.readInt() != 0)  as T?
            6 -> CameraOnlyConfig(
                ImagePickerSavePath.CREATOR.createFromParcel(parcel),
                `Ld$$ExternalSyntheticOutline0`.`valueOf$1`(parcel.readString()),
                parcel.readInt() != 0
            )  as T?
            7 -> Image(parcel.readLong(), parcel.readString(), parcel.readString())  as T?
            8 -> {
                val state = BadgeState.State(0)
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.isVisible = true
                // Fields that may be absent are read as serializables and cast to boxed types. A
                // stored value of any other type throws ClassCastException at the cast.
                state.badgeResId = parcel.readInt()
                state.backgroundColor = parcel.readSerializable() as Int?
                state.badgeTextColor = parcel.readSerializable() as Int?
                state.alpha = parcel.readInt()
                state.number = parcel.readInt()
                state.maxCharacterCount = parcel.readInt()
                // Both content description fields are read back to back: a nullable string, then
                // an int.
                state.contentDescriptionNumberless = parcel.readString()
                state.contentDescriptionQuantityStrings = parcel.readInt()
                // These offsets, plus the visibility and locale read after them, may each come
                // back null.
                state.badgeGravity = parcel.readSerializable() as Int?
                state.horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                state.verticalOffsetWithoutText = parcel.readSerializable() as Int?
                state.horizontalOffsetWithText = parcel.readSerializable() as Int?
                state.verticalOffsetWithText = parcel.readSerializable() as Int?
                state.additionalHorizontalOffset = parcel.readSerializable() as Int?
                state.additionalVerticalOffset = parcel.readSerializable() as Int?
                state.isVisible = parcel.readSerializable() as Boolean?
                state.numberLocale = parcel.readSerializable() as Locale?
                state  as T?
            }
            // Nine positional fields: two flag ints, then two more flags at the end. Each nonzero
            // value is true.
            9 -> ChatDetailDto(
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )  as T?
            10 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                // createStringArrayList returns null when a null list was written, so both string
                // lists may be null.
                val firstStrings = parcel.createStringArrayList()
                val chatCount = parcel.readInt()
                val chats = ArrayList<ChatDetailDto>(chatCount)
                var index = 0
                // This reads exactly chatCount nested ChatDetailDto records through their creator,
                // and a negative count throws in the ArrayList constructor.
                while (index != chatCount) {
                    chats.add(ChatDetailDto.CREATOR.createFromParcel(parcel))
                    index++
                }
                val secondStrings = parcel.createStringArrayList()
                // The time is a long read after the second string list, followed by one final
                // string.
                val time = parcel.readLong()
                val last = parcel.readString()
                SummaryHistoryDto(
                    first,
                    second,
                    firstStrings,
                    chats,
                    secondStrings,
                    time,
                    last
                )  as T?
            }
            // Ten nullable strings are passed positionally, so their order must match the
            // constructor's parameter order.
            11 -> CloudAccountDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )  as T?
            12 -> FavouriteDocument(
                parcel.readString()
            )  as T?
            13 -> LanguageDto(
                LanguageItem.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )  as T?
            14 -> MyDocument(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )  as T?
            15 -> RecentDocument(
                parcel.readString()
            )  as T?
            else -> TrashDocument(
                parcel.readString()
            )  as T?
        }
    }

    /**
     * The arrays are created with the concrete element class chosen by classId and then cast
     * unchecked to Array<T?>. Every slot starts as null.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (this.classId) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<ActivityResult>(size)
            2 -> arrayOfNulls<IntentSenderRequest>(size)
            3 -> arrayOfNulls<MemoryCache.Key>(size)
            4 -> arrayOfNulls<ImagePickerConfig>(size)
            5 -> arrayOfNulls<ImagePickerSavePath>(size)
            6 -> arrayOfNulls<CameraOnlyConfig>(size)
            7 -> arrayOfNulls<Image>(size)
            8 -> arrayOfNulls<BadgeState.State>(size)
            9 -> arrayOfNulls<ChatDetailDto>(size)
            10 -> arrayOfNulls<SummaryHistoryDto>(size)
            11 -> arrayOfNulls<CloudAccountDto>(size)
            12 -> arrayOfNulls<FavouriteDocument>(size)
            13 -> arrayOfNulls<LanguageDto>(size)
            14 -> arrayOfNulls<MyDocument>(size)
            // Ids outside 0 to 15 fall through to TrashDocument, the same default that
            // createFromParcel uses.
            15 -> arrayOfNulls<RecentDocument>(size)
            else -> arrayOfNulls<TrashDocument>(size)
        } as Array<T?>
    }
}

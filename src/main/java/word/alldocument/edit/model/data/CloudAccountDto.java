/*
 * Holds one signed-in cloud account, both as a Room row in table cloud_account and as a Parcelable
 * passed between Android components. Its ten string fields map to columns, and email is the
 * primary key. Parcel writing and reading walk the same ten fields in one fixed order. equals,
 * hashCode and toString cover all ten fields as well. The no-argument constructor goes through the
 * mask constructor, so every field starts as an empty string.
 */
package word.alldocument.edit.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.shared.helpers.HashHelper;
import app.shared.helpers.StringBuilderFactory;
import app.shared.helpers.ToStringHelper;
import ax.bb.dd.rq0;

@Entity(tableName = "cloud_account")
public final class CloudAccountDto implements Parcelable {
    /**
     * Android finds this through the static CREATOR field when it rebuilds an account from a
     * Parcel.
     */
    public static final Parcelable.Creator<CloudAccountDto> CREATOR = new CloudAccountCreator();
    @ColumnInfo(name = "authCode")
    public String authCode;
    @ColumnInfo(name = "background")
    public String background;
    @ColumnInfo(name = "cloud_type")
    public String cloudType;
    @ColumnInfo(name = "displayName")
    public String displayName;
    /**
     * Primary key: saving a second account with the same email targets the same row.
     */
    @ColumnInfo(name = "email")
    @PrimaryKey
    public String email;
    @ColumnInfo(name = "firstName")
    public String firstName;
    /**
     * The column is named googleIdToken2 while the field is googleIdToken. Queries must use the
     * column name.
     */
    @ColumnInfo(name = "googleIdToken2")
    public String googleIdToken;
    @ColumnInfo(name = "lastName")
    public String lastName;
    @ColumnInfo(name = "personId")
    public String personId;
    @ColumnInfo(name = "photoUrl")
    public String photoUrl;

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. Swapping any two lines
     * here or there would quietly put values into the wrong fields.
     */
    public static final class CloudAccountCreator implements Parcelable.Creator {
        @Override
        public CloudAccountDto createFromParcel(Parcel parcel) {
            rq0.g(parcel, "parcel");
            String email = parcel.readString();
            String cloudType = parcel.readString();
            String personId = parcel.readString();
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            String displayName = parcel.readString();
            String authCode = parcel.readString();
            String googleIdToken = parcel.readString();
            String photoUrl = parcel.readString();
            String background = parcel.readString();
            // Arguments go in the full constructor's order, which differs from nothing above, so
            // each local lands in its own field.
            return new CloudAccountDto(email, cloudType, personId, firstName, lastName, displayName, authCode, googleIdToken, photoUrl, background);
        }

        @Override
        public CloudAccountDto[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new CloudAccountDto[i];
        }
    }

    public CloudAccountDto() {
        // Mask 1016 is 8+16+32+64+128+256+512, setting every optional bit. So firstName through
        // background become "" instead of the nulls passed in, and email, cloudType and personId
        // get the explicit "" values.
        this("", "", "", null, null, null, null, null, null, null, 1016);
    }

    /**
     * email and cloudType are passed to rq0.g with their names before being stored. The other
     * eight values are stored as given and may be null.
     */
    public CloudAccountDto(String email, String cloudType, String personId, String firstName, String lastName, String displayName, String authCode, String googleIdToken, String photoUrl, String background) {
        rq0.g(email, "email");
        rq0.g(cloudType, "cloudType");
        this.email = email;
        this.cloudType = cloudType;
        this.personId = personId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.authCode = authCode;
        this.googleIdToken = googleIdToken;
        this.photoUrl = photoUrl;
        this.background = background;
    }

    // Default-argument constructor: each set mask bit replaces the matching value with its default.
    public CloudAccountDto(String email, String cloudType, String personId, String firstName, String lastName, String displayName, String authCode, String googleIdToken, String photoUrl, String background, int defaultsMask) {
        // Bits 8 through 512 cover firstName, lastName, displayName, authCode, googleIdToken,
        // photoUrl and background, in that order. email, cloudType and personId have no bit and
        // always pass through. For example, mask 24 blanks only firstName and lastName.
        this(email, cloudType, personId, (defaultsMask & 8) != 0 ? "" : firstName, (defaultsMask & 16) != 0 ? "" : lastName, (defaultsMask & 32) != 0 ? "" : displayName, (defaultsMask & 64) != 0 ? "" : authCode, (defaultsMask & 128) != 0 ? "" : googleIdToken, (defaultsMask & 256) != 0 ? "" : photoUrl, (defaultsMask & 512) != 0 ? "" : background);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudAccountDto)) {
            return false;
        }
        CloudAccountDto cloudAccountDto = (CloudAccountDto) obj;
        // Compares all ten fields pairwise with rq0.a. Two objects with the same email (the
        // primary key) but a different token are therefore unequal.
        if (!rq0.a(this.email, cloudAccountDto.email) || !rq0.a(this.cloudType, cloudAccountDto.cloudType) || !rq0.a(this.personId, cloudAccountDto.personId) || !rq0.a(this.firstName, cloudAccountDto.firstName) || !rq0.a(this.lastName, cloudAccountDto.lastName) || !rq0.a(this.displayName, cloudAccountDto.displayName) || !rq0.a(this.authCode, cloudAccountDto.authCode) || !rq0.a(this.googleIdToken, cloudAccountDto.googleIdToken) || !rq0.a(this.photoUrl, cloudAccountDto.photoUrl) || !rq0.a(this.background, cloudAccountDto.background)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds from email's hash times 31, which needs a non-null email, and passes that with
        // cloudType to HashHelper.mix. Each later nullable field then adds its hash, or 0 when
        // null, and the sum is multiplied by 31. The fields follow the same order as equals, so
        // equal objects hash alike.
        int withCloudType = HashHelper.mix(this.cloudType, this.email.hashCode() * 31, 31);
        String personId = this.personId;
        int backgroundHash = 0;
        int withPersonId = (withCloudType + (personId == null ? 0 : personId.hashCode())) * 31;
        String firstName = this.firstName;
        int withFirstName = (withPersonId + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String lastName = this.lastName;
        int withLastName = (withFirstName + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String displayName = this.displayName;
        int withDisplayName = (withLastName + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String authCode = this.authCode;
        int withAuthCode = (withDisplayName + (authCode == null ? 0 : authCode.hashCode())) * 31;
        String googleIdToken = this.googleIdToken;
        int withGoogleIdToken = (withAuthCode + (googleIdToken == null ? 0 : googleIdToken.hashCode())) * 31;
        String photoUrl = this.photoUrl;
        int withPhotoUrl = (withGoogleIdToken + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31;
        String background = this.background;
        // background is the last field, so its hash is added without a final multiply by 31, and a
        // null background leaves backgroundHash at 0.
        if (background != null) {
            backgroundHash = background.hashCode();
        }
        return withPhotoUrl + backgroundHash;
    }

    @Override
    public String toString() {
        // The output labels follow the column names, so the token appears as googleIdToken2. The
        // final call adds background and the closing character.
        StringBuilder builder = StringBuilderFactory.create("CloudAccountDto(email=");
        builder.append(this.email);
        builder.append(", cloudType=");
        builder.append(this.cloudType);
        builder.append(", personId=");
        builder.append(this.personId);
        builder.append(", firstName=");
        builder.append(this.firstName);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", authCode=");
        builder.append(this.authCode);
        builder.append(", googleIdToken2=");
        builder.append(this.googleIdToken);
        builder.append(", photoUrl=");
        builder.append(this.photoUrl);
        builder.append(", background=");
        return ToStringHelper.appendAndClose(builder, this.background, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order is email, cloudType, personId, firstName, lastName, displayName,
        // authCode, googleIdToken, photoUrl, background, and it must match CloudAccountCreator's
        // read order.
        rq0.g(out, "out");
        out.writeString(this.email);
        out.writeString(this.cloudType);
        out.writeString(this.personId);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.displayName);
        out.writeString(this.authCode);
        out.writeString(this.googleIdToken);
        out.writeString(this.photoUrl);
        out.writeString(this.background);
    }
}

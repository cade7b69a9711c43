/*
 * Describes one stored file: its id, name, purpose, size, creation value and a file string, each
 * boxed or object-typed so any may be null.
 */
package com.dortalor.sdk.android.chatapilib.dto.file;

public final class File {

    /**
     * A boxed Long, so callers must check for null before unboxing; using getBytes() as a long on
     * an unset size throws NullPointerException.
     */
    private Long bytes;

    /**
     * Also boxed and null until set; no unit is fixed by this class.
     */
    private Long createdAt;

    private String file;

    private String filename;

    private String id;

    private String purpose;

    public final Long getBytes() {
        return this.bytes;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getFile() {
        return this.file;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPurpose() {
        return this.purpose;
    }

    public final void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFile(String file) {
        this.file = file;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}

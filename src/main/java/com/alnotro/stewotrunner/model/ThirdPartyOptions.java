/*
 * Holds a named option with an id, a trashed flag and a status, and can move between Android
 * components either as a Serializable or as a Parcelable. writeToParcel and the protected Parcel
 * constructor form a matched pair: the fields travel as a long, a byte, a string and a string in
 * that order. The public constructor and setters build or change an instance directly.
 */
package com.alnotro.stewotrunner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ThirdPartyOptions implements Serializable, Parcelable {

    private long id;
    private boolean is_trashed;
    private String name;
    private String status;

    public ThirdPartyOptions(final long id, final boolean is_trashed, final String name, final String status) {
        this.id = id;
        this.is_trashed = is_trashed;
        this.name = name;
        this.status = status;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    protected ThirdPartyOptions(Parcel in) {
        id = in.readLong();
        // The flag is stored as one byte, 1 or 0, and any nonzero byte is read back as true.
        is_trashed = in.readByte() != 0;
        name = in.readString();
        status = in.readString();
    }

    /**
     * Android finds this CREATOR field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ThirdPartyOptions> CREATOR = new Creator<ThirdPartyOptions>() {
        @Override
        public ThirdPartyOptions createFromParcel(Parcel in) {
            return new ThirdPartyOptions(in);
        }

        @Override
        public ThirdPartyOptions[] newArray(int size) {
            return new ThirdPartyOptions[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public boolean is_trashed() {
        return is_trashed;
    }

    public void setIs_trashed(final boolean is_trashed) {
        this.is_trashed = is_trashed;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeByte((byte) (is_trashed ? 1 : 0));
        dest.writeString(name);
        dest.writeString(status);
    }
}

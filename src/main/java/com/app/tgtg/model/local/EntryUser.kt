package com.app.tgtg.model.local

import android.os.Parcel
import android.os.Parcelable

/** The user a post-purchase prompt was opened for, kept across a screen's recreation. */
class EntryUser(val userId: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(userId)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntryUser> {
            override fun createFromParcel(source: Parcel) = EntryUser(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<EntryUser>(size)
        }
    }
}

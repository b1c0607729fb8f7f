package com.prireno.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a UserInfo from a parcel: the user id it writes, the other fields from the stored
 * preferences.
 */
public class UserInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new UserInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new UserInfo[size];
    }
}

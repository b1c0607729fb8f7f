package com.prireno.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a UserInfo from a parcel; only the fields UserInfo writes are read back.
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

/*
 * Carries an account and an optional password, e-mail and nickname between screens. All four
 * strings are flattened into a Parcel and rebuilt through CREATOR in the same order.
 */
package com.taltalia.eye.account.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account data handed between the register/reset screens and the SDK helpers: account,
 * password, e-mail and nickname.
 */
public class UserCard implements Parcelable {
    private String account;
    private String password;
    private String email;
    private String nickName;

    /**
     * Leaves password, email and nickName null; nickName has no setter, so it is only ever filled
     * from a Parcel.
     */
    public UserCard(String account) {
        this.account = account;
    }

    public UserCard(String account, String password) {
        this.account = account;
        this.password = password;
    }

    /**
     * Reads in the order writeToParcel writes: account, password, email, nickName. Changing one
     * order without the other silently swaps fields.
     */
    protected UserCard(Parcel in) {
        account = in.readString();
        password = in.readString();
        email = in.readString();
        nickName = in.readString();
    }

    public static final Creator<UserCard> CREATOR = new Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel in) {
            return new UserCard(in);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(email);
        dest.writeString(nickName);
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }
}

/*
 * Gson model of the signed-in user, also saved as JSON by AppContext. A user counts as logged in
 * only while userID is non-empty. birthday holds epoch milliseconds, and 0 or less means unset.
 */
package com.milalix.tinyapp.models;

import android.text.TextUtils;

import java.util.Calendar;

public class UserInfo {
    private String userID;
    private String nickName;
    private String headImgPath;
    private long birthday;
    private String loginPwd;
    private String bbsName;

    public boolean hasLogin() {
        return !TextUtils.isEmpty(userID);
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getBbsName() {
        return bbsName;
    }

    /**
     * Returns the year, the zero-based month and the day in the device time zone, or null when no
     * birthday is set; a March 5 birthday gives {year, 2, 5}.
     */
    public int[] getBirthStrs() {
        if (birthday <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }
}

/*
 * Checks typed-in numbers against two patterns, both false for null, and reports whether a network
 * is connected.
 */
package com.zenlevia.gmm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class CheckUtils {

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Any 11-digit number starting with 1.
     */
    private static final Pattern CODE_NUMBER = Pattern.compile("^1\\d{10}$");

    public static boolean checkPhoneNumber(String phone) {
        // "13800138000" passes; "12800138000" fails here but passes checkCodeNumber.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkCodeNumber(String number) {
        return number != null && CODE_NUMBER.matcher(number).matches();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

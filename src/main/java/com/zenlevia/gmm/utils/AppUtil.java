/*
 * Static helpers for the app version: reading this package's PackageInfo, taking its versionName,
 * and sending a version string to the server through ApiWrapper. The upload result is only logged,
 * the version echoed in the returned User on success, the throwable's message on failure.
 */
package com.zenlevia.gmm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.socks.library.KLog;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;

import rx.functions.Action1;

public class AppUtil {
    /**
     * 获取包信息
     *
     * @param context 上下文
     * @return 包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 asks for the basic record; on NameNotFoundException the trace is printed and
            // pi stays null.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获取APP的版本名称
     *
     * @param context 上下文
     * @return 版本名字
     */
    public static String getAppVersion(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi.versionName;
    }

    public static void updateAppVersion(String vsersion) {
        ApiWrapper.getInstance().updateAppVersion(vsersion).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                KLog.d("上传版本号成功" + user.getApp_version());
            }
        }, throwable -> KLog.e(throwable.getMessage()));
    }
}

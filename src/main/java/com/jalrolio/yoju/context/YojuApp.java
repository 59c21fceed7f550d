/*
 * Process-wide holder: one lazily created instance carries the YojuConfig, while the current
 * family and user sit in public static fields that any code can read or replace directly.
 */
package com.jalrolio.yoju.context;

import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.YojuUser;

public class YojuApp {


    public static Family currentFamily;
    public static YojuUser YojuUser;

    private YojuConfig yojuConfig;
    private static YojuApp instance;

    private YojuApp() {}

    public static YojuApp getInstance() {
        if (instance == null) {
            instance = new YojuApp();
        }
        return instance;
    }

    public YojuConfig getYojuConfig() {
        return yojuConfig;
    }

    public void setYojuConfig(YojuConfig yojuConfig) {
        this.yojuConfig = yojuConfig;
    }

}

package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the image selector library's ImgSelConfig, which no registry serves: how
 * {@link ImgSelActivity} looks and picks. The image loader is held for the app, but this
 * selector draws no thumbnails of its own: the Android host's picker shows the pictures.
 */
public class ImgSelConfig {

    final ImageLoader loader;
    final boolean multiSelect;
    final int statusBarColor;
    final int backResId;
    final String title;
    final int titleColor;
    final int titleBgColor;
    final boolean needCamera;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        needCamera = builder.needCamera;
    }

    public static class Builder {

        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int statusBarColor = Color.BLACK;
        private int backResId;
        private String title = "图片";
        private int titleColor = Color.WHITE;
        private int titleBgColor = Color.BLACK;
        private boolean needCamera = true;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        /** Whether more than one picture may be chosen. */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * Taken but without effect: the host's picker always opens with nothing chosen, as it
         * does when this is false.
         */
        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        /** The back arrow's drawable. */
        public Builder backResId(int resId) {
            backResId = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        /** Whether taking a photo is offered beside choosing a stored one. */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}

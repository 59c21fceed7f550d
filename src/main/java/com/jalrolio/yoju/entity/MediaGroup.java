/*
 * Collects the file names for one date and caches a bitmap for each file name.
 */
package com.jalrolio.yoju.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaGroup {

    public final String date;
    public final List<String> fileNames;
    public final HashMap<String, Bitmap> hashMap;

    public MediaGroup(String date) {
        this.date = date;
        // Keeps insertion order and allows duplicates.
        fileNames = new ArrayList<>();
        hashMap = new HashMap<>();
    }

    public void addFile(String fileName) {
        fileNames.add(fileName);
    }

    public void addBitmap(String fileName, Bitmap bitmap) {
        // A second bitmap for the same name replaces the first.
        hashMap.put(fileName, bitmap);
    }

    public Bitmap getFileBitmap(String fileName) {
        // Returns null when no bitmap has been added for that name.
        return hashMap.get(fileName);
    }
}

/*
 * Stores, in Paper's default book, a JSON array string of banner keys, read as "[]" when absent,
 * and a separate picture-native timestamp that init clears.
 */
package com.draromex.utillib.ad;

import io.paperdb.Paper;

public class DislikeStore {
    private static final String DISLIKE_LOCK = "DISLIKE_LOCK";
    private static final String USE_PIC_NATIVE_TIME = "USE_PIC_NATIVE_TIME";

    public static String getDislikeList() {
        return Paper.book().read(DISLIKE_LOCK, "[]");
    }

    public static void setDislikeList(String dislikeAdKeys) {
        Paper.book().write(DISLIKE_LOCK, dislikeAdKeys);
    }

    public static void setPicNativeTime(long time) {
        Paper.book().write(USE_PIC_NATIVE_TIME, time);
    }
}

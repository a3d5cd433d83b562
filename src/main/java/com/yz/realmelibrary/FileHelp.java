/*
 * Gives the external storage root path as a string when storage is mounted, and null otherwise.
 */
package com.yz.realmelibrary;

import android.os.Environment;

/**
 * File 类
 */

public final class FileHelp {

    /** 判断是否有 SD 卡 **/
    private static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only the mounted state counts; read-only and every other state are treated as no card.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断是否存在SD卡，若存在则返回SD卡路径，若不存在则返回 null
     */
    public static String getSDPath() {
        if (hasSdcard()) {
            return Environment.getExternalStorageDirectory().toString();
        } else return null;
    }
}

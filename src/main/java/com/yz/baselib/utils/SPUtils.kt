/*
 * Stores and reads simple values in one private SharedPreferences file, fetched through
 * Utils.getApp() on every access. put picks the typed setter from the runtime type of the value
 * and saves with apply. get picks the typed getter from the runtime type of the default.
 * saveStringValue and getStringValue are String shortcuts over these two.
 */
package com.yz.baselib.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * SharedPreferences 工具：一个文件保存应用的全部键值。
 * The value type is taken from the value (put) or from the default (get), so a key must always be
 * read with a default of the same type it was written with.
 */
object SPUtils {
    /** 保存在手机里面的文件名 */
    private const val FILE_NAME = "share_data"

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * 保存数据：String、Int、Boolean、Float、Long are stored as such; any other value is stored
     * as its toString(), and null as an empty string.
     */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            // null is written as an empty string, so a later String read gives "" rather than its
            // default.
            null -> editor.putString(key, "")
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background, so a get right
        // afterwards already sees the value.
        editor.apply()
    }

    /**
     * 读取数据，按默认值的类型读取；a key stored with another type gives back the default.
     */
    @JvmStatic
    operator fun get(key: String, defaultObject: Any): Any {
        // Read once, so every branch uses the same instance.
        val prefs = sp
        return try {
            when (defaultObject) {
                is String -> prefs.getString(key, defaultObject) ?: defaultObject
                is Int -> prefs.getInt(key, defaultObject)
                is Boolean -> prefs.getBoolean(key, defaultObject)
                is Float -> prefs.getFloat(key, defaultObject)
                is Long -> prefs.getLong(key, defaultObject)
                else -> prefs.getString(key, defaultObject.toString()) ?: defaultObject
            }
        } catch (e: ClassCastException) {
            // Example: after put("n", 3), a call to get("n", "") makes getString throw
            // ClassCastException, and "" is returned.
            defaultObject
        }
    }

    /**
     * 保存字符串
     */
    @JvmStatic
    fun saveStringValue(key: String, value: String?) {
        put(key, value ?: "")
    }

    /**
     * 读取字符串，未保存时为空字符串
     */
    @JvmStatic
    fun getStringValue(key: String): String {
        // The cast holds, because with a String default every path of get returns a String.
        return get(key, "") as String
    }
}

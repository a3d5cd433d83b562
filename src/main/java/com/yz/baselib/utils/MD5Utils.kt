/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.yz.baselib.utils

import java.security.MessageDigest

/**
 * MD5 工具
 */
object MD5Utils {
    /**
     * 字符串 MD5（UTF-8 字节），32 位小写十六进制
     */
    @JvmStatic
    fun stringToMD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            // Masking with 0xff turns a negative byte such as -1 into 255, written as ff.
            val v = b.toInt() and 0xff
            // toHexString drops leading zeros, so 0x0a would come out as "a"; this padding keeps
            // two digits per byte.
            if (v < 0x10) sb.append('0')
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }
}

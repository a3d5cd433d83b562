package com.yz.videolib

/**
 * 视频工具类
 */
object VideoHelp {

    /**
     * 判定视频大小是否合法
     * @param size 视频大小
     * @return 失败or通过
     */
    fun isVideoSize(size: Long): Boolean {
        // A size equal to the limit still passes; only a strictly larger size fails.
        if (MAX_VIDEO_SIZE < size) {
            return false
        }
        return true
    }

    /**
     * 视频最大限制 300M
     */
    private const val MAX_VIDEO_SIZE = 1024 * 1024 * 300L//300M
}

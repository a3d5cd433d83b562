package com.yz.baselib.base.yfc

/**
 * Base for request failure callbacks; both hooks default to no-ops, so a subclass overrides only
 * what it needs.
 */
abstract class FailedListener {
    /**
     * 处理异常信息
     * @param errorCode Int
     * @param errorMsg String?
     * @param error Throwable?
     * @return Boolean true-消费该异常，不再继续悬停
     * false-不消费，继续处理
     */
    open fun handleError(errorCode: Int, errorMsg: String?, error: Throwable?): Boolean {
        // Default false means no listener consumes an error unless a subclass opts in.
        return false
    }

    /**
     * 错误后执行方法
     * @param errorCode Int
     * @param errorMsg String?
     * @param error Throwable?
     */
    open fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {

    }
}

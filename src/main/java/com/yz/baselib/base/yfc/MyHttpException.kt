package com.yz.baselib.base.yfc

/**
 * 服务端返回非成功码时，携带服务端提示信息的异常
 */
class MyHttpException(message: String?) : RuntimeException(message)

package com.yz.baselib.eventbus

/**
 * 通过 EventBus 通知指定页面的事件
 * @param className 目标页面的完整类名
 * @param type 0：关闭页面 1：刷新页面 2：关闭所有页面（obj 为不关闭的 Class 数组）
 * @param obj 附带数据
 */
class ClassEvent @JvmOverloads constructor(
    val className: String?,
    val type: Int,
    val obj: Any? = null
)

/*
 * Page-loading callback: subclasses fetch one page of a given size and may post-process each list.
 */
package com.yz.baselib.listener

abstract class RequestLoadMoreListener<T> {
    abstract fun onLoadData(page: Int, pageSize: Int)
    open fun handleData(list: List<T>):List<T>{
        return list
    }
}

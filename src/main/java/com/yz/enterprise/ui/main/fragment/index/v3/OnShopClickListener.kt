package com.yz.enterprise.ui.main.fragment.index.v3

/**
 * tool  adapter监听
 */
interface OnShopClickListener {

    /**
     * 积分商城点击
     */
    fun onShopClick()


}

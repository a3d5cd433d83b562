/*
 * Declares empty view, model and presenter interfaces that only inherit the BaseContract types.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract

/**
 * 搜索订单
 */
interface OrderSearchContact {

    interface View : BaseContract.View {
    }

    interface Model : BaseContract.Model {
    }

    interface Presenter : BaseContract.Presenter<View> {
    }

}

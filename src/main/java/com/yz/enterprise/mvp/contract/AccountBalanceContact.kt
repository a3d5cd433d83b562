/*
 * Declares an empty view, presenter and model trio for the account balance screen, with nothing
 * added beyond BaseContract.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract

/**
 * @Description:账户余额接口
 */
interface AccountBalanceContact {
    interface View:BaseContract.View{}
    interface Presenter:BaseContract.Presenter<View>{}
    interface Model:BaseContract.Model{}
}

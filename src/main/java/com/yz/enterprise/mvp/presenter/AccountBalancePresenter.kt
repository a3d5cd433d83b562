/*
 * Ties AccountBalanceContact.View to a new AccountBalanceModel, and adds no request methods of its
 * own.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.AccountBalanceContact
import com.yz.enterprise.mvp.model.AccountBalanceModel

class AccountBalancePresenter :
    BasePresenter<AccountBalanceModel, AccountBalanceContact.View>(),
    AccountBalanceContact.Presenter {
    /**
     * Each call builds a new model instance.
     */
    override fun createModel(): AccountBalanceModel {
        return AccountBalanceModel()
    }
}

/*
 * Checks the payee name, bank card number and bank name from the view, in that order. Only when
 * all three are non-empty does it send them to the model as a withdrawal request.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.TurnOutContact
import com.yz.enterprise.mvp.model.TurnOutModel

/**
 * describe: 提现 p层
 */
class TurnOutPresenter : BasePresenter<TurnOutModel, TurnOutContact.View>(), TurnOutContact.Presenter {

    override fun cashDrawal() {
        // With no view there is nothing to read, so the request is dropped; the later !! reads
        // rely on this check.
        mView ?: return
        if (mView!!.getName().isEmpty()) {
            mView?.emptyEdit("请输入收款人")
            return
        }

        if (mView!!.getBankCard().isEmpty()) {
            mView?.emptyEdit("请输入收款人银行卡账号")
            return
        }

        if (mView!!.getBankName().isEmpty()) {
            mView?.emptyEdit("请输入收款人银行卡所属银行")
            return
        }

        // Arguments go in card, name, bank order, which differs from the check order; a null reply
        // message becomes an empty string.
        mModel?.cashDrawal(mView!!.getBankCard(), mView!!.getName(), mView!!.getBankName())?.httpResult(mModel, mView, true) {
            mView?.onashDrawalSuccess(it.msg ?: "")
        }
    }

    override fun createModel(): TurnOutModel {
        return TurnOutModel()
    }
}

/*
 * Presenter that lists, adds and deletes goods through GoodsModel and passes each response's data
 * or message to the view's matching callback; a null model or view makes the call do nothing.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.GoodsContact
import com.yz.enterprise.mvp.model.GoodsModel

class GoodsPresenter : BasePresenter<GoodsModel, GoodsContact.View>(), GoodsContact.Presenter{

    override fun createModel(): GoodsModel {
        return GoodsModel()
    }

    override fun getGoods() {
        mModel?.getGoods()?.run {
            httpResult(mModel,mView,true){
                mView?.onGetGoodsSuccess(it.data)
            }
        }
    }

    override fun addGoods() {
        mView?.run {
            when{
                // An empty name shows a hint and ends the when, so no add request is sent.
                getGoodsName().isEmpty() ->{
                    emptyEdit(R.string.text_enterprise_goods_no_name_label)
                }
                else ->{
                    mModel?.addGoods(getGoodsName())?.run {
                        httpResult(mModel,mView,true){
                            mView?.onAddSuccess(it.msg?:"")
                        }
                    }
                }
            }
        }
    }

    /**
     * The id is sent as given, with no check here.
     */
    override fun deleteGoods(id: Int) {
        mModel?.deleteGoods(id)?.run {
            httpResult(mModel,mView,true){
                mView?.onDeleteSuccess(it.msg?:"")
            }
        }
    }

}

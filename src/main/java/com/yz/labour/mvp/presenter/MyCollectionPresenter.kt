/*
 * Requests pages of the user's collected contracts and collected demands from MyCollectionModel.
 * Each forwards the reply's data to its own view callback through the onSuccess handler of
 * httpResult.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.MyCollectionContact
import com.yz.labour.mvp.model.MyCollectionModel

class MyCollectionPresenter : BasePresenter<MyCollectionModel, MyCollectionContact.View>(), MyCollectionContact.Presenter {
    override fun createModel(): MyCollectionModel = MyCollectionModel()
    override fun collectContractList(page: Int) {
        mModel?.collectContractList(page)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onCollectContractListSuccess(it.data)
            }
        )
    }

    override fun collectDemandList(own: Int, page: Int) {
        // Unlike the contract list, this request also takes own next to page, and both are passed
        // to the model as given.
        mModel?.collectDemandList(own, page)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onCollectDemandListSuccess(it.data)
            }
        )
    }


}

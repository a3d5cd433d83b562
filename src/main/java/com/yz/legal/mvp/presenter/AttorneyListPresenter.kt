/*
 * Loads a page of attorneys for the view's current page and keyword and gives the returned data to
 * the view.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.mvp.contract.AttorneyListContract
import com.yz.legal.mvp.model.AttorneyListModel

class AttorneyListPresenter : BasePresenter<AttorneyListModel, AttorneyListContract.View>() ,AttorneyListContract.Presenter {
    override fun createModel(): AttorneyListModel? = AttorneyListModel()

    override fun httpGetAttorneyList() {
        mView?:return
        // Page and keyword are read at call time, so set them before calling.
        mModel?.httpGetAttorneyList(mView!!.getPage(),mView!!.getKeyword())?.httpResult(mModel,mView){
            mView?.onGetAttorneyListSuccess(it.data)
        }
    }

}

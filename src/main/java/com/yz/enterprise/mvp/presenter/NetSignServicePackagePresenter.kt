/*
 * Loads the list of signing price packages through the model and passes the response data to the
 * view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.NetSignServicePackageContact
import com.yz.enterprise.mvp.model.NetSignServicePackageModel

class NetSignServicePackagePresenter:BasePresenter<NetSignServicePackageModel,NetSignServicePackageContact.View>(),NetSignServicePackageContact.Presenter {

    override fun getSignPriceList() {
       // If mModel is null, the safe call skips the request and the view gets no callback.
       mModel?.getSignPriceList()?.httpResult(mModel,mView,true){
           mView?.onGetSignPriceListSuccess(it.data)
       }
    }

    override fun createModel(): NetSignServicePackageModel {
       return NetSignServicePackageModel()
    }

}

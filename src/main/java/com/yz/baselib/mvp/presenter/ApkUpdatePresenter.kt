/*
 * Requests update info from the model and maps the reply code from httpResultCode to the view's
 * success or failure callback.
 */
package com.yz.baselib.mvp.presenter

import com.yz.baselib.ext.httpResultCode
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.ApkUpdateContract
import com.yz.baselib.mvp.model.ApkUpdateModel
import com.yz.baselib.http.ErrorStatus

class ApkUpdatePresenter : BasePresenter<ApkUpdateModel, ApkUpdateContract.View>(), ApkUpdateContract.Presenter {
    override fun createModel()=ApkUpdateModel()
    override fun getApkUpdateBean(isShowLoading: Boolean?) {
        // A null flag counts as true, so loading is shown by default.
        val showLoading=isShowLoading?:true
        mModel?.getApkUpdateBean()?.httpResultCode(
            mModel,mView,showLoading ){result,code ->
            // 200 is success; 1 and 400 are reported as failures
            when(code){
                // A 200 reply with null data is reported to the view as unsuccessful.
                ErrorStatus.SUCCESS ->{
                    val data=result?.data
                    if(data!=null) mView?.onGetApkUpdateBeanSuccess(data)
                    else mView?.onGetApkUpdateBeanUnsuccessful(result?.msg?:"",code)
                }
                // Both failure codes pass the reply message, or an empty string if it is absent,
                // together with the code; any other code calls nothing on the view.
                ErrorStatus.NETWORK_UNUSUAL, ErrorStatus.ERROR ->mView?.onGetApkUpdateBeanUnsuccessful(result?.msg?:"",code)
            }
        }
    }

}

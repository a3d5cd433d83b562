/*
 * Backs two requests through the model from createModel: resumeStat sends an id and a type and
 * reports the response message to onLibraryAaddSuccess, while getApplyResume reads the token from
 * SPUtils and fetches one page of data.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.InterviewManageContact
import com.yz.enterprise.mvp.model.InterviewManageModel

class InterviewManagePresenter:BasePresenter<InterviewManageModel,InterviewManageContact.View>(),
    InterviewManageContact.Presenter {
    override fun createModel(): InterviewManageModel?=InterviewManageModel()
    override fun resumeStat(id: String, type: Int) {

        mModel?.resumeStat(id,type)?.httpResult(mModel,mView,true){
            mView?.onLibraryAaddSuccess(it.msg?:"")
        }
    }

    override fun getApplyResume(page: Int) {
        // The read falls back to the given default, and the cast requires the stored value to be a
        // String.
        val token= SPUtils.get("token","") as String
        mModel?.getApplyResume(token,page)?.httpResult(mModel,mView,true){
            mView?.onApplyResumeSuccess(it.data)
        }
    }


}

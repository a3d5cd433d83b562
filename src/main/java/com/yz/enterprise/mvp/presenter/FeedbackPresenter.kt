/*
 * Presenter that checks the feedback content and mobile fields, then posts them with a role value
 * read from shared preferences and tells the view when the post succeeds.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.FeedbackContract
import com.yz.enterprise.mvp.model.FeedbackModel
import com.yz.resourcelib.R

class FeedbackPresenter : BasePresenter<FeedbackModel, FeedbackContract.View>(),FeedbackContract.Presenter{

    override fun createModel(): FeedbackModel {
        return FeedbackModel()
    }

    override fun postFeedback() {
        mView?.run {
            when{
                // No return is needed because the when ends after one branch; content is checked
                // before mobile, so an empty content warns and nothing is sent.
                getContent().isEmpty() ->{
                    mView?.warn(R.string.edit_feedback_empty_content_hint)
                }
                getMobile().isEmpty() ->{
                    mView?.warn(R.string.edit_feedback_tel_hint)
                }
                else ->{
                    // The stored "chooseRole" value falls back to 1 when absent, and a stored
                    // value that is not an Int makes the as Int cast throw.
                    val personalNature = SPUtils.get("chooseRole", 1) as Int
                    mModel?.postFeedback(personalNature, getMobile(), getContent())?.run {
                        //请求服务端，是否需要显示 loading
                        httpResult(mModel,mView,true) {
                            mView?.onPostFeedbackSuccess()
                        }
                    }
                }
            }
        }
    }

}

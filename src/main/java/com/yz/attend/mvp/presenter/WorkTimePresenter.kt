/*
 * Loads and saves attendance work-time settings, relaying between WorkTimeContact.View and
 * WorkTimeModel. getWorkTime fetches the current settings and passes the response data to the
 * view. setWorkTime reads up to eight time fields and a work type from the view and checks the
 * required ones. If all are present, it sends the values to the model and reports the response
 * message back.
 */
package com.yz.attend.mvp.presenter

import android.text.TextUtils
import com.yz.attend.mvp.contract.WorkTimeContact
import com.yz.attend.mvp.model.WorkTimeModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class WorkTimePresenter():BasePresenter<WorkTimeModel,WorkTimeContact.View>(),WorkTimeContact.Presenter{
    override fun createModel(): WorkTimeModel  =WorkTimeModel()
    override fun getWorkTime() {
        // Nothing is requested if mModel is null or its call returns null.
        mModel?.getWorkTime()?.apply {
            httpResult(mModel,mView, onSuccess = {
                mView?.onGetWorkTimeSuccess(it.data)
            })
        }
    }

    override fun setWorkTime() {
        // Without a view the method returns here, which is what lets the !! calls below assume
        // mView is set.
        if(mView==null)return
        // Type 1 requires four times, type 2 requires eight (morning and afternoon sets), and any
        // other type skips validation. The first empty field stops the method and reports its own
        // prompt through onValueEmpty.
        if (mView!!.getWorkType()==1){
            if(TextUtils.isEmpty(mView!!.getTime1())){
                mView!!.onValueEmpty("请选择上班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime2())){
                mView!!.onValueEmpty("请选择上班开放打卡时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime3())){
                mView!!.onValueEmpty("请选择下班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime4())){
                mView!!.onValueEmpty("请选择下班结束打卡时间")
                return
            }
        }
        else if (mView!!.getWorkType()==2){
            if(TextUtils.isEmpty(mView!!.getTime1())){
                mView!!.onValueEmpty("请选择上午上班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime2())){
                mView!!.onValueEmpty("请选择上午上班开放打卡时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime3())){
                mView!!.onValueEmpty("请选择上午下班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime4())){
                mView!!.onValueEmpty("请选择上午下班结束打卡时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime5())){
                mView!!.onValueEmpty("请选择下午上班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime6())){
                mView!!.onValueEmpty("请选择下午上班开放打卡时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime7())){
                mView!!.onValueEmpty("请选择下午下班时间")
                return
            }
            if(TextUtils.isEmpty(mView!!.getTime8())){
                mView!!.onValueEmpty("请选择下午下班结束打卡时间")
                return
            }
        }
        // All eight times are sent whatever the type, so for type 1 times 5 to 8 are passed as the
        // view returns them, unchecked.
        mModel?.setWorkTime(mView!!.getTime1(),mView!!.getTime2(),mView!!.getTime3(),mView!!.getTime4(),
            mView!!.getTime5(),mView!!.getTime6(),mView!!.getTime7(),mView!!.getTime8(),mView!!.getWorkType())?.apply {
            httpResult(mModel,mView, onSuccess = {
                mView?.onSetWorkTimeSuccess(it.msg)
            })
        }
    }

}

/*
 * Contract for the help center list. The presenter's getSignHelp has a matching model request
 * returning a SignHelpBean, which goes to the view's only callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignHelpBean
import io.reactivex.Observable

interface HelpCenterContact {
    interface View:BaseContract.View{
        fun onGetSignHelpListBeanSuccess(bean: SignHelpBean)
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun getSignHelp()
    }

    interface Model:BaseContract.Model{
        fun getSignHelp(): Observable<HttpResult<SignHelpBean>>?
    }
}

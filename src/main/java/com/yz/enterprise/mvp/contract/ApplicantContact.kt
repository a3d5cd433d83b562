/*
 * Contract for the applicants and received-resumes screen. The presenter loads talent and inbox
 * pages, collects, adds to the library, downloads resumes and checks payment. Each action has a
 * matching model Observable and its own view callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.CollectBean
import com.yz.enterprise.bean.DefaultData
import com.yz.enterprise.bean.IsPayBean
import com.yz.enterprise.bean.TalentsBean
import io.reactivex.Observable

/**
 * @Description:投递简历
 */
interface ApplicantContact {

    interface View:BaseContract.View{
        fun onGetTalentsDataSuccess(info:TalentsBean)

        fun onGetInboxDataSuccess(info:CollectBean)

        fun onCollectStatSuccess(info: String)

        fun onLibraryAaddSuccess(info: String)

        fun onDownResumeSuccess(info: DefaultData)

        fun onIsPaySuccess(info: IsPayBean)

        fun onTjDownResumeSuccess(info: DefaultData)
    }

    interface Presenter:BaseContract.Presenter<View>{

        fun getTalents(page:Int)

        fun getInbox(page:Int)

        fun collectStat(id:String)

        fun libraryAdd(id: String)

        /**
         * Presenter down_Resume corresponds to model downResume, and tjDown_Resume to
         * tjDownResume. Both return a DefaultData, but through separate view callbacks.
         */
        fun down_Resume(id:String)

        fun is_pay(id: String)

        fun tjDown_Resume(id: String)
    }

    interface Model:BaseContract.Model{

        /**
         * The paged list requests need a token that the presenter methods do not receive, so the
         * presenter must provide it. The other model calls take only the item id.
         */
        fun getTalents(token: String, page:Int): Observable<HttpResult<TalentsBean>>?

        fun getInbox(token: String, page:Int): Observable<HttpResult<CollectBean>>?

        fun collectStat(id:String): Observable<HttpResult<Any>>?

        fun libraryAdd(id: String): Observable<HttpResult<Any>>?

        fun downResume(id:String): Observable<HttpResult<DefaultData>>?

        fun is_pay(id: String): Observable<HttpResult<IsPayBean>>?

        fun tjDownResume(id: String): Observable<HttpResult<DefaultData>>?

    }
}

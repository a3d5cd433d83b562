/*
 * Contract for the user's collection lists: demands are paged with an own filter, contracts by
 * page alone, and both yield a MyCollectBean.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.MyCollectBean
import io.reactivex.Observable

interface MyCollectionContact{
    interface Model:BaseContract.Model{
        fun collectDemandList(own:Int,page:Int):Observable<HttpResult<MyCollectBean>>?
        fun collectContractList(page:Int):Observable<HttpResult<MyCollectBean>>?
    }

    interface View:BaseContract.View{
        /**
         * Both lists arrive as MyCollectBean, so only the callback shows which list was loaded.
         */
        fun onCollectDemandListSuccess(bean: MyCollectBean)
        fun onCollectContractListSuccess(bean: MyCollectBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun collectDemandList(own:Int,page:Int)
        fun collectContractList(page:Int)
    }
}

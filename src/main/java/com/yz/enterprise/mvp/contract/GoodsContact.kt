/*
 * Contract for a company's goods. It loads all goods as a LinkedList, adds one by name, or deletes
 * one by integer id. Add and delete report only a message string.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.GoodsData
import io.reactivex.Observable
import java.util.LinkedList

interface GoodsContact {
    interface View:BaseContract.View{
        fun onGetGoodsSuccess(data: LinkedList<GoodsData>)
        fun onAddSuccess(info:String)
        fun onDeleteSuccess(info:String)

        fun getGoodsName():String

        fun emptyEdit(msg:Int)
    }


    interface Model:BaseContract.Model{
        fun getGoods(): Observable<HttpResult<LinkedList<GoodsData>>>?

        fun addGoods(name:String): Observable<HttpResult<Any>>?

        fun deleteGoods(id:Int): Observable<HttpResult<Any>>?
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun getGoods()
        /**
         * addGoods takes no argument, so the name the model request needs has to come from the
         * view's getGoodsName.
         */
        fun addGoods()
        fun deleteGoods(id:Int)
    }
}

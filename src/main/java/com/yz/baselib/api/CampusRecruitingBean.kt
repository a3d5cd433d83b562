/*
 * Gson model for a paged list reply: the outer object takes the page from the "datas" key, and the
 * page carries paging counters beside its entries.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class CampusRecruitingBean(@SerializedName("datas") val data:DataBean){

    data class DataBean(@SerializedName("current_page") val currentPage:Int,val data:List<Data>,@SerializedName("last_page") val lastPage:Int,@SerializedName("per_page") val perPage:Int,val total:Int){
        /**
         * One entry of the page; both timestamps stay as raw strings.
         */
        data class Data(@SerializedName("create_time") val createTime: String
                         ,val id:Int
                         ,val img: String
                         ,val title: String
                         ,val type: Int
                         ,@SerializedName("update_time") val updateTime: String

        )
    }
}

package com.yz.enterprise.bean

/**
 * 门店
 */
data class ShopDetailsBean(val address: String?, val create_times: Long?, val update_times: Long?,
                           val examine: Int, val id: Long?,
                           val latitude: Double?, val longitude: Double?, val phone: String?,
                           val stat: Int, val title: String?, val user_name: String?,
                           val city: String?, val city_name: String?, val citys: CityBean,
                           val type: List<ShopRangeBean>?,
                           val img: ArrayList<String>?, val img_all: ArrayList<String>?,
                           val header_img: ArrayList<String>?, val header_img_all: ArrayList<String>?)

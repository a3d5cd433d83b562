/*
 * One check-in point as returned by getAddressBean, holding coordinates and optional Wi-Fi data,
 * and Serializable for Java serialization.
 */
package com.yz.attend.bean

import java.io.Serializable

data class AddressBean (
        var id:Long? = null,
        var address:String? = null,
        var lat:Double? = null,
        var lnt:Double? = null,
        var addtime:Long? = null,
        var iswifi: Int = 0,
        var wifi:String? = null
):Serializable{

}

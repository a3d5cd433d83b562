package com.yz.attend.bean

import java.io.Serializable

/**
 * Serializable so it can be passed whole between screens. lat and lnt are nullable, so a point may
 * lack coordinates.
 */
data class AddressBean (
        var id:Long?,
        var address:String?,
        var lat:Double?,
        var lnt:Double?,
        var addtime:Long?,
        var iswifi: Int,
        var wifi:String?
):Serializable{

}

/*
 * Binds address records into a list, showing each address text and reporting taps on it to a
 * registered listener.
 */
package com.yz.attend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.AddressBean
import io.realm.Realm

class AddressAdapter(val mRealm: Realm) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.item_address_name_tv, item.address)
            // setViewCheckListener must be called before any row is tapped, because the handler
            // dereferences the listener with !!.
            setOnClickListener(R.id.item_address_name_tv) { listener!!.onViewCheck(item) }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: AddressBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}

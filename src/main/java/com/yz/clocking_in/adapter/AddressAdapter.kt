/*
 * Binds each AddressBean to an item_address row that shows its address text, and reports taps on
 * that text to a single listener. Call setViewCheckListener before the first tap, because the
 * click handler dereferences the listener with !!. A null item leaves its row unbound.
 */
package com.yz.clocking_in.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.AddressBean
import io.realm.Realm

class AddressAdapter(
    val mRealm: Realm
) : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        if (item == null) return
        helper?.run {
            setText(R.id.item_address_name_tv, item.address)
            setOnClickListener(R.id.item_address_name_tv) {
                listener!!.onViewCheck(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: AddressBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}

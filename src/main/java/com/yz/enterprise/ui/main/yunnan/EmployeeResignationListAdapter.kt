/*
 * Binds each resignation record into a list row showing id, name, account_city and a status label
 * mapped from type. Each row also has a detail button that routes through ARouter to that record's
 * resignation detail web page. Row backgrounds alternate by position. The two colors are cached in
 * the adapter's fields on the first bind, just as the onboarding list adapter does.
 */
package com.yz.enterprise.ui.main.yunnan

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.ext.createH5Url
import com.yz.enterprise.R
import com.yz.enterprise.bean.EmployeeResignationListBean

class EmployeeResignationListAdapter :
    BaseQuickAdapter<EmployeeResignationListBean, BaseViewHolder>(R.layout.item_employee_resignation_list) {
    /**
     * 0 means the color has not been resolved yet, and convert looks it up from mContext the first
     * time. A real color value of 0 would be fetched again on each bind.
     */
    var colorWhite: Int = 0
    var colorFAFAFC: Int = 0

    override fun convert(helper: BaseViewHolder?, item: EmployeeResignationListBean?) {
        if (colorWhite == 0) colorWhite = ContextCompat.getColor(mContext, R.color.white)
        if (colorFAFAFC == 0) colorFAFAFC = ContextCompat.getColor(mContext, R.color.color_FAFAFC)
        if (null != item && null != helper) {
            item.let {
                helper?.setText(R.id.actv_id, it.id.toString())
                helper?.setText(R.id.actv_name, it.name)
                helper?.setText(R.id.actv_registered_residence, it.account_city)
                helper?.setText(R.id.actv_status, getStatus(it.type))
                // The listener is reset on every bind, so a recycled row opens the record it
                // currently displays. item.id is passed as userId, and need_token is set to true.
                helper.getView<AppCompatTextView>(R.id.actv_detail).setOnClickListener {
                    ARouter.getInstance().build("/app/webActivity")
                        .withString("title", " ")
                        .withString("url", createH5Url("hrForm/resignationDetail?userId=" + item.id))
                        .withBoolean("need_token", true)
                        .navigation()
                }
                // Even positions are white and odd ones use FAFAFC, so rows 0 and 2 are white and
                // rows 1 and 3 are tinted. NO_POSITION (-1) gives -1 % 2 = -1 and takes the tinted
                // branch.
                if (helper!!.adapterPosition % 2 == 0) {
                    helper.setBackgroundColor(R.id.llc_content, colorWhite)
                } else {
                    helper.setBackgroundColor(R.id.llc_content, colorFAFAFC)
                }
            }
        }
    }

    // 1待审核 2审核同意离职 3审核拒绝
    private fun getStatus(type: Int): String {
        // Any type other than 1, 2 or 3 keeps this default, so a type of 0 or 4 shows the same
        // label as 2.
        var res = "已离职"
        when (type) {
            1 -> res = "待审核"
            2 -> res = "已离职"
            3 -> res = "已拒绝"
        }
        return res
    }
}

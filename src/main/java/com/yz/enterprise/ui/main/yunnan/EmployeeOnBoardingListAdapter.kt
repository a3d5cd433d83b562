/*
 * Binds each onboarding record into a list row: id, name, phone, and induciton_time formatted with
 * the pattern yyyy.MM.dd. Each row also has a detail button that routes through ARouter to the web
 * page for that record's resume. Row backgrounds alternate by position. Both colors are resolved
 * from resources once and then cached in the adapter's fields.
 */
package com.yz.enterprise.ui.main.yunnan

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.ext.createH5Url
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.EmployeeOnBoardingListBean

class EmployeeOnBoardingListAdapter :
    BaseQuickAdapter<EmployeeOnBoardingListBean, BaseViewHolder>(R.layout.item_employee_on_boarding_list) {
    /**
     * 0 marks a color that is not resolved yet, and convert fills it from mContext on the first
     * bind. A resolved color that is itself 0 would be looked up again on every bind.
     */
    var colorWhite: Int = 0
    var colorFAFAFC: Int = 0

    override fun convert(helper: BaseViewHolder?, item: EmployeeOnBoardingListBean?) {
        if (colorWhite == 0) colorWhite = ContextCompat.getColor(mContext, R.color.white)
        if (colorFAFAFC == 0) colorFAFAFC = ContextCompat.getColor(mContext, R.color.color_FAFAFC)
        if (null != item && null != helper) {
            item.let {
                helper?.setText(R.id.actv_id, it.id.toString())
                helper?.setText(R.id.actv_name, it.name)
                helper?.setText(R.id.actv_phone, it.mobile)
                helper?.setText(R.id.actv_time, TimeUtils.getDateSecondToString(it.induciton_time, "yyyy.MM.dd"))
                // A new listener replaces the old one on every bind, so a recycled row always
                // opens the item it now shows. The route passes item.id as userId and sets
                // need_token to true.
                helper.getView<AppCompatTextView>(R.id.actv_detail).setOnClickListener {
                    ARouter.getInstance().build("/app/webActivity")
                        .withString("title", " ")
                        .withString("url", createH5Url("hrForm/resume?userId=" + item.id))
                        .withBoolean("need_token", true)
                        .navigation()
                }
                // Even positions get white and odd ones get FAFAFC, so rows 0, 2 and 4 are white
                // and rows 1 and 3 are tinted. NO_POSITION (-1) gives -1 % 2 = -1, so it falls to
                // the tinted branch.
                if (helper!!.adapterPosition % 2 == 0) {
                    helper.setBackgroundColor(R.id.llc_content, colorWhite)
                } else {
                    helper.setBackgroundColor(R.id.llc_content, colorFAFAFC)
                }
            }
        }
    }
}

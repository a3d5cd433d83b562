/*
 * Binds each FullNumData row of the attendance list into item_attendance_main, showing the name,
 * the position, a head image and a clock-in type icon. The head image comes from the logo through
 * glideCircleCropLoader when a logo is present, and otherwise falls back to a default drawable
 * picked by sex. The type icon is chosen separately by setTypeImg on every bind, so a recycled
 * holder always gets both images replaced.
 */
package com.yz.clocking_in.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.FullNumData
import com.yz.clocking_in.bean.StaffData
import io.realm.Realm

class AttendanceMainAdapter(val  mRealm: Realm) : BaseQuickAdapter<FullNumData, BaseViewHolder>(R.layout.item_attendance_main) {
    private var listener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: FullNumData?) {
        if (item == null) return

        helper?.apply {
            //姓名
            setText(R.id.item_attendance_name_tv, item.name)
            //职务
            setText(R.id.item_attendance_job_tv, item.position)

            //是否有头像
            if (TextUtils.isEmpty(item.logo)) {
                // TextUtils.isEmpty counts both null and "" as empty, so a missing logo also lands
                // on the default drawable.
                setHeadImg(this,item.sex)
            } else {
                val headImg = getView<ImageView>(R.id.item_attendance_head_iv)
                headImg.glideCircleCropLoader(null, null, mContext, headImg, item.logo)
            }
            //打卡类型
            setTypeImg(this,item.type)
        }
    }

    private fun setHeadImg(helper: BaseViewHolder, sex: Int) {
        // Only sex == 1 picks the male default; every other value, such as 0 or 2, gets the female
        // default.
        if (sex == 1) {
            helper.setImageResource(R.id.item_attendance_head_iv, R.mipmap.iv_sex_man_default)
        } else {
            helper.setImageResource(R.id.item_attendance_head_iv, R.mipmap.iv_sex_woman_default)
        }
    }

    private fun setTypeImg(helper: BaseViewHolder, type: Int) {
        // Types 1 and 2 each have their own icon; any other value, such as 0 or 3, shows ic_qqdr.
        when (type) {
            1 -> {
                helper.setImageResource(R.id.item_attendance_type_iv, R.mipmap.ic_fxdr)
            }
            2 -> {
                helper.setImageResource(R.id.item_attendance_type_iv, R.mipmap.ic_zddr)
            }
            else -> {
                helper.setImageResource(R.id.item_attendance_type_iv, R.mipmap.ic_qqdr)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData)
    }
}

/*
 * Shows staff rows with name, position, an avatar and a type icon. The avatar is loaded from the
 * item's image URL with a circular crop. When that URL is empty, a default avatar chosen by sex is
 * shown instead. The type icon is chosen from a numeric code.
 */
package com.yz.attend.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.FullNumData
import com.yz.attend.bean.StaffData
import com.yz.baselib.glide.glideCircleCropLoader
import io.realm.Realm

class AttendanceMainAdapter(val mRealm: Realm) :
    BaseQuickAdapter<FullNumData, BaseViewHolder>(R.layout.item_attendance_main) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: FullNumData?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.item_attendance_name_tv, item.name)
            setText(R.id.item_attendance_job_tv, item.position)
            // TextUtils.isEmpty counts both null and "" as missing, so either one falls back to
            // the default avatar.
            if (TextUtils.isEmpty(item.img))  setHeadImg(helper,item.sex)
            else    getView<ImageView>(R.id.item_attendance_head_iv).glideCircleCropLoader(context = mContext,view = getView(R.id.item_attendance_head_iv),url = item.img)
            setTypeImg(helper,item.type)
        }
    }

    private fun setHeadImg(helper: BaseViewHolder?,sex : Int){
        // Sex 1 selects the man default; any other value, including 0, selects the woman default.
        if (sex==1)helper!!.setImageResource(R.id.item_attendance_head_iv,R.mipmap.iv_sex_man_default)
        else helper!!.setImageResource(R.id.item_attendance_head_iv,R.mipmap.iv_sex_woman_default)
    }

    private fun setTypeImg(helper: BaseViewHolder?,type : Int){
        // Codes 1 and 2 pick their own icons; every other code, such as 0 or 3, gets ic_qqdr. The
        // image is set in every branch, so a recycled row never keeps the old icon.
        when(type){
            1->{
                helper!!.setImageResource(R.id.item_attendance_type_iv,R.mipmap.ic_fxdr)
            }
            2->{
                helper!!.setImageResource(R.id.item_attendance_type_iv,R.mipmap.ic_zddr)
            }
            else -> {
                helper!!.setImageResource(R.id.item_attendance_type_iv,R.mipmap.ic_qqdr)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}

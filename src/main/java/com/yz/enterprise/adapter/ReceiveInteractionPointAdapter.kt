/*
 * Shows one activity per row with its title, abstract and image, the image loaded through
 * GlideUtils. Taps on the commit button go to the listener set via setViewCheckListener. The
 * caller passes in the layout, so that layout must contain every view id looked up in convert.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.api.ActivityData
import com.yz.baselib.utils.GlideUtils
import com.yz.enterprise.R

/**
 * 领取互动积分适配器
 *
 */
class ReceiveInteractionPointAdapter(layoutResId: Int) :
    BaseQuickAdapter<ActivityData, BaseViewHolder>(layoutResId) {

    interface OnItemClickListener {
        fun onViewCheck(data: ActivityData)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ActivityData?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.title_tv, item.title)
            setText(R.id.mark_tv, item.abstract)
            GlideUtils.getInstance().show(mContext, item.img, getView<ImageView>(R.id.head_iv))
            getView<View>(R.id.index_auth_layout).setOnClickListener {

            }
            // The listener may still be null here; the safe call then ignores the tap.
            getView<View>(R.id.commit_tv).setOnClickListener {
                listener?.onViewCheck(item)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}

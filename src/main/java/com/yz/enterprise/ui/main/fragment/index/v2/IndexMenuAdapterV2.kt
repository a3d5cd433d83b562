/*
 * Binds IndexTool entries to menu grid cells that show a name and an icon, and opens a screen when
 * a cell is tapped. Icons load from item.icon, with item.iconRes as both placeholder and error
 * image. A tap opens the web page route with the item's name and url when the url is non-empty;
 * otherwise jumpActivity picks a route from item.type.
 */
package com.yz.enterprise.ui.main.fragment.index.v2

import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.IndexTool

class IndexMenuAdapterV2 :
        BaseQuickAdapter<IndexTool, BaseViewHolder>(R.layout.item_index_menu) {

    override fun convert(helper: BaseViewHolder?, item: IndexTool?) {
        // A null item or holder leaves the recycled cell as it is, so it keeps whatever its
        // previous binding set.
        if (item == null) return
        if (helper == null) return
        helper.setText(R.id.actv_title, item.name)

        val aciv = helper.getView<ImageView>(R.id.aciv_image)
        aciv.glideLoader(mContext, url = item.icon, placeholder = item.iconRes, errorImg = item.iconRes)

        helper.getView<LinearLayoutCompat>(R.id.llc_root).setOnClickListener {
            // A non-empty url wins over type, so an item with a url and type 2 still opens the web
            // page.
            if (!TextUtils.isEmpty(item.url)) {
                ARouter.getInstance()
                        .build("/app/webActivity")
                        .withString("title", item.name)
                        .withString("url", item.url)
                        .navigation(mContext)
            } else {
                jumpActivity(item.type)
            }
        }
    }

    private fun jumpActivity(type: Int) {
        // Types outside 1 to 6 match no branch, so tapping such a cell does nothing.
        when(type) {
            1 -> ARouter.getInstance().build("/enterprise/activity/recruit_main").navigation(mContext)
            2 -> ARouter.getInstance().build("/attend/activity/AttendanceMainActivity").navigation(mContext)
            3 -> ARouter.getInstance().build("/legal/activity/legalMain").navigation(mContext)
            4 -> ARouter.getInstance().build("/enterprise/activity/net_sign_main").navigation()
            5 -> ARouter.getInstance().build("/shopcenter/activity/main").navigation(mContext)
            6 -> {
                // The role stored under labour_role picks the labour screen. With nothing stored,
                // the default -1 leads to role confirmation. Any role other than -1, 1 or 2 opens
                // nothing.
                val accountRole = SPUtils["labour_role", -1] as Int
                when {
                    accountRole == -1 -> {
                        //没有
                        ARouter.getInstance().build("/labour/activity/labour_confirm_role").navigation()
                    }
                    accountRole == 1 -> {
                        //用工企业
                        ARouter.getInstance().build("/labour/activity/labour_employer").navigation()
                    }
                    accountRole == 2 -> {
                        //劳务承包方
                        ARouter.getInstance().build("/labour/activity/labour_contractor").navigation()
                    }
                }
            }
        }
    }
}

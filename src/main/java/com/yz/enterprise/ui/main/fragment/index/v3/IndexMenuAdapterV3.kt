/*
 * Binds each tool entry to a menu cell that shows the entry's name and icon, and makes the cell
 * open a destination when tapped. A tap opens the web page route with the entry's name and url
 * when the url is non-empty. Otherwise jumpActivity picks a route from the numeric type. Type 18
 * is not a route; it is passed to the listener, so the owner must set listener for that tile to do
 * anything.
 */
package com.yz.enterprise.ui.main.fragment.index.v3

import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.IndexTool

/**
 * 首页菜单
 */
class IndexMenuAdapterV3 : BaseQuickAdapter<IndexTool?, BaseViewHolder?>(R.layout.item_index_menu) {

    /**
     * Receives taps on the points-shop tile (type 18); while this is null, such taps do nothing.
     */
    var listener: OnShopClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: IndexTool?) {
        // A null item or holder skips binding, so the recycled cell keeps the views and click
        // handler from its previous item.
        item ?: return
        helper ?: return

        helper.setText(R.id.actv_title, item.name)
        // iconRes is used both as the placeholder and as the error image, so the local icon shows
        // while the url loads and if the load fails.
        helper.getView<AppCompatImageView>(R.id.aciv_image)
            .glideLoader(mContext, url = item.icon, placeholder = item.iconRes, errorImg = item.iconRes)

        // The handler is set again on every bind, replacing the one left by the item this recycled
        // cell showed before.
        helper.getView<LinearLayoutCompat>(R.id.llc_root)
            .setOnClickListener {

                // A non-empty url takes precedence, so an entry with both a url and a type opens
                // the web page and its type is ignored.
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

    /**
     * 跳转至指定页面
     */
    private fun jumpActivity(type: Int) {

        // Types with no branch here, such as 0 or 7, produce no navigation at all.
        when (type) {
            1 -> {
                //找工作
                ARouter.getInstance()
                    .build("/enterprise/activity/recruit_main")
                    .navigation(mContext)
            }
            2 -> {
                //考勤打卡
                ARouter.getInstance()
                    .build("/attend/activity/AttendanceMainActivity")
                    .navigation(mContext)
            }
            3 -> {
                //法务
                ARouter.getInstance()
                    .build("/legal/activity/legalMain")
                    .navigation(mContext)
            }
            4 -> {
                //网签
                ARouter
                    .getInstance()
                    .build("/enterprise/activity/net_sign_main")
                    .navigation()
            }
            5 -> {
                //商城
                ARouter.getInstance()
                    .build("/shopcenter/activity/main")
                    .navigation(mContext)
            }
            6 -> {
                //极速用工

                val role = SPUtils["labour_role", -1] as Int
                when {
                    role != -1 -> {
                        if (role == 1) {
                            //雇主
                            ARouter
                                .getInstance()
                                .build("/labour/activity/labour_employer")
                                .navigation()

                        } else if (role == 2) {
                            //包工头
                            ARouter
                                .getInstance()
                                .build("/labour/activity/labour_contractor")
                                .navigation()
                        }
                    }
                    else -> {
                        //未选择角色
                        ARouter
                            .getInstance()
                            .build("/labour/activity/labour_confirm_role")
                            .navigation()
                    }
                }
            }
            // The owner handles this tile through listener rather than a route.
            18 -> {
                // 积分商城
                listener?.onShopClick()
            }

            19 -> {
                // 领取积分
                ARouter.getInstance()
                    .build("/enterprise/activity/receive_interaction_point")
                    .navigation(mContext)
            }
        }


    }
}

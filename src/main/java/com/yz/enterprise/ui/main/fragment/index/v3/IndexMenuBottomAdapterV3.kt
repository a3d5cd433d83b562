/*
 * Binds the bottom rows of the home menu, where each row uses one of two layouts chosen by item
 * type and holds up to two tools side by side. convert shows or hides the row and its second slot
 * according to the list size. It then calls setItem for each slot, which fills in the texts and
 * icon, sets a click handler, and asks setBackground to paint a gradient from the tool's two color
 * strings. Taps go through jumpActivity, which maps tool types to the same routes as the top menu
 * adapter. Type 18 is handed to listener instead.
 */
package com.yz.enterprise.ui.main.fragment.index.v3

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.ext.loge
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.IndexMenuBottomBean
import com.yz.enterprise.bean.IndexTool

/**
 * 首页提供支持的 bottom 部分
 * 分为两个布局 开始：10086  结尾：10011
 * 每个布局可展示两个图标
 */
class IndexMenuBottomAdapterV3(list: List<IndexMenuBottomBean?>) :
    BaseMultiItemQuickAdapter<IndexMenuBottomBean?, BaseViewHolder?>(list) {

    /**
     * Receives taps on the points-shop tool (type 18); while this is null, such taps do nothing.
     */
    var listener: OnShopClickListener? = null

    /**
     * Each item's itemType must be one of these two keys for the row to get one of these layouts.
     */
    init {
        addItemType(10086, R.layout.item_index_menu_bottom_start_v3)
        addItemType(10011, R.layout.item_index_menu_bottom_end_v3)
    }

    override fun convert(helper: BaseViewHolder?, item: IndexMenuBottomBean?) {
        item ?: return

        // Both types share one binding path, so both layouts must contain the same view ids
        // (fl_root, rl_start, rl_end and their children).
        if (helper?.itemViewType == 10086
            || helper?.itemViewType == 10011
        ) {
            // A null or empty list hides the whole row.
            helper.setVisible(R.id.fl_root, !item.list.isNullOrEmpty())
            //end 不一定存在，如果存在还需要判断
            helper.setVisible(R.id.rl_end, (item.list?.size ?: 0) > 1)

            if (!item.list.isNullOrEmpty()) {
                setItem(helper, item.list!![0], true)
                // The end slot is filled only when the list holds exactly two tools.
                if (item.list!!.size == 2) {
                    setItem(helper, item.list!![1], false)
                }
            }

        }

    }

    /**
     * isStart selects between the start and end view ids; apart from that, both slots are filled
     * the same way.
     */
    private fun setItem(helper: BaseViewHolder, bean: IndexTool, isStart: Boolean) {
        val aciv: AppCompatImageView
        val acivBg: AppCompatImageView

        if (isStart) {
            helper.setText(R.id.actv_start_title, bean.name)
            helper.setText(R.id.actv_start_desc, bean.des)
            aciv = helper.getView(R.id.aciv_start_bottom)
            acivBg = helper.getView(R.id.aciv_start_bg)

            helper.getView<View>(R.id.rl_start)
                .setOnClickListener {
                    jumpActivity(bean.type)
                }
        } else {
            helper.setText(R.id.actv_end_title, bean.name)
            helper.setText(R.id.actv_end_desc, bean.des)
            aciv = helper.getView(R.id.aciv_end_bottom)
            acivBg = helper.getView(R.id.aciv_end_bg)

            helper.getView<View>(R.id.rl_end)
                .setOnClickListener {
                    jumpActivity(bean.type)
                }
        }
        // iconRes serves as both the placeholder and the error image for the remote icon.
        aciv.glideLoader(mContext, url = bean.icon, placeholder = bean.iconRes, errorImg = bean.iconRes)
        setBackground(acivBg, bean.startColor, bean.endColor)
    }


    /**
     * A color string that fails to parse becomes 0, and 0 marks failure below. A string that
     * parses to fully transparent black, such as "#00000000", also gives 0 and is treated as a
     * failure.
     */
    private fun setBackground(imageView: AppCompatImageView, startColor: String?, endColor: String?) {
        // This is a var because it may be replaced by the end color or by white.
        var startInt = try {
            Color.parseColor(startColor)
        } catch (e: Exception) {
            e.loge()
            0
        }
        val endInt = try {
            Color.parseColor(endColor)
        } catch (e: Exception) {
            e.loge()
            0
        }
        // Any exception while drawing is logged and leaves the view as it was.
        try {
            // If either color failed, a solid color is used instead of a gradient: the start color
            // if valid, else the end color, else white. For example, start "#FF0000" with a bad
            // end gives solid red, a bad start with end "#00FF00" gives solid green, and both bad
            // gives white.
            if (startInt == 0 || endInt == 0) {
                //color error
                val white = ContextCompat.getColor(mContext, R.color.white)
                if (startInt == 0) {
                    startInt = if (endInt != 0) {
                        endInt
                    } else {
                        white
                    }
                }

                // This path sets the view background, while the gradient path sets the image
                // drawable.
                imageView.setBackgroundColor(startInt)

            } else {
                //color success
                val colors = intArrayOf(startInt, endInt)
                // Draws a top-left to bottom-right gradient, with the 5dp corner radius converted
                // to pixels for the current display.
                val drawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors)
                drawable.cornerRadius = DpUtils.dp2px(mContext, 5f)
                imageView.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
            //防止崩溃
            e.loge()
        }

    }

    /**
     * 跳转至指定页面
     */
    private fun jumpActivity(type: Int) {
        // Types with no branch here do nothing when tapped.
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
            // The owner handles this tool through listener rather than a route.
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

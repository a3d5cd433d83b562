/*
 * Shows a menu screen whose toolbar has a divider line and which has three tappable rows. Each row
 * builds an ARouter navigation with `setSignClickListener`: two rows open employee list routes and
 * the third opens a web page. Nothing is loaded or kept in state; every action happens on a tap.
 */
package com.yz.enterprise.ui.main.yunnan

import android.webkit.WebSettings
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.ext.createH5Url
import com.yz.baselib.ext.setSignClickListener
import com.yz.enterprise.R
import com.yz.viewlibrary.view.ToolbarNavigationView

class StaffManagementActivity : MyActivityV2() {
    override fun getMyLayoutRes(): Int {
        return R.layout.activity_staff_management
    }

    override fun createLater() {
        super.createLater()

        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            "入/离职管理",
            isShowLine = true,
            lineColor = ContextCompat.getColor(this, R.color.color_E8E8E8)
        )

        findViewById<RelativeLayout>(R.id.rl_blue).setSignClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/activity_employee_on_boarding_list")
                .navigation()
        }

        findViewById<RelativeLayout>(R.id.rl_yellow).setSignClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/activity_employee_resignation_list")
                .navigation()
        }

        // Opens the shared web activity route with a URL built from a relative path by
        // `createH5Url`. Its extras set a single-space title, ask for a token, turn the toolbar
        // off and set the cache mode to `WebSettings.LOAD_NO_CACHE`.
        findViewById<RelativeLayout>(R.id.rl_red).setSignClickListener {
            ARouter.getInstance()
                .build("/app/webActivity")
                .withString("title", " ")
                .withString("url", createH5Url("hrForm/rescindExample"))
                .withBoolean("need_token", true)
                .withBoolean("need_tool_bar", false)
                .withInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                .navigation()
        }
    }
}

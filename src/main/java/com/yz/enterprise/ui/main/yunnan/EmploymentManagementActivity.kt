/*
 * Builds the employment management screen: createLater sets the toolbar title with a divider line,
 * then gives each of four RelativeLayout tiles a click handler. Two tiles open the web activity
 * route with a URL from createH5Url and need_token set. One tile only shows a message. The last
 * opens the notification list route with type_key set to NotificationActivityYN.TYPE_WORK, so that
 * screen shows work notifications.
 */
package com.yz.enterprise.ui.main.yunnan

import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.ext.createH5Url
import com.yz.baselib.ext.setSignClickListener
import com.yz.enterprise.R
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * 云南 - 用工管理
 */
class EmploymentManagementActivity : MyActivityV2() {
    override fun getMyLayoutRes(): Int {
        return R.layout.activity_employment_management
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            title = "用工管理",
            isShowLine = true,
            lineColor = ContextCompat.getColor(this, R.color.color_E8E8E8)
        )
        val rlOrange = findViewById<RelativeLayout>(R.id.rl_orange)
        rlOrange.setSignClickListener {
            // The title sent is a single space, and need_token and cache_mode go to the route
            // unchanged. The two web tiles differ only in the path given to createH5Url.
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", " ")
                .withString("url", createH5Url("hr-special/questions/3"))
                .withBoolean("need_token", true)
                .withInt("cache_mode", 2)
                .navigation()
        }
        val rlYellow = findViewById<RelativeLayout>(R.id.rl_yellow)
        rlYellow.setSignClickListener {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", " ")
                .withString("url", createH5Url("controlVip"))
                .withBoolean("need_token", true)
                .withInt("cache_mode", 2)
                .navigation()
        }
        val rlBlue = findViewById<RelativeLayout>(R.id.rl_blue)
        rlBlue.setSignClickListener {
            // This tile opens nothing; it only shows a message.
            showMsg("敬请期待")
        }
        val rlRed = findViewById<RelativeLayout>(R.id.rl_red)
        // NotificationActivityYN.createLater reads this type_key value and uses it for its toolbar
        // title and for the adapter's icon choice.
        rlRed.setSignClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/notification_yun_nan")
                .withInt("type_key", NotificationActivityYN.TYPE_WORK)
                .navigation()
        }
    }
}

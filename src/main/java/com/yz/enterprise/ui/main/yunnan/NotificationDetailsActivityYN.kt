/*
 * Shows one notification screen in two modes picked by an intent extra: an add mode where the user
 * types a title and body and submits them, and a look mode where one notification is loaded by id
 * and shown read-only. `createLater` reads the extras and calls `changeStyle` to switch the shared
 * views into the chosen mode before any data arrives. Look mode then resolves an id and calls
 * `getData`, or closes the screen if there is none. A successful submit posts an EventBus event
 * addressed to `NotificationActivityYN` and closes the screen.
 */
package com.yz.enterprise.ui.main.yunnan

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.setSignClickListener
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.NotificationBean
import com.yz.viewlibrary.view.ToolbarNavigationView
import org.greenrobot.eventbus.EventBus

class NotificationDetailsActivityYN : MyActivityV2() {
    companion object {
        /**
         * Int extra that picks the mode, either TYPE_VIEW_ADD (0) or TYPE_VIEW_LOOK (1); when it
         * is missing it defaults to 0, so the screen opens in add mode.
         */
        const val TYPE_VIEW_KEY: String = "type_view_key"
        /**
         * Long extra where -1 means absent; any value of 0 or more is used in place of a passed
         * bean.
         */
        const val NOTIFICATION_ID_KEY: String = "notification_id_key"
        const val TYPE_VIEW_ADD: Int = 0
        const val TYPE_VIEW_LOOK: Int = 1
        const val NOTIFICATION_BEAN_KEY: String = "notification_bean_key"
    }

    private var type = 0
    private var typeView = 0
    /**
     * Set only in look mode; `getData` relies on it and its id being non-null.
     */
    private var bean: NotificationBean? = null

    override fun createLater() {
        super.createLater()
        intent?.apply {
            this@NotificationDetailsActivityYN.type = getIntExtra("type_key", 0)
            typeView = getIntExtra(TYPE_VIEW_KEY, 0)
            // Styling runs first, so in look mode the fields are already disabled when the loaded
            // text is filled in; add mode needs nothing after this.
            changeStyle(typeView)
            if (typeView == TYPE_VIEW_LOOK) {
                // An explicit notification id takes precedence over a passed bean
                var notificationBeanCache: NotificationBean? = null
                val nid = getLongExtra(NOTIFICATION_ID_KEY, -1)
                // The check is `> -1`, so an id of 0 counts as valid and yields a bean that
                // carries only the id.
                if (nid > -1) {
                    notificationBeanCache = NotificationBean(nid, null, null, null, null)
                } else {
                    notificationBeanCache =
                        getSerializableExtra(NOTIFICATION_BEAN_KEY) as? NotificationBean
                }
                bean = notificationBeanCache
                bean?.apply {
                    if (id != null) {
                        getData()
                        // Returning here skips `finish()`; a null bean or a null id falls through
                        // and closes the screen without showing anything.
                        return
                    }
                }

                finish()
            }
        }
    }

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_notification_details_yn
    }

    /**
     * Switches the same set of views between editable and read-only; a mode value other than 0 or
     * 1 leaves the layout defaults as they are.
     */
    private fun changeStyle(type: Int) {
        typeView = type
        when (type) {
            TYPE_VIEW_ADD -> {
                setToolbarNavigationTitle(
                    findViewById<ToolbarNavigationView>(R.id.toolbar),
                    "新增"
                )
                findViewById<AppCompatEditText>(R.id.acet_title).apply {
                    gravity = Gravity.START or Gravity.TOP
                    hint = "请输入标题，最多输入20个字"
                    isEnabled = true
                }
                findViewById<AppCompatEditText>(R.id.acet_content).apply {
                    gravity = Gravity.START or Gravity.TOP
                    hint = "请输入正文，通知内容建议在500字以内"
                    isEnabled = true
                }
                findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.GONE
                findViewById<CardView>(R.id.cv_submit).apply {
                    visibility = View.VISIBLE
                    setSignClickListener {
                        submit()
                    }
                }
            }

            TYPE_VIEW_LOOK -> {
                setToolbarNavigationTitle(
                    findViewById<ToolbarNavigationView>(R.id.toolbar),
                    "信息详情"
                )
                findViewById<AppCompatEditText>(R.id.acet_title).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    hint = ""
                    isEnabled = false
                }
                findViewById<AppCompatEditText>(R.id.acet_content).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    hint = ""
                    isEnabled = false
                }
                findViewById<View>(R.id.view_line).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cv_submit).apply {
                    visibility = View.GONE
                    // Removing the listener as well as hiding the button keeps `submit` reachable
                    // only in add mode.
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Values are trimmed, so whitespace-only input counts as empty; the title is checked first, so
     * only one error shows at a time.
     */
    private fun submit() {
        val title = findViewById<AppCompatEditText>(R.id.acet_title).text.toString().trim()
        if (title.isEmpty()) {
            showError("请输入标题")
            return
        }
        val content =
            findViewById<AppCompatEditText>(R.id.acet_content).text.toString().trim()
        if (content.isEmpty()) {
            showError("请输入正文")
            return
        }
        val map = HashMap<String, String>()
        map["title"] = title
        map["content"] = content
        // If `obtainEnterpriseService` returns null, no request is made and the user gets no
        // feedback.
        obtainEnterpriseService(EnterpriseService::class.java)?.setNews(map)?.apply {
            httpRequest {
                showMsg(it.msg)
                // The event names the list screen by its class name and carries 1, so a subscriber
                // there can match on that name.
                EventBus.getDefault()
                    .post(ClassEvent(NotificationActivityYN::class.java.name, 1))
                finish()
            }
        }
    }

    private fun getData() {
        // These `!!` assertions hold because `createLater` calls this only after checking that
        // `bean.id` is non-null.
        val nid = bean!!.id!!
        val map = HashMap<String, String>()
        map["id"] = nid.toString()
        obtainEnterpriseService(EnterpriseService::class.java)?.newsOne(map)?.apply {
            httpRequest {
                // Only the first element of `data` is used; a null or empty list leaves the fields
                // unchanged.
                it.data?.takeIf {
                    it.isNotEmpty()
                }?.get(0)?.apply {
                    findViewById<AppCompatEditText>(R.id.acet_title).setText(title)
                    findViewById<AppCompatEditText>(R.id.acet_content).setText(content)
                    findViewById<AppCompatTextView>(R.id.actv_time).apply {
                        text = create_time
                        // The time label is hidden when `create_time` is null or empty, for
                        // example "" gives GONE.
                        visibility =
                            if (create_time?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

}

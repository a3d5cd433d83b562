/*
 * Loads one message by the int "id" extra and fills the header with its title and time, and the
 * company with its logo, name and description. Tapping the company block opens an order page
 * chosen by the message type. The presenter is asked for data only when the id is positive. The
 * result comes back through onGetDenadndMsgDetSuccess, which binds the views and attaches the
 * click routing.
 */
package com.yz.enterprise.ui.labour

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.LabourMessageDetailBean
import com.yz.enterprise.mvp.contract.LabourMessageDetailContact
import com.yz.enterprise.mvp.presenter.LabourMessageDetailPresenter
import kotlinx.android.synthetic.main.activity_labour_message_detail.*

class LabourMessageDetailActivity :
    BaseMvpActivity<LabourMessageDetailContact.View, LabourMessageDetailPresenter>(),
    LabourMessageDetailContact.View {
    override fun createPresenter(): LabourMessageDetailPresenter {
        return LabourMessageDetailPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_labour_message_detail
    }

    // Bundle.getInt returns 0 for a missing key, so a screen opened without "id" keeps 0 and never
    // requests data.
    var id = 0
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "信息")
        val extras = intent?.extras
        if (extras != null) {
            id = extras.getInt("id")
        }
        if (id > 0) {
            mPresenter?.getDenadndMsgDet(id)
        }

    }


    override fun onGetDenadndMsgDetSuccess(bean: LabourMessageDetailBean) {
        title_tv.text = (bean.title)
        // A non-positive timestamp clears the time text instead of formatting it, so 0 shows an
        // empty field rather than a formatted date.
        if (bean.create_times > 0) {
            time_tv.text = (TimeUtils.getDateToString(bean.create_times, "yyyy-MM-dd HH:mm:ss"))
        } else {
            time_tv.text = ""
        }

        head_iv.glideLoader(
            context = getMContext(),
            url = bean.demand.logo
        )
        name_tv.text = (bean.demand.company_name)
        des_tv.text = (bean.demand.des)
        // The listener captures this bean. Each later success replaces it, so a tap always routes
        // with the most recently loaded message.
        info_layout.setOnClickListener {
            // open the order page that matches the message type
            when (bean.type) {
                // Types 1 and 2 both go to the employer order page. Both pass the demand id and
                // apply_id as "id" and "apply_id".
                1 -> {
                    ARouter.getInstance().build("/labour/activity/order_take_employer")
                        .withInt("id", bean.demand.id)
                        .withInt("apply_id", bean.apply_id)
                        .navigation()
                }
                2 -> {
                    ARouter.getInstance().build("/labour/activity/order_take_employer")
                        .withInt("id", bean.demand.id)
                        .withInt("apply_id", bean.apply_id)
                        .navigation()
                }
                // Types 3, 4 and 5 go to the contractor order page with the same two extras. Any
                // other type matches no branch, so the tap does nothing.
                3 -> {
                    ARouter.getInstance().build("/labour/activity/order_take_contractor")
                        .withInt("id", bean.demand.id)
                        .withInt("apply_id", bean.apply_id)
                        .navigation()
                }
                4 -> {
                    ARouter.getInstance().build("/labour/activity/order_take_contractor")
                        .withInt("id", bean.demand.id)
                        .withInt("apply_id", bean.apply_id)
                        .navigation()
                }
                5 -> {
                    ARouter.getInstance().build("/labour/activity/order_take_contractor")
                        .withInt("id", bean.demand.id)
                        .withInt("apply_id", bean.apply_id)
                        .navigation()
                }


            }

        }
    }
}

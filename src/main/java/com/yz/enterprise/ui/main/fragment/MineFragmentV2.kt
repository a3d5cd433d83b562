/*
 * Shows the enterprise's shop entry on this screen and sends taps to the account, settings,
 * customer service and shop pages. Every resume, pull-to-refresh or onNeedRefresh call runs
 * refresh. It reads the host activity's shop code and then either requests the shop or shows the
 * join prompt. A loaded shop is stored in shopBean, and its title and a status label fill the two
 * text views. setShopClick then binds the shop row, and what a tap opens depends on that text and
 * on shopBean.
 */
package com.yz.enterprise.ui.main.fragment

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.FailedListener
import com.yz.baselib.base.yfc.MyFragment
import com.yz.baselib.ext.setSignClickListener
import com.yz.baselib.ext.setupDefaultColors
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopBean
import com.yz.enterprise.ui.main.MainActivityV2
import kotlinx.android.synthetic.main.fragment_mine_v2.*
import com.yz.baselib.http.ErrorStatus
import com.yz.enterprise.ui.shop.ShopFragment

class MineFragmentV2 : MyFragment() {

    private var shopBean: ShopBean? = null

    override fun getLayoutRes(): Int = R.layout.fragment_mine_v2

    /**
     * This is true only until the first getData call finishes, so only the first load shows the
     * loading indicator.
     */
    private var isShowLoading = true

    override fun createLater() {
        srl.setupDefaultColors().setOnRefreshListener {
            refresh()
            // The spinner is cleared after a fixed 1000 ms, whatever the outcome of the request.
            srl.postDelayed({
                srl.isRefreshing = false
            }, 1000)
        }

        llc_account.setSignClickListener {
            ARouter.getInstance().build("/enterprise/activity/enterprise_info").navigation()
        }
        llc_setting.setSignClickListener {
            // Started for a result with request code 111, so the answer returns to the host
            // activity.
            ARouter.getInstance().build("/enterprise/activity/set").navigation(requireActivity(), 111)
        }

        llc_customer_service.setSignClickListener {
            ARouter.getInstance().build("/app/webActivity")
                .withString("url", "https://www.service-desk.example/index/index/kfUrl?id=2")
                .withBoolean("need_token", true)
                .navigation()
        }

        // The blank text leaves the shop row inert until the first load. The row has no listener
        // until setShopClick runs, and its click returns early while both texts are blank.
        actv_shop_title.setText("")
        actv_shop_hint.setText("")
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        rl_root.post {
            when ((requireActivity() as MainActivityV2).getShopCode()) {
                ShopFragment.DEFAULT_SHOP_CODE -> {
                    getData()
                }

                ErrorStatus.SUCCESS, 405 -> {
                    getData()
                }

                // Only ERROR skips the request and shows the join prompt directly. Every other
                // code, including unlisted ones, loads the shop.
                ErrorStatus.ERROR -> {
                    actv_shop_title.setText(DEFAULT_TITLE)
                    actv_shop_hint.setText(DEFAULT_HINT)
                    setShopClick()
                }

                else -> {
                    getData()
                }
            }
        }
    }


    private fun getData() {
        val enterpriseService = obtainEnterpriseService(EnterpriseService::class.java)
        val shop = enterpriseService?.getShop()
        if (shop != null) {
            // On failure the defaults are shown, so a later tap on the shop row opens the join
            // page.
            shop.httpRequest(isShowLoading, object : FailedListener() {
                override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                    super.onError(errorCode, errorMsg, error)
                    hideLoading()
                    actv_shop_title.setText(DEFAULT_TITLE)
                    actv_shop_hint.setText(DEFAULT_HINT)
                    setShopClick()
                }
            }, {
                setData(it.data)
                setShopClick()
            })
        }
        // This flag is cleared even when no service or request was obtained.
        isShowLoading = false
    }

    private fun setShopClick() {
        llc_shop.setSignClickListener {
            val shopTitle = actv_shop_title.text.toString()
            val shopHint = actv_shop_hint.text.toString()

            // Both texts are blank only before the first load has set them.
            if (TextUtils.isEmpty(shopTitle) && TextUtils.isEmpty(shopHint)) return@setSignClickListener
            // The default pair means there is no shop yet, so the tap leads to the join flow
            // instead of the editor.
            if (TextUtils.equals(shopTitle, DEFAULT_TITLE) && TextUtils.equals(shopHint, DEFAULT_HINT)) {
                ARouter.getInstance().build("/enterprise/activity/shop_in").navigation(requireActivity())
            } else {
                if (isValidData()) {
                    // The id is passed to the edit page. isValidData has just checked that it is
                    // non-null.
                    ARouter.getInstance().build("/enterprise/activity/shop_data_edit").withLong("id", shopBean!!.id!!).navigation()
                } else {
                    showError("获取数据失败,请稍后再试.")
                }
            }
        }
    }

    private fun isValidData(): Boolean {
        return shopBean?.id != null
    }

    private fun setData(bean: ShopBean?) {
        // The defaults are set first, so a null bean or a bean without an id leaves the join
        // prompt in place.
        actv_shop_title.setText(DEFAULT_TITLE)
        actv_shop_hint.setText(DEFAULT_HINT)
        shopBean = bean
        if (isValidData() && shopBean != null) {
            actv_shop_title.setText(shopBean?.title)
            setStatus(shopBean)
        }
    }

    private fun setStatus(bean: ShopBean?) {
        bean ?: return
        var status = bean.examine
        // An approved shop with stat 2 is shown as the fourth label. For example, examine 1 and
        // stat 2 give status 4, while examine 1 with any other stat keeps status 1.
        if (status == 1) {
            if (bean.stat == 2) {
                status = 4
            }
        }

        // Any status outside 1 to 4 gets the fallback label.
        val str = when (status) {
            1 -> "营业中"
            2 -> "审核中"
            3 -> "审核失败"
            4 -> "已下架"
            else -> "未知"
        }
        actv_shop_hint.setText(str)
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    companion object {
        const val DEFAULT_TITLE = "加入我们"
        const val DEFAULT_HINT = "立即入驻"
    }
}

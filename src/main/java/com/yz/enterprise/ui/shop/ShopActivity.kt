/*
 * Hosts the shop home fragment in a page with a back-arrow toolbar, and passes on to that fragment
 * the two things that reach the activity instead: activity results and the city-chosen event. The
 * fragment is created once in createLater and kept in shopFragment, and both forwarding paths read
 * that field. Until createLater has run the field is null, so results or events that arrive
 * earlier do nothing.
 */
package com.yz.enterprise.ui.shop

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.enterprise.R
import com.yz.enterprise.bus.UpdateChooseCitySuccess
import kotlinx.android.synthetic.main.activity_shop.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的店铺：把店铺首页 ShopFragment 放进一个带返回键的页面。
 * ShopDataEditActivity 提交成功后按类名发 ClassEvent 关闭本页，再重新打开。
 */
class ShopActivity : MyActivity(), ShopConstant {

    /**
     * Null until createLater adds the fragment; the ?. calls below turn anything that arrives
     * before then into a no-op.
     */
    private var shopFragment: ShopFragment? = null

    override fun getLayoutRes(): Int = R.layout.activity_shop

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, TITLE, isShowBack = true)
        // The fragment is built through its route like in MainActivityV2, so it gets the same
        // setup as the home page.
        val fragment = ARouter.getInstance().build("/enterprise/fragment/shop_fragment")
            .navigation() as ShopFragment
        shopFragment = fragment
        // commitAllowingStateLoss lets the add go through even after the state was saved, at the
        // cost that the transaction may be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The fragment starts the QR scanner with the activity (request code 112), so the result
     * arrives here and is handed on to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base activity sees the result first, then the fragment, which gets every request
        // code and not only the scanner's.
        super.onActivityResult(requestCode, resultCode, data)
        shopFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 选择城市后，店铺首页保存城市名并刷新。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUpdateChooseCity(e: UpdateChooseCitySuccess) {
        shopFragment?.let {
            // Called in this order, so the city name is saved before onNeedRefresh runs.
            it.savedSelectCityName()
            it.onNeedRefresh()
        }
    }

    companion object {
        /**
         * Toolbar title of this page.
         */
        const val TITLE = "我的店铺"
    }
}

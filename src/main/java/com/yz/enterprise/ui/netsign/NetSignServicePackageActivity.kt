/*
 * Lists purchasable e-signing packages and the company's current signing quota. createLater sets
 * up the adapter and requests the price list when mData is empty. onGetSignPriceListSuccess then
 * fills the list, company name, logo and quota texts. Tapping a package opens the payment route
 * with request code 111, and a result code of 111 triggers a fresh price-list request so the quota
 * reflects the purchase.
 */
package com.yz.enterprise.ui.netsign

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.baselib.views.CircleImageView
import com.yz.enterprise.R
import com.yz.enterprise.adapter.NetSignServicePackageListAdapter
import com.yz.enterprise.bean.PriceData
import com.yz.enterprise.bean.SignPriceListBean
import com.yz.enterprise.mvp.contract.NetSignServicePackageContact
import com.yz.enterprise.mvp.presenter.NetSignServicePackagePresenter

class NetSignServicePackageActivity : BaseMvpActivity<NetSignServicePackageContact.View, NetSignServicePackagePresenter>(), NetSignServicePackageContact.View {

    var mAdapter: NetSignServicePackageListAdapter? = null

    /**
     * Replaced wholesale by each successful load and read only by createLater to decide whether to
     * fetch.
     */
    var mData =  ArrayList<PriceData>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_net_sign_service_package
    }

    override fun createPresenter(): NetSignServicePackagePresenter {
       return NetSignServicePackagePresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar),"网签服务套餐")

        setOnclickListener()
        initRecycle()

        if(mData.size <= 0){
            mPresenter?.getSignPriceList()
        }

    }

    private fun setOnclickListener() {

    }

    private fun initRecycle() {
        mAdapter = NetSignServicePackageListAdapter()
        mAdapter?.setViewCheckListener(object : NetSignServicePackageListAdapter.OnItemClickListener{
            override fun onViewCheck(bean: PriceData) {
                // buyType 3 and signId are sent to the payment screen; payMoney is money parsed as
                // a Double, with an empty string sent as 0.0, e.g. money "99.9" gives 99.9.
                ARouter.getInstance().build("/app/pay")
                        .withInt("signId", bean.id)
                        .withInt("buyType", 3)
                        .withDouble("payMoney", if (TextUtils.isEmpty(bean.money)) 0.0 else bean.money.toDouble())
                        .withString("title", bean.title)
                        .navigation(mActivity, 111)


            }

        })
        // Registered against the same RecyclerView before the adapter is attached to it.
        mAdapter?.setEmptyView(R.layout.view_empty_net_sign, findViewById(R.id.recycler_view) as RecyclerView?)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onGetSignPriceListSuccess(bean: SignPriceListBean) {

        mData = bean.priceData

        mAdapter?.setNewData(bean.priceData)
        findViewById<TextView>(R.id.title_tv).text = bean.companyData.name

        findViewById<CircleImageView>(R.id.head_img).glideCircleCropLoader(mActivity, null, null, findViewById(R.id.head_img), bean.companyData.logo)

        // Example: sign_num 3 with sign_year "-1" shows status 可签3次 and time as the formatted
        // sign_validity followed by " 到期"; sign_num 0 leaves status empty and puts the
        // not-purchased tip in time_tv.
        if(bean.companyData.sign_num <= 0){
            //没有签约套餐
            findViewById<TextView>(R.id.status_tv).text = ""
            findViewById<TextView>(R.id.time_tv).text = "您还未购买套餐"
        }else{
            if(TextUtils.equals("-1",bean.companyData.sign_year)){
                findViewById<TextView>(R.id.status_tv).text = "可签${bean.companyData.sign_num}次"
                findViewById<TextView>(R.id.time_tv).text = " "+ TimeUtils.getDateToString(bean.companyData.sign_validity.toLong(), "yyyy-MM-dd") + " 到期"
            }else{

                L.e("到期日期= " + TimeUtils.getDateToString(bean.companyData.sign_validity.toLong(),"yyyy-MM-dd") + " ")
                L.e("当前日期=" + TimeUtils.getDateToString(System.currentTimeMillis()/1000,"yyyy-MM-dd"))

                //签约时间
                if(TimeUtils.timeCompare(bean.companyData.sign_validity.toLong())){
                    L.e("大于1天，未到期")
                    findViewById<TextView>(R.id.status_tv).text = "最多可签${bean.companyData.sign_num}次"
                    findViewById<TextView>(R.id.time_tv).text = " "+ TimeUtils.getDateToString(bean.companyData.sign_validity.toLong(), "yyyy-MM-dd") + " 到期"

                }else{
                    L.e("小于1天，己到期")
                    findViewById<TextView>(R.id.status_tv).text = ""
                    findViewById<TextView>(R.id.time_tv).text = "您还未购买套餐"
                }



            }
        }

    }


    /**
     * 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 111 from the payment route reloads; any other result keeps the
        // current list and quota.
        if (requestCode == 111 && resultCode == 111) {
            mPresenter?.getSignPriceList()
        }
    }

}

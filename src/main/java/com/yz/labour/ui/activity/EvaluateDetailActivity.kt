/*
 * Shows one evaluation read-only. The id comes from the intent extras, and only a positive id
 * makes the presenter load the evaluation. onGetEvaluateSuccess then loads the images and fills
 * the text views. Without a positive id nothing is requested, and the views keep their layout
 * defaults.
 */
package com.yz.labour.ui.activity

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.EvaluateBean
import com.yz.labour.mvp.contract.EvaluateDetailContact
import com.yz.labour.mvp.presenter.EvaluateDetailPresenter
import kotlinx.android.synthetic.main.activity_evaluate_detail.*

class EvaluateDetailActivity : BaseMvpActivity<EvaluateDetailContact.View, EvaluateDetailPresenter>(), EvaluateDetailContact.View {

    var id: Int = 0
    override fun createPresenter(): EvaluateDetailPresenter = EvaluateDetailPresenter()

    override fun getLayoutRes(): Int = R.layout.activity_evaluate_detail

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "评价详情")
        intent?.extras?.let {
            id = it.getInt("id")

        }
        // A missing extra gives 0 from getInt, so no request is sent.
        if (id>0){
            mPresenter?.getEvaluate(id)
        }
    }

    override fun onGetEvaluateSuccess(bean: EvaluateBean) {
        // head_iv and logo_iv both show bean.logo.
        head_iv.glideLoader(mContext, null, null, head_iv, bean.logo)
        logo_iv.glideLoader(mContext, null, null, logo_iv, bean.logo)
        contacts_img_iv.glideLoader(mContext, null, null, contacts_img_iv, bean.contacts_img)
        name_tv.text = bean.company_name.toString()
        // String templates print a null field as the word null, followed here by the trailing
        // space.
        context_tv.text = "${bean.des} "
        company_name_iv.text = "${bean.company_name} "
        demand_evaluate_tv.text = "${bean.demand_evaluate} "
        contacts_iv.text = "${bean.contacts} "
        contract_evaluate_tv.text = "${bean.contract_evaluate} "

        // Each date is converted in its own try, so one failing timestamp leaves only its own view
        // unset while the others still fill.
        try {
            refresh_time_tv.text ="更新时间："+ TimeUtils.getDateToString(bean.refresh_time.toLong(),"yyyy-MM-dd")
        }catch (e:Exception){

        }
        try {
            demand_time_tv.text = TimeUtils.getDateToString(bean.demand_time.toLong(),"yyyy-MM-dd")+" "
        }catch (e:Exception){

        }
        try {
            contract_time_tv.text = TimeUtils.getDateToString(bean.contract_time.toLong(),"yyyy-MM-dd")+" "
        }catch (e:Exception){

        }
    }
}

/*
 * Shows the signed-in side's own contractor profile, with company name, contact, phone,
 * description, image and marks, loaded by the presenter without an id. createLater sets up the
 * status bar and title, wires the edit button and requests the data. The presenter then calls
 * onGetContractSuccess, which fills the views. The edit page opens with request code 111, and when
 * it finishes with result 111, onActivityResult requests the data again, and the callback redraws
 * every view.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.labour.R
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorInfoContact
import com.yz.labour.mvp.presenter.ContractorInfoPresenter
import kotlinx.android.synthetic.main.activity_contractor_info.*

class ContractorInfoActivity : BaseMvpActivity<ContractorInfoContact.View, ContractorInfoPresenter>(),
        ContractorInfoContact.View {
    // Dark status bar text is set again on every resume, so it also holds after returning from the
    // edit page.
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }
    override fun createPresenter(): ContractorInfoPresenter {
        return ContractorInfoPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_contractor_info
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, "承包方信息")
        setOncliclListener()
        mPresenter?.getContract()
    }

    private fun setOncliclListener() {
        right_tv.setOnClickListener {
            // Request code 111 is what onActivityResult checks before reloading.
            ARouter.getInstance().build("/labour/activity/contractor_update").navigation(mActivity,111)
        }
    }

    override fun onGetContractSuccess(detailBean: ContractorDetailBean) {
        L.e("收到获取的信息了")

        // Null or empty fields show as empty text. The phone text always ends with a space.
        company_name_tv.text="${if(TextUtils.isEmpty(detailBean.company_name))"" else detailBean.company_name}"
        contacts_tv.text="${if(TextUtils.isEmpty(detailBean.contacts))"" else detailBean.contacts}"
        phone_tv.text= "${if(TextUtils.isEmpty(detailBean.phone))"" else detailBean.phone} "
        des_tv.text="${if(!TextUtils.isEmpty(detailBean.des))detailBean.des else ""}"
        GlideUtils.getInstance().show(mContext, detailBean.img, head_iv)
        showMark(detailBean.mark)
    }
    // Clears the flow layout before adding labels, so a reload after editing does not duplicate
    // them. For example, "x，y" gives two labels. A null or empty string hides the title, the flow
    // layout and the line, and removes old labels, so marks deleted on the edit page disappear.
    fun showMark(goods_str: String?) {
       if(!TextUtils.isEmpty(goods_str)){
           mark_title_tv.visibility=View.VISIBLE
           mark_flowlayout.visibility=View.VISIBLE
           mark_line.visibility=View.VISIBLE
           val inflater = LayoutInflater.from(mContext)
           mark_flowlayout?.removeAllViews()
           // Marks are comma separated; full-width commas are accepted too
           val goods_es = goods_str?.replace("，", ",")?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
           if (goods_es?.isNotEmpty() == true) {
               for (i in goods_es.indices) {
                   if (!TextUtils.isEmpty(goods_es[i])) {
                       val view: View = inflater.inflate(R.layout.item_mark_label, null)
                       val textView: TextView = view.findViewById<View>(R.id.text_view) as TextView
                       textView.text = goods_es.get(i)
                       mark_flowlayout?.addView(view)
                   }
               }
           }
       }else{
           mark_title_tv.visibility=View.GONE
           mark_flowlayout.visibility=View.GONE
           mark_line.visibility=View.GONE
           mark_flowlayout?.removeAllViews()
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload after the update page reports a change
        if(requestCode==111&&resultCode==111){
            mPresenter?.getContract()
        }
    }
}

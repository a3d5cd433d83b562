/*
 * Shows company details (name, logo, verification badge) from an HrBean passed in the intent
 * extras, and fetches contractor detail to decide where the contractor entry leads. The account
 * row always opens enterprise info. The contractor row opens contractor info only once a detail
 * with a positive id has arrived; otherwise it shows a dialog whose confirm button opens
 * contractor_update and closes this screen.
 */
package com.yz.enterprise.ui.main.activity

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.views.CircleImageView
import com.yz.enterprise.R
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorInfoContact
import com.yz.labour.mvp.presenter.ContractorInfoPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView

class EnterpriseMessageActivity : BaseMvpActivity<ContractorInfoContact.View, ContractorInfoPresenter>(), ContractorInfoContact.View {
    /**
     * Read from the "hrbean" extra in createLater; stays null when the intent has no extras, and
     * showData then draws nothing.
     */
    var hrBean:HrBean? = null
    /**
     * Null until onGetContractSuccess runs; a null bean and one with id 0 or below are treated the
     * same, as a service not yet opened.
     */
    var bean:ContractorDetailBean? = null

    override fun createPresenter(): ContractorInfoPresenter {
        return ContractorInfoPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_enterprise_message
    }

    /**
     * Only stores the detail without refreshing any view; the contractor click handler reads it at
     * tap time.
     */
    override fun onGetContractSuccess(detailBean: ContractorDetailBean) {
        bean = detailBean
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), "企业信息", isClose = false)


        // Runs only when extras exist; the "hrbean" entry is cast directly to HrBean.
        intent?.extras?.let{
            hrBean = it.getSerializable("hrbean") as HrBean
            showData()
        }

        setOnclickListener()

        // Issued after the listeners are set, so a tap on the contractor row before the reply
        // arrives finds bean null and shows the dialog.
        mPresenter?.getContract()
    }

    private fun setOnclickListener() {
        findViewById<TextView>(R.id.account_msg_tv).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/enterprise_info").navigation()
        }

        findViewById<TextView>(R.id.contractor_msg_tv).setOnClickListener {

            // Example: bean null shows the dialog, id 0 shows the dialog, id 5 opens contractor
            // info.
            if (bean != null) {
                if (bean!!.id > 0) {
                    ARouter.getInstance().build("/labour/activity/contractor_info").navigation()
                } else {
                    showOpenService()
                }
            } else {
                showOpenService()
            }

        }
    }

    /**
     * Fills the header from hrBean; with a company it uses its name, logo and state, and without
     * one it falls back to an empty name, the unverified badge and the default head image.
     */
    private fun showData(){
        if (hrBean == null)
            return
        if (hrBean?.company != null){
            findViewById<TextView>(R.id.mine_company_name_tv).text = hrBean!!.company?.name
            findViewById<CircleImageView>(R.id.mine_head_iv).glideCircleCropLoader(context = mContext, view = findViewById<CircleImageView>(R.id.mine_head_iv), url = hrBean?.company?.logo_name)
            // A state of 2 or above selects ic_mine_auth_y; for example 1 shows ic_mine_auth_n
            // while 2 or 3 shows ic_mine_auth_y.
            if (hrBean?.company?.state!! >= 2)
                findViewById<ImageView>(R.id.mine_auth_iv).setImageResource(R.mipmap.ic_mine_auth_y)
            else
                findViewById<ImageView>(R.id.mine_auth_iv).setImageResource(R.mipmap.ic_mine_auth_n)
        }else{
            findViewById<TextView>(R.id.mine_company_name_tv).text = ""
            findViewById<ImageView>(R.id.mine_auth_iv).setImageResource(R.mipmap.ic_mine_auth_n)
            var drawable = ContextCompat.getDrawable(mContext!!,R.mipmap.iv_default_enterprise_head)
            // The default drawable is passed to the loader in place of a URL.
            findViewById<CircleImageView>(R.id.mine_head_iv).glideCircleCropLoader(context = mContext, view = findViewById<CircleImageView>(R.id.mine_head_iv), url = drawable)
        }
    }

    /**
     * Cancel only dismisses; confirm dismisses, opens contractor_update and finishes this
     * activity, so returning from that screen does not come back here.
     */
    private fun showOpenService(){
        var materialAlertDialogBuilder =
            AlertDialog.Builder(this@EnterpriseMessageActivity)
                .setTitle("提示")
                .setMessage("抱歉，您尚未完善当前账户信息，暂时无法正常使用外包承接服务，请及时完善账号信息。")
                .setNegativeButton(
                    "取消"
                ) { di: DialogInterface, i: Int ->
                    di.dismiss()
                }
                .setPositiveButton(
                    "确定"
                ) { di: DialogInterface, i: Int ->
                    di.dismiss()
                    ARouter.getInstance().build("/labour/activity/contractor_update").navigation()
                    finish()
                }
        val dialog = materialAlertDialogBuilder.show()
        // Button colours are set after show(), since the buttons exist only once the dialog is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this@EnterpriseMessageActivity,com.yz.labour.R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this@EnterpriseMessageActivity,com.yz.labour.R.color.text_color_D4562B))
    }

}

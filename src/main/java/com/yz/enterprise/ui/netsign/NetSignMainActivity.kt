/*
 * Shows the e-signing home screen. On creation it asks the presenter for the index data, and
 * onGetSignIndexBeanSuccess stores the reply in signIndexBean, fills the signed-count and
 * package-quota views, then runs the verification check. Every entry point except the back button
 * goes through checkVerify. When is_verify is 1, checkVerify shows a dialog instead of navigating.
 * Confirming that dialog asks the presenter to begin verification, and onGetBeginVerifySuccess
 * opens the returned URL. Returning from the contract list (request 111) or the package screen
 * (request 112) reloads the index data so the counts and quota are redrawn.
 */
package com.yz.enterprise.ui.netsign

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.BeginVerifyBean
import com.yz.enterprise.bean.SignIndexBean
import com.yz.enterprise.mvp.contract.NetSignMainContact
import com.yz.enterprise.mvp.presenter.NetSignMainPresenter

class NetSignMainActivity : BaseMvpActivity<NetSignMainContact.View, NetSignMainPresenter>(), NetSignMainContact.View {

    /**
     * Null until the first load succeeds; while null, checkVerify lets every action through and
     * the contract list receives 0 for one, two and three.
     */
    private var signIndexBean: SignIndexBean? = null //存储每次网签首页的数据，用来判断是否认证

    override fun getLayoutRes(): Int {
        return R.layout.activity_net_sign_main
    }

    override fun createPresenter(): NetSignMainPresenter {
        return NetSignMainPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * On a fresh instance signIndexBean is null here, so the index request goes out once per
     * creation; listeners are attached before it, and until the reply arrives checkVerify sees
     * null and permits navigation.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar), "网签服务")
        setOnclickListener()

        //网签首页，先获取数据，根据是否认证来执行后续操作
        if (signIndexBean == null) {
            mPresenter?.getSignIndexBean()
        }
    }

    private fun setOnclickListener() {

        findViewById<RelativeLayout>(R.id.local_file_sign_layout).setOnClickListener {
            toActivity("/enterprise/activity/local_file_sign")
        }

        findViewById<RelativeLayout>(R.id.template_layout).setOnClickListener {
            toActivity("/enterprise/activity/template_sign_list")
        }

        // The all link and the self-signed count both open the list with type 1, the others-signed
        // count uses type 2; all three use request code 111, which onActivityResult checks.
        findViewById<TextView>(R.id.all_tv).setOnClickListener {
            if (checkVerify()) {
                ARouter.getInstance().build("/enterprise/activity/my_contract_list")
                        .withInt("type", 1)
                        .withInt("one", signIndexBean?.one ?: 0)
                        .withInt("two", signIndexBean?.two ?: 0)
                        .withInt("three", signIndexBean?.three ?: 0)
                        .navigation(mActivity, 111)
            }
        }

        findViewById<LinearLayout>(R.id.self_sign_num_layout).setOnClickListener {
            if (checkVerify()) {
                ARouter.getInstance().build("/enterprise/activity/my_contract_list")
                        .withInt("type", 1)
                        .withInt("one", signIndexBean?.one ?: 0)
                        .withInt("two", signIndexBean?.two ?: 0)
                        .withInt("three", signIndexBean?.three ?: 0)
                        .navigation(mActivity, 111)
            }
        }

        findViewById<LinearLayout>(R.id.others_sign_num_layout).setOnClickListener {
            if (checkVerify()) {
                ARouter.getInstance().build("/enterprise/activity/my_contract_list")
                        .withInt("type", 2)
                        .withInt("one", signIndexBean?.one ?: 0)
                        .withInt("two", signIndexBean?.two ?: 0)
                        .withInt("three", signIndexBean?.three ?: 0)
                        .navigation(mActivity, 111)
            }
        }

        findViewById<TextView>(R.id.buy_tv).setOnClickListener {
            if (checkVerify()) {
                // Request code 112 makes onActivityResult reload the index whatever result code
                // the package screen returns.
                ARouter.getInstance().build("/enterprise/activity/net_sign_service_package").navigation(mActivity, 112)
            }
        }

        findViewById<TextView>(R.id.back_tv).setOnClickListener {
            finish()
        }


    }

    override fun onGetSignIndexBeanSuccess(bean: SignIndexBean) {

        L.e("bean=$bean")

        // Stored before the views are filled so later clicks and checkVerify read this reply;
        // three is not displayed, only passed on to the contract list.
        signIndexBean = bean

        findViewById<TextView>(R.id.self_sign_num_tv).text = "${signIndexBean?.one}"
        findViewById<TextView>(R.id.others_sign_num_tv).text = "${signIndexBean?.two}"

        // Example: sign_num 0 shows the not-purchased tip with both count views empty; sign_num 5
        // with sign_year "-1" shows 可签, 5, and " 次" followed by the formatted sign_validity and "
        // 到期".
        if (bean.sign_num <= 0) {
            //没有签约套餐
            findViewById<TextView>(R.id.sign_num_tips_tv).text = "您还未购买套餐"
            findViewById<TextView>(R.id.sign_num_tv).text = ""
            findViewById<TextView>(R.id.sign_all_num_tv).text = ""
        } else {
            // A sign_year of "-1" skips the timeCompare check entirely; any other value shows the
            // quota only while timeCompare on sign_validity returns true.
            if (TextUtils.equals("-1", bean.sign_year)) {
                findViewById<TextView>(R.id.sign_num_tips_tv).text = "可签"
                findViewById<TextView>(R.id.sign_num_tv).text = "${bean.sign_num}"
                findViewById<TextView>(R.id.sign_all_num_tv).text = " 次" + com.yz.baselib.utils.TimeUtils.getDateToString(bean.sign_validity.toLong(), "yyyy-MM-dd") + " 到期"
            } else {

                L.e("到期日期= " + com.yz.baselib.utils.TimeUtils.getDateToString(bean.sign_validity.toLong(), "yyyy-MM-dd") + " ")
                L.e("当前日期=" + com.yz.baselib.utils.TimeUtils.getDateToString(System.currentTimeMillis() / 1000, "yyyy-MM-dd"))

                findViewById<TextView>(R.id.sign_num_tips_tv).text = "最多可签"
                findViewById<TextView>(R.id.sign_num_tv).text = "${bean.sign_num}"
                findViewById<TextView>(R.id.sign_all_num_tv).text = " 次" + com.yz.baselib.utils.TimeUtils.getDateToString(bean.sign_validity.toLong(), "yyyy-MM-dd") + " 到期"

                //签约时间
                if (com.yz.baselib.utils.TimeUtils.timeCompare(bean.sign_validity.toLong())) {
                    L.e("大于1天，未到期")
                    findViewById<TextView>(R.id.sign_num_tips_tv).text = "最多可签"
                    findViewById<TextView>(R.id.sign_num_tv).text = "${bean.sign_num}"
                    findViewById<TextView>(R.id.sign_all_num_tv).text = " 次" + com.yz.baselib.utils.TimeUtils.getDateToString(bean.sign_validity.toLong(), "yyyy-MM-dd") + " 到期"

                } else {
                    L.e("小于1天，己到期")
                    findViewById<TextView>(R.id.sign_num_tips_tv).text = "您还未购买套餐"
                    findViewById<TextView>(R.id.sign_num_tv).text = ""
                    findViewById<TextView>(R.id.sign_all_num_tv).text = ""
                }


            }

        }
        // Its return value is discarded; the call only pops the verification dialog as soon as
        // loaded data has is_verify equal to 1.
        checkVerify()
    }

    /**
     * Returns true when signIndexBean is null or is_verify is anything other than 1; otherwise
     * shows the dialog and returns false so the caller skips its navigation.
     */
    private fun checkVerify(): Boolean {
        if (signIndexBean?.is_verify == 1) {
            showDialog()
            return false

        }
        return true
    }

    private fun toActivity(path: String) {
        if (checkVerify()) {
            ARouter.getInstance().build(path).navigation()
        }
    }

    /**
     * Does nothing for a null or empty url; otherwise hands the parsed URI to whichever app
     * handles ACTION_VIEW for it.
     */
    override fun onGetBeginVerifySuccess(bean: BeginVerifyBean) {
        if (!bean.url.isNullOrEmpty()) {
            val uri = Uri.parse(bean.url)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     *  显示对话框
     */
    private fun showDialog() {
        // A new dialog is built each time checkVerify refuses an action or a load finishes with
        // is_verify equal to 1.
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_no_authentication, null)
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dialog.dismiss()

        }
        view.findViewById<TextView>(R.id.commit_tv).setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the request; the reply is handled by
            // onGetBeginVerifySuccess.
            mPresenter?.getBeginVerify()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(view)
        // 设置显示位置
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.racharge_dialog_animation) // 添加动画
        // Width comes from the dp_300 dimension resource and height wraps the inflated layout.
        window.setLayout(resources.getDimension(R.dimen.dp_300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 reloads only when the contract list sets result code 111; request 112
        // reloads on any result, including a cancel.
        if (requestCode == 111 && resultCode == 111) {
            mPresenter?.getSignIndexBean()
        } else if (requestCode == 112) {
            mPresenter?.getSignIndexBean()
        }

    }

}

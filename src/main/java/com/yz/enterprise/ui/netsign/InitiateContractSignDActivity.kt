/*
 * Collects the counterparty for a signing record. Picking enterprise or individual switches the
 * selection icons and the name field's hint. A contact number is then sent through the presenter
 * together with the record id and the chosen type. On success the screen shows the returned text,
 * sets result code 111 and closes.
 */
package com.yz.enterprise.ui.netsign

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.InitiateContractSignDContact
import com.yz.enterprise.mvp.presenter.InitiateContractSignDPresenter

/**
 * 发起网签流程 - 步骤五：填写对方账户信息
 */
class InitiateContractSignDActivity : BaseMvpActivity<InitiateContractSignDContact.View, InitiateContractSignDPresenter>(), InitiateContractSignDContact.View {
    // 类型 1=企业用户， 2=个人用户
    var type = 1
    // 签约id
    var id = -1
    var url = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_initiate_contract_sign_d
    }

    override fun createPresenter(): InitiateContractSignDPresenter = InitiateContractSignDPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(findViewById(R.id.toolbar), "对方账户")

        setOnclickListener()

        intent.extras?.apply {
            // If extras exist but hold no "id" key, Bundle.getInt yields 0; with no extras at all,
            // id stays -1.
            id = getInt("id")
        }
    }

    private fun setOnclickListener() {
        findViewById<TextView>(R.id.commit_btn).setOnClickListener(View.OnClickListener {
            val mobileStr = findViewById<AppCompatEditText>(R.id.mobile_et).text.toString().trim()
            // The number is trimmed first, so input of only spaces counts as empty and no request
            // is sent; no format check is done.
            if (TextUtils.isEmpty(mobileStr)) {
                showMsg("请输入对方联系方式")
                return@OnClickListener
            }
            mPresenter?.getSignSetpFive(id, type, mobileStr)
        })

        // 企业
        findViewById<LinearLayout>(R.id.type_enterprise_layout).setOnClickListener {
            // type is read only when the commit button is tapped, so the last choice made before
            // tapping is what gets sent.
            type = 1
            findViewById<ImageView>(R.id.type_enterprise_iv).setImageResource(R.mipmap.ic_service_type_select)
            findViewById<ImageView>(R.id.type_person_iv).setImageResource(R.mipmap.ic_service_type_not_select)

            findViewById<AppCompatEditText>(R.id.company).hint = "请输入对方公司全称"
        }

        // 个人
        findViewById<LinearLayout>(R.id.type_person_layout).setOnClickListener {
            type = 2
            findViewById<ImageView>(R.id.type_enterprise_iv).setImageResource(R.mipmap.ic_service_type_not_select)
            findViewById<ImageView>(R.id.type_person_iv).setImageResource(R.mipmap.ic_service_type_select)

            findViewById<AppCompatEditText>(R.id.company).hint = "请输入对方姓名"
        }
    }

    override fun onGetSignSetpFiveSuccess(str: String) {
        L.e("第五步接口返回："+str)
        showMsg(str)
        // Result 111 lets the caller that started this screen for a result tell that the step
        // completed.
        setResult(111)
        finish()
    }

}

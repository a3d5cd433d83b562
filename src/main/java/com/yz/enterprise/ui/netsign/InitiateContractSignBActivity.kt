/*
 * Collects a value for each named contract parameter and submits them as the second signing step.
 * Rows come from the comma-separated names in the intent extras, and each row's EditText writes
 * into its ParameterBean. On commit, every value must be filled before titles and values go into a
 * JSONObject sent with the trimmed number text. A successful reply opens the next screen with
 * request code 111, and a 111 result from it is passed back up.
 */
package com.yz.enterprise.ui.netsign

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.ParameterBean
import com.yz.enterprise.bean.SignSetpTwoBean
import com.yz.enterprise.mvp.contract.InitiateContractSignBContact
import com.yz.enterprise.mvp.presenter.InitiateContractSignBPresenter
import kotlinx.android.synthetic.main.activity_initiate_contract_sign_b.*
import org.json.JSONObject

/**
 * 描述：发起合同的签署的填写参数页面
 */
class InitiateContractSignBActivity : BaseMvpActivity<InitiateContractSignBContact.View, InitiateContractSignBPresenter>(), InitiateContractSignBContact.View {
    var id = 0 //合同的唯一标识
    var parameter_map = "" //所需参数字符串，以逗号分隔，例如：监护人,家属,法定代表人,...
    /**
     * Nothing in this class reassigns it, so getSignSetpTwo gets -1 from here unless it is set
     * from outside.
     */
    var contract_id = -1 //签署id
    var split = ArrayList<String>()
    /**
     * Kept between commits, and put overwrites a key, so a second press replaces earlier values.
     * Names repeated in parameter_map share one key, and only the last such row's value is sent.
     */
    var json = JSONObject()
    override fun getLayoutRes(): Int {
        return R.layout.activity_initiate_contract_sign_b
    }

    override fun createPresenter(): InitiateContractSignBPresenter {  //返回对应的presenter
        return InitiateContractSignBPresenter()
    }

    override fun onResume() { //状态栏字体颜色为深色
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() { //创建完成之后的下一步，设置状态栏颜色，设置toolbar,主要逻辑的位置

        MyStatusBarUtil.setTransparent(this)
        val view = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, view)
        setToolbarNavigationTitle(findViewById(R.id.toolbar), "合同填充内容")
        initRecycler()
        setOnclickListener()
        val bundle = intent.extras
        if (bundle != null) {

            id = bundle.getInt("id")
            parameter_map = bundle.getString("parameter_map", "")
            title = bundle.getString("title", "")
        }
        // Fields are built whenever the string is not empty, so a single name with no comma
        // shows one row.
        if (!TextUtils.isEmpty(parameter_map)) {
            // For example, "监护人,家属" gives ["监护人", "家属"]. Spaces around a name are not trimmed, so
            // they end up in the title and in the JSON key.
            split = ArrayList(parameter_map.split(",")) //去除","
            for (bean in split) {
                val parameterBean = ParameterBean(bean, "")
                data.add(parameterBean)
            }
            mAdapter.setNewData(data)
        }
    }

    private fun setOnclickListener() {
        commit_btn.setOnClickListener {
            getData()
        }
    }

    private fun getData() {
        // Validation runs before any put, so a rejected press leaves json unchanged.
        if (!checkValue()) {
            showMsg("请输入全部内容后再生成合同")
            return
        }
        mAdapter.data.forEach {
            json.put(it.title, it.value)
        }
        // The number is read only at submit time. An empty box is not rejected.
        no = content_no_et.text.toString()
        no = no.trim()
        L.e("json=" + json.toString())
        mPresenter?.getSignSetpTwo(id,json,contract_id, no)

    }

    /**
     * Returns false at the first null or empty value. With no rows it returns true, so json is
     * submitted empty or with its earlier contents.
     */
    private  fun checkValue(): Boolean {
        mAdapter.data.forEach {
            if (it.value.isNullOrEmpty()) {
                return  false
            }
        }
        return true
    }

    var no = ""

    private lateinit var mAdapter: ParameterAdapter

    private  var  data:ArrayList<ParameterBean> = ArrayList()

    /**
     * Runs before the extras are parsed because mAdapter is lateinit and createLater then calls
     * setNewData on it.
     */
    private fun initRecycler() {
        mAdapter = ParameterAdapter()
        recycler_view?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

    }

    /**
     * Rebinding sets the EditText from the bean's stored value, so typed text comes back when a
     * row is shown again.
     */
    private class ParameterAdapter : BaseQuickAdapter<ParameterBean, BaseViewHolder>(R.layout.item_initiate_contract_sign_b) {
        override fun convert(holder: BaseViewHolder?, item: ParameterBean?) {
            if (item == null) return
            holder?.apply {
                setText(R.id.title_tv, item.title ?: "")
                setText(R.id.content_et, item.value ?: "")
                getView<EditText>(R.id.content_et)?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        val value = p0.toString()
                        if (!TextUtils.isEmpty(value)) {
                            // getData here is the adapter's own list, not the activity method.
                            // layoutPosition picks the edited row, so typing in the second row
                            // sets data[1].value.
                            getData()[layoutPosition].value = value
                        } else {
                            getData()[layoutPosition].value = ""
                        }
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                })
            }
        }
    }

    /**
     * Forwards the id from the reply, not this screen's id, along with the preview URL and the
     * title from the intent.
     */
    override fun onGetSignSetpTwoSuccess(bean: SignSetpTwoBean) {  //第二步生成合同的请求成功
        L.e("调用接口返回：bean===" + bean)
        ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_c")
                .withInt("id", bean.id)
                .withString("viewpdf_url", bean.viewpdf_url)
                .withString("title", title)
                .navigation(getMActivity(), 111)


    }

    var title = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { //回到原画的处理逻辑
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 111 result for request 111 is relayed. Pressing back on the next screen leaves
        // this one open, so values can be edited and resubmitted.
        if (requestCode == 111 && resultCode == 111) {
            setResult(111)
            finish()
        }
    }
}

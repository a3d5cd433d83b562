/*
 * Runs a form screen where the user picks an area, then an insurance entry, then either a plan
 * (type 1) or a date (any other type), and passes those choices to a routed person-list screen.
 * The presenter's area data arrives in dataList through onGetSafeListSuccess. Each tap on a field
 * rebuilds its PickerBean list from dataList, filtered by the ids already chosen, and opens
 * showAloneOptionPicker or showTimePicker. The picker callbacks write addressId, safeId, planId
 * and times, and clear later choices when an earlier one changes, so the fields must be filled in
 * order. When the routed screen returns result 111, this screen returns 111 and closes.
 */
package com.yz.insurance.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.insurance.R
import com.yz.insurance.bean.SafeInfo
import com.yz.insurance.bean.SafeListBean
import com.yz.insurance.mvp.contract.InsuredInfoContact
import com.yz.insurance.mvp.presenter.InsuredInfoPresenter
import kotlinx.android.synthetic.main.activity_insured_info.*

class InsuredInfoActivity : BaseMvpActivity<InsuredInfoContact.View, InsuredInfoPresenter>(), InsuredInfoContact.View {

    // Tags that let one shared picker callback tell which field a chosen item belongs to. The
    // address, name and plan tags go to showAloneOptionPicker, and the time tag goes to
    // showTimePicker.
    object Config {
        const val option_picker_type_insurance_address = 11
        const val option_picker_type_insurance_name = 12
        const val option_picker_type_insurance_plan = 13
        const val option_picker_type_insurance_time = 14
    }

    // Selected ids, where 0 means nothing is chosen yet. The commit handler and the dependent list
    // builders check for 0 before going on.
    var addressId: Int = 0

    var safeId: Int = 0

    var planId: Int = 0

    var insuranceList: ArrayList<String> = ArrayList()

    // Stays null until onGetSafeListSuccess runs. While it is null or empty, every list builder
    // leaves its picker list unchanged.
    var dataList: ArrayList<SafeListBean>? = null

    private var listAddressPicker = ArrayList<InsuredInfoActivity.PickerBean>()
    private var listInsurancesPicker = ArrayList<InsuredInfoActivity.PickerBean>()
    private var listPlanPicker = ArrayList<InsuredInfoActivity.PickerBean>()
    // Filled by getInsurancesPickerData from the entry with id 1 in the chosen area, keeping only
    // pension and safeDetail. showDetailData renders these rows.
    private var wxDetailList = ArrayList<SafeInfo>()

    // Chosen date as yyyy-MM-dd. The empty string means no date, which blocks commit when type is
    // not 1.
    var times: String = ""

    // Stays 1 unless the launching intent carries a different type extra. Type 1 shows the plan
    // row, and any other value shows the date row instead.
    var type: Int = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_insured_info
    }

    override fun createPresenter(): InsuredInfoPresenter {
        return InsuredInfoPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        var bundle: Bundle? = intent.extras
        if (bundle != null) {
            type = bundle.getInt("type", 1)
        }
        if (type == 1) {
            toolbar.setTitle("填写参保信息")
            insured_plan_layout.visibility = View.VISIBLE
            insured_tips_tv.visibility = View.VISIBLE
        } else {
            toolbar.setTitle("填写保险减少信息")
            insured_time_layout.visibility = View.VISIBLE
            insured_tips_tv.visibility = View.INVISIBLE
        }
        setOnclickListener()
        // dataList is null on a fresh instance, so the area data is requested here. The pickers
        // have nothing to show until the presenter answers.
        if (dataList == null) {
            mPresenter?.safeList()
        }
    }

    private fun setOnclickListener() {
        back_tv.setBackgroundResource(R.color.text_cdcdcd)
        back_tv.setOnClickListener {
            finish()
        }
        commit_tv.setOnClickListener {
            // Checks run in form order and stop at the first missing field, showing that field's
            // message.
            if (addressId == 0) {
                showMsg("请选择投保区域")
                return@setOnClickListener
            }
            if (safeId == 0) {
                showMsg("请选择保险名称")
                return@setOnClickListener
            }
            if (type == 1) {
                // For type 1, only safeId 2 needs a plan, and other entries commit with planId 0.
                // For other types the date is required instead, and planId is still sent.
                if (safeId == 2 && planId == 0) {
                    showMsg("请选择保障方案")
                    return@setOnClickListener
                }
            } else {
                if ("" == times) {
                    showMsg("请选择减少时间")
                    return@setOnClickListener
                }
            }
            // Request code 111 ties this launch to onActivityResult, which closes this screen when
            // the person list answers with 111.
            ARouter.getInstance().build("/insurance/activity/person_list")
                .withInt("addressId", addressId)
                .withInt("safeId", safeId)
                .withInt("planId", planId)
                .withString("times", times)
                .withInt("type", type)
                .navigation(mActivity, 111)
        }
        // Each tap rebuilds the list from the current dataList before showing it, so data that
        // arrived after the first tap is picked up.
        insured_address_tv.setOnClickListener {
            getAddressPickerData()
            showAloneOptionPicker(listAddressPicker, "选择投保区域", Config.option_picker_type_insurance_address)
        }
        insured_name_tv.setOnClickListener {
            getInsurancesPickerData()
            showAloneOptionPicker(listInsurancesPicker, "选择保险名称", Config.option_picker_type_insurance_name)
        }
        insured_plan_tv.setOnClickListener {
            getPlanPickerData()
            showAloneOptionPicker(listPlanPicker, "选择保障方案", Config.option_picker_type_insurance_plan)
        }
        insured_time_tv.setOnClickListener {
            showTimePicker("选择减少时间", Config.option_picker_type_insurance_time)
        }
    }

    override fun onGetInsuranceListSuccess(bean: ArrayList<String>) {
        insuranceList = bean
        L.e(bean.toString())
    }


    // Needs an area first. Without one it shows the area message and leaves listInsurancesPicker
    // as it was.
    private fun getInsurancesPickerData() {
        if (addressId == 0) {
            showMsg("请选择投保区域")
            return
        }
        if (dataList != null && dataList?.size!! > 0) {
            listInsurancesPicker = ArrayList<InsuredInfoActivity.PickerBean>()
            dataList?.forEach {
                // Only the area whose id equals addressId adds its safeArr entries, each labelled
                // with safeName and an empty detail.
                if (it.id == addressId) {
                    it.safeArr.forEach { its ->
                        listInsurancesPicker?.add(
                            InsuredInfoActivity.PickerBean(
                                its.id,
                                its.safeName,
                                ""
                            )
                        )
                        // wxDetailList is rebuilt only when the area has an entry with id 1.
                        // Otherwise it keeps the rows it already held.
                        if (its.id == 1) {
                            wxDetailList.clear()
                            its.safeInfo.forEach { info ->
                                wxDetailList.add(
                                    SafeInfo(
                                        id = 0,
                                        quota_type = "",
                                        pension = info.pension,
                                        safeDetail = info.safeDetail
                                    )
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    // Lists every area in dataList, in order, as its id and cityName.
    private fun getAddressPickerData() {
        if (dataList != null && dataList?.size!! > 0) {
            listAddressPicker = ArrayList<InsuredInfoActivity.PickerBean>()
            dataList?.forEach {
                listAddressPicker?.add(InsuredInfoActivity.PickerBean(it.id, it.cityName, ""))
            }
        }
    }

    private fun getPlanPickerData() {
        if (safeId == 0) {
            showMsg("请选择保险名称")
            return
        }
        if (dataList != null && dataList?.size!! > 0) {
            listPlanPicker = ArrayList<InsuredInfoActivity.PickerBean>()
            dataList?.forEach {
                // Plans come from the safeInfo of the entry that matches both addressId and
                // safeId. Each plan uses quota_type as its label and safeDetail as its detail, and
                // the plan callback shows that detail in detail_tv.
                if (addressId == it.id) {
                    it.safeArr.forEach {its ->
                        L.e("循环saveArr")
                        if (safeId == its.id) {
                            L.e("safeId=" + safeId + "====its.id=" + its.id)
                            its.safeInfo.forEach { info ->
                                L.e("添加数据==" + info.id)
                                listPlanPicker?.add(
                                    InsuredInfoActivity.PickerBean(
                                        info.id,
                                        info.quota_type,
                                        info.safeDetail
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Links the picker and the form: the picker shows label, while the callback reads id and
    // detail.
    class PickerBean(
        val id: Int,
        val label: String, val detail: String
    ) : IPickerViewData {
        override fun getPickerViewText(): String {
            return label
        }
    }

    // Opens a single-column picker over list. The tag decides which field the confirm callback
    // updates.
    private fun showAloneOptionPicker(
        list: ArrayList<InsuredInfoActivity.PickerBean>,
        title: String,
        tag: Int
    ) {
        loge("StaffManagementAddActivity", "当前数据大小：" + list.size)
        InputUtils.hidenInput(mActivity)
        // An empty list, such as before the area data arrives, opens no picker at all.
        if (list.isEmpty()) {
            return
        }
        val pvOptions =
            OptionsPickerBuilder(this) { options1, options2, options3, v ->

                val its = list[options1]

                // options1 is the index of the chosen row in list, the same list given to
                // setPicker. Only the first column exists here.
                when (tag) {

                    Config.option_picker_type_insurance_address -> {
                        // Changing the area resets the name, the plan, the detail text and the
                        // detail rows, since they depend on the area. Picking the same area again
                        // keeps them.
                        if (addressId != its.id) {
                            addressId = its.id
                            insured_address_tv?.text = its.label
                            safeId = 0
                            insured_name_tv?.text = ""
                            planId = 0
                            insured_plan_tv?.text = ""
                            detail_tv?.text = ""
                            wx_detail_list_layout.removeAllViews()
                            detail_layout.visibility = View.GONE
                        }
                    }

                    Config.option_picker_type_insurance_name -> {
                        // For type 1, entry id 1 hides the plan row and lists the wxDetailList
                        // rows, while any other id shows the plan row and clears those rows.
                        // Either way planId resets, because plans belong to the previous entry.
                        // For other types the plan row stays hidden.
                        if (safeId != its.id) {
                            safeId = its.id
                            insured_name_tv?.text = its.label
                            if (type == 1) {
                                if (safeId == 1) {
                                    insured_plan_layout.visibility = View.GONE
                                    showDetailData()
                                } else {
                                    insured_plan_layout.visibility = View.VISIBLE
                                    wx_detail_list_layout.removeAllViews()
                                }
                                planId = 0
                                insured_plan_tv?.text = ""
                                detail_layout.visibility = View.GONE
                            }else{
                                insured_plan_layout.visibility = View.GONE
                            }
                        }
                    }

                    Config.option_picker_type_insurance_plan -> {
                        // The new plan is not compared with the old one, so picking the same plan
                        // again just rewrites the same fields.
                        planId = its.id
                        insured_plan_tv?.text = its.label
                        detail_tv?.text = its.detail
                        detail_layout.visibility = View.VISIBLE
                    }
                }
            }.setupDefault().build<InsuredInfoActivity.PickerBean>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(list)
        //选项选择器显示隐藏
        pvOptions.show(true)
    }

    override fun onGetSafeListSuccess(bean: ArrayList<SafeListBean>) {
        L.e("获取信息成功" + bean.size)
        // Replaces the cached areas. The picker lists are rebuilt from it on the next tap, not
        // here.
        dataList = bean
    }

    // Clears the container first so that repeated calls do not stack rows, then adds one inflated
    // row per wxDetailList item.
    private fun showDetailData() {
        L.e("显示五险详情数据=" + wxDetailList.size)
        wx_detail_list_layout.removeAllViews()
        wxDetailList.forEach {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_wx_detail_list, null)
            view?.findViewById<TextView>(R.id.name_tv)?.text = it.pension
            // safeDetail must be a numeric string, because toLong throws on anything else. The
            // number is then formatted as yyyy-MM-dd.
            view?.findViewById<TextView>(R.id.time_tv)?.text = TimeUtils.getDateToString(it.safeDetail.toLong(), "yyyy-MM-dd")
            wx_detail_list_layout.addView(view)
        }
    }

    private fun showTimePicker(title: String, timeType: Int) {
        InputUtils.hidenInput(mActivity)
        val pvTime: TimePickerView = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            val time: String = TimeUtils.getDateTimerToString(
                date.time,
                "yyyy-MM-dd"
            )
            // Only the date tag is handled. Any other timeType closes the picker without storing a
            // date.
            when (timeType) {
                Config.option_picker_type_insurance_time -> {
                    insured_time_tv?.text = time
                    times = time
                }
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日、时分秒 的显示与否
            .setupDefault()
            .build()
        pvTime.setTitleText(title)
        pvTime.show(true) //弹出时间选择器
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 111 for request 111 passes back and closes this screen. Any other result
        // leaves it open so the user can change the form.
        if (requestCode == 111) {
            if (resultCode == 111) {
                setResult(111, Intent())
                finish()
            }
        }
    }

}

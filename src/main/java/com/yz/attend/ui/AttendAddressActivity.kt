/*
 * Shows and edits the single office attendance address. On create it asks
 * AttendanceAddressPresenter for the stored address. On success the form is shown read-only with
 * the button titled edit; on failure an empty editable form is shown in submit mode. Picking an
 * address goes through an ARouter screen opened with request code 111, and its result fills
 * addressBean and redraws through changeStyle. Submit checks the address, coordinates and Wi-Fi,
 * then saves through a second presenter, AttendanceAddressAddPresenter, which is attached in
 * createPresenter and detached in onDestroy.
 */
package com.yz.attend.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.attend.R
import com.yz.attend.bean.AddressBean
import com.yz.attend.mvp.contract.AttendanceAddressAddContact
import com.yz.attend.mvp.contract.AttendanceAddressContact
import com.yz.attend.mvp.presenter.AttendanceAddressAddPresenter
import com.yz.attend.mvp.presenter.AttendanceAddressPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView

class AttendAddressActivity : BaseMvpActivity<AttendanceAddressContact.View, AttendanceAddressPresenter>(), AttendanceAddressContact.View, AttendanceAddressAddContact.View {

    override fun getLayoutRes(): Int = R.layout.activity_attend_address

    /**
     * Builds and attaches the save presenter alongside the one returned to the base class.
     * addPresenter is lateinit, so a save or onDestroy before this runs would throw.
     */
    override fun createPresenter(): AttendanceAddressPresenter {
        addPresenter = AttendanceAddressAddPresenter()
        addPresenter.attachView(this)
        return AttendanceAddressPresenter()
    }

    /**
     * Detaches the save presenter before super so it drops its reference to this view.
     */
    override fun onDestroy() {
        addPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    private lateinit var addPresenter: AttendanceAddressAddPresenter

    /**
     * The address being edited, or null when none is loaded or picked. iswifi uses 2 for Wi-Fi
     * required and 1 for not required, as the radio group sets it.
     */
    private var addressBean: AddressBean? = null

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val viewTop: View = findViewById(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, viewTop)
        val toolbar: ToolbarNavigationView = findViewById(R.id.toolbar)
        setToolbarNavigationTitle(toolbar, "内勤考勤地址")
        initView()
        getData()
    }

    private fun getData() {
        mPresenter?.getAddressBean()
    }

    private fun initView() {
        // The check() calls in changeStyle can fire this listener, so an empty bean may be created
        // right after changeStyle cleared addressBean. Submit still rejects that bean because its
        // address and coordinates are missing.
        findViewById<RadioGroup>(R.id.rg_wifi).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.acrb_yes -> {
                    createOrExistBean()
                    addressBean?.iswifi = 2
                    findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.VISIBLE
                }
                R.id.acrb_no -> {
                    createOrExistBean()
                    addressBean?.iswifi = 1
                    findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.GONE
                }
            }
        }
        findViewById<AppCompatTextView>(R.id.actv_address).setOnClickListener {
            selectAddress()
        }
        findViewById<LinearLayoutCompat>(R.id.llc_add_address).setOnClickListener {
            selectAddress()
        }
        findViewById<AppCompatTextView>(R.id.actv_submit).setOnClickListener {
            // The button text is the mode flag: TITLE_SUBMIT validates and saves, while TITLE_EDIT
            // only unlocks the form.
            if (TextUtils.equals(findViewById<AppCompatTextView>(R.id.actv_submit).text, TITLE_SUBMIT)) {
                // This is a plain let rather than ?.let, so a null bean reaches the outer else and
                // shows the add-address error.
                addressBean.let {
                    if (it != null) {
                        val address = it.address
                        val lat = it.lat
                        val lnt = it.lnt
                        if (!address.isNullOrEmpty() && lat != null && lnt != null) {
                            // The Wi-Fi name is read from the field only at submit time and
                            // trimmed, so a name made only of spaces counts as empty.
                            val wifi = findViewById<AppCompatEditText>(R.id.acet_wifi_name).text.toString().trim()
                            it.wifi = wifi
                            // For example, iswifi 2 with a blank name shows an error and saves
                            // nothing, while iswifi 1 saves even when the name is empty.
                            if (it.iswifi == 2 && it.wifi.isNullOrEmpty()) {
                                showError("请您填写考勤Wi-Fi")
                            } else {
                                addPresenter.saveAddress(address, lat, lnt, it.iswifi, it.wifi)
                            }
                        } else {
                            showError("请您添加考勤地址")
                        }
                    } else {
                        showError("请您添加考勤地址")
                    }
                }
            } else if (TextUtils.equals(findViewById<AppCompatTextView>(R.id.actv_submit).text, TITLE_EDIT)) {
                findViewById<AppCompatTextView>(R.id.actv_submit).text = TITLE_SUBMIT
                setSubmitEnabled(true)
            }
        }
        // This is the state before the load returns: submit title, inputs disabled and an empty
        // form. The presenter callback then picks the real mode.
        findViewById<AppCompatTextView>(R.id.actv_submit).text = TITLE_SUBMIT
        setSubmitEnabled(false)
        changeStyle(null)
    }

    /**
     * Enables or disables the address, radio and Wi-Fi inputs, but not the submit button, which
     * stays clickable in both modes.
     */
    private fun setSubmitEnabled(isEnabled: Boolean) {
        findViewById<AppCompatTextView>(R.id.actv_address).isEnabled = isEnabled
        findViewById<LinearLayoutCompat>(R.id.llc_add_address).isEnabled = isEnabled
        findViewById<AppCompatRadioButton>(R.id.acrb_yes).isEnabled = isEnabled
        findViewById<AppCompatRadioButton>(R.id.acrb_no).isEnabled = isEnabled
        findViewById<AppCompatEditText>(R.id.acet_wifi_name).isEnabled = isEnabled
    }

    private fun selectAddress() {
        InputUtils.hidenInput(this)
        // Request code 111 must match the check in onActivityResult.
        val postcard = ARouter.getInstance().build("/attend/activity/AttendAddressAddActivity")
        // Hand the current address to the picker so it starts from it
        addressBean?.let {
            // Extras are passed only when the address and both coordinates are present; otherwise
            // the picker opens with no extras.
            if (!TextUtils.isEmpty(it.address) && it.lat != null && it.lnt != null) {
                postcard.withString("address", it.address)
                        .withDouble("lat", it.lat!!)
                        .withDouble("lnt", it.lnt!!)
            }
        }
        postcard.navigation(this, 111)
    }

    /**
     * Reloads after a delete so the form matches what the presenter returns.
     */
    override fun onDeleteAddressSuccess(bean: String) {
        showMsg(bean)
        getData()
    }

    /**
     * A loaded address is shown read-only, in edit mode.
     */
    override fun onGetAddressBeanSuccess(bean: AddressBean) {
        findViewById<AppCompatTextView>(R.id.actv_submit).text = TITLE_EDIT
        setSubmitEnabled(false)
        changeStyle(bean)
    }

    /**
     * Any load failure is treated as having no address: an empty editable form in submit mode.
     * errorMsg is not shown.
     */
    override fun onGetAddressBeanFailed(errorMsg: String?) {
        findViewById<AppCompatTextView>(R.id.actv_submit).text = TITLE_SUBMIT
        setSubmitEnabled(true)
        changeStyle(null)
    }

    private fun createOrExistBean() {
        if (addressBean == null) {
            addressBean = AddressBean()
        }
    }

    /**
     * Replaces addressBean with bean. When called from onActivityResult, bean is the same object,
     * so it is kept.
     */
    private fun changeStyle(bean: AddressBean?) {
        addressBean = bean
        if (bean == null) {
            findViewById<LinearLayoutCompat>(R.id.llc_add_address).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.actv_address).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.GONE
            findViewById<RadioGroup>(R.id.rg_wifi).check(R.id.acrb_no)
        } else {
            findViewById<LinearLayoutCompat>(R.id.llc_add_address).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.actv_address).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.actv_address).text = bean.address
            if (bean.iswifi == 2) {
                findViewById<RadioGroup>(R.id.rg_wifi).check(R.id.acrb_yes)
                findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.VISIBLE
            } else {
                findViewById<RadioGroup>(R.id.rg_wifi).check(R.id.acrb_no)
                findViewById<RelativeLayout>(R.id.rl_wifi_name).visibility = View.GONE
            }
            // The Wi-Fi field is reset from bean.wifi, which is updated only at submit, so a
            // redraw after picking an address replaces a name typed but not yet submitted.
            findViewById<AppCompatEditText>(R.id.acet_wifi_name).setText(bean.wifi)
            // An empty formatted time hides the time row instead of showing a bare label.
            val time = TimeUtils.getDateSecondToString(bean.addtime, "yyyy-MM-dd HH:mm")
            if (time.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.actv_time).text = "设置时间：$time"
            } else {
                findViewById<AppCompatTextView>(R.id.actv_time).visibility = View.GONE
            }
        }
    }

    /**
     * On a successful save the screen closes instead of returning to edit mode.
     */
    override fun onSaveAddressSuccess(msg: String) {
        showMsg(msg)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address chosen in the picker started from selectAddress()
        if (requestCode == 111 && resultCode == 1947) {
            data?.let {
                createOrExistBean()
                addressBean?.let { a ->
                    a.address = it.getStringExtra("address")
                    a.lat = it.getDoubleExtra("lat", 0.0)
                    a.lnt = it.getDoubleExtra("lnt", 0.0)
                    // Redraws with the picked address; the radio group is also reset from the
                    // bean's iswifi.
                    changeStyle(addressBean)
                }
            }
        }
    }

    /**
     * These button titles also hold the mode state that the submit click handler reads back, so
     * the two strings must stay different.
     */
    companion object {
        const val TITLE_EDIT = "编辑"
        const val TITLE_SUBMIT = "提交"
    }
}

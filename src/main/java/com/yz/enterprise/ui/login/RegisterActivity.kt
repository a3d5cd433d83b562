/*
 * Runs the enterprise sign-up form. Field getters feed the register presenter, and focus-loss
 * checks mark each field valid or invalid with an icon, an underline colour and tip text. City
 * data comes from a separately attached provinces presenter shortly after setup, while industry
 * options come lazily from Realm. Both are chosen in pickers that store the chosen id in cityId or
 * industryId. Tapping register reruns every field check and then asks the presenter to register;
 * on success the screen routes to the enterprise main screen. A scan icon requests the camera
 * permission, opens a QR screen for a result, and copies an invite code out of the scanned text.
 */
package com.yz.enterprise.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.RegisterContact
import com.yz.enterprise.mvp.presenter.RegisterPresenter
import com.yz.realmelibrary.RealmUtils
import com.yz.resourcelib.EnterpriseRouterPath
import kotlinx.android.synthetic.main.activity_register.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.util.regex.Pattern

/**
 * The annotation lets PermissionsDispatcher pair onInsertImage and onInsertImageDenied with the
 * CAMERA permission; onInsertImageWithPermissionCheck and the two-argument
 * onRequestPermissionsResult belong to that pairing.
 */
@RuntimePermissions
class RegisterActivity : BaseMvpActivity<RegisterContact.View, RegisterPresenter>(), RegisterContact.View, ProvincesContract.View {

    /**
     * Province tree from the provinces presenter; it stays null until onGetProvincesListSuccess,
     * and showCityPicker refuses to open while it is null.
     */
    private var mListCity: List<ProvinceBean>? = null

    private var mProvincesPresenter: ProvincesPresenter? = null

    /**
     * Industry picker items, built once from listIndustry by getWorkYearPickerData and reused on
     * later taps.
     */
    private var industryPicker: MutableList<PickerBean>? = null

    /**
     * Chosen industry id, -1 until the user picks one; the presenter reads it through industry.
     */
    private var industryId = -1

    /**
     * Chosen city id at the third level of the province tree, -1 until picked; the presenter reads
     * it through city.
     */
    private var cityId = -1

    /**
     * Read from Realm on first access, which happens on the first tap of the industry row.
     */
    private val listIndustry by lazy {
        RealmUtils.getIndustryList(realmManager.localInstance)
    }

    override fun getLayoutRes(): Int = R.layout.activity_register


    override fun createPresenter() = RegisterPresenter()

    /**
     * The presenter pulls each form value through these getters; text values are trimmed, so
     * surrounding spaces never reach it.
     */
    override val isCheck: Boolean get() {
        return agreement_checkbox.isChecked
    }

    override val companyName: String get() {
        return company_name_et.text.toString().trim()
    }

    override val city: Int get() {
        return cityId
    }

    override val industry: Int get() {
        return industryId
    }

    override val name: String get() {
        return name_et.text.toString().trim()
    }

    override val tel: String get() {
        return tel_et.text.toString().trim()
    }

    override val phone: String get() {
        return phone_et.text.toString().trim()
    }

    override val userName: String get() {
        return user_name_et.text.toString().trim()
    }

    override val password: String get() {
        return password_et.text.toString().trim()
    }

    override val repassword: String get() {
        return repassword_et.text.toString().trim()
    }

    override val code: String get() {
        return code_et.text.toString().trim()
    }


    /**
     * Reapplied on each resume, so dark status-bar text holds after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Returns true; listIndustry reads through realmManager.localInstance.
     */
    override fun useRealm(): Boolean = true

    /**
     * Order matters here: the agreement text and listeners need the inflated views, and the
     * provinces presenter is attached before the delayed fetch is posted.
     */
    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)

        setToolbarNavigationTitle(toolbar)

        toolbar.setTitle(resources.getString(R.string.text_enterprise_register_label))

        setAgreementText()

        setOnClickListener()

        mProvincesPresenter = ProvincesPresenter().apply { attachView(this@RegisterActivity) }

        // The fetch runs about 50 ms later on this thread's Looper; until its result lands,
        // tapping the city row shows a not-loaded message.
        Handler().postDelayed({ mProvincesPresenter?.httpGetProvincesList() }, 50)
    }

    private fun setOnClickListener() {
        // The field checks only update markers and return nothing; register is then called in the
        // same tap, gated only by TimeUtils.isFirstCheck.
        register_btn.setOnClickListener {
            if (TimeUtils.isFirstCheck()) {
                checkValue()
                mPresenter?.register()
            }
        }


        // Hides the keyboard first so the picker is not covered by it.
        city_layout.setOnClickListener {
            InputUtils.hidenInput(mActivity)
            showCityPicker()
        }

        industry_layout.setOnClickListener {
            InputUtils.hidenInput(mActivity)
            InputUtils.hidenInput(mActivity)
            // Builds the items on first use; if the list is still empty, showAloneOptionPicker
            // returns without showing anything.
            getWorkYearPickerData()
            showAloneOptionPicker(industryPicker!!, resources.getString(R.string.e_choose_industry_label), Config.option_picker_type_idustry)
        }
        scan_img.setOnClickListener {
            // Asks for CAMERA if it is not yet granted, then opens the QR screen through
            // onInsertImage.
            onInsertImageWithPermissionCheck()
            Unit
        }

        register_login_tv.setOnClickListener {
            finish()
        }

        company_name_et?.let {
            // The pattern matches anything other than CJK ideographs and ASCII or full-width
            // parentheses, and goes to MyTextUtils.getFilter; the length filter caps the name at
            // 30 characters.
            val filter = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5()（）]"))
            it.filters = arrayOf(filter, InputFilter.LengthFilter(30))
        }
        // Each field is checked when it loses focus, so its marker updates as the user moves on,
        // not on every keystroke.
        company_name_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCompanyNameValue()
            }
        }

        name_et?.let {
            // Names allow CJK ideographs plus the two middle-dot characters, up to 15 characters.
            val filter = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5·•]"))
            it.filters = arrayOf(filter, InputFilter.LengthFilter(15))
        }
        name_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkNameValue()
            }
        }

        // The phone field has no input filter; only this focus check restricts it.
        phone_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkPhoneValue()
            }
        }

        user_name_et?.let {
            // The pattern leaves CJK ideographs, space, ASCII letters and digits; input is capped
            // at 10 characters.
            val filter = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5 A-Za-z0-9]"))
            it.filters = arrayOf(filter, InputFilter.LengthFilter(10))
        }
        user_name_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkUserNameValue()
            }
        }


        password_et?.let {
            // Only ASCII letters and digits, capped at 12, which matches the upper bound that
            // checkPasswordValue tests.
            val filter = MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE))
            it.filters = arrayOf(filter, InputFilter.LengthFilter(12))
        }
        password_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkPasswordValue()
            }
        }

        repassword_et?.let {
            // Same filter as the password, so identical keystrokes give identical text for the
            // comparison in checkRePasswordValue.
            val filter = MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE))
            it.filters = arrayOf(filter, InputFilter.LengthFilter(12))
        }

        repassword_et?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkRePasswordValue()
            }
        }


    }

    /**
     * Reruns every focus check on submit, so fields the user never left still get a marker.
     */
    private fun checkValue(){
        L.e("点击注册时再判断一次")
        checkCompanyNameValue()
        checkNameValue()
        checkPhoneValue()
        checkUserNameValue()
        checkPasswordValue()
        checkRePasswordValue()
    }

    /**
     * Three-way rule shared by the text checks: empty text gives the red underline and a
     * cannot-be-empty tip; text flagged by MyTextUtils.isHaveTs gives red and a special-characters
     * tip; anything else gets the tick icon, the normal line colour and a cleared tip.
     */
    private fun checkCompanyNameValue() {
        val temp = company_name_et.text.toString().trim()
        if (!TextUtils.isEmpty(temp)) {
            if (MyTextUtils.isHaveTs(temp!!)) {
                company_name_iv.setImageResource(R.mipmap.ic_input_n)
                company_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                company_name_tips_tv.text = "(" + resources.getString(R.string.e_company_name_label) + "不能输入特殊字符)"
            } else {
                company_name_iv.setImageResource(R.mipmap.ic_input_y)
                company_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                company_name_tips_tv.text = ""
            }
        } else {
            company_name_iv.setImageResource(R.mipmap.ic_input_n)
            company_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            company_name_tips_tv.text = "(" + resources.getString(R.string.e_company_name_label) + "不可为空)"
        }
    }

    /**
     * Same three-way rule as checkCompanyNameValue, with the contacts label in the tips.
     */
    private fun checkNameValue() {
        val temp = name_et.text.toString().trim()
        if (!TextUtils.isEmpty(temp)) {
            if (MyTextUtils.isHaveTs(temp)) {
                name_iv.setImageResource(R.mipmap.ic_input_n)
                name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                name_tips_tv.text = "(" + resources.getString(R.string.e_contacts_label) + "不能输入特殊字符)"
            } else {
                name_iv.setImageResource(R.mipmap.ic_input_y)
                name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                name_tips_tv.text = ""
            }
        } else {
            name_iv.setImageResource(R.mipmap.ic_input_n)
            name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            name_tips_tv.text = "(" + resources.getString(R.string.e_contacts_label) + "不可为空)"
        }
    }

    /**
     * Accepts exactly 11 characters starting with 1. For example, 13812345678 passes, 1381234567
     * fails on length and 23812345678 fails on the first character; no other character is checked.
     */
    private fun checkPhoneValue() {
        val phone = phone_et.text.toString().trim()
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length == 11 && TextUtils.equals("1",phone.substring(0, 1))) {
                phone_iv.setImageResource(R.mipmap.ic_input_y)
                phone_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                phone_tips_tv.text = ""
            } else {
                phone_iv.setImageResource(R.mipmap.ic_input_n)
                phone_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                phone_tips_tv.text = "(" + resources.getString(R.string.e_phone_label) + "格式不正确)"
            }
        } else {
            phone_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            phone_tips_tv.text = "(" + resources.getString(R.string.e_phone_label) + "不可为空)"
            phone_iv.setImageResource(R.mipmap.ic_input_n)
        }
    }

    /**
     * Same rule as the other text checks, labelled with the company abbreviation string.
     */
    private fun checkUserNameValue() {
        val temp = user_name_et.text.toString().trim()
        if (!TextUtils.isEmpty(temp)) {
            if (MyTextUtils.isHaveTs(temp)) {
                user_name_iv.setImageResource(R.mipmap.ic_input_n)
                user_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                user_name_tips_tv.text = "(" + resources.getString(R.string.e_company_abbreviation_label) + "不能输入特殊符号)"
            } else {
                user_name_iv.setImageResource(R.mipmap.ic_input_y)
                user_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                user_name_tips_tv.text = ""
            }
        } else {
            user_name_iv.setImageResource(R.mipmap.ic_input_n)
            user_name_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            user_name_tips_tv.text = "(" + resources.getString(R.string.e_company_abbreviation_label) + "不可为空)"
        }
    }


    /**
     * Valid when the trimmed length is 6 to 12: abc12 (5) fails and abc123 passes.
     */
    private fun checkPasswordValue() {
        val temp = password_et.text.toString().trim()
        if (!TextUtils.isEmpty(temp)) {
            if (temp.length < 6 || temp.length > 12) {
                password_iv.setImageResource(R.mipmap.ic_input_n)
                password_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                password_tips_tv.text = "(请输入6-12位密码)"

            } else {
                password_iv.setImageResource(R.mipmap.ic_input_y)
                password_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                password_tips_tv.text = ""
            }
        } else {
            password_iv.setImageResource(R.mipmap.ic_input_n)
            password_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            password_tips_tv.text = "(密码不可为空)"
        }
    }

    /**
     * Both fields are read fresh here, but editing the password does not refresh this marker until
     * the confirmation field loses focus or register is tapped. A match also needs a non-empty
     * password, so two empty fields never pass.
     */
    private fun checkRePasswordValue() {
        val password = password_et.text.toString().trim()
        val repassword = repassword_et.text.toString().trim()
        if (!TextUtils.isEmpty(repassword)) {
            if (!TextUtils.isEmpty(password) && TextUtils.equals(repassword,password)) {
                repassword_iv.setImageResource(R.mipmap.ic_input_y)
                repassword_view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg))
                repassword_tips_tv.text = ""
            } else {
                repassword_iv.setImageResource(R.mipmap.ic_input_n)
                repassword_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
                repassword_tips_tv.text = "(密码不一致，请重新输入)"
            }
        } else {
            repassword_iv.setImageResource(R.mipmap.ic_input_n)
            repassword_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D5462B))
            repassword_tips_tv.text = "(确认密码不可为空)"
        }
    }

    /**
     * Adapts an id and a label to the picker; getPickerViewText supplies the text shown in each
     * row.
     */
    private class PickerBean(val id: Int, val label: String) : IPickerViewData {

        override fun getPickerViewText(): String {
            return label
        }

    }

    /**
     * Builds only while the list is null or empty, so if listIndustry produced nothing, the loop
     * runs again on the next tap.
     */
    private fun getWorkYearPickerData() {
        if (industryPicker.isNullOrEmpty()) {
            industryPicker = arrayListOf()
            for (item in listIndustry) {
                industryPicker!!.add(PickerBean(item.id, item.msg))
            }
        }
    }

    /**
     * Joins the prefix, the user-agreement label, a joining word and the privacy label into one
     * string and puts a clickable span on each label. The privacy span runs from that label's
     * first index to the end of the text. Because indexOf finds the first occurrence, a label that
     * also appears in the prefix would get its span there.
     */
    fun setAgreementText() {
        val userAgreementLabel = resources.getString(R.string.register_user_agreement_label)
        val privacyPolicyLabel = resources.getString(R.string.register_privacy_policy_label)
        val txt = resources.getString(R.string.e_register_agreement_label) + userAgreementLabel + " 及 " + privacyPolicyLabel
        val ssb = SpannableStringBuilder(txt)
        ssb.setSpan(UserAgreementTextSpan(this), txt.indexOf(userAgreementLabel), txt.indexOf(userAgreementLabel) + userAgreementLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(PrivacyPolicyTextSpan(this), txt.indexOf(privacyPolicyLabel), txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        e_register_agreement_tv.let {
            it.text = ssb
            // LinkMovementMethod is what lets the spans receive taps; the transparent highlight
            // hides the press tint.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }


    }


    /**
     * Draws its label in the theme red without an underline and opens the shared web screen with a
     * fixed title and the agreement page.
     */
    class UserAgreementTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getResourcesColor(context, R.color.text_color_D5462B)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ARouter.getInstance().build("/app/webActivity")
                    .withString("title", "用户协议")
                    .withBoolean("fixed_init_title", true)
                    .withString("url", "http://portal.example/#/user-agreement-hr")
                    .withInt("cache_mode", 2)
                    .navigation()
        }
    }

    /**
     * Same styling and routing as UserAgreementTextSpan, pointing at the privacy policy page.
     */
    private class PrivacyPolicyTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getResourcesColor(context, R.color.text_color_D5462B)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ARouter.getInstance().build("/app/webActivity")
                    .withString("title", "隐私政策")
                    .withBoolean("fixed_init_title", true)
                    .withString("url", "http://portal.example/#/privacy-policy-hr")
                    .withInt("cache_mode", 2)
                    .navigation()
        }
    }

    /**
     * msg is a string resource id, resolved here before it is shown.
     */
    override fun emptyEdit(msg: Int) {
        showMsg(resources.getString(msg))
    }

    /**
     * Finishing after navigating removes the form from the back stack; the type extra tells the
     * main screen it was reached through registration.
     */
    override fun onRegisterSuccess(info: String) {
        showMsg(info)
        ARouter.getInstance()
                .build("/enterprise/activity/main_v2")
                .withInt("type", EnterpriseRouterPath.jump_type_register)
                .navigation()
        finish()
    }


    /**
     * Tag values passed to showAloneOptionPicker to choose which id and label field a selection
     * fills.
     */
    object Config {
        const val option_picker_type_city = 12
        const val option_picker_type_idustry = 13
    }


    /**
     * The selection callback indexes back into the same list by options1, so the list must not
     * change while the picker is open.
     */
    private fun showAloneOptionPicker(list: MutableList<PickerBean>, title: String, tag: Int) {
        if (list.isEmpty()) {
            return
        }
        val build = OptionsPickerBuilder(this, { options1, _, _, _ ->

            val bean = list[options1]
            // A tag that matches neither constant makes the selection a no-op.
            when (tag) {
                Config.option_picker_type_city -> {
                    cityId = bean.id
                    city_tv.text = bean.label
                }

                Config.option_picker_type_idustry -> {
                    industryId = bean.id
                    industry_tv.text = bean.label
                }
            }

        }).setupDefault().build<OptionsPickerView<PickerBean>>()
        build.setTitleText(title)
        build.setPicker(list)
        build.show(true)
    }

    /**
     * PROMOTION_CODE_LINK_1 contains code=, so such links are handled by the first parse branch.
     * PROMOTION_CODE_LINK_2 is the split delimiter of the second branch. REQUEST_CODE ties the QR
     * screen's result to onActivityResult.
     */
    companion object {
        const val PROMOTION_CODE_LINK_1 = "/index/reg/index?code="

        const val PROMOTION_CODE_LINK_2 = "/bind/1/code/"
        const val REQUEST_CODE = 112
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                val extras = it.extras ?: return@let
                // result_type 1 carries scanned text and 2 reports a failed image scan; any other
                // value, or missing extras, is ignored.
                when (extras.getInt("result_type", -1)) {
                    1 -> {
                        val result = extras.getString("result_string")
                        if (TextUtils.isEmpty(result)) {
                            showMsg("请扫描正确的邀请码")
                        } else {
                            // the invite code is whatever follows "code=" or the bind link
                            if (result!!.contains("code=")) {
                                // Takes everything after the first code=, so text ending in
                                // code=AB12 fills AB12, along with any further parameters that
                                // follow it.
                                code_et.text = Editable.Factory.getInstance().newEditable(result.substring(result.indexOf("code=") + "code=".length, result.length))
                            } else if (result.indexOf(PROMOTION_CODE_LINK_2) != -1) {
                                // Keeps the part after the last delimiter, so text ending in
                                // /bind/1/code/XY9 fills XY9; a delimiter at the very end gives an
                                // empty code.
                                code_et.text = Editable.Factory.getInstance().newEditable(result.split(PROMOTION_CODE_LINK_2).last())
                            } else {
                                showMsg("请扫描正确的邀请码")
                            }
                        }
                    }
                    2 -> {
                        showMsg("图片扫描失败")
                    }
                }
            }
        }
    }

    /**
     * The two-argument overload routes the outcome to onInsertImage or onInsertImageDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun onInsertImage() {
        // Opened for a result with REQUEST_CODE, so the scan comes back to onActivityResult.
        ARouter.getInstance().build("/app/QrcodeActivity")
                .navigation(this@RegisterActivity, REQUEST_CODE)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    override fun onGetCityInfoSuccess() {

    }


    /**
     * Only stores the tree; the picker lists are rebuilt from it each time the picker opens.
     */
    override fun onGetProvincesListSuccess(list: List<ProvinceBean>) {
        mListCity = list
    }

    /**
     * Flattens the three-level tree into parallel name lists, as the picker expects.
     * options2Items[i] holds the second-level names under province i, and options3Items[i][j]
     * holds the third-level names under those.
     */
    private fun showCityPicker() {
        if (mListCity == null) {
            showMsg("城市数据未获取到")
            return
        }

        val options1Items = ArrayList<String>()
        val options2Items = ArrayList<ArrayList<String>>()
        val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

        val finalListCity = mListCity
        finalListCity?.let { it ->
            it.forEach {
                options1Items.add(it.name)


                val options2size = it.dataList.size
                val tempItems2 = ArrayList<String>(options2size)
                val tempItems3 = ArrayList<ArrayList<String>>(options2size)


                it.dataList.forEach {

                    val options3size = it.dataList.size
                    val tempItems4 = ArrayList<String>(options3size)
                    it.dataList.forEach {

                        tempItems4.add(it.name)
                    }

                    tempItems2.add(it.name)
                    tempItems3.add(tempItems4)
                }

                options2Items.add(tempItems2)
                options3Items.add(tempItems3)
            }

        }


        // The three indices map straight back into mListCity: picking 0,1,2 stores the id of
        // mListCity[0].dataList[1].dataList[2] and shows its three names joined by hyphens.
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, _ ->

            cityId = mListCity!![options1].dataList[options2].dataList[options3].id

            city_tv.text = mListCity!![options1].name + "-" + mListCity!![options1].dataList[options2].name + "-" + mListCity!![options1].dataList[options2].dataList[options3].name

        }.setupDefault()
                .setDecorView(register_root_layout)
                .build<OptionsPickerView<Any>>()

        pvOptions.setTitleText(getString(R.string.e_choose_city_label))

        // The casts only satisfy the generic signature of OptionsPickerView<Any>; generics are
        // erased at runtime, so the string lists pass through unchanged.
        pvOptions.setPicker(options1Items as List<Nothing>?, options2Items as List<MutableList<Nothing>>?, options3Items as MutableList<MutableList<MutableList<Nothing>>>?)
        // Opens on the first province each time rather than on the last choice.
        pvOptions.setSelectOptions(0)
        pvOptions.show(true)
    }

    /**
     * The provinces presenter was created and attached in this class rather than through
     * createPresenter, so it is detached and dropped here.
     */
    override fun onDestroy() {
        mProvincesPresenter?.detachView()
        mProvincesPresenter = null
        super.onDestroy()
    }
}

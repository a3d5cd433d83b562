/*
 * Runs the screen where an employer fills in a job posting, either blank or, when a job id arrives
 * in the intent extras, loaded for editing through the presenter's getPublish and shown by
 * showData. Lookup lists for category, salary, job state, work year and education are read lazily
 * from the local Realm store and turned into PickerBean lists when a picker first opens. Each
 * picker choice stores an id in a field, and the presenter reads those fields back through the
 * overridden contract properties when posting. City data comes instead from a separate
 * ProvincesPresenter, requested shortly after creation. Goods and address come back from other
 * screens through onActivityResult with request codes 111 and 222.
 */
package com.yz.enterprise.ui.main.activity

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View.OnTouchListener
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.ReleaseRecruitmentContact
import com.yz.enterprise.mvp.presenter.ReleaseRecruitmentPresenter
import com.yz.realmelibrary.RealmUtils
import kotlinx.android.synthetic.main.activity_release_recruitment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

/**
 * 发布招聘 活动
 */
class ReleaseRecruitmentActivity : BaseMvpActivity<ReleaseRecruitmentContact.View, ReleaseRecruitmentPresenter>(), ReleaseRecruitmentContact.View, ProvincesContract.View {

    /**
     * Each list is read from realmManager.localInstance on first access and then kept for the life
     * of the activity; initData is the first reader of the job state, work year and education
     * lists.
     */
    private val listJob by lazy { RealmUtils.getCategoryAllList(realmManager.localInstance) }
    private val listSalary by lazy { RealmUtils.getSalaryList(realmManager.localInstance) }
    private val listJobState by lazy { RealmUtils.getJobStateList(realmManager.localInstance) }
    private val listWorkYear by lazy { RealmUtils.getWordYearList(realmManager.localInstance) }
    private val listEducation by lazy { RealmUtils.getEducationList(realmManager.localInstance) }

    /**
     * Picker lists stay null until their get...Data method runs, and each click listener calls
     * that method right before dereferencing the list.
     */
    private var listJobStatePicker: MutableList<PickerBean>? = null
    private var listWorkYearPicker: MutableList<PickerBean>? = null
    /**
     * Holds the education entries, filled by getEducationPickerData.
     */
    private var listExpectedPicker: MutableList<PickerBean>? = null
    private var listSalaryPicker: MutableList<PickerBean>? = null

    /**
     * Province tree whose dataList holds cities and whose cities' dataList holds the third level.
     * It is null until onGetProvincesListSuccess runs; until then showCityPicker only shows a
     * message and setCityTxt does nothing.
     */
    private var mListCity: List<ProvinceBean>? = null
    private var listCityPicker: MutableList<PickerBean>? = null

    private var mProvincesPresenter: ProvincesPresenter? = null

    /**
     * The value -1 means nothing is chosen yet. For jobId it also marks a new posting, which
     * createLater uses to decide whether to load an existing job.
     */
    override var jobId = -1
    override var cityId = -1
    private var categoryId = -1
    override var jobState = -1
    private var jobSalary = -1
    override var workYear = -1
    private var jobEducation = -1
    /**
     * Comma-separated goods text, as returned by the goods screen and rendered by showGoods.
     */
    override var jobGood = ""
    private var companyData: CompanyData? = null

    /**
     * Kept only as a pair: createLater clears both unless both parse and an address exists, and
     * the address screen receives them only when both are non-null.
     */
    override var latitude: Double? = null
    override var longitude: Double? = null

    /**
     * Extra keys and picker tags; the tag values 11 to 16 tell showAloneOptionPicker which id
     * field and text view a choice updates.
     */
    object Config {
        const val key_job_id = "job_id"
        const val COMPANY_DATA = "company_data"
        const val option_picker_type_category = 11
        const val option_picker_type_city = 12
        const val option_picker_type_job_state = 13
        const val option_picker_type_salary = 14
        const val option_picker_type_work_year = 15
        const val option_picker_type_education = 16
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_release_recruitment
    }

    /**
     * Listeners and the defaults from initData are set before the extras are read, so any job
     * loaded later through showData replaces those defaults.
     */
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        toolbar.setTitle(resources.getString(R.string.e_release_recruitment_title_label))
        setOnClickListener()
        setTouchListener()
        initData()
        // jobId must be read here, before the branch below depends on it. The company extra is
        // kept only when it really is a CompanyData; any other value is ignored.
        intent.extras?.let {
            jobId = it.getInt(Config.key_job_id, -1)
            val companyData = it.getSerializable(Config.COMPANY_DATA)
            if (companyData is CompanyData) {
                this.companyData = companyData
            }
        }
        // An existing job gets the label "保存" and a request for its saved data; a new one gets
        // "立即发布".
        if (jobId != -1) {
            mPresenter?.getPublish()
            save_btn.text = "保存"
        } else {
            save_btn.text = "立即发布"
        }

        // Prefills the location from the company. Example: latitude "31.2" and an empty longitude
        // give latitude 31.2 with longitude still null, so the else branch clears both and empties
        // address_tv. The house number is filled in independently of that check.
        companyData?.let {
            try {
                if (!TextUtils.isEmpty(it.latitude)) {
                    latitude = it.latitude?.toDoubleOrNull()
                }
                if (!TextUtils.isEmpty(it.longitude)) {
                    longitude = it.longitude?.toDoubleOrNull()
                }
                if (null != latitude && null != longitude && !TextUtils.isEmpty(it.address)) {
                    address_tv.text = it.address
                } else {
                    latitude = null
                    longitude = null
                    address_tv.text = ""
                }
                if (!TextUtils.isEmpty(it.house_number)) {
                    house_number_et.setText(it.house_number)
                }
            } catch (e: Exception) {
                loge(e)
            }
        }

        // A second presenter fetches provinces; it is attached with this activity as its
        // ProvincesContract.View and detached in onDestroy.
        mProvincesPresenter = ProvincesPresenter()
        mProvincesPresenter?.attachView(this)
        // The province request starts 50 ms after creation, and its result arrives in
        // onGetProvincesListSuccess.
        Handler().postDelayed({
            mProvincesPresenter?.httpGetProvincesList()
        }, 50)
    }

    /**
     * Each listener hides the soft keyboard before opening a picker or another screen.
     */
    private fun setOnClickListener() {
        save_btn.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            // A post is sent only when TimeUtils.isFirstCheck returns true; the presenter then
            // collects the form through the contract getters below.
            if (TimeUtils.isFirstCheck()) {
                mPresenter?.postAddPublish()
            }
        }
        job_state_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            // getJobStateData always leaves the list non-null, which the !! on the next line
            // relies on. An empty list makes showAloneOptionPicker return without showing
            // anything.
            getJobStateData()
            showAloneOptionPicker(listJobStatePicker!!, resources.getString(R.string.e_job_state_hint), Config.option_picker_type_job_state)
        }
        city_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            showCityPicker()
        }

        // Opens the address screen in selection mode with request code 222. The current address
        // and coordinates are passed only when all three are present, and the answer is handled in
        // onActivityResult under result code 1947.
        address_layout.setOnClickListener {
            val customCompanyAddress = ARouter.getInstance().build("/attend/activity/AttendAddressAddActivity")
                .withInt("select_company_address", 1)
            if (!TextUtils.isEmpty(address) && null != latitude && null != longitude) {
                customCompanyAddress.withString("address", address)
                    .withDouble("lat", latitude!!)
                    .withDouble("lnt", longitude!!)
            }
            customCompanyAddress.navigation(mActivity, 222)
        }
        category_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            showJobIntentionPicker()
        }
        salary_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            getSalaryPickerData()
            showAloneOptionPicker(listSalaryPicker!!, resources.getString(R.string.e_salary_hint), Config.option_picker_type_salary)
        }
        job_good_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            // Passes the current goods so the goods screen can start from them; its answer comes
            // back under request code 111.
            ARouter.getInstance().build("/enterprise/activity/goods").withString("job_goods", jobGood).navigation(mActivity, 111)
        }
        work_year_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            getWorkYearPickerData()
            showAloneOptionPicker(listWorkYearPicker!!, resources.getString(R.string.e_work_year_hint), Config.option_picker_type_work_year)
        }
        education_layout.setOnClickListener {
            InputUtils.hidenInput(getMActivity())
            getEducationPickerData()
            showAloneOptionPicker(listExpectedPicker!!, resources.getString(R.string.e_education_hint), Config.option_picker_type_education)
        }
        // The pattern matches any character other than a CJK ideograph, a space or an ASCII
        // letter, and MyTextUtils.getFilter builds a filter from it. LengthFilter caps the
        // department at 10 characters, and assigning filters replaces any set in the layout.
        val temp = mutableListOf<InputFilter>()
        department_et?.let {
            val filter: InputFilter = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5 A-Za-z]"))
            temp.add(filter)
            temp.add(InputFilter.LengthFilter(10))
            it.filters = temp.toTypedArray()
        }
    }

    /**
     * Sets defaults for a new form: the job state whose message is "全职", and the work year and
     * education entries whose message is "无" or "不限", both shown as "不限". forEach does not stop
     * early, so when several entries match, the last one wins.
     */
    private fun initData() {
        listJobState.forEach {
            if (TextUtils.equals("全职", it.msg)) {
                job_state_tv.text = it.msg
                jobState = it.id
            }
        }
        listWorkYear.forEach {
            if (TextUtils.equals("无", it.msg) || TextUtils.equals("不限", it.msg)) {
                work_year_tv.text = "不限"
                workYear = it.id
            }
        }
        listEducation.forEach {
            if (TextUtils.equals("无", it.msg) || TextUtils.equals("不限", it.msg)) {
                education_tv.text = "不限"
                jobEducation = it.id
            }
        }
    }

    /**
     * Rebuilds the label views from jobGood. Example: "a,b," splits into "a", "b" and "", and
     * dropLastWhile drops the trailing empty entry, leaving two labels. An empty jobGood leaves
     * the existing labels as they are.
     */
    fun showGoods() {
        if (!TextUtils.isEmpty(this.jobGood)) {
            val goods = jobGood.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (goods.isNotEmpty()) {
                job_good_auto_next_layout.removeAllViews()
                val inflater = LayoutInflater.from(this)
                for (s in goods) {
                    val beGoodLabelView = inflater.inflate(R.layout.item_be_good_label, null)
                    beGoodLabelView.findViewById<TextView>(R.id.text_view).text = s
                    job_good_auto_next_layout.addView(beGoodLabelView)
                }
            }
        }
    }

    /**
     * Result code 111 tells the caller the posting went through. The String event reaches every
     * EventBus subscriber to String, including this activity's onMessage while it is still
     * registered.
     */
    override fun onPostAddPublishSuccess(str: String) {
        showMsg(str)
        setResult(111, Intent())
        EventBus.getDefault().post("成功")
        finish()
    }

    /**
     * msg is a string resource id, resolved here before it is shown.
     */
    override fun emptyEdit(msg: Int) {
        showMsg(resources.getString(msg))
    }

    /**
     * These getters read the selection fields or the live view text on every call, so the
     * presenter always sees the current form.
     */
    override val category: Int get() = categoryId

    override val jobName: String get() = job_name_et.text.toString().trim()

    override val jobDepartment: String get() = department_et.text.toString().trim()

    override val address: String get() = address_tv.text.toString().trim()


    override val houseNumber: String get() = house_number_et.text.toString().trim()

    /**
     * An empty job number field gives 0.
     */
    override val jobNumber: Int get() {
        val number = job_number_et.text.toString().trim()
        var num = 0
        if (!TextUtils.isEmpty(number)) num = number.toInt()
        return num
    }

    override val salary: Int get() = jobSalary

    override val jobContent: String get() = job_content_et.text.toString().trim()

    override val education: Int get() = jobEducation

    override val jobContentRemarks: String get() =
        content_remarks_et.text.toString().trim()

    override fun createPresenter(): ReleaseRecruitmentPresenter = ReleaseRecruitmentPresenter()


    /**
     * Lets the two multi-line fields scroll inside a scrolling parent. While a field's text can
     * scroll, the parent is asked not to intercept touches, and ACTION_UP hands control back.
     * Returning false keeps the EditText's own touch handling.
     */
    private fun setTouchListener() {
        val listener: OnTouchListener = OnTouchListener { v, event ->
            when (v!!.id) {
                R.id.job_content_et -> if (canVerticalScroll(job_content_et)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (MotionEvent.ACTION_UP == event!!.action) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                R.id.content_remarks_et -> if (canVerticalScroll(content_remarks_et)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (MotionEvent.ACTION_UP == event!!.action) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        job_content_et.setOnTouchListener(listener)
        content_remarks_et.setOnTouchListener(listener)
    }


    override fun onGetPublishSuccess(bean: RecommendJobBean.JobPublish) {
        showData(bean)
    }

    /**
     * Touches that no view consumes reach the activity and hide the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        InputUtils.hidenInput(this)
        return super.onTouchEvent(event)
    }

    /**
     * Single-column picker shared by several fields. Example: choosing index 2 with tag 14 sets
     * jobSalary to list[2].id and salary_tv to list[2].label. An empty list returns at once and
     * keeps the previous choice.
     */
    private fun showAloneOptionPicker(
        list: List<PickerBean>,
        title: String,
        tag: Int
    ) {
        if (list.isEmpty()) {
            return
        }
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val content = list[options1]
            when (tag) {
                Config.option_picker_type_category -> {
                    categoryId = content.id
                    category_tv.text = content.label
                }
                Config.option_picker_type_city -> {
                    cityId = content.id
                    city_tv.text = content.label
                }
                Config.option_picker_type_job_state -> {
                    jobState = content.id
                    job_state_tv.text = content.label
                }
                Config.option_picker_type_salary -> {
                    jobSalary = content.id
                    salary_tv.text = content.label
                }

                Config.option_picker_type_work_year -> {
                    workYear = content.id
                    work_year_tv.text = content.label
                }
                Config.option_picker_type_education -> {
                    jobEducation = content.id
                    education_tv.text = content.label
                }
            }
        }
            .setupDefault()
            .build<Any>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(list)
        pvOptions.show(true)
    }

    /**
     * 显示职位意向
     */
    private fun showJobIntentionPicker() {
        // Builds a two-level picker from the parent list and the child lists at matching indexes.
        // Only a child's id becomes categoryId; a parent without children makes getOrNull return
        // null, and the listener returns without changing the choice.
        getJobIntentionData()
        var onOptionsSelectListener = OnOptionsSelectListener { options1, option2, _, _ ->
            val content = mListChildJobIntentionPicker!![options1]!!.getOrNull(option2) ?: return@OnOptionsSelectListener
            categoryId = content.id
            category_tv.text = content.label
        }
        //条件选择器
        var pvOptions =
            OptionsPickerBuilder(this, onOptionsSelectListener)
                .setupDefault()
                .build<Any>()
        pvOptions.setTitleText(resources.getString(R.string.e_category_hint))
        pvOptions.setPicker(
            mListJobIntentionPicker,
            mListChildJobIntentionPicker
        )
        pvOptions.show(true)
    }

    /**
     * Parallel lists: child list i belongs to parent i, and getJobIntentionData rebuilds both
     * together when either is empty.
     */
    private var mListJobIntentionPicker: MutableList<PickerBean>? = null
    private var mListChildJobIntentionPicker: MutableList<MutableList<PickerBean>?>? = null

    private fun getJobIntentionData() {
        if (mListJobIntentionPicker.isNullOrEmpty() || mListChildJobIntentionPicker.isNullOrEmpty()) {
            mListJobIntentionPicker = mutableListOf()
            mListChildJobIntentionPicker = mutableListOf()
            // Only entries with non-null data are added, and each added parent gets exactly one
            // child list, which keeps the two lists' indexes aligned.
            listJob?.forEach {
                it.data?.let { parent ->
                    mListJobIntentionPicker!!.add(PickerBean(parent.id, parent.name))
                    val childList = mutableListOf<PickerBean>()
                    parent.data?.forEach {
                        childList.add(PickerBean(it.id, it.name))
                    }
                    mListChildJobIntentionPicker!!.add(childList)
                }
            }
        }
    }

    /**
     * Built once; later calls reuse the list unless it is empty.
     */
    private fun getSalaryPickerData() {
        if (listSalaryPicker.isNullOrEmpty()) { // 重置补充数据
            listSalaryPicker = mutableListOf()
            listSalary?.let {
                it.forEach {
                    listSalaryPicker?.add(PickerBean(it.id, it.msg))
                }
            }
        }
    }

    /**
     * Entries with message "无" are relabelled "不限" to match the default that initData displays.
     */
    private fun getEducationPickerData() {
        if (listExpectedPicker.isNullOrEmpty()) { // 重置补充数据
            listExpectedPicker = mutableListOf()
            listEducation?.let {
                it.forEach {
                    if (TextUtils.equals("无", it.msg))
                        listExpectedPicker?.add(PickerBean(it.id, "不限"))
                    else
                        listExpectedPicker?.add(PickerBean(it.id, it.msg))
                }
            }
        }
    }

    private fun getWorkYearPickerData() {
        if (listWorkYearPicker.isNullOrEmpty()) { // 重置补充数据
            listWorkYearPicker = mutableListOf()
            listWorkYear?.let {
                it.forEach {
                    if (TextUtils.equals("无", it.msg))
                        listWorkYearPicker?.add(PickerBean(it.id, "不限"))
                    else
                        listWorkYearPicker?.add(PickerBean(it.id, it.msg))
                }
            }
        }
    }

    private fun getJobStateData() {
        if (listJobStatePicker.isNullOrEmpty()) { // 重置补充数据
            listJobStatePicker = mutableListOf()
            listJobState?.let {
                it.forEach {
                    listJobStatePicker?.add(PickerBean(it.id, it.msg))
                }
            }
        }
    }

    /**
     * Copies the loaded job's ids into the selection fields before the set...Txt lookups, which
     * depend on them. setCityTxt finds nothing if provinces have not arrived yet, so
     * onGetProvincesListSuccess runs it again later.
     */
    fun showData(bean: RecommendJobBean.JobPublish) {
        this.jobId = bean.id
        this.cityId = bean.cityid
        this.categoryId = bean.category
        this.jobState = bean.job_state
        this.jobSalary = bean.salary
        this.workYear = bean.work_year
        this.jobEducation = bean.education
        this.jobGood = bean.job_good
        this.latitude = bean.latitude?.toDoubleOrNull()
        this.longitude = bean.longitude?.toDoubleOrNull()

        address_tv.text = Editable.Factory.getInstance().newEditable(bean.address)
        // An empty house number clears the field instead of keeping older text.
        house_number_et.text = if (!TextUtils.isEmpty(bean.house_number)) {
            Editable.Factory.getInstance().newEditable(bean.house_number)
        } else {
            null
        }
        job_content_et.text = Editable.Factory.getInstance().newEditable(bean.job_content)
        job_name_et.text = Editable.Factory.getInstance().newEditable(bean.job_name)
        job_number_et.text = Editable.Factory.getInstance().newEditable(bean.job_number.toString())
        content_remarks_et.text =
            Editable.Factory.getInstance().newEditable(bean.job_content_remarks)
        department_et.text = Editable.Factory.getInstance().newEditable(bean.job_department)
        setSalaryTxt(bean.salary)   // 期望薪资
        setJobStateTxt(bean.job_state)   // 工作状态
        setWorkYearTxt(bean.work_year)  // 经验id
        setEducationTxt(bean.education)      // 学历
        setCityTxt() // 期望城市
        setCategoryTxt(bean.category)   // 工作性质
        showGoods()
    }

    /**
     * 期望薪资
     */
    private fun setSalaryTxt(salaryId: Int) {
        // Linear search by id; when no entry matches, the text view keeps its previous value, as
        // in the three lookups below.
        listSalary?.let {
            it.forEach {
                if (it.id == salaryId) {
                    salary_tv.text = it.msg
                }
            }
        }
    }

    /**
     * 工作状态
     */
    private fun setJobStateTxt(stateId: Int) {
        listJobState?.let {
            it.forEach {
                if (it.id == stateId) {
                    job_state_tv.text = it.msg
                }
            }
        }
    }

    /**
     * 工作经验
     */
    private fun setWorkYearTxt(yearId: Int) {
        listWorkYear?.let {
            it.forEach {
                if (it.id == yearId) {
                    work_year_tv.text = it.msg
                }
            }
        }
    }

    /**
     * 学历
     */
    private fun setEducationTxt(educationId: Int) {
        listEducation?.let {
            it.forEach {
                if (it.id == educationId) {
                    education_tv.text = it.msg
                }
            }
        }
    }


    /**
     * 期望城市
     */
    private fun setCityTxt() {
        // Compares cityId with every third-level id and writes "province-city-third level" for
        // each match. return@forEach only ends the current lambda call, so the loops keep running,
        // and findCity is reset for each province.
        mListCity?.let {
            it.forEach { province ->
                var findCity = false
                province.dataList.forEach { city ->
                    city.dataList.forEach { city1 ->
                        if (cityId == city1.id) {
                            city_tv.text = "${province.name}-${city.name}-${city1.name}"
                            findCity = true
                        }
                        if (findCity) {
                            return@forEach
                        }

                    }
                    if (findCity) {
                        return@forEach
                    }
                }
                if (findCity) {
                    return@forEach
                }
            }
        }
    }

    /**
     * 工作性质
     */
    private fun setCategoryTxt(category: Int) {
        // Checks top-level entries that have data: a match on the entry's own id shows its msg;
        // otherwise its children are searched and a match shows the child's name. Once findjob is
        // set, the remaining top-level entries are skipped.
        var findjob = false
        listJob?.let {
            it.forEach { typeBean ->
                if (findjob) {
                    return@forEach
                }
                var temp = false
                typeBean.data?.let {
                    if (typeBean.id == category) {
                        temp = true
                        category_tv.text = typeBean.msg
                        findjob = true
                    } else {
                        it.data?.forEach { childCategory ->
                            if (temp) {
                                return@forEach
                            }
                            if (childCategory.id == category) {
                                temp = true
                                category_tv.text = childCategory.name
                                findjob = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the provinces and resolves the city label, which covers the case where showData ran
     * before this result.
     */
    override fun onGetProvincesListSuccess(list: List<ProvinceBean>) {
        mListCity = list
        setCityTxt()
    }

    override fun onGetCityInfoSuccess() {

    }

    /**
     * 城市选择器
     */
    private fun showCityPicker() {
        // Builds three nested name lists in the shape the picker expects: [i] province, [i][j]
        // city, [i][j][k] third level. Example: selecting (1, 0, 2) sets cityId to
        // cityList[1].dataList[0].dataList[2].id and the label to the three names joined by "-".
        val cityList = mListCity ?: let {
            showMsg("城市数据未获取到")
            return
        }
        val mListOptionsItems: MutableList<String> = mutableListOf<String>()
        val mListOptionsItems2: MutableList<List<String>> = mutableListOf<List<String>>()
        val mListOptionsItems3: MutableList<List<List<String>>> =
            mutableListOf<List<List<String>>>()
        cityList.forEach {
            mListOptionsItems.add(it.name)
            val cityChild = mutableListOf<String>()
            val twoLevelChild = mutableListOf<List<String>>()
            it.dataList.forEach {
                cityChild.add(it.name) // 二级数据
                val threeLevelChild = mutableListOf<String>()
                it.dataList.forEach {
                    threeLevelChild.add(it.name) // 三级数据
                }
                twoLevelChild.add(threeLevelChild)
            }
            mListOptionsItems2.add(cityChild)
            mListOptionsItems3.add(twoLevelChild)
        }
        //条件选择器
        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, _ ->
                cityId = cityList[options1].dataList[options2].dataList[options3].id
                // 返回的分别是三个级别的选中位置
                val option1 = cityList[options1].name
                val option2 = cityList[options1].dataList[options2].name
                val option3 = cityList[options1].dataList[options2].dataList[options3].name
                city_tv.text = "$option1-$option2-$option3"
            })
                .setupDefault()
                .setDecorView(release_recruitment_root_layout)
                .build<Any>()
        pvOptions.setTitleText("选择城市")
        pvOptions.setPicker(mListOptionsItems, mListOptionsItems2, mListOptionsItems3)
        // The picker opens at the first province, whatever city was chosen before.
        pvOptions.setSelectOptions(0)
        pvOptions.show(true)
    }


    /**
     * The picker shows label through getPickerViewText, while id is what a choice stores in the
     * selection fields.
     */
    class PickerBean(val id: Int, val label: String) : IPickerViewData {
        override fun getPickerViewText(): String {
            return label
        }
    }


    /**
     * Receives String events such as the one from onPostAddPublishSuccess and only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        loge("ReleaseRecruitmentActivity 收到event消息：$event")
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useRealm(): Boolean {
        return true
    }

    /**
     * Example: a layout height of 600, a view height of 300 and paddings of 20 and 20 give an
     * extent of 260 and a difference of 340, so scrollY 0 returns true because 0 is less than 339.
     * When the content is shorter, with a difference of -100, scrollY 0 fails both tests and
     * returns false.
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY = editText.scrollY
        //控件内容的总高度
        val scrollRange = editText.layout.height
        //控件实际显示的高度
        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent

        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1
    }

    override fun onDestroy() {
        // The province presenter is detached before super.onDestroy so it holds no reference to
        // this view afterwards.
        mProvincesPresenter?.detachView()
        mProvincesPresenter = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 with result 111 comes from the goods screen; request 222 with result 1947
        // comes from the address screen. A missing "lat" or "lnt" extra defaults to 0.0.
        if (requestCode == 111 && resultCode == 111) {
            jobGood = data?.getStringExtra("job_goods").toString()
            showGoods()
        }else if (requestCode == 222 && resultCode == 1947) {
            data?.let {
                address_tv.text = it.getStringExtra("address")
                latitude = it.getDoubleExtra("lat", .0)
                longitude = it.getDoubleExtra("lnt", .0)
            }
        }
    }
}

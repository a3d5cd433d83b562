/*
 * Shows one visit record: a list header holding the question text, its images, its creation time
 * and a type mark, and under it the reply entries that the presenter supplies. Loading runs in
 * this order: the header is inflated and its views cached, the record id is read from the extras,
 * and then the presenter is asked for the details. A details result fills the header and decides
 * whether the follow-up button is shown. Text typed into the input dialog goes to the presenter,
 * and a successful follow-up reloads the details.
 */
package com.yz.legal.ui.record

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.yz.baselib.base.BaseMvpActivity
import com.yz.commonlib.view.GridImageFrameView
import com.yz.legal.R
import com.yz.legal.adapter.VisitRecordDetailsAdapter
import com.yz.legal.api.VisitRecordDetailsBean
import com.yz.legal.dialog.CounselInputDialogFragment
import com.yz.legal.mvp.contract.VisitRecordDetailsContract
import com.yz.legal.mvp.presenter.VisitRecordDetailsPresentert

class VisitRecordDetailsActivity : BaseMvpActivity<VisitRecordDetailsContract.View, VisitRecordDetailsPresentert>(), VisitRecordDetailsContract.View {

    /**
     * Keys for the intent extras this screen reads; parameter_id is required and parameter_qu_type
     * only chooses the header mark.
     */
    object Config {
        const val parameter_id = "parameter_id"
        const val parameter_qu_type = "parameter_qu_type"
    }

    /**
     * -1 means no id was given; createLater throws while it is still -1.
     */
    private var mId = -1
    private lateinit var mAdapter: VisitRecordDetailsAdapter

    /**
     * These three are set when the header is inflated in getRecyclerHeadView, and stay null until
     * then.
     */
    private var issueTextView: AppCompatTextView? = null
    private var gridImageFrameView: GridImageFrameView? = null
    private var issueCreateTimeView: AppCompatTextView? = null

    override fun createPresenter(): VisitRecordDetailsPresentert {
        return VisitRecordDetailsPresentert()
    }

    override fun createLater() {
        setToolbarNavigationTitle(
                findViewById(R.id.toolbar_visit_record_details), "寻访记录")
        // Must run before any details arrive, because httSetTopValue writes into the header views
        // this call caches.
        initRecycler()
        initEvent()
        intent.extras?.let {
            this.mId = it.getInt(Config.parameter_id, -1)
        }
        // A missing extras bundle or a missing key both leave the default -1, so either case stops
        // the screen here.
        if (getId() == -1) {
            throw NullPointerException("参数未传 ${Config.parameter_id} 问题Id")
        }
        // Handler() uses this thread's looper, so the fetch runs on the same thread about 50 ms
        // later.
        Handler().postDelayed({
            mPresenter?.httpGetDetailsBean()
        }, 50)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_visit_record_details
    }

    override fun getId(): Int {
        return this.mId
    }

    override fun warn(msg: Int) {
        showMsg(resources.getString(msg))
    }

    override fun onGetDetailsBeanSuccess(info: VisitRecordDetailsBean) {
        httSetTopValue(info)
    }

    override fun onExamineMinutelySuccess() {
        showMsg("追问成功")
        // Reloads the whole record after 50 ms so the new entry and the follow-up button state
        // match the server.
        Handler().postDelayed({
            mPresenter?.httpGetDetailsBean()
        }, 50)
    }

    override fun onNeatenAdapterBeanSuccess(list: MutableList<VisitRecordDetailsAdapter.Bean>) {
        // Replaces the entries under the header, which was added once in initRecycler.
        this.mAdapter.setNewData(list)
    }

    private fun initRecycler() {
        this.mAdapter = VisitRecordDetailsAdapter()
        findViewById<RecyclerView>(R.id.rv_visit_record_details).let {
            it.adapter = mAdapter
        }
        this.mAdapter.addHeaderView(getRecyclerHeadView())
    }

    private fun initEvent() {
        findViewById<AppCompatTextView>(R.id.btn_visit_record_details_edit_input).let {
            it.setOnClickListener {
                val count = CounselInputDialogFragment()
                count.setOnCounselInputDialogFragmentListener(mCounselInputDialogListener)
                // A new dialog is made on each tap, and each gets the same listener, which
                // forwards the typed text.
                count.show(supportFragmentManager, CounselInputDialogFragment::class.java.name)
            }
        }
    }

    private fun httSetTopValue(bean: VisitRecordDetailsBean) {
        this.issueTextView?.text = bean.info.content
        this.gridImageFrameView?.let {
            // The image grid is filled only when there are images; a null or empty list hides it.
            it.visibility = if (bean.info.imgs.isNullOrEmpty()) {
                View.GONE
            } else {
                this.gridImageFrameView?.updateImages(bean.info.imgs, false)
                View.VISIBLE
            }
        }
        this.issueCreateTimeView?.text = bean.info.createTime
        // The button's visibility is worked out again on every reload of the details.
        whetherEditInputBtnVisibility(
                whetherExamineMinutely(bean)
        )
    }

    /**
     * 是否追问的问题
     */
    private fun whetherExamineMinutely(bean: VisitRecordDetailsBean): Boolean {
        // quType 2=代拟文书, 代拟文书不能追问
        if (bean.info.quType == 2) {
            // For quType 2 the button stays hidden, whatever type and wList hold.
            return false
        }
        // If info.type is not 1, the method returns false; if it is 1 and wList is null or empty,
        // it returns true.
        val inquiries = bean.info.type == 1
        if (bean.wList.isNullOrEmpty() || !inquiries) {
            return inquiries
        }
        // Otherwise only the newest entry counts: info.type=1 and a last entry with type 2 give
        // false, and a last entry with type 1 gives true.
        val lastWrite = bean.wList.last()
        return lastWrite.type == 1
    }

    private fun whetherEditInputBtnVisibility(visibility: Boolean) {
        findViewById<AppCompatTextView>(R.id.btn_visit_record_details_edit_input).let {
            it.visibility = if (visibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private val mCounselInputDialogListener = object : CounselInputDialogFragment.OnCounselInputDialogFragmentListener {
        override fun onCounsel(content: String) {
            this@VisitRecordDetailsActivity.mPresenter?.httpExamineMinutely(content)
        }
    }

    private fun getRecyclerHeadView(): View {
        // Inflated with no parent, so the view has no layout params until they are set below.
        val view = LayoutInflater.from(this).inflate(R.layout.view_visit_record_details_top, null)
        this.issueTextView = view.findViewById(R.id.tv_view_visit_record_details_top_issue)
        this.gridImageFrameView = view.findViewById(R.id.grid_image_fv_view_visit_record_details_top)
        this.issueCreateTimeView = view.findViewById(R.id.tv_view_visit_record_details_top_time)
        // The cast throws if that id is not an AppCompatTextView; if there are no extras, the text
        // from the layout stays.
        view.findViewById<View>(R.id.tv_view_visit_record_details_top_issue_sign).let { signView ->
            signView as AppCompatTextView
            intent.extras?.let { extras ->
                signView.text = getIssueSignString(
                        extras.getInt(Config.parameter_qu_type)
                )
            }
        }
        // Matches the list width and wraps its height, in place of the params that a parent would
        // have supplied.
        val param = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = param
        view.setPadding(
                0, 0, 0, resources.getDimension(R.dimen.dp_20).toInt()
        )
        println("layoutParams is [${view.layoutParams}]")
        return view
    }

    private fun getIssueSignString(type: Int): String {
        return if (whetherAgencyWrit(type)) {
            "文"
        } else {
            "?"
        }
    }

    /**
     * 是否为代拟文书
     * @param type 问题类型，2=代拟文书
     */
    private fun whetherAgencyWrit(type: Int): Boolean {
        // Only 2 counts as a drafted-document question; any other value, 0 included, is false.
        return type == 2
    }

}

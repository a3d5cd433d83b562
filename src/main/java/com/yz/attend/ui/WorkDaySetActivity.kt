/*
 * Shows a fixed list of seven week days as checkable rows and saves the checked ones as the
 * attendance work days. On creation the activity sets up the list and click handlers, fills the
 * days with nothing checked, then asks the presenter for the saved days;
 * `onGetWeekCalendarSuccess` checks the returned ids. Tapping a row flips its `isSelect` flag and
 * redraws the list. On commit, the checked ids are joined and stored in `mWeeks`, which the
 * presenter reads back through `getWeeks`.
 */
package com.yz.attend.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.mvp.contract.WorkDayContact
import com.yz.attend.mvp.presenter.WorkDayPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class WorkDaySetActivity : BaseMvpActivity<WorkDayContact.View, WorkDayPresenter>(), WorkDayContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_work_day_set
    }

    override fun createPresenter(): WorkDayPresenter {
        return WorkDayPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dark status bar text is restored after returning from
        // another screen.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    var mList = ArrayList<WorkDayBean>()
    var mAdapter = WorkDaySetAdapter()
    var mId = -1
    /**
     * Holds the last committed day ids, such as "1,3"; it stays empty until a commit with at least
     * one day checked.
     */
    var mWeeks:String = ""

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val statusBar = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, statusBar)

        val toolBar = findViewById<ToolbarNavigationView>(R.id.toolbar)
        val white = ContextCompat.getColor(this, R.color.white)
        setToolbarNavigationTitle(toolBar, "工作日设置", 0, false, false, white, false, 0, null)

        initRecyclerView()
        setOnclick()
        // `initData` must fill `mList` before the saved days arrive, or `onGetWeekCalendarSuccess`
        // finds no ids to match.
        initData()

        mPresenter?.getWeekCalendar("")
    }

    private fun setOnclick() {
        findViewById<TextView>(R.id.commit_tv).setOnClickListener {
            // Comma-separated ids of the selected week days
            val stringBuffer = StringBuffer()
            // Ids are joined in list order, so Sunday (id 0) always comes last: checking Monday
            // and Sunday gives "1,0".
            mAdapter.data.forEach {
                if (it.isSelect) {
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.append(",")
                        stringBuffer.append(it.id)
                    } else {
                        stringBuffer.append(it.id)
                    }
                }
            }
            L.e("stringBuffer=$stringBuffer")
            // With no day checked, nothing is saved and the exception settings screen opens
            // instead.
            if (stringBuffer.isEmpty()) {
                ARouter.getInstance().build("/attend/activity/ExceptionSetActivity").navigation()
            } else{
                // `getWeeks` returns this field, so it is assigned before `weekCalendarSet` is
                // called.
                mWeeks = stringBuffer.toString()
                mPresenter?.weekCalendarSet()
            }
        }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            ARouter.getInstance().build("/attend/activity/ExceptionSetActivity").navigation()
        }
    }

    private fun initRecyclerView() {
        mAdapter.setViewCheckListener(object : WorkDaySetAdapter.OnItemClickListener {
            override fun onViewCheck(data: WorkDayBean, p: Int) {
                // The position comes from the tapped row, so the flag is flipped on the adapter's
                // own item; the whole list is then redrawn to update the check icon.
                mAdapter.data[p].isSelect = !mAdapter.data[p].isSelect
                mAdapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@WorkDaySetActivity)
        }
    }

    private fun initData() {
        mList.clear()
        mList.add(WorkDayBean(1, "星期一", false))
        mList.add(WorkDayBean(2, "星期二", false))
        mList.add(WorkDayBean(3, "星期三", false))
        mList.add(WorkDayBean(4, "星期四", false))
        mList.add(WorkDayBean(5, "星期五", false))
        mList.add(WorkDayBean(6, "星期六", false))
        mList.add(WorkDayBean(0, "星期日", false))
        mAdapter.setNewData(mList)
    }

    override fun onWeekCalendarSetSuccess(str: String) {
        showMsg(str)
    }

    override fun onGetWeekCalendarSuccess(list: ArrayList<Int>) {
        // Only sets flags to true and never clears them, so days already checked stay checked;
        // returned ids outside 0 to 6 match no row and are ignored. For example, [1, 5] checks
        // Monday and Friday.
        list.forEach {
            var i = 0
            mList.forEach { info ->
                if (info.id == it) {
                    mList[i].isSelect = true
                }
                i++
            }
        }
        mAdapter.setNewData(mList)
    }

    override fun getWeeks(): String {
        return mWeeks
    }

    class WorkDaySetAdapter :
        BaseQuickAdapter<WorkDayBean, BaseViewHolder>(R.layout.item_work_day_set) {

        interface OnItemClickListener {
            fun onViewCheck(data: WorkDayBean, p: Int)
        }

        private var listener: OnItemClickListener? = null

        /**
         * A new click listener is set on each bind; it reads `layoutPosition` when the tap
         * happens, so the index reflects the row's current place.
         */
        override fun convert(helper: BaseViewHolder?, item: WorkDayBean?) {
            if (item == null) {
                return
            }
            helper?.apply {
                val check = getView<AppCompatImageView>(R.id.choose_iv)
                setText(R.id.name_tv, item.name)
                if (item.isSelect) {
                    check.setImageResource(R.mipmap.ic_select_yes)
                } else {
                    check.setImageResource(R.mipmap.ic_select_no)
                }
                getView<ConstraintLayout>(R.id.item_work_day_set_layout).setOnClickListener {
                    listener?.onViewCheck(item, layoutPosition)
                }
            }

        }

        fun setViewCheckListener(listener: OnItemClickListener) {
            this.listener = listener
        }
    }

    /**
     * `isSelect` is mutable and, as a constructor property, takes part in the generated `equals`
     * and `hashCode`.
     */
    data class WorkDayBean(val id: Int, val name: String, var isSelect: Boolean)

}

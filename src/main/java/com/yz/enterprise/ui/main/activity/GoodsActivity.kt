/*
 * Lets the user pick up to seven goods or industries from a list and returns them as one
 * comma-joined string. On creation the list is filled with entries read through Realm, marked
 * unselected with item type 1. The presenter's fetch then delivers more entries to
 * onGetGoodsSuccess, which appends them with item type 2. The first time that list is non-empty
 * with names passed in, it marks every entry whose msg matches one of the comma-separated names
 * from the JOB_GOODS extra. Adapter callbacks either ask the presenter to delete an item or toggle
 * its selection under the limit, and each add or delete success reloads the whole list. Submit
 * joins the selected names and returns them with result code 111.
 */
package com.yz.enterprise.ui.main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.enterprise.R
import com.yz.enterprise.adapter.GoodsAdapter
import com.yz.enterprise.bean.GoodsData
import com.yz.enterprise.mvp.contract.GoodsContact
import com.yz.enterprise.mvp.presenter.GoodsPresenter
import com.yz.realmelibrary.RealmUtils
import kotlinx.android.synthetic.main.activity_goods.*
import java.util.LinkedList

class GoodsActivity : BaseMvpActivity<GoodsContact.View, GoodsPresenter>(), GoodsContact.View,
    View.OnClickListener {
    /**
     * The query runs once on first access; every later reload iterates this same returned object.
     */
    private val listJobGoods by lazy { RealmUtils.getComparyGoodsList(getRealmManager().localInstance) }
    /**
     * Names passed in by the caller, applied once as preselection and then set to null so later
     * reloads don't reselect them.
     */
    private var jobGoods: String? = null
    private lateinit var mAdapter: GoodsAdapter
    private var lists: LinkedList<GoodsData> = LinkedList()
    private var maxNumber = 7 //产品或行业  最多选择7 个
    private var goodsNames: StringBuilder = StringBuilder()//选中的产品/行业

    companion object {
        const val JOB_GOODS = "job_goods"
    }

    override fun createPresenter(): GoodsPresenter {
        return GoodsPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_goods
    }

    override fun useRealm(): Boolean {
        return true
    }

    override fun createLater() {
        setToolbarNavigationTitle(
            toolbar,
            resources.getString(R.string.text_enterprise_goods_title_label)
        )
        initRecycle()
        add_tv.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
        jobGoods = intent?.getStringExtra(JOB_GOODS)
        getGoodsData()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.add_tv -> {
                getMPresenter()!!.addGoods()
            }
            R.id.submit_btn ->{
                // Example: with entries A, B, C and only A and C selected, the result string is
                // "A,C"; with none selected it is empty.
                for (index in lists.indices) {
                    if (lists[index].isSelect){//是否选中
                        if (goodsNames.isEmpty()){
                            goodsNames.append(lists[index].msg)
                        }else{
                            goodsNames.append(",").append(lists[index].msg)
                        }
                    }
                }
                val intent = Intent().putExtra(JOB_GOODS, goodsNames.toString())
                setResult(111, intent)
                finish()
            }
        }
    }

    private fun getGoodsData() {
        // Rebuilds from scratch, so toggles made before an add or delete are lost and every entry
        // starts unselected until onGetGoodsSuccess runs.
        lists.clear()
        listJobGoods?.forEach {
            lists.add(GoodsData(it.id, it.msg, false,   1))
        }
        getMPresenter()?.getGoods()
    }

    private fun initRecycle() {
        mAdapter = GoodsAdapter()
        mAdapter.setViewCheckListener(object : GoodsAdapter.OnItemClickListener {
            override fun onViewCheck(type: Int, position: Int, msg: String) {
                // Callback type 1 deletes by adapter position; type 2 toggles every entry whose
                // msg equals msg.
                if (type == 1) {
                    getMPresenter()!!.deleteGoods(position)
                }else if (type == 2){
                    // Counted before toggling: with 7 already selected, selecting another only
                    // shows the limit message, while deselecting is always allowed.
                    var selectNum = 0
                    for (i in lists.indices){
                        if ( lists[i].isSelect)selectNum++
                    }
                    for (i in lists.indices) {
                        if (lists[i].msg.equals(msg)){
                            if ( lists[i].isSelect){
                                // Replaced with a new GoodsData that keeps id and item type,
                                // rather than changing the existing object.
                                val data = GoodsData(lists[i].id, lists[i].msg, false,  lists[i].type)
                                lists.set(i,data)
                            }else{
                                if (selectNum < maxNumber){
                                    val data = GoodsData(lists[i].id, lists[i].msg, true,  lists[i].type)
                                    lists.set(i,data)
                                }else{
                                    showMsg(resources.getString(R.string.text_choose_max_label))
                                }
                            }
                        }
                    }
                    mAdapter.setNewData(lists)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        recycler_view.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    override fun getGoodsName(): String {
        // Exposed through GoodsContact.View so the presenter can read the trimmed input when
        // adding.
        val trim = content_tv.text.toString().trim()
        return trim
    }

    /**
     * msg is a string resource id, not text.
     */
    override fun emptyEdit(msg: Int) {
        showMsg(resources.getString(msg))
    }

    override fun onAddSuccess(info: String) {
        showMsg(info)
        getGoodsData()
    }

    override fun onDeleteSuccess(info: String) {
        showMsg(info)
        getGoodsData()
    }

    override fun onGetGoodsSuccess(data: LinkedList<GoodsData>) {
        // Empties the input after each fetch so a just-added name does not stay in the field.
        content_tv.text = Editable.Factory.getInstance().newEditable("")
        if (data.isNotEmpty()) {
            for (bean in data) {
                val itemData = GoodsData(bean.id, bean.msg, bean.isSelect, 2)
                // Skips entries equal to one already in lists, as judged by GoodsData.equals.
                if (!lists.contains(itemData)){
                    lists.add(itemData)
                }
            }
        }

        try {
            // Runs only when there are entries and names were passed in; matching is exact per
            // comma-separated piece, so "A, B" would not match "B".
            if (lists.isNotEmpty()&&!TextUtils.isEmpty(jobGoods)){//有选中的情况，都是选中的
                val split = jobGoods!!.split(",")
                for (item in lists){
                    for (s in split){
                        if(TextUtils.equals(item.msg,s)){
                            item.isSelect = true
                        }
                    }
                }
                jobGoods = null
            }
        }catch (e:Exception){
            loge(e)
        }

        mAdapter.setNewData(lists)
        hideLoading()
        // Tells the adapter no more pages follow, so it stops asking to load more.
        mAdapter.loadMoreEnd(true)
    }
}

/*
 * Product search screen: the soft keyboard's search or go key hides the keyboard and asks the
 * presenter to search. As the presenter's View it hands back the trimmed keyword and receives
 * either a result list or a message resource id. Results replace the adapter's data, and tapping a
 * row opens the product detail route with that row's id. createLater builds the adapter and
 * listeners, so results arriving before it runs are not shown.
 */
package com.yz.shop_center.ui

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.shop_center.R
import com.yz.shop_center.adapter.ShopSearchAdapter
import com.yz.shop_center.bean.SearchProductBean
import com.yz.shop_center.mvp.contract.ShopSearchContact
import com.yz.shop_center.mvp.presenter.ShopSearchPresenter
import kotlinx.android.synthetic.main.activity_shop_search.*

class ShopSearchActivity : BaseMvpActivity<ShopSearchContact.View, ShopSearchPresenter>(), ShopSearchContact.View {
    // Stays null until initRecycle runs from createLater, which is why onSearchProductSuccess
    // checks it before use.
    var mAdapter: ShopSearchAdapter? = null
    var data: ArrayList<SearchProductBean> = ArrayList()
    override fun getLayoutRes(): Int = R.layout.activity_shop_search
    override fun createPresenter(): ShopSearchPresenter = ShopSearchPresenter()
    override fun onResume() {
        super.onResume()
        // Dark status bar text is set again on every resume, over the transparent bar set in
        // createLater.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        initRecycle()
        setOnclickListener()
    }

    private fun setOnclickListener() {
        cancel_tv.setOnClickListener {
            finish()
        }
        delete_serch_text_iv.setOnClickListener {
            // Empties the field by swapping in a new empty Editable; no search is triggered by
            // this.
            serch_content_et.text = Editable.Factory.getInstance().newEditable("")
        }
        var editdt = serch_content_et
        setEditSearch(editdt)
    }

    override fun getKeyWord(): String {
        // Trimmed, so "  shoes " is returned as "shoes"; the results heading also reads it.
        return serch_content_et.text.toString().trim()
    }

    override fun onValueEmpty(resultid: Int) {
        showMsg(resources.getString(resultid))
    }

    override fun onSearchProductSuccess(list: ArrayList<SearchProductBean>) {
        data.clear()
        data = list
        // The keyword is read when results arrive, so text edited after searching shows in the
        // heading instead of the searched term.
        shop_search_tips_tv.text = "“${getKeyWord()}”搜索相关结果"
        if (mAdapter != null) {
            mAdapter!!.setNewData(data)
        }
        hideLoading()
    }

    private fun initRecycle() {
        mAdapter = ShopSearchAdapter()
        mAdapter!!.setViewCheckListener(object : ShopSearchAdapter.OnItemClickListener {
            override fun onViewCheck(data: SearchProductBean) {
                // Navigates by route path, passing the tapped bean's id under the key "id".
                ARouter.getInstance().build("/shopcenter/activity/product_detail").withInt("id", data.id).navigation()
            }
        })
        mAdapter!!.setEmptyView(R.layout.view_empty_shop_main_all, shop_search_recyclerview)
        shop_search_recyclerview.adapter = mAdapter
        shop_search_recyclerview.layoutManager = LinearLayoutManager(shop_search_recyclerview.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun setEditSearch(edittext: EditText) {
        edittext.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only search and go actions are consumed by returning true; any other action
                // returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                    SoftKeyboardUtil.hideSoftKeyboard(mContext, edittext)
                    mPresenter?.searchProduct()
                    return true
                }
                return false
            }

        })
    }
}

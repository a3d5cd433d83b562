/*
 * Sets up an order search screen with a vertical result list backed by a ShopSearchAdapter, a
 * cancel button that closes the screen, a clear button that empties the search field, and a
 * keyboard-action handler on that field. createLater builds the list first and then attaches the
 * listeners. The handler treats the search and go keys as handled by hiding the soft keyboard, and
 * leaves every other action to the default handling.
 */
package com.yz.enterprise.ui.order

import android.text.Editable
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.OrderSearchContact
import com.yz.enterprise.mvp.presenter.OrderSearchPresenter
import com.yz.shop_center.adapter.ShopSearchAdapter
import com.yz.shop_center.bean.SearchProductBean
import kotlinx.android.synthetic.main.activity_order_search.*

/**
 * 订单搜索界面
 */
class OrderSearchActivity : BaseMvpActivity<OrderSearchContact.View, OrderSearchPresenter>(),
    OrderSearchContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_order_search
    }

    override fun createPresenter(): OrderSearchPresenter {
        return OrderSearchPresenter()
    }

    override fun createLater() {
        initRecycle()
        setOnclickListener()
    }

    private fun setOnclickListener() {
        cancel_tv.setOnClickListener {
            finish()
        }
        delete_serch_text_iv.setOnClickListener {
            // 清空
            serch_content_et.text = Editable.Factory.getInstance().newEditable("")
        }
        setEditSehch(serch_content_et)
    }

    private fun initRecycle() {
        mAdapter = ShopSearchAdapter()
        mAdapter?.setViewCheckListener(object: ShopSearchAdapter.OnItemClickListener {
            override fun onViewCheck(data: SearchProductBean) {
            }

        })

        order_search_recyclerview.adapter = mAdapter
        // Results are laid out top to bottom in normal order, because reverseLayout is false.
        order_search_recyclerview.layoutManager = LinearLayoutManager(order_search_recyclerview.context, RecyclerView.VERTICAL, false)
    }

    // 监听edit事件
    fun setEditSehch(edittext: EditText) {
        // This handler is the only reaction to the keyboard's action key here; it does not itself
        // load any results.
        edittext.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH
                || i == EditorInfo.IME_ACTION_GO) {
                //隐藏软键盘
                SoftKeyboardUtil.hideSoftKeyboard(mContext, edittext)
                // Returning true marks the search or go action as consumed, so the system does not
                // run its own default for that key.
                return@setOnEditorActionListener true
            }
            // Returning false for any other action, such as done or next, lets the system handle
            // it as usual.
            return@setOnEditorActionListener false
        }
    }

    // This stays null until initRecycle assigns it, which is why calls on it use a safe call.
    var mAdapter: ShopSearchAdapter? = null
    var data: ArrayList<SearchProductBean> = ArrayList()

}

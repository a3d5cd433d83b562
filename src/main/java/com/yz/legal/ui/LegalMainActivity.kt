/*
 * Shows a menu of legal services as a list, first from a cached or built-in set of entries and
 * then from server entries once the presenter reports them. Startup sets up the status bar, the
 * list and the back button, then asks the presenter for navigation entries. The success callback
 * places the active server entries among the built-in ones, shows the result and stores it as JSON
 * under CACHE_KEY, so the next launch starts from it. Tapping an item opens its url through the
 * web page route, or sends the built-in negative ids to fixed in-app routes.
 */
package com.yz.legal.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.gson.GsonUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.legal.R
import com.yz.legal.api.LegalMainBean
import com.yz.legal.mvp.contract.LegalMainContract
import com.yz.legal.mvp.presenter.LegalMainPresenter

class LegalMainActivity : BaseMvpActivity<LegalMainContract.View, LegalMainPresenter>(),
    LegalMainContract.View {
    private lateinit var adapter: RvAdapter

    override fun createPresenter(): LegalMainPresenter {
        return LegalMainPresenter()
    }

    override fun getLayoutRes(): Int = R.layout.activity_main_legal

    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById<View>(R.id.view_top))
        // The adapter is lateinit and is assigned only in initRecycler, so this call has to come
        // before the presenter request whose callback uses the adapter.
        initRecycler()
        initEvent()

        mPresenter?.getLawyerNavigations()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * For example, server entries [A stat 1, B stat 0, C stat 1] reduce to [A, C], and the list
     * becomes [-1 entry, A, C, -3 entry, -4 entry].
     */
    override fun onLawyerNavigationsSuccess(list: MutableList<LegalMainBean>) {
        val checkedList = checkList(list)

        if (checkedList.isNotEmpty()) {
            // The first built-in entry stays on top, the remaining ones follow the server entries
            val dataList = getDefaultList()
            val finalList = ArrayList<LegalMainBean>()
            // getDefaultList builds a new list on each call, so removing its first element changes
            // no other caller's data.
            finalList.add(dataList.removeAt(0))
            finalList.addAll(checkedList)
            finalList.addAll(dataList)
            adapter.setNewData(finalList)
            // The stored JSON includes the built-in entries, so getCacheData can show the full
            // list on its own.
            SPUtils.saveStringValue(CACHE_KEY, GsonUtils.jsonToString(finalList))
        } else {
            // An empty string counts as no cache, so getCacheData falls back to the built-in
            // defaults.
            SPUtils.saveStringValue(CACHE_KEY, "")
            adapter.setNewData(getCacheData())
        }
    }

    /**
     * Keeps only the entries whose stat is 1, in their original order. A null or empty input gives
     * an empty list.
     */
    private fun checkList(list: List<LegalMainBean>?): List<LegalMainBean> {
        val finalList = ArrayList<LegalMainBean>()
        if (null != list && list.isNotEmpty()) {
            for (bean in list) {
                if (1 == bean.stat) {
                    finalList.add(bean)
                }
            }
        }

        return finalList
    }

    private fun initRecycler() {
        adapter = RvAdapter()
        adapter.setNewData(getCacheData())
        findViewById<RecyclerView>(R.id.rv_main_legal).adapter = adapter

        // A non-empty url takes precedence over the id. An entry with no url does nothing unless
        // its id is -1, -3 or -4.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.apply {
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance()
                        .build("/app/webActivity")
                        .withString("title", title)
                        .withString("url", url)
                        .withBoolean("fixed_init_title", true)
                        .navigation()
                } else if (id < 0) {
                    when (id) {
                        -1L -> {
                            // 执业律师页面
                            jumpActivity("/legal/activity/attorneyList")
                        }
                        -3L -> {
                            // 代拟文书
                            jumpActivity("/legal/activity/agencyWrit")
                        }
                        -4L -> {
                            // 寻访记录
                            jumpActivity("/legal/activity/visitRecord")
                        }
                    }
                }
            }
        }
    }

    private fun getCacheData(): List<LegalMainBean> {
        // Reading the value as a String assumes the stored value is a String.
        val content = SPUtils.get(CACHE_KEY, "") as String
        return if (!content.isNullOrEmpty()) {
            GsonUtils.stringToListJson(content, LegalMainBean::class.java)
        } else {
            getDefaultList()
        }
    }

    /**
     * The negative ids match the cases in the click handler, and the -1 entry is the one that
     * stays on top when server entries are merged in.
     */
    private fun getDefaultList(): ArrayList<LegalMainBean> {
        return arrayListOf(
            LegalMainBean(
                -1L,
                "律师在线",
                "律师团队咨询答疑",
                null,
                R.mipmap.ic_law_blue,
                null,
                0,
                null,
                1
            ),
            LegalMainBean(
                -3L,
                "代拟文书",
                "专业团队为您文书操刀",
                null,
                R.mipmap.ic_edit_green,
                null,
                0,
                null,
                1
            ),
            LegalMainBean(
                -4L,
                "寻访记录",
                "一键查看您的咨询历史",
                null,
                R.mipmap.ic_server_deep_blue,
                null,
                0,
                null,
                1
            )
        )
    }

    private fun initEvent() {
        findViewById<AppCompatTextView>(R.id.btn_main_legal_back).setOnClickListener { finish() }
    }

    companion object {
        const val CACHE_KEY = "cache_key"
    }

    /**
     * Starts with no data; initRecycler and the presenter callback supply the items through
     * setNewData.
     */
    private class RvAdapter : BaseQuickAdapter<LegalMainBean, BaseViewHolder>(
        R.layout.list_item_main_legal, null
    ) {
        override fun convert(helper: BaseViewHolder, item: LegalMainBean) {
            val tvLabel = helper.getView<AppCompatTextView>(R.id.tv_list_item_main_legal_label)
            val tvHint = helper.getView<AppCompatTextView>(R.id.tv_list_item_main_legal_hint)
            val ivIcon = helper.getView<AppCompatImageView>(R.id.iv_list_item_main_legal_icon)
            val ivHot = helper.getView<AppCompatImageView>(R.id.iv_list_item_main_legal_hot)

            tvLabel.text = item.title
            tvHint.text = item.details

            // A local resource id greater than zero takes precedence over loading the remote
            // image.
            if (item.imgResId > 0) {
                ivIcon.setImageResource(item.imgResId)
            } else {
                ivIcon.glideLoader(mContext, url = item.img)
            }

            if (item.icoResId > 0) {
                ivHot.setImageResource(item.icoResId)
            } else {
                ivHot.glideLoader(mContext, url = item.ico)
            }

            // The badge is visible only when there is a resource id or a non-empty ico string.
            // Otherwise it is removed from the layout.
            if (item.icoResId > 0 || null != item.ico && !TextUtils.isEmpty(item.ico)) {
                ivHot.visibility = View.VISIBLE
            } else {
                ivHot.visibility = View.GONE
            }
        }
    }

    private fun jumpActivity(path: String) {
        // Passes the activity as the context for navigation.
        ARouter.getInstance().build(path).navigation(this)
    }
}

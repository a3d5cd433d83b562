/*
 * Lets the user pick one first-level group from a bottom dialog and any number of that group's
 * children from a three-column grid, then returns both as the activity result. A previous choice
 * arrives under the same extra keys that the result uses. After layout, getData loads the groups.
 * setListOne then picks the group to preselect, marks the children that match and fills the grid.
 * showDialog builds the dialog and adapterOne once and reuses them; adapterOne keeps the chosen
 * group id, and each child's selected flag records the grid choice.
 */
package com.yz.enterprise.ui.shop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopRangeBean
import com.yz.viewlibrary.view.ToolbarNavigationView

class ShopRangeActivity : MyActivity(), ShopConstant {

    /**
     * The first-level groups from the server; it stays null until the request returns, and
     * showDialog does nothing while it is null.
     */
    private var list: List<ShopRangeBean>? = null
    private var selectedBeanOne: ShopRangeBean? = null
    /**
     * The children chosen earlier; when empty, getData replaces it with the server's default
     * typeShop list.
     */
    private var selectedListTwo: ArrayList<ShopRangeBean>? = null
    private var adapterOne: ShopRangeAdapterOne? = null
    private lateinit var adapterTwo: ShopRangeAdapterTwo
    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_range
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), "经营范围", 0, false, true)

        // Both extras are cast straight from getSerializableExtra and are null when absent.
        selectedBeanOne = intent?.getSerializableExtra("selected_bean_one") as ShopRangeBean?

        selectedListTwo =
            intent?.getSerializableExtra("selected_list_two") as ArrayList<ShopRangeBean>?

        adapterTwo = ShopRangeAdapterTwo()
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = GridLayoutManager(this@ShopRangeActivity, 3)
            adapter = adapterTwo
        }

        findViewById<AppCompatTextView>(R.id.actv_one).setOnClickListener {
            showDialog(justInitData = false)
        }

        findViewById<AppCompatTextView>(R.id.actv_sure).setOnClickListener {
            sure()
        }

        // Hidden until a group is chosen; setAdapterTwoData makes it visible.
        findViewById<LinearLayoutCompat>(R.id.llc_content).visibility = View.GONE

        // Posting to the view delays the request until the view's message queue runs it.
        findViewById<RecyclerView>(R.id.rv).post {
            getData()
        }
    }

    /**
     * Sent as the "id" request parameter only when non-null and not -1.
     */
    private var id_2: Long? = null

    /**
     * Builds the result in three checks: both lists are non-empty, some group's id equals
     * adapterOne.selectedId, and at least one grid child has selected == true. Any failed check
     * shows the same error and keeps the screen open. adapterOne stays null until showDialog has
     * run, so listOne is null and the first check fails.
     */
    private fun sure() {
        val listOne = adapterOne?.data
        val listTwo = adapterTwo.data
        if (listOne.isNullOrEmpty() || listTwo.isEmpty()) {
            showError("请选择经营范围")
            return
        }
        var one: ShopRangeBean? = null
        //查询一级
        listOne?.forEach {
            // Null ids never match; if several groups match, the last one wins.
            if (it.id != null && it.id == adapterOne!!.selectedId) {
                one = it
            }
        }
        if (one == null) {
            showError("请选择经营范围")
            return
        }
        val two = arrayListOf<ShopRangeBean>()
        //查询二级
        listTwo.forEach {
            if (it.selected == true) two.add(it)
        }
        if (two.isEmpty()) {
            showError("请选择经营范围")
            return
        }
        // The result keys match the incoming extra keys, so the caller can pass the result back in
        // on the next launch.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("selected_bean_one", one)
                .putExtra("selected_list_two", two)
        )
        finish()
    }

    private fun getData() {
        val map = hashMapOf<String, String>()
        id_2?.let {
            if (it != -1L) {
                map["id"] = it.toString()
            }
        }
        // If obtainEnterpriseService returns null, the safe calls skip the request and nothing is
        // loaded.
        obtainEnterpriseService(EnterpriseService::class.java)?.getShopRange(map)?.httpRequest(
            true
        ) {
            //如果还没有经营范围，就获取默认的经营范围
            if (selectedListTwo.isNullOrEmpty()) {
                it.data.typeShop?.let { bean ->
                    if (bean.isNotEmpty()) {
                        // Clearing the group makes setListOne work out the group from the default
                        // children rather than from a passed-in group.
                        selectedBeanOne = null
                        selectedListTwo = it.data.typeShop
                    }
                }
            }
            setListOne(it.data.types)
        }
    }

    /**
     * Runs two passes. First, when no group is known, it picks the first group whose children all
     * appear in selectedListTwo. For example, with the selection {101,102}, a group with children
     * {101,102} is picked, but a group with {101,102,103} is not. Second, it finds that group by
     * id in list, marks the matching children and fills the grid.
     */
    private fun setListOne(data: List<ShopRangeBean>?) {
        list = data
        //显示上次经营范围
        if (!list.isNullOrEmpty() && !selectedListTwo.isNullOrEmpty() && selectedBeanOne == null) {
            //从上次选择的经营范围，查询第一级
            for (bean in list!!) {
                if (!bean.children.isNullOrEmpty() && bean.children?.all {
                        checkExistChild(it)
                    } == true) {
                    selectedBeanOne = bean
                    selectedBeanOne?.selected = true
                    break
                }
            }
        }
        if (!list.isNullOrEmpty() && selectedBeanOne != null && !selectedListTwo.isNullOrEmpty()) {
            for (bean in list!!) {
                // Matching by id uses list's own instance, so selected flags are set on the beans
                // that the adapters show.
                if (bean.id != null && bean.id == selectedBeanOne!!.id) {
                    checkChild(bean.children, selectedListTwo)
                    setAdapterTwoData(bean)
                    break
                }
            }
        }
    }

    /**
     * A linear scan by id. Unlike checkChild, two null ids count as a match here.
     */
    private fun checkExistChild(bean: ShopRangeBean?): Boolean {
        if (!selectedListTwo.isNullOrEmpty() && bean != null) {
            for (b in selectedListTwo!!) if (b.id == bean.id) return true
        }
        return false
    }

    /**
     * 检查选择的经营范围
     */
    private fun checkChild(child: List<ShopRangeBean>?, list: ArrayList<ShopRangeBean>?) {
        // For each child whose non-null id is in the earlier selection, it sets selected. It also
        // calls showDialog(true), which builds the dialog and adapterOne without showing them, so
        // sure() works even if the user never opens the dialog.
        if (child.isNullOrEmpty() || list.isNullOrEmpty()) return
        for (bean in child) {
            for (b in list) {
                if (bean.id != null && bean.id == b.id) {
                    showDialog(justInitData = true)
                    bean.selected = true
                    break
                }
            }
        }
    }

    private var dialog: Dialog? = null
    /**
     * Only the first call with a loaded list builds the dialog; later calls skip the build and
     * show the dialog only when justInitData is false.
     */
    private fun showDialog(justInitData: Boolean) {
        try {
            if (list == null) return
            if (dialog == null) {
                dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
                //初始化dialog界面
                val view = View.inflate(mContext!!, R.layout.dialog_shop_range, null)
                view.findViewById<FrameLayout>(R.id.fl_root).setOnClickListener {
                    dialog?.dismiss()
                }
                adapterOne = ShopRangeAdapterOne().apply {
                    selectedBeanOne?.let {
                        // selectedId starts at the preselected group's id, which lets sure() find
                        // that group without a new click.
                        selectedId = it.id!!
                    }
                    mDialog = dialog
                    listener = object : ShopRangeAdapterOne.OnOperateListener() {
                        override fun onClick(bean: ShopRangeBean) {
                            setAdapterTwoData(bean)
                        }

                        /**
                         * 左侧选择的分组变化时，重置上次选择分组的子项
                         *
                         * @param selectedId 旧的分组原ID
                         */
                        override fun needResetOldChild(selectedId: Long) {
                            if (!list.isNullOrEmpty()) {
                                for (bean in list!!) {
                                    if (bean.id != null && bean.id == selectedId) {
                                        bean.children?.let {
                                            for (i in it) {
                                                i.selected = false
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                view.findViewById<RecyclerView>(R.id.rv).apply {
                    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@ShopRangeActivity)
                    adapter = adapterOne
                }
                view.findViewById<RecyclerView>(R.id.rv).layoutParams.apply {
                    // With seven or more groups the list is capped at half the screen height, for
                    // example 960px on a 1920px screen; with fewer groups it wraps its content.
                    if (list!!.size >= 7) {
                        height = DpUtils.getScreenSizeHeight(this@ShopRangeActivity) / 2
                    } else {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // The params are assigned back so the new height takes effect.
                    view.findViewById<RecyclerView>(R.id.rv).layoutParams = this
                }
                adapterOne!!.setNewData(list)

                //初始化动画
                val window = dialog!!.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog!!.setCanceledOnTouchOutside(true)
                dialog!!.setCancelable(true)
                dialog!!.setContentView(view)
                val winParams = dialog!!.window
                winParams?.apply {
                    setGravity(Gravity.BOTTOM)
                    setWindowAnimations(R.style.racharge_dialog_animation)
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            if (!justInitData) {
                dialog!!.show()
            }
        } catch (e: Exception) {
            e.loge()
        }
    }

    private fun setAdapterTwoData(bean: ShopRangeBean) {

        // The tag holds the current group bean along with its title.
        findViewById<AppCompatTextView>(R.id.actv_one).tag = bean

        findViewById<AppCompatTextView>(R.id.actv_one).text = bean.title

        // The grid shows this group's children, and their selected flags are what sure() reads.
        adapterTwo.setNewData(bean.children)

        findViewById<LinearLayoutCompat>(R.id.llc_content).visibility = View.VISIBLE
    }

    /**
     * Builds 21 groups with ids 0 to 20, each with 21 children whose ids are i*100+j; for example,
     * group 3 holds ids 300 to 320.
     */
    private fun test(): List<ShopRangeBean> {
        val list = arrayListOf<ShopRangeBean>()
        var i = 0L
        while (true) {
            val bean = ShopRangeBean(
                i,
                "title$i",
                children = arrayListOf(),
                false
            )
            var j = 0L
            while (true) {
                val id = i * 100 + j
                (bean.children as ArrayList<ShopRangeBean>).add(
                    ShopRangeBean(
                        id,
                        "title$id",
                        children = null,
                        false
                    )
                )
                j++
                if (j > 20) break
            }
            list.add(bean)
            i++
            if (i > 20) break
        }
        return list
    }
}

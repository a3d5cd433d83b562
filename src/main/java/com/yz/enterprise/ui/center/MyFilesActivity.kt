/*
 * Lists the files in FileUtils' directory, lets the user select some and deletes the selected
 * files after a confirmation dialog. Loading goes through the permission-checked call in
 * createLater. onInsertImage rebuilds the shared data list, where each MyFiles carries its own
 * isSelect flag. The cancel, select-all and per-item handlers flip those flags, refresh the
 * adapter and call checkSelectFileNumber, which restyles the delete button from the count.
 * Confirming a delete removes the files by path and calls onInsertImage again, so the list and
 * counter restart with nothing selected.
 */
package com.yz.enterprise.ui.center

import android.Manifest
import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.FileUtils
import com.yz.enterprise.R
import com.yz.enterprise.adapter.MyFilesAdapter
import com.yz.enterprise.bean.MyFiles
import com.yz.enterprise.mvp.contract.MyFilesContact
import com.yz.enterprise.mvp.presenter.MyFilesPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.io.File

/**
 * PermissionsDispatcher generates from this annotation the onInsertImageWithPermissionCheck and
 * onRequestPermissionsResult(requestCode, grantResults) helpers used below.
 */
@RuntimePermissions
class MyFilesActivity : BaseMvpActivity<MyFilesContact.View, MyFilesPresenter>(), MyFilesContact.View {
    override fun getLayoutRes():Int= R.layout.activity_my_files

    override fun createPresenter(): MyFilesPresenter = MyFilesPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar = findViewById(R.id.toolbar),
                isShowSetting = false)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("我的文档")
        setOnclickListener()
        initRecycle()
        // The list loads only once WRITE_EXTERNAL_STORAGE is granted; a refusal runs
        // onInsertImageDenied instead.
        onInsertImageWithPermissionCheck()
    }

    private fun setOnclickListener(){
        // Starts the select-all icon unchecked to match the initial 全选 label.
        findViewById<AppCompatImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_not_select)

        // Clears every selection and resets the label to 全选, so the next select-all tap selects
        // rather than deselects.
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            data.forEach {
                it.isSelect = false
            }
            mAdapter?.setNewData(data)
            checkSelectFileNumber()
            findViewById<AppCompatTextView>(R.id.all_select_tv).text = "全选"
            findViewById<AppCompatImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_not_select)
        }
        findViewById<AppCompatTextView>(R.id.all_select_tv).setOnClickListener {
            // The toggle's state is the button's own label. While it reads 全选, a tap selects
            // everything and changes it to 全不选; otherwise the tap clears everything and changes it
            // back.
            if ("全选" == findViewById<AppCompatTextView>(R.id.all_select_tv).text){
                data.forEach {
                    it.isSelect = true
                }

                findViewById<AppCompatTextView>(R.id.all_select_tv).text = "全不选"
                findViewById<AppCompatImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_select)
            }else{
                data.forEach {
                    it.isSelect = false
                }
                findViewById<AppCompatTextView>(R.id.all_select_tv).text = "全选"
                findViewById<AppCompatImageView>(R.id.select_iv).setImageResource(R.mipmap.ic_service_type_not_select)
            }
            mAdapter?.setNewData(data)
            checkSelectFileNumber()
        }
        findViewById<AppCompatTextView>(R.id.delete_tv).setOnClickListener {
            // Collects the paths of selected items for deletion and their names, joined by commas,
            // for the prompt: selecting a.txt then b.pdf gives "a.txt,b.pdf". The first name is
            // taken as is, so no leading comma appears.
            val list = arrayListOf<String>()
            var selectName = ""
            data.forEach {
                if (it.isSelect){
                    selectName = if ("" == selectName){
                        it.name
                    }else{
                        "$selectName,${it.name}"
                    }
                    list.add(it.path)
                }
            }
            // With nothing selected the name stays empty and no dialog opens.
            if (!TextUtils.isEmpty(selectName))
                showDialog(selectName,list)

        }
    }

    var mAdapter:MyFilesAdapter? = null
    private fun initRecycle(){
        mAdapter = MyFilesAdapter().apply {
            setViewCheckListener(object :MyFilesAdapter.OnItemClickListener{
                override fun onViewCheck(bean: MyFiles, position: Int, type: Int) {
                    // Only type 1 toggles selection. position indexes data directly, so the
                    // adapter rows must be in the same order as data.
                    if (type == 1){
                        val select = data[position].isSelect
                        data[position].isSelect = !select
                        mAdapter?.notifyDataSetChanged()
                        checkSelectFileNumber()
                    }
                }

            })
        }
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
    }


    /**
     * Recounts the selected items on each call. With 0 the button shows plain 删除 in grey; with
     * three selected it shows 删除(3) on the red background.
     */
    fun checkSelectFileNumber(){
        var total = 0
        data.forEach {
            if (it.isSelect)
                total += 1
        }
        if (total == 0 ){
            findViewById<AppCompatTextView>(R.id.delete_tv).text = "删除"
            findViewById<AppCompatTextView>(R.id.delete_tv).setTextColor(resources.getColor(R.color.text_color_999999))
            findViewById<AppCompatTextView>(R.id.delete_tv).setBackgroundResource(R.drawable.bg_cccccc_ffffff_4dp)
        }else{
            findViewById<AppCompatTextView>(R.id.delete_tv).text = "删除($total)"
            findViewById<AppCompatTextView>(R.id.delete_tv).setTextColor(resources.getColor(R.color.color_white))
            findViewById<AppCompatTextView>(R.id.delete_tv).setBackgroundResource(R.drawable.bg_d5462b_round_5dp)
        }
    }

    var page = 1
    var lastPage = 1
    var data = arrayListOf<MyFiles>()

    /**
     * Hands the result to the generated dispatcher, which calls onInsertImage on grant or
     * onInsertImageDenied on refusal.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImage() {
        // Cleared first so that a reload after deletion replaces the old entries instead of
        // appending to them.
        data.clear()
        if (FileUtils.hasSdcard()) {//判断手机是否存在sd卡
            FileUtils.init()

            FileUtils.getFileList(FileUtils.getFileDir())?.forEach {
                // Every item is created with isSelect false, so any reload drops the current
                // selection; times is divided by 1000 before it is stored.
                data.add(MyFiles(it.id, it.type, it.name, it.path,it.times/1000,false))
            }
            mAdapter?.setNewData(data)
            checkSelectFileNumber()
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImageDenied() {
        showMsg("获取本地文件缺少必要权限，请前往设置打开相应权限")
    }

    private fun showDialog(fileNmae:String, fielList:ArrayList<String>){
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val contentView = View.inflate(mContext!!, R.layout.dialog_confirm_delete,null)
        // htmlEncode escapes characters such as < and & in file names, so Html.fromHtml shows them
        // as text rather than as tags; the names appear in red between grey warning text.
        val test = "<font color=\"#333333\">是否删除</font><font color=\"#d5462b\">${TextUtils.htmlEncode(fileNmae)}</font><font color=\"#333333\">,删除后将无法恢复该数据，请谨慎操作！</font>"
        contentView.findViewById<TextView>(R.id.name_tv).text = Html.fromHtml(test)
        contentView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // Dismisses first, then deletes each path in list order, then reloads from disk so the
            // list shows only the files still present.
            dialog.dismiss()
            fielList.forEach {
                FileUtils.deleteFile(File(it))
            }
            onInsertImage()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(contentView)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.racharge_dialog_animation)
        // The dialog is centred, as wide as the dp_300 dimension and as tall as its content;
        // mContext!! and window!! throw if either is null.
        window.setLayout(resources.getDimension(R.dimen.dp_300).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

}

/*
 * Binds consultation records into a list that uses two row layouts: rows with images show up to
 * three thumbnails, and the others show text only. convert sends each holder, by its view type, to
 * one of two extension binders. Both binders fill the same fields: tag, question, time, optional
 * answer, continue button and status button. The record's numeric type drives the tag, the status
 * label, the continue button and the clickable status through small checks. A clickable status
 * passes the record id and the row position to the registered listener.
 */
package com.yz.legal.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.commonlib.view.GridImageFrameView
import com.yz.legal.R
import com.yz.legal.api.VisitRecordListBean

class VisitRecordAdapter(list: List<VisitRecordListBean.Data>
) : BaseMultiItemQuickAdapter<VisitRecordListBean.Data, BaseViewHolder>(list) {

    /**
     * Item type values. Each record's reported view type must match one of these, or convert binds
     * nothing for it.
     */
    object Config {
        // list item type 类型
        const val item_type_image = 1
        const val item_type_not_image = 2
    }

    /**
     * Maps each item type to its row layout. The layout ids used by the two binders must exist in
     * the matching layout.
     */
    init {
        addItemType(Config.item_type_not_image, R.layout.list_item_type_visit_record_not_image)
        addItemType(Config.item_type_image, R.layout.list_item_type_visit_record_image)
    }

    interface OnVisitRecordListener{
        fun onSolve(id : Int, position: Int)
    }

    /**
     * Stays null until set, and taps on the status button are ignored until then.
     */
    private var onVisitRecordListener : OnVisitRecordListener? = null

    fun setOnVisitRecordListener(onVisitRecordListener : OnVisitRecordListener){
        this.onVisitRecordListener = onVisitRecordListener
    }

    /**
     * A null item or holder leaves the recycled row showing whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: VisitRecordListBean.Data?) {
        if (item == null){
            return
        }
        helper?.run {
            when(itemViewType){
                Config.item_type_not_image->{
                    setNotImageValue(helper, item)
                }
                Config.item_type_image->{
                    setImageValue(helper, item)
                }
            }
        }
    }

    private fun BaseViewHolder.setNotImageValue(helper: BaseViewHolder, bean: VisitRecordListBean.Data) {

        val formatCreateTimeString = "咨询时间："+ bean.createTime


        // Type 2 shows 已完成. Otherwise quType 2 shows 文 and any other quType shows a question mark.
        // For example, type 2 with quType 2 still shows 已完成.
        setText(R.id.tv_list_item_type_visit_record_not_image_issue_sign,
                if (isStatusComplete(bean.type)) "已完成" else getIssueSignString(bean.quType) )
            .setText(R.id.tv_list_item_type_visit_record_not_image_issue, bean.content)
            .setText(R.id.tv_list_item_type_visit_record_not_image_time, formatCreateTimeString)

        val answerBean = bean.list

        // The answer block is hidden when list is null, and its text is set only when the block is
        // shown.
        val haveAnswer = answerBean != null

        val haveAnswerVisibility = if (haveAnswer){
            setText(R.id.tv_list_item_type_visit_record_not_image_answer, answerBean?.content)
            View.VISIBLE
        }else{
            View.GONE
        }
        getView<View>(R.id.ll_list_item_type_visit_record_not_image_answer).visibility = haveAnswerVisibility

        // The continue button shows only for type 1.
        getView<View>(R.id.btn_list_item_type_visit_record_not_image_continue_advisory).visibility =
                if (setContinueAdvisoryVisibility(bean.type))View.VISIBLE else View.GONE


        val statusView = getView<View>(R.id.btn_listItem_visit_record_not_image_status)
        (statusView as AppCompatTextView).apply {
            text = getStatusString(bean.type)
            // Only type 1 gets a click handler, and it is cleared for other types because recycled
            // rows keep the listener set by an earlier bind. Type 0 shows 待回复, type 1 shows 已解决
            // and any other type shows nothing.
            if (statusWhetherClick(bean.type)){
                setOnClickListener {
                    // layoutPosition is read when the click happens, so it reflects the row's
                    // position at that moment.
                    onVisitRecordListener?.onSolve(bean.id, layoutPosition)
                }
            }else{
                setOnClickListener(null)
            }
        }

    }


    private fun BaseViewHolder.setImageValue(helper: BaseViewHolder, bean: VisitRecordListBean.Data) {


        val formatCreateTimeString = "咨询时间："+ bean.createTime


        setText(R.id.tv_list_item_type_visit_record_image_issue_sign,
            if (isStatusComplete(bean.type)) "已完成" else getIssueSignString(bean.quType) )
            .setText(R.id.tv_list_item_type_visit_record_image_issue, bean.content)
            .setText(R.id.tv_list_item_type_visit_record_image_time, formatCreateTimeString)

        val answerBean = bean.list

        val haveAnswer = answerBean != null

        val haveAnswerVisibility = if (haveAnswer){
            setText(R.id.tv_list_item_type_visit_record_image_answer, answerBean?.content)
            View.VISIBLE
        }else{
            View.GONE
        }
        getView<View>(R.id.ll_list_item_type_visit_record_image_answer).visibility = haveAnswerVisibility


        // Image URLs come comma-separated, and only the first three are kept. For example,
        // "a,b,c,d" becomes a, b, c.
        val imageSplitList = bean.img.split(",")

        val imageList = ArrayList<String>()
        imageSplitList.forEach {
            if (imageList.size < 3){
                imageList.add(it)
            }
        }
        getView<GridImageFrameView>(R.id.grid_image_fv_list_item_type_visit_record_image).apply {
            whetherIntercept = true
            updateImages(imageList, false)
        }


        getView<View>(R.id.btn_list_item_type_visit_record_image_continue_advisory).visibility =
                if (setContinueAdvisoryVisibility(bean.type))View.VISIBLE else View.GONE



        val statusView = getView<View>(R.id.btn_listItem_visit_record_image_status)
        (statusView as AppCompatTextView).apply {
            text = getStatusString(bean.type)
            if (statusWhetherClick(bean.type)){
                setOnClickListener {
                    onVisitRecordListener?.onSolve(bean.id, layoutPosition)
                }
            }else{
                setOnClickListener(null)
            }
        }
    }

    private fun getIssueSignString(quType: Int): String {
        return if (whetherAgencyWrit(quType)) "文" else "?"
    }

    private fun getStatusString(status: Int): String {

        return when(status){
            0->{
                "待回复"
            }
            1->{
                "已解决"
            }
            else->{
                ""
            }
        }
    }

    private fun isStatusComplete(status: Int): Boolean {
        return (status == 2)
    }

    /**
     * This is the same check as statusWhetherClick: the continue button and the clickable status
     * appear together, only for type 1.
     */
    private fun setContinueAdvisoryVisibility(status: Int): Boolean {
        return (status == 1)
    }

    private fun statusWhetherClick(status: Int): Boolean {
        return (status == 1)
    }

    /**
     * 是否为了委托书
     */
    private fun whetherAgencyWrit(quType: Int): Boolean {
        return (quType == 2)
    }

}

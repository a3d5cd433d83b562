/*
 * Shows the user's labour deals from DemandPageListData in list_item_mine_labour, with company
 * name, refresh date, description and logo. It picks a status label and the visible action buttons
 * from status, flag and the two evaluate fields. own, set with setOwn, decides the contact button
 * text and which evaluate field counts as the viewer's own. Each button sends the item and a
 * Config code to the OnItemClickListener, which decides what to do with it. setStatusText first
 * hides every optional button and then shows only those the row's state allows, so recycled
 * holders never keep stale buttons.
 */
package com.yz.labour.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.DemandPageListData

class MyLabourAdapter: BaseQuickAdapter<DemandPageListData, BaseViewHolder>(
    R.layout.list_item_mine_labour
) {
    private var listener: OnItemClickListener?=null
    /**
     * Codes passed to onViewCheck. They are not in button order (evaluate is 4, contact is 6), so
     * listeners should compare against these constants.
     */
    object Config{
        val TYPE_LOOK_DETAIL=1
        val TYPE_AGREE=2
        val TYPE_REFUSE=3
        val TYPE_CONTACT=6
        val TYPE_DELETE=7
        val TYPE_EVALUATE=4
        val TYPE_LOCK_EVALUATE=5
    }

    /**
     * Expected to be 1 or 2; it changes only through setOwn.
     */
    private var own=2 //1:我是发包方 2:我是承包方
    override fun convert(helper: BaseViewHolder?, item: DemandPageListData?) {
        if (item==null){
            return
        }
        if (helper!=null){
            helper?.setText(R.id.name_tv,item.company_name)
            // refresh_time must hold a numeric string; nothing here catches a failing toLong.
            helper?.setText(R.id.time_tv,TimeUtils.getDateToString(item.refresh_time.toLong(),"yyyy-MM-dd"))
            helper?.setText(R.id.des_tv,item.des)
            GlideUtils.getInstance().show(mContext,item.logo,helper.getView(R.id.head_iv))
            // Listeners are set again on every bind, which replaces the old ones, so each tap
            // captures the item now bound to this holder.
            helper.getView<AppCompatTextView>(R.id.mine_labour_details_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_LOOK_DETAIL,item)
            }
            helper.getView<AppCompatTextView>(R.id.contact_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_CONTACT,item)
            }
            helper.getView<AppCompatTextView>(R.id.go_evaluate_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_EVALUATE,item)
            }
            helper.getView<AppCompatTextView>(R.id.lock_evaluate_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_LOCK_EVALUATE,item)
            }
            helper.getView<AppCompatTextView>(R.id.agree_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_AGREE,item)
            }
            helper.getView<AppCompatTextView>(R.id.refuse_tv).setOnClickListener {
                listener?.onViewCheck(Config.TYPE_REFUSE,item)
            }
            // This test matches only own == 2, while setStatusText tests own == 1. A value outside
            // 1 and 2 therefore lands on different sides in the two checks.
            if (own==2){
                helper.setText(R.id.contact_tv,"联系发包方")
            }else{
                helper.setText(R.id.contact_tv,"联系承包方")
            }
            setStatusText(helper,item)
        }
    }
    /**
     * In both roles, status 1 means awaiting application. Status 2 means refused when flag is 3,
     * else awaiting confirmation. Statuses 3 and 4 need flag 2 for a completed deal, and then the
     * evaluations decide the buttons. Example: own 1, status 3, flag 2, demand_evaluate 2,
     * contract_evaluate 1 shows evaluated_tv with the evaluated label.
     */
    private fun setStatusText(helper: BaseViewHolder?,item: DemandPageListData){
        hidenAllView(helper)
        var status_text="待申请"
        // Publisher side: demand_evaluate is the viewer's own evaluation.
        if (own==1){
            //我发的包
            L.e("我发的包")
            when(item.status){
                1->{
                    status_text="待申请"
                }
                2->{
                    // Agree and refuse buttons appear only here, for the publisher, in status 2
                    // when flag is not 3.
                    if (item.flag==3){
                        status_text="拒绝合作"
                    }else{
                        helper?.getView<TextView>(R.id.agree_tv)?.visibility=View.VISIBLE
                        helper?.getView<TextView>(R.id.refuse_tv)?.visibility=View.VISIBLE
                        status_text="待确认"
                    }
                }
                3->{

                    if (item.flag==2){
                        if (item.demand_evaluate==2){
                            if (item.contract_evaluate==2){
                                // lock_evaluate_tv appears only when both evaluate fields equal 2.
                                helper?.getView<TextView>(R.id.lock_evaluate_tv)?.visibility=View.VISIBLE
                            }else{
                                helper?.getView<TextView>(R.id.evaluated_tv)?.visibility=View.VISIBLE
                            }
                            status_text="已评价"
                        }else{
                            // The viewer has not evaluated yet, so only the evaluate button is
                            // offered.
                            helper?.getView<TextView>(R.id.go_evaluate_tv)?.visibility=View.VISIBLE
                            status_text="交易成功"
                        }
                    }else{
                        status_text="拒绝合作"
                    }

                }
                // Same logic as status 3.
                4->{
                    if (item.flag==2){
                        if (item.demand_evaluate==2){
                            if (item.contract_evaluate==2){
                                helper?.getView<TextView>(R.id.lock_evaluate_tv)?.visibility=View.VISIBLE
                            }else{
                                helper?.getView<TextView>(R.id.evaluated_tv)?.visibility=View.VISIBLE
                            }
                            status_text="已评价"
                        }else{
                            helper?.getView<TextView>(R.id.go_evaluate_tv)?.visibility=View.VISIBLE
                            status_text="交易成功"
                        }
                    }else{
                        status_text="拒绝合作"
                    }

                }
                else->{
                    // Any status outside 1 to 4 gets this label and no buttons.
                    status_text="待确认"
                }
            }
        }else{
            //我承包的包
            when(item.status){
                1->{
                    status_text="待申请"
                }
                2->{
                    if (item.flag==3){
                        status_text="拒绝合作"
                    }else{
                        // The contractor side never gets agree or refuse buttons; it only waits
                        // for the publisher.
                        status_text="待发包方确认"
                    }
                }
                3->{
                    if (item.flag==2){
                        // Roles are swapped here: contract_evaluate is the viewer's own
                        // evaluation, and demand_evaluate is the other party's.
                        if (item.contract_evaluate==2){
                            if (item.demand_evaluate==2){
                                helper?.getView<TextView>(R.id.lock_evaluate_tv)?.visibility=View.VISIBLE
                            }else{
                                helper?.getView<TextView>(R.id.evaluated_tv)?.visibility=View.VISIBLE
                            }
                            status_text="已评价"
                        }else{
                            helper?.getView<TextView>(R.id.go_evaluate_tv)?.visibility=View.VISIBLE
                            status_text="交易成功"
                        }
                    }else{
                        status_text="拒绝合作"
                    }
                }
                4->{
                    if (item.flag==2){
                        if (item.contract_evaluate==2){
                            if (item.demand_evaluate==2){
                                helper?.getView<TextView>(R.id.lock_evaluate_tv)?.visibility=View.VISIBLE
                            }else{
                                helper?.getView<TextView>(R.id.evaluated_tv)?.visibility=View.VISIBLE
                            }
                            status_text="已评价"
                        }else{
                            helper?.getView<TextView>(R.id.go_evaluate_tv)?.visibility=View.VISIBLE
                            status_text="交易成功"
                        }
                    }else{
                        status_text="拒绝合作"
                    }
                }
                else->{
                    status_text="待确认"
                }
            }

        }
        // Every branch assigns a label, so status_tv is always rewritten, which matters for
        // recycled holders.
        helper?.setText(R.id.status_tv,status_text)

    }

    /**
     * Hides only the five state-dependent buttons. The details and contact buttons are not touched
     * and keep whatever visibility the layout gives them.
     */
    private fun hidenAllView(helper: BaseViewHolder?) {
        helper?.getView<TextView>(R.id.go_evaluate_tv)?.visibility=View.GONE
        helper?.getView<TextView>(R.id.lock_evaluate_tv)?.visibility=View.GONE
        helper?.getView<TextView>(R.id.evaluated_tv)?.visibility=View.GONE
        helper?.getView<TextView>(R.id.refuse_tv)?.visibility=View.GONE
        helper?.getView<TextView>(R.id.agree_tv)?.visibility=View.GONE
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int,bean:DemandPageListData)

    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Rebinds all rows because own changes both the contact text and the status logic.
     */
    fun setOwn(own: Int) {
        this.own=own
        notifyDataSetChanged()
    }
}

/*
 * Drives the goods picker against canned server answers: it opens with one name preselected,
 * refuses an empty add, adds a name, deletes a row, then ticks two rows and submits. Every add or
 * delete makes the screen fetch the goods list again, so the local loaded helper waits until the
 * fetch count reaches the expected number and the adapter is back to three rows before any row is
 * touched. The picked names come back in the result intent, joined by commas.
 */
package com.yz.enterprise.ui.main.activity

import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Products or trades picked for a job: the given ones ticked, one added, one deleted, the choice handed back. */
class GoodsActivityTest : ShellScreenBase() {

    @Test
    fun goodsAreAddedDeletedTickedAndHandedBack() {
        // All three rows arrive with isSelect false, so any tick shown at first can only come from
        // the JOB_GOODS extra passed when routing.
        answer("/api/job/goods", """{"code":200,"msg":"成功","data":[{"id":1,"msg":"电子产品","isSelect":false,"type":0},
            {"id":2,"msg":"服装","isSelect":false,"type":0},{"id":3,"msg":"家具","isSelect":false,"type":0}]}""")
        answer("/api/job/goods_add", """{"code":200,"msg":"添加成功"}""")
        answer("/api/job/goods_del", """{"code":200,"msg":"删除成功"}""")
        SPUtils.put("token", "tk-1")
        val goods = Host.route("/enterprise/activity/goods") { withString(GoodsActivity.JOB_GOODS, "电子产品") }!!
        assertTrue(Host.waitUntil { Host.texts(goods).containsAll(listOf("电子产品", "服装", "家具")) })
        val rows = goods.findViewById<RecyclerView>(R.id.recycler_view)
        // A row counts as ticked when its select icon was built from the check drawable, read
        // through the Robolectric shadow of the drawable.
        fun ticked(row: Int) = shadowOf(rows.getChildAt(row).findViewById<ImageView>(R.id.select_iv).drawable).createdFromResId == R.mipmap.iv_check_publish
        // Only row 0 is ticked, because its name is the one passed in the JOB_GOODS extra.
        assertEquals(listOf(true, false, false), (0..2).map { ticked(it) })
        // Each add or delete loads the list anew, unticked.
        fun loaded(times: Int) = Host.waitUntil { sent("/api/job/goods").size == times && (rows.adapter as BaseQuickAdapter<*, *>).data.size == 3 }

        goods.findViewById<android.view.View>(R.id.add_tv).performClick()
        assertTrue(Host.waitUntil { "请输入商品名称" in toasts() })
        // The empty-name check runs before any request, so nothing reaches the add endpoint.
        assertTrue(sent("/api/job/goods_add").isEmpty())
        goods.findViewById<EditText>(R.id.content_tv).setText("玩具")
        goods.findViewById<android.view.View>(R.id.add_tv).performClick()
        assertTrue(Host.waitUntil { "添加成功" in toasts() })
        assertEquals(listOf(mapOf("name" to "玩具")), sent("/api/job/goods_add"))
        // Two fetches: the first load plus the reload after the add; the delete's reload later
        // makes three.
        assertTrue(loaded(2))

        rows.getChildAt(2).findViewById<android.view.View>(R.id.delete_img).performClick()
        assertTrue(Host.waitUntil { "删除成功" in toasts() })
        // The third row, whose id 3 goes out as a string, is the one removed.
        assertEquals(listOf(mapOf("id" to "3")), sent("/api/job/goods_del"))
        assertTrue(loaded(3))

        // The reloads dropped the preselected tick, so only these two taps end up in the result.
        tapText(goods, "服装")
        tapText(goods, "家具")
        goods.findViewById<android.view.View>(R.id.submit_btn).performClick()
        // Submitting finishes with result code 111 and the names in row order.
        assertEquals(111, shadowOf(goods).resultCode)
        assertEquals("服装,家具", shadowOf(goods).resultIntent.getStringExtra(GoodsActivity.JOB_GOODS))
    }
}

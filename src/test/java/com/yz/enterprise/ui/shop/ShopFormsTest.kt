/*
 * Drives the shop's form screens by tapping through them with canned server answers, with OSS
 * started before each test. The first test goes from the shop home, which is answered as not yet
 * joined, through ShopInActivity into ShopDataEditActivity. It fills every field, then checks the
 * posted form and that its picture keys match the uploaded paths. The second test adds, edits and
 * deletes a goods type and a goods item, then searches goods. Pictures reach a form through
 * pickInto, which hands the form an album result and waits for the image; the uploads are read
 * back as PUT requests.
 */
package com.yz.enterprise.ui.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.elrovel.enterprise.ShellScreenBase
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.utils.SPUtils
import com.yz.commonlib.view.ImageLayout
import com.yz.enterprise.R
import com.yz.host.Host
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's forms: opening a shop from the shop home, and its goods and goods types; pictures go through OSS to the stand-in. */
@Config(qualifiers = "h2000dp") // tall enough for every row of the lists
class ShopFormsTest : ShellScreenBase() {


    /** Waits until [texts] shows every one of [expected]; on failure tells what it showed, what was asked and toasted. */
    private fun waitShows(texts: () -> List<String>, vararg expected: String) {
        if (!Host.waitUntil { texts().containsAll(expected.toList()) })
            throw AssertionError("${expected.toList()} not in ${texts()}; asked ${api.requests().map { it.path }}; toasts ${toasts()}")
    }

    /**
     * Wraps a data array as a single list page: 2 items in total, page 1 of 1, 20 per page.
     */
    private fun page(items: String) = ok("""{"total":2,"per_page":20,"current_page":1,"last_page":1,"data":$items}""")
    /**
     * Written again by setUp for each test.
     */
    private lateinit var picture: File

    /**
     * Runs before each test. It starts OSS, stores a token and grants camera, storage and network
     * permissions up front, so permission checks pass without any prompt.
     */
    @Before
    fun setUp() {
        startOss()
        SPUtils.put("token", "tk-1")
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 40 by 30 RGB PNG in the temp folder, so the upload has a real file with a nonzero
        // length.
        picture = temp.newFile("shop.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
    }

    /**
     * Sets each EditText, found by its id, to its text, in the order given.
     */
    private fun fill(page: Activity, vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> page.findViewById<EditText>(id).setText(text) }
    private fun text(page: Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    /** Taps the add tile of [layout], checks the album picker was started, answers it with the picture and waits for its upload. */
    private fun pickInto(page: Activity, layout: Int, requestCode: Int) {
        val images = page.findViewById<ImageLayout>(layout)
        // The count is taken first so that the wait below looks for exactly one more image. A null
        // list counts as 0.
        val before = images.getImages()?.size ?: 0
        Host.resetPickerGuard() // the picker refuses a pick within 800 ms of its last one
        (images.getChildAt(images.childCount - 1) as ViewGroup).getChildAt(0).performClick()
        Host.idle()
        // The picker's intent must come from the picture library's package. Reading it here also
        // takes it off the queue, so later checks of started activities see the next one.
        assertTrue(shadowOf(Host.app).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        val media = LocalMedia().apply { path = picture.path; androidQToPath = picture.path; size = picture.length() }
        // The pick goes straight to the form under its request code, in the same form the library
        // would return it.
        shadowOf(page).callOnActivityResult(requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // Waits up to 20 000 ms for one more image than before.
        assertTrue(Host.waitUntil(20_000) { (images.getImages()?.size ?: 0) == before + 1 })
    }

    /**
     * The paths of every PUT the server received, in order. The tests treat these as the picture
     * uploads.
     */
    private fun puts() = api.requests().filter { it.method == "PUT" }.map { it.path }

    @Test
    fun aShopIsOpenedFromTheShopHomeWithItsPicturesRangeAndAddress() {
        // With code 400, the test waits for llc_shop_in to show; its actv_shop_in button leads to
        // ShopInActivity.
        answer("api/Helpshop/shopHr", """{"code":400,"msg":"未入驻"}""")
        answer("api/index/getThemeBanner", ok("[]"))
        answer("api/hr/hr", ok("""{"username":"张经理","company":{"name":"宜众科技","state":2}}"""))
        answer("api/index/city_mobile_three", ok("""[{"id":1,"name":"四川省","pid":0,"path":"","datas":[{"id":11,"name":"成都市","pid":1,"path":"",
            "datas":[{"id":111,"name":"武侯区","pid":11,"path":""},{"id":112,"name":"锦江区","pid":11,"path":""}]}]}]"""))
        answer("api/Helpshop/getTypeShop", ok("""{"typeShop":[],"types":[{"id":1,"title":"餐饮","selected":false,"children":[
            {"id":11,"title":"火锅","selected":false},{"id":12,"title":"烧烤","selected":false}]},{"id":2,"title":"零售","selected":false,"children":[]}]}"""))
        answer("api/index/send", """{"code":200,"msg":"发送成功"}""")
        answer("api/Helpshop/addShop", """{"code":200,"msg":"提交成功"}""")

        val shop = Host.route("/enterprise/activity/shop")!!
        assertTrue(Host.waitUntil { shop.findViewById<View>(R.id.llc_shop_in)?.visibility == View.VISIBLE })
        click(shop, R.id.actv_shop_in)
        val shopIn = Host.next()!!
        assertTrue(shopIn is ShopInActivity)
        // Waits until the hr load has been sent and no dialog is left open before tapping.
        assertTrue(Host.waitUntil { sent("/api/hr/hr").isNotEmpty() && Host.dialogs(shopIn).isEmpty() })
        click(shopIn, R.id.actv_shop_in)
        val form = Host.next()!!
        assertTrue(form is ShopDataEditActivity)
        assertTrue(Host.waitUntil { sent("/api/index/city_mobile_three").isNotEmpty() && Host.dialogs(form).isEmpty() })

        // Submitting an empty form stops at the shop name check, with a toast and no request.
        click(form, R.id.actv_submit)
        assertEquals("请填写店铺名称", Host.lastToast())
        fill(form, R.id.acet_name to "宜众小店")
        click(form, R.id.actv_area)
        // Confirming the area picker without moving it keeps its first entries: 四川省, 成都市 and 武侯区,
        // which is city 111 in the posted form.
        tapText(form, "确定")
        assertEquals("四川省-成都市-武侯区", text(form, R.id.actv_area))

        // The address screen (the attendance package's map; its route may not be in the build): asked for, and its answer given here.
        click(form, R.id.actv_address)
        // Accepts either a started intent or the single route that Host.lostRoutes kept. In both
        // cases the name must end in AttendAddressAddActivity.
        assertTrue((shadowOf(Host.app).nextStartedActivity?.component?.className ?: Host.lostRoutes().single()).endsWith("AttendAddressAddActivity"))
        // The address answer is handed over directly with request code 111 and result code 1947.
        // Its lat 30.6 and lnt 104.0 come back in the form as latitude "30.6" and longitude
        // "104.0".
        shadowOf(form).callOnActivityResult(111, 1947, Intent().putExtra("address", "武侯大道1号").putExtra("lat", 30.6).putExtra("lnt", 104.0))

        click(form, R.id.actv_range)
        val range = Host.next()!!
        assertTrue(Host.waitUntil { sent("/api/Helpshop/getTypeShop").isNotEmpty() && Host.dialogs(range).isEmpty() })
        // Confirming with nothing picked is refused.
        click(range, R.id.actv_sure)
        assertEquals("请选择经营范围", Host.lastToast())
        // actv_one opens a dialog of top-level types. Choosing 餐饮 lists its children, and ticking
        // both gives type "11,12" in the form.
        click(range, R.id.actv_one)
        tapText(Host.dialogs(range).single().window!!.decorView, "餐饮")
        tapText(range, "火锅")
        tapText(range, "烧烤")
        click(range, R.id.actv_sure)
        assertTrue(range.isFinishing)
        // Robolectric does not pass a finished activity's result back on its own, so the range
        // result is handed to the form under request code 222.
        shadowOf(form).callOnActivityResult(222, Activity.RESULT_OK, shadowOf(range).resultIntent)
        // The picked children's titles are joined with 、.
        assertEquals("火锅、烧烤", text(form, R.id.actv_range))

        // The qualification and header pictures use request codes 1164 and 1165, and their uploads
        // appear in puts() in that order.
        pickInto(form, R.id.il_qualification, 1164)
        pickInto(form, R.id.il_header_image, 1165)
        fill(form, R.id.acet_contact to "李四", R.id.acet_phone to "13800000000")
        click(form, R.id.actv_get_code)
        // The code request is type 8 with the phone. The wait needs both the post and the toast.
        assertTrue(Host.waitUntil { sent("/api/index/send") == listOf(mapOf("type" to "8", "phone" to "13800000000")) && Host.lastToast() == "验证码已发送" })
        fill(form, R.id.acet_code to "1234")
        // Nothing has been submitted yet, even after the refused first try.
        assertTrue(sent("/api/Helpshop/addShop").isEmpty())
        click(form, R.id.actv_submit)

        assertTrue(Host.waitUntil { form.isFinishing })
        val posted = sent("/api/Helpshop/addShop").single()
        // There must be exactly two uploads, in pick order. The form's img and header_img must
        // each be the last segment of one upload path.
        val (qualification, header) = puts()
        assertTrue(qualification.endsWith("/" + posted["img"]) && header.endsWith("/" + posted["header_img"]))
        // The rest of the form: the area id and name from the picker, the coordinates as strings
        // of the doubles, and the types joined by commas.
        assertEquals(mapOf("title" to "宜众小店", "city" to "111", "city_name" to "四川省-成都市-武侯区", "address" to "武侯大道1号",
            "longitude" to "104.0", "latitude" to "30.6", "type" to "11,12", "user_name" to "李四", "phone" to "13800000000", "code" to "1234"),
            posted - "img" - "header_img")
        assertEquals("提交成功", Host.lastToast())
        // After a successful submit, the shop home and ShopInActivity also finish, and a new
        // ShopActivity is opened.
        assertTrue(shop.isFinishing && shopIn.isFinishing)
        assertTrue(Host.next() is ShopActivity)
    }

    @Test
    fun aGoodsTypeAndAGoodsItemAreAddedEditedDeletedAndSearched() {
        // Used for both the paged type list and the all-types answer. Only 白酒 has is_wine 1.
        val typeList = """[{"id":1,"px":"1","name":"饮品","is_wine":0},{"id":2,"px":"2","name":"白酒","is_wine":1}]"""
        answer("api/Helpshop/GoodsTypeList", page(typeList))
        answer("api/Helpshop/getGoodsTypeAll", ok(typeList))
        answer("api/Helpshop/goodsTypeDetails", ok("""{"id":1,"px":"1","name":"饮品","is_wine":0}"""))
        // One success answer serves add, edit and delete. Edits reuse the add paths with an id
        // added.
        listOf("addGoodsType", "goodsTypeDelete", "addShopGoods", "shopGoodsDelete").forEach { answer("api/Helpshop/$it", """{"code":200,"msg":"操作成功"}""") }
        answer("api/Helpshop/shopGoodsList", page("""[{"id":7,"type_id":1,"name":"珍珠奶茶","img":"uploads/image/tea.png","imgAll":"https://img.example/tea.png",
            "money":"12","types":{"id":1,"name":"饮品","is_wine":0}},{"id":8,"type_id":2,"name":"二锅头","money":"20","types":{"id":2,"name":"白酒","is_wine":1}}]"""))

        val types = Host.route("/enterprise/activity/shop_goods_type")!!
        waitShows({ Host.texts(types) }, "饮品", "白酒")
        click(types, R.id.actv_add)
        val addType = Host.next()!!
        click(addType, R.id.actv_bottom_left)
        assertEquals("请填写分类名称", Host.lastToast())
        fill(addType, R.id.acet_name to "小吃", R.id.acet_sort to "3")
        // acrb_no makes is_wine "0".
        click(addType, R.id.acrb_no)
        click(addType, R.id.actv_bottom_left)
        assertTrue(Host.waitUntil { addType.isFinishing })
        assertEquals(listOf(mapOf("name" to "小吃", "px" to "3", "is_wine" to "0")), sent("/api/Helpshop/addGoodsType"))
        // The edit screen loads type 1, the 饮品 row, by its id.
        tapText(types, "编辑")
        val editType = Host.next()!!
        assertTrue(Host.waitUntil { text(editType, R.id.acet_name) == "饮品" })
        assertEquals(listOf(mapOf("id" to "1")), sent("/api/Helpshop/goodsTypeDetails"))
        fill(editType, R.id.acet_sort to "9")
        // actv_bottom_right saves to addGoodsType with the id. Only px has changed, to "9".
        click(editType, R.id.actv_bottom_right)
        assertTrue(Host.waitUntil { sent("/api/Helpshop/addGoodsType").size == 2 })
        assertEquals(mapOf("id" to "1", "name" to "饮品", "px" to "9", "is_wine" to "0"), sent("/api/Helpshop/addGoodsType")[1])
        // 删除 posts the id of the 饮品 row.
        tapText(types, "删除")
        assertTrue(Host.waitUntil { sent("/api/Helpshop/goodsTypeDelete") == listOf(mapOf("id" to "1")) })

        val goods = Host.route("/enterprise/activity/shop_goods")!!
        waitShows({ Host.texts(goods) }, "珍珠奶茶", "二锅头", "12元")
        click(goods, R.id.actv_add)
        val add = Host.next()!!
        click(add, R.id.actv_type)
        val select = Host.next()!!
        waitShows({ Host.texts(select) }, "饮品", "白酒")
        tapText(select, "白酒")
        // Picking 白酒 returns id 2, which is handed to the form under request code 10086 and
        // becomes type_id "2".
        shadowOf(add).callOnActivityResult(10086, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("白酒", text(add, R.id.actv_type))
        click(add, R.id.actv_bottom_left)
        assertEquals("请填写商品名称", Host.lastToast())
        fill(add, R.id.acet_name to "五粮液", R.id.acet_price to "999")
        pickInto(add, R.id.il_image, 10011)
        click(add, R.id.actv_bottom_left)
        assertTrue(Host.waitUntil { add.isFinishing })
        val added = sent("/api/Helpshop/addShopGoods").single()
        assertTrue(puts().single().endsWith("/" + added["img"]))
        // img is checked separately, because its key comes from the upload path.
        assertEquals(mapOf("type_id" to "2", "name" to "五粮液", "money" to "999"), added - "img")

        tapText(goods, "编辑")
        val edit = Host.next()!!
        // The edit screen fills its name and type name from goods 7.
        assertTrue(Host.waitUntil { text(edit, R.id.acet_name) == "珍珠奶茶" && text(edit, R.id.actv_type) == "饮品" })
        fill(edit, R.id.acet_price to "15")
        click(edit, R.id.actv_bottom_right)
        assertTrue(Host.waitUntil { edit.isFinishing })
        // With no new picture, the existing img key is posted back unchanged.
        assertEquals(mapOf("id" to "7", "type_id" to "1", "name" to "珍珠奶茶", "money" to "15", "img" to "uploads/image/tea.png"),
            sent("/api/Helpshop/addShopGoods")[1])
        tapText(goods, "删除")
        // After the delete, the list is asked for again, which makes two list requests.
        assertTrue(Host.waitUntil { sent("/api/Helpshop/shopGoodsDelete") == listOf(mapOf("id" to "7")) && sent("/api/Helpshop/shopGoodsList").size == 2 })

        click(goods, R.id.llc_name)
        val search = Host.next()!!
        // The answer is replaced before searching, so the search can only show the new rows.
        answer("api/Helpshop/shopGoodsList", page("""[{"id":7,"type_id":1,"name":"珍珠奶茶","money":"15"},{"id":9,"type_id":1,"name":"椰果奶茶","money":"13"}]"""))
        // The search runs on the keyboard's search action.
        search.findViewById<EditText>(R.id.acet_search).apply { setText("奶茶") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShows({ Host.texts(search) }, "珍珠奶茶", "椰果奶茶")
        // The search sends only the name.
        assertEquals(mapOf("name" to "奶茶"), sent("/api/Helpshop/shopGoodsList").last())
    }
}

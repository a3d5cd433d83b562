/*
 * Shows a paged, searchable staff list with a company greeting, and lets the user edit a staff
 * member, open their track history or remove them from a swipe menu. search() sends the trimmed
 * search text and the current page to the staff presenter and asks the user-info presenter for the
 * company. Results return through onGetStaffPageListSuccess and onGetUserInfoSuccess. The page,
 * lastPage and isSearch fields are shared by every path: search, refresh, delete success and
 * event-bus messages reset page to 1, while load-more only advances it. showLoading and
 * hideLoading compare page with lastPage to drive the refresh spinner and the end of load-more.
 */
package com.yz.enterprise.ui.main.fragment

import android.app.Dialog
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yz.attend.bean.StaffResp
import com.yz.baselib.api.HrBean
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.StaffManagementAdapter
import com.yz.enterprise.bean.StaffPageList
import com.yz.enterprise.mvp.contract.StaffManagementMainContact
import com.yz.enterprise.mvp.presenter.StaffManagementMainPresenter
import kotlinx.android.synthetic.main.dialog_staff_add.view.*
import kotlinx.android.synthetic.main.fragment_staff_management.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 员工管理页
 */
class StaffManagementFragment : BaseMvpFragment<StaffManagementMainContact.View, StaffManagementMainPresenter>()
  , StaffManagementMainContact.View
  , UserInfoContract.View{


  // Second presenter, created and attached in createPresenter and detached in onDestroy; here it
  // only fetches the user info used for the greeting.
  private var mUserInfoPresenter: UserInfoPresenter?=null

  var dialog1: Dialog? = null
  var dialog2: Dialog? = null
  // showDialog4 replaces this on each call, and its buttons dismiss whichever dialog is stored
  // here when they are clicked.
  var dialog4: Dialog? = null
  // Read by onGetStaffPageListSuccess to keep the search bar visible on an empty result; that
  // method clears it after one response.
  private var isSearch=false
  var mAdapter: StaffManagementAdapter? = null
  // page is 1-based; lastPage comes from the server's pages.last_page, and load-more only fires
  // while page < lastPage.
  var page=1
  var lastPage=1
  // Rows from every loaded page; cleared only when a response arrives while page is 1.
  private val mList = mutableListOf<StaffResp.StaffData>()

  // Status-bar immersion is applied on the first createLater only, even if the view is rebuilt.
  private var isFirst=true

  override fun getLayoutRes(): Int =R.layout.fragment_staff_management

  // Wires the listeners and views, then sends the first request with whatever page currently
  // holds, which is 1 on the first call.
  override fun createLater() {

    if(isFirst){
      MyStatusBarUtil.tryImmersion(requireActivity(),view_immersion)
      isFirst=false
    }


    setOnClickListener()

    initSwipeRefreshLayout()
    initRecycle()
    search()

    //从容器进入则显示 返回按钮 否则隐藏
    if(arguments?.getBoolean("from_container",false) == true){
      aciv_back.visibility=View.VISIBLE
      aciv_back.setOnClickListener {
        requireActivity().finish()
      }
    }else{
      aciv_back.visibility=View.GONE
      aciv_back.setOnClickListener(null)
    }
  }


  override fun createPresenter(): StaffManagementMainPresenter {
    mUserInfoPresenter = UserInfoPresenter()
    mUserInfoPresenter!!.attachView(this)
    return StaffManagementMainPresenter()
  }


  /** 右侧子菜单创建器。 */
  private val mSwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->

    val addWidth = resources.getDimension(R.dimen.dp_70).toInt()

    // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
    // 2. 指定具体的高，比如80;
    // 3. WRAP_CONTENT，自身高度，不推荐;
    val height = ViewGroup.LayoutParams.MATCH_PARENT
    // Items are added edit, track, delete, so they get menu positions 0, 1 and 2, which
    // mOnItemMenuClickListener switches on; reordering the addMenuItem calls changes which action
    // a tap runs.
    val echoItem = SwipeMenuItem(requireContext())
    echoItem.width = addWidth
    echoItem.height = height
    // 各种文字和图标属性设置。
    echoItem.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_D5462B))
    echoItem.text = "编辑"
    echoItem.textSize = 12
    echoItem.setTextColor(Color.WHITE)

    val addItem = SwipeMenuItem(requireContext())
    addItem.width = addWidth
    addItem.height = height
    // 各种文字和图标属性设置。
    addItem.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_FFCEC6))
    addItem.text = "轨迹查询"
    addItem.textSize = 12
    addItem.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_D5462B))

    val wechatItem = SwipeMenuItem(requireContext())
    wechatItem.width = addWidth
    wechatItem.height = height
    // 各种文字和图标属性设置。
    wechatItem.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_E7E7E7))
    wechatItem.text = "删除"
    wechatItem.textSize = 12
    wechatItem.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_color_666666))


    // 添加右侧的，如果不添加，则右侧不会出现菜单。
    rightMenu.addMenuItem(echoItem) // 添加菜单到右侧。
    rightMenu.addMenuItem(addItem) // 添加菜单到右侧。
    rightMenu.addMenuItem(wechatItem) // 添加菜单到右侧。
  }

  /** 菜单点击监听。  */
  private val mOnItemMenuClickListener = OnItemMenuClickListener { bridge, adapterPosition ->

    // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
    main_recycler_view.smoothCloseMenu()
    // 菜单在Item中的Position：
    val menuPosition = bridge.position
    // bridge.position is the item's index within the right menu, not the row's index;
    // adapterPosition picks the row.
    when(menuPosition){
      0->{//编辑

        // Kotlin's toString on a null id, or on a missing row, yields the text "null", so a string
        // is always passed.
        ARouter.getInstance().build("/attend/activity/StaffAddActivity").withString("staff_id",mAdapter?.data?.get(adapterPosition)?.id.toString()).withInt("editOrSee",1).navigation()


      }
      1 -> {//轨迹查询
        // Unlike the edit route, the id is sent as an Int, with -1 when the row or id is null.
        ARouter.getInstance().build("/attend/activity/FootHistoryActivity")
                .withInt("staff_id",mAdapter?.data?.get(adapterPosition)?.id ?: -1)
                .withString("name",mAdapter?.data?.get(adapterPosition)?.name)
                .navigation()
      }
      2 -> {//删除

        // The whole row is passed so the dialog can show the name and later delete by id.
        showDialog4(mAdapter?.data?.get(adapterPosition)!!)
      }
    }
  }

  private fun setOnClickListener() {

    right_tv.setOnClickListener{
      showDialog5()
    }

    search_tv.setOnClickListener {
      // Like the keyboard action, this button resets page, so the request starts from page 1.
      page = 1
      // Marks the request as a search, so an empty result keeps the search bar instead of showing
      // the no-data layout.
      isSearch=true
      search()
    }
    add_btn.setOnClickListener{
      toStaffAddActivity()
    }
    setEditSearch(staff_management_search_et)
  }

  private fun setEditSearch(edittext: EditText){
    // Returning true consumes only GO and SEARCH actions; any other action returns false and is
    // left to the default handling.
    edittext.setOnEditorActionListener { _, actionId, _ ->
      // 这里就是监听方法了，第一个参数返回当前的view对象，第二个是当前的actionId，第三个就是KeyEvent,判断当前操作事件
      if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
        //隐藏键盘
        SoftKeyboardUtil.hideSoftKeyboard(requireContext(), edittext)
        //点击搜索后,
        page = 1

        isSearch=true

        search()

        //动态获取edittext搜索文字 进行搜索
        true
      } else false
    }
  }


  /**
   * 刷新事件。
   */
  private val mOnRefreshListener : SwipeRefreshLayout.OnRefreshListener by lazy {
    SwipeRefreshLayout.OnRefreshListener {
      refresh()
    }
  }

  private fun initSwipeRefreshLayout(){

    val swipeRefreshLayout = main_refreshlayout
    swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)
    swipeRefreshLayout.setupDefaultColors()

  }

  // Runs once per view, because onDestroyView nulls mAdapter; the adapter is then bound to the new
  // RecyclerView.
  private fun initRecycle() {
    if(mAdapter == null){
      mAdapter = StaffManagementAdapter()

      val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        // Example: with lastPage 3 and page 2, page becomes 3 and search runs; at page 3 nothing
        // happens here, and hideLoading ends load-more instead.
        if(page < lastPage){
          page++
          search()
        }
      }
      mAdapter?.setOnLoadMoreListener(loadMoreListener, main_recycler_view)

      //设置空布局
      mAdapter?.emptyView =myEmptyView

      mAdapter?.setViewCheckListener(object : StaffManagementAdapter.OnItemClickListener {
        override fun onViewCheck(data: StaffResp.StaffData?) {
          // Opens the same screen as edit but with editOrSee 2, using request code 111.
          ARouter.getInstance().build("/attend/activity/StaffAddActivity").withString("staff_id",data?.id.toString()).withInt("editOrSee",2).navigation(activity,111)
        }


      })


      main_recycler_view.apply {

        isItemViewSwipeEnabled=false
        setSwipeMenuCreator(mSwipeMenuCreator)
        setOnItemMenuClickListener(mOnItemMenuClickListener)



        adapter=mAdapter
        layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

      }
    }
  }

  private fun refresh() {
    page=1
    // A refresh counts as a search whenever the box holds non-blank text, so a filtered empty
    // result keeps the search bar.
    isSearch = !TextUtils.equals("",staff_management_search_et.text.toString().trim())
    search()
  }

  // Each read inflates a new view.
  private val myEmptyView:View
    get() = LayoutInflater.from(mContext).inflate(R.layout.view_empty_staff_management_list,null)

  // A rebuilt view gets its own adapter and list setup.
  override fun onDestroyView() {
    mAdapter = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    mUserInfoPresenter?.detachView()

    super.onDestroy()
  }

  private fun toStaffAddActivity(){
    // Same route as edit, but with an empty staff_id; request code 111 as in the view action.
    ARouter.getInstance().build("/attend/activity/StaffAddActivity").withString("staff_id","").withInt("editOrSee",1).navigation(activity,111)
  }

  /**
   * 获取员工列表成功
   */
  override fun onGetStaffPageListSuccess(bean: StaffResp) {
    // lastPage is taken from every response before the rows are merged, so load-more checks the
    // newest count.
    lastPage = bean.pages.last_page
    if(page==1){
      mList.clear()
    }

    bean.data.forEach {
      mList.add(it)
    }

    L.e("list=${mList}")

    // The same mList object is passed each time; the adapter sees the accumulated rows.
    mAdapter?.setNewData(mList)


    // While searching, the search bar, title and right button stay shown and no_data_layout is
    // hidden whether or not rows came back; only a non-search empty result swaps to
    // no_data_layout.
    if(isSearch){
      L.e("当前是搜索")
      if(mAdapter?.data != null && mAdapter?.data!!.size>0){
        no_data_layout.visibility=View.GONE
        search_layout.visibility=View.VISIBLE
        top_title_layout.visibility=View.VISIBLE
        right_tv.visibility=View.VISIBLE
      }else{
        search_layout.visibility=View.VISIBLE
        top_title_layout.visibility=View.VISIBLE
        right_tv.visibility=View.VISIBLE

        no_data_layout.visibility=View.GONE
      }
      isSearch=false
    }else{
      L.e("当前不是搜索")
      if(mAdapter?.data != null && mAdapter?.data!!.size>0){
        no_data_layout.visibility=View.GONE
        search_layout.visibility=View.VISIBLE
        top_title_layout.visibility=View.VISIBLE
        right_tv.visibility=View.VISIBLE
      }else{
        search_layout.visibility=View.GONE
        top_title_layout.visibility=View.GONE
        right_tv.visibility=View.GONE

        no_data_layout.visibility=View.VISIBLE
      }
    }
    // Called after the layout update so the spinner stops and load-more is ended when the last
    // page is reached.
    hideLoading()
  }

  override fun onStaffDelSuccess(bean: String) {
    // Reloads from page 1 without touching isSearch, so the layout follows whatever the flag
    // currently holds.
    showMsg(bean)
    page=1
    search()
  }

  override fun onStaffDelAllSuccess(bean: String) {
    showMsg(bean)
    page=1
    search()
  }
  override fun onChangeCompanyServerSuccess(bean: String) {
    showMsg(bean)
    page=1
    search()
  }

  override fun onGetUserInfoSuccess(hrBean: HrBean) {
    company_name_tv.text = "欢迎“${hrBean.company?.name}”！"
  }

  override fun showLoading() {
    // Only page 1 shows the pull spinner; later pages are shown by the adapter's load-more footer.
    if(page == 1) {
      if(!main_refreshlayout.isRefreshing)
        main_refreshlayout.isRefreshing = true
    }
  }

  override fun hideLoading() {
    super.hideLoading()
    if(main_refreshlayout.isRefreshing)
      main_refreshlayout.isRefreshing = false
    // Example: page 3 of lastPage 3 marks load-more complete and ended, so no further requests
    // fire; page 2 of 3 leaves it open.
    if(page >= lastPage) {
      mAdapter?.loadMoreComplete()
      mAdapter?.loadMoreEnd(false)
    }
  }

  // Any String posted on the event bus reloads the list from page 1 on the main thread; the text
  // itself is ignored.
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessage(event: String) {
    page=1
    search()
  }

  /**
   * 显示对话框
   */
  private fun showDialog4(data:StaffResp.StaffData) {
    dialog4 = Dialog(mContext!!, R.style.recharge_pay_dialog)
    val view = View.inflate(mContext!!, R.layout.dialog_attendance_delete, null)
    // The staff name is shown underlined in the highlight colour inside the confirmation text.
    view.findViewById<TextView>(R.id.dialog_attendance_name_tv).text =
            Html.fromHtml("是否解除 <font color='#d5462b'><u>"+data.name+"</u></font> 与企业之间的劳务关系")
    view.findViewById<TextView>(R.id.not_delete_tv)?.setOnClickListener {
      dialog4!!.dismiss()
    }
    view.findViewById<TextView>(R.id.confirm_delete_tv)?.setOnClickListener {
      dialog4!!.dismiss()
      // The dialog is dismissed first; the delete result comes back through onStaffDelSuccess,
      // which reloads page 1.
      mPresenter?.staffDel(data.id.toString())
    }

    dialog4!!.setCanceledOnTouchOutside(true)
    dialog4!!.setCancelable(true)
    // This changes the host activity's window background, not the dialog's.
    activity!!.window.setBackgroundDrawableResource(android.R.color.transparent)
    dialog4!!.setContentView(view)
    val window = dialog4!!.window
    window!!.setGravity(Gravity.CENTER)
    //设置弹出动画
    window.setWindowAnimations(R.style.racharge_dialog_animation)
    //设置对话框大小
    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog4!!.show()
  }

  // Bottom dialog offering two paths: the person list, or the same add screen as add_btn.
  private fun showDialog5() {
    val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
    val view = View.inflate(mContext!!, R.layout.dialog_staff_add, null)
    view?.dialog_staff_add_insurance_invitation_tv?.setOnClickListener {
      dialog.dismiss()
      ARouter.getInstance().build("/attend/activity/PersonListActivity").navigation()
    }
    view?.dialog_staff_add_tv?.setOnClickListener {
      dialog.dismiss()
      toStaffAddActivity()
    }
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    activity?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setContentView(view)
    val window = dialog.window
    window!!.setGravity(Gravity.BOTTOM)
    //设置弹出动画
    window.setWindowAnimations(com.yz.attend.R.style.racharge_dialog_animation)
    //设置对话框大小
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.show()
  }


  // Both requests go out on every call, so each page load and each load-more also fetches the user
  // info again.
  private fun search(){
    mPresenter?.getStaffPageList(staff_management_search_et.text.toString().trim(),page)

    mUserInfoPresenter?.getUserInfo()
  }

  // A refresh triggered by the base class goes through the same reset as pull-to-refresh.
  override fun onNeedRefresh() {
    super.onNeedRefresh()
    refresh()
  }

  override fun useEventBus(): Boolean = true

  override fun useRealm(): Boolean  = true

  // This overload has an empty body; list updates arrive only through the StaffResp overload.
  override fun onGetStaffPageListSuccess(bean: StaffPageList) {
  }
}

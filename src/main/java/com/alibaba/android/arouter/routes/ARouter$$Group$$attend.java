/*
 * Registers the twenty-six Activity routes of the attend group by putting one RouteMeta per path
 * into the map passed to loadInto. Every entry has the same shape: type ACTIVITY, a target class
 * from com.yz.attend.ui, a lowercased copy of the key as the path, group attend, a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. No state is kept between calls, and
 * the map argument is the only thing written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.attend.ui.AttendAddressActivity;
import com.yz.attend.ui.AttendAddressAddActivity;
import com.yz.attend.ui.AttendAddressSearchActivity;
import com.yz.attend.ui.AttendCalendarSetActivity;
import com.yz.attend.ui.AttendStatisticsActivity;
import com.yz.attend.ui.AttendanceMainActivity;
import com.yz.attend.ui.AttendanceSetActivity;
import com.yz.attend.ui.ChooseStaffActivity;
import com.yz.attend.ui.DayReportActivity;
import com.yz.attend.ui.DayReportDetailsActivity;
import com.yz.attend.ui.DepartmentActivity;
import com.yz.attend.ui.DepartmentAddActivity;
import com.yz.attend.ui.ExceptionAddActivity;
import com.yz.attend.ui.ExceptionSetActivity;
import com.yz.attend.ui.FootHistoryActivity;
import com.yz.attend.ui.LeaveDetailsActivity;
import com.yz.attend.ui.LeaveRecordActivity;
import com.yz.attend.ui.MonthReportAllActivity;
import com.yz.attend.ui.MonthReportSingleActivity;
import com.yz.attend.ui.PermissionsActivity;
import com.yz.attend.ui.PermissionsAddActivity;
import com.yz.attend.ui.PersonListActivity;
import com.yz.attend.ui.StaffAddActivity;
import com.yz.attend.ui.WorkDaySetActivity;
import com.yz.attend.ui.WorkTimeAddActivity;
import com.yz.attend.ui.WorkTimeSetActivity;

import java.util.Map;

/**
 * Stateless holder for the route table; all its data is in the literals below, so adding a screen
 * to this group means adding one more put with a distinct key.
 */
public class ARouter$$Group$$attend implements IRouteGroup {
  /**
   * The caller must pass a non-null map, because a null atlas throws NullPointerException on the
   * first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order: route type, destination class, stored path (the key lowercased), group
    // name matching the key's first segment, parameter-type map (null, so none is recorded),
    // priority -1 and extra value. Example: key /attend/activity/AttendAddressActivity gives path
    // /attend/activity/attendaddressactivity.
    atlas.put("/attend/activity/AttendAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AttendAddressActivity.class, "/attend/activity/attendaddressactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/AttendAddressAddActivity", RouteMeta.build(RouteType.ACTIVITY, AttendAddressAddActivity.class, "/attend/activity/attendaddressaddactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/AttendAddressSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AttendAddressSearchActivity.class, "/attend/activity/attendaddresssearchactivity", "attend", null, -1, -2147483648));
    // The key and path spell Calend while the class is AttendCalendarSetActivity, so callers must
    // use the key text exactly as written here, not text derived from the class name.
    atlas.put("/attend/activity/AttendCalendSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendCalendarSetActivity.class, "/attend/activity/attendcalendsetactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/AttendStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, AttendStatisticsActivity.class, "/attend/activity/attendstatisticsactivity", "attend", null, -1, -2147483648));
    // This class comes from com.yz.attend.ui, so it is a different class from the clockingIn
    // group's AttendanceMainActivity, despite the shared simple name.
    atlas.put("/attend/activity/AttendanceMainActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceMainActivity.class, "/attend/activity/attendancemainactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/AttendanceSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceSetActivity.class, "/attend/activity/attendancesetactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/ChooseStaffActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseStaffActivity.class, "/attend/activity/choosestaffactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/DayReportActivity", RouteMeta.build(RouteType.ACTIVITY, DayReportActivity.class, "/attend/activity/dayreportactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/DayReportDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, DayReportDetailsActivity.class, "/attend/activity/dayreportdetailsactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/DepartmentActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentActivity.class, "/attend/activity/departmentactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/DepartmentAddActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentAddActivity.class, "/attend/activity/departmentaddactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/ExceptionAddActivity", RouteMeta.build(RouteType.ACTIVITY, ExceptionAddActivity.class, "/attend/activity/exceptionaddactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/ExceptionSetActivity", RouteMeta.build(RouteType.ACTIVITY, ExceptionSetActivity.class, "/attend/activity/exceptionsetactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/FootHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FootHistoryActivity.class, "/attend/activity/foothistoryactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/LeaveDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveDetailsActivity.class, "/attend/activity/leavedetailsactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/LeaveRecordActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveRecordActivity.class, "/attend/activity/leaverecordactivity", "attend", null, -1, -2147483648));
    // The two month-report routes share the prefix /attend/activity/MonthReport, but each key is a
    // whole string, so neither route matches the other's key.
    atlas.put("/attend/activity/MonthReportAllActivity", RouteMeta.build(RouteType.ACTIVITY, MonthReportAllActivity.class, "/attend/activity/monthreportallactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/MonthReportSingleActivity", RouteMeta.build(RouteType.ACTIVITY, MonthReportSingleActivity.class, "/attend/activity/monthreportsingleactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/PermissionsActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionsActivity.class, "/attend/activity/permissionsactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/PermissionsAddActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionsAddActivity.class, "/attend/activity/permissionsaddactivity", "attend", null, -1, -2147483648));
    // PersonListActivity here is the com.yz.attend.ui class; the insurance group registers a
    // different PersonListActivity from its own package under a different key.
    atlas.put("/attend/activity/PersonListActivity", RouteMeta.build(RouteType.ACTIVITY, PersonListActivity.class, "/attend/activity/personlistactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/StaffAddActivity", RouteMeta.build(RouteType.ACTIVITY, StaffAddActivity.class, "/attend/activity/staffaddactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/WorkDaySetActivity", RouteMeta.build(RouteType.ACTIVITY, WorkDaySetActivity.class, "/attend/activity/workdaysetactivity", "attend", null, -1, -2147483648));
    atlas.put("/attend/activity/WorkTimeAddActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTimeAddActivity.class, "/attend/activity/worktimeaddactivity", "attend", null, -1, -2147483648));
    // The puts run in key order, but that order has no effect on lookup, because every key in this
    // group is distinct and none overwrites another.
    atlas.put("/attend/activity/WorkTimeSetActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTimeSetActivity.class, "/attend/activity/worktimesetactivity", "attend", null, -1, -2147483648));
  }
}

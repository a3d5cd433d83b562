/*
 * Registers the nineteen Activity routes of the clockingIn group by putting one RouteMeta per path
 * into the map handed to loadInto. The keys begin /clockingIn/ in mixed case, while every stored
 * path and the group argument use the lowercased clockingin. Each entry is otherwise built like
 * those of the other groups, with a null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE, and every class comes from com.yz.clocking_in.ui.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.clocking_in.ui.AttendanceAddressActivity;
import com.yz.clocking_in.ui.AttendanceAddressAddActivity;
import com.yz.clocking_in.ui.AttendanceAddressSearchActivity;
import com.yz.clocking_in.ui.AttendanceBookActivity;
import com.yz.clocking_in.ui.AttendanceCalendarSetActivity;
import com.yz.clocking_in.ui.AttendanceDepartmentManageActivity;
import com.yz.clocking_in.ui.AttendanceDepartmentManageAddActivity;
import com.yz.clocking_in.ui.AttendanceDepartmentSetActivity;
import com.yz.clocking_in.ui.AttendanceDepartmentSetAddActivity;
import com.yz.clocking_in.ui.AttendanceMainActivity;
import com.yz.clocking_in.ui.AttendanceRemindSetActivity;
import com.yz.clocking_in.ui.AttendanceSetActivity;
import com.yz.clocking_in.ui.AttendanceStatisticsActivity;
import com.yz.clocking_in.ui.AttendanceStatisticsDayActivity;
import com.yz.clocking_in.ui.AttendanceStatisticsDayOrMonthActivity;
import com.yz.clocking_in.ui.AttendanceStatisticsMonthActivity;
import com.yz.clocking_in.ui.AttendanceStatisticsSinglePersonMonthActivity;
import com.yz.clocking_in.ui.AttendanceTimeSetActivity;
import com.yz.clocking_in.ui.AttendanceTimeSetAddActivity;

import java.util.Map;

/**
 * Has no fields; the table exists only as the put calls in loadInto, so each call writes the same
 * nineteen keys into whatever map it receives.
 */
public class ARouter$$Group$$clockingIn implements IRouteGroup {
  /**
   * Writes into the caller's map rather than returning one, so entries from other groups that are
   * already in that map remain unless they share one of these keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example of the case split: key /clockingIn/activity/AttendanceAddressActivity is stored with
    // path /clockingin/activity/attendanceaddressactivity and group clockingin, so the group
    // string is not the key's first segment character for character.
    atlas.put("/clockingIn/activity/AttendanceAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceAddressActivity.class, "/clockingin/activity/attendanceaddressactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceAddressAddActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceAddressAddActivity.class, "/clockingin/activity/attendanceaddressaddactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceAddressSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceAddressSearchActivity.class, "/clockingin/activity/attendanceaddresssearchactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceBookActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceBookActivity.class, "/clockingin/activity/attendancebookactivity", "clockingin", null, -1, -2147483648));
    // The key and path say Calend while the class is AttendanceCalendarSetActivity, so lookups
    // must use the key as written.
    atlas.put("/clockingIn/activity/AttendanceCalendSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceCalendarSetActivity.class, "/clockingin/activity/attendancecalendsetactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceDepartmentManageActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceDepartmentManageActivity.class, "/clockingin/activity/attendancedepartmentmanageactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceDepartmentManageAddActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceDepartmentManageAddActivity.class, "/clockingin/activity/attendancedepartmentmanageaddactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceDepartmentSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceDepartmentSetActivity.class, "/clockingin/activity/attendancedepartmentsetactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceDepartmentSetAddActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceDepartmentSetAddActivity.class, "/clockingin/activity/attendancedepartmentsetaddactivity", "clockingin", null, -1, -2147483648));
    // This AttendanceMainActivity is the com.yz.clocking_in.ui class, distinct from the attend
    // group's class of the same simple name.
    atlas.put("/clockingIn/activity/AttendanceMainActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceMainActivity.class, "/clockingin/activity/attendancemainactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceRemindSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceRemindSetActivity.class, "/clockingin/activity/attendanceremindsetactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceSetActivity.class, "/clockingin/activity/attendancesetactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceStatisticsActivity.class, "/clockingin/activity/attendancestatisticsactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceStatisticsDayActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceStatisticsDayActivity.class, "/clockingin/activity/attendancestatisticsdayactivity", "clockingin", null, -1, -2147483648));
    // The day, month and combined day-or-month statistics screens each have their own key and
    // class, and nothing here links them, so adding one route does not add the others.
    atlas.put("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceStatisticsDayOrMonthActivity.class, "/clockingin/activity/attendancestatisticsdayormonthactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceStatisticsMonthActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceStatisticsMonthActivity.class, "/clockingin/activity/attendancestatisticsmonthactivity", "clockingin", null, -1, -2147483648));
    // This is the longest key in the group; its stored path is the whole key lowercased,
    // /clockingin/activity/attendancestatisticssinglepersonmonthactivity.
    atlas.put("/clockingIn/activity/AttendanceStatisticsSinglePersonMonthActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceStatisticsSinglePersonMonthActivity.class, "/clockingin/activity/attendancestatisticssinglepersonmonthactivity", "clockingin", null, -1, -2147483648));
    atlas.put("/clockingIn/activity/AttendanceTimeSetActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceTimeSetActivity.class, "/clockingin/activity/attendancetimesetactivity", "clockingin", null, -1, -2147483648));
    // All nineteen keys are distinct, so the order of these puts has no effect on which RouteMeta
    // each key ends up with.
    atlas.put("/clockingIn/activity/AttendanceTimeSetAddActivity", RouteMeta.build(RouteType.ACTIVITY, AttendanceTimeSetAddActivity.class, "/clockingin/activity/attendancetimesetaddactivity", "clockingin", null, -1, -2147483648));
  }
}

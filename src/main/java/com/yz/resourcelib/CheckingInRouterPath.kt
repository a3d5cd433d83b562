/*
 * Route paths for the check-in module, split into fragment and activity routes under the
 * "/checkingIn/" group. Each constant is the matching segment plus a screen name.
 */
package com.yz.resourcelib

/**
 * 考勤打卡路由
 */
object CheckingInRouterPath {

    private const val group = "/checkingIn/"

    /**
     * Fragment routes use this prefix, e.g. statistics_fragment is
     * "/checkingIn/fragment/StatisticsFragment".
     */
    private const val fragment = group + "fragment/"

    private const val activity = group + "activity/"

    const val statistics_fragment = fragment + "StatisticsFragment"

    const val statistics_individual_fragment = fragment + "statisticsIndividualFragment"

    const val statistics_team_fragment = fragment + "statisticsTeamFragment"

    const val footprint_fragment = fragment + "FootprintFragment"

    const val clock_in_fragment = fragment + "clockInFragment"

    const val footprint_map = activity + "footprintMapActivity"

    const val checking_in_details = activity + "checkingInDetailsActivity"

    /**
     * Unlike its neighbours this name has no Activity suffix, giving
     * "/checkingIn/activity/CheckingInFeedback".
     */
    const val checking_in_feedback = activity + "CheckingInFeedback"

    const val clock_in_setting = activity + "clockInSettingActivity"

    const val apply_for_leave = activity + "applyForLeaveActivity"

    const val clock_in_explain = activity + "clockInExplainActivity"

    const val team_statistics_moon = activity + "teamStatisticsMoonActivity"

    const val team_statistics_sun = activity + "teamStatisticsSunActivity"

    const val alone_checking_in_statistics = activity + "aloneCheckingInStatisticsActivity"

    const val disclaimer = activity + "disclaimerActivity"

    const val clocking_in_router = activity + "clockingInActivity"

}

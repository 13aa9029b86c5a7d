package com.renrirex.commerceonline.navigation.ygbact;

import com.renrirex.commerceonline.vacation.activity.VacationManagementActivity;

/**
 * 休假管理 (the older home tile "xjgl_old"): the same holiday management screen as the "xjgl" tile.
 */
public class HolidayManagementActivity extends VacationManagementActivity {
}

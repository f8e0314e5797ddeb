/*
 * Re-exports selected resource ids as constants grouped by resource type, so code under com.frame
 * refers to ResourceIds rather than importing R directly. Each nested class has the name of the R
 * inner class it copies from, and each field takes the R value of the same name. Adding a
 * framework layout, view id, style, drawable, dimension or color means adding both the resource
 * and a matching field here. Removing a resource without removing its field breaks the build at
 * this class.
 */
package com.frame.core.base;

import com.synonia.cwzx.R;

/**
 * 框架使用的资源id（框架对R的视图）
 */
public final class ResourceIds {

    /**
     * Layouts the framework inflates by these ids. For example, DatePickerDialog inflates
     * time_choose_nyr and YearMonthPickerDialog inflates time_choose_ny.
     */
    public static final class layout {
        public static final int frame_view_pager = R.layout.frame_view_pager;
        public static final int frame_banner = R.layout.frame_banner;
        public static final int frame_list = R.layout.frame_list;
        public static final int frame_recycler_list = R.layout.frame_recycler_list;
        public static final int time_choose_nyr = R.layout.time_choose_nyr;
        public static final int time_choose_nyr_hm = R.layout.time_choose_nyr_hm;
        public static final int time_choose_n = R.layout.time_choose_n;
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;
        public static final int pull_to_refresh_header_gif = R.layout.pull_to_refresh_header_gif;
        public static final int a_grid = R.layout.a_grid;
        public static final int status_widget_loading_page = R.layout.status_widget_loading_page;
        public static final int frame_status_page = R.layout.frame_status_page;
        public static final int time_choose_ny = R.layout.time_choose_ny;
        public static final int frame_dialog_alert = R.layout.frame_dialog_alert;
        public static final int frame_dialog_sheet = R.layout.frame_dialog_sheet;
    }

    /**
     * View ids looked up inside those layouts. The date pickers cast nyr_year, nyr_month and
     * nyr_day to NumberPicker and attach clicks to include_dialog_confirm and
     * include_dialog_cancel. Renaming any of these in a layout makes that lookup return null.
     */
    public static final class id {
        public static final int frame_tab_layout = R.id.frame_tab_layout;
        public static final int frame_view_pager = R.id.frame_view_pager;
        public static final int frame_banner_pager = R.id.frame_banner_pager;
        public static final int frame_banner_indicator = R.id.frame_banner_indicator;
        public static final int frame_refresh_layout = R.id.frame_refresh_layout;
        public static final int frame_list_view = R.id.frame_list_view;
        public static final int recycler_view = R.id.recycler_view;
        public static final int frame_list_item = R.id.frame_list_item;
        public static final int include_dialog_cancel = R.id.include_dialog_cancel;
        public static final int include_dialog_confirm = R.id.include_dialog_confirm;
        /**
         * YearMonthPickerDialog reuses nyr_year and nyr_month inside time_choose_ny, so both
         * layouts must declare these two ids.
         */
        public static final int nyr_year = R.id.nyr_year;
        public static final int nyr_month = R.id.nyr_month;
        public static final int nyr_day = R.id.nyr_day;
        public static final int nyr_hour = R.id.nyr_hour;
        public static final int nyr_minute = R.id.nyr_minute;
        public static final int year = R.id.year;
        public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
        public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
        public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
        public static final int gif_progress = R.id.gif_progress;
        public static final int webview = R.id.webview;
        public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;
        public static final int frame_status_image = R.id.frame_status_image;
        public static final int frame_status_text = R.id.frame_status_text;
        public static final int frame_status_retry = R.id.frame_status_retry;
        public static final int titlebar_left_rl = R.id.titlebar_left_rl;
        public static final int dialog_title = R.id.dialog_title;
        public static final int dialog_msg = R.id.dialog_msg;
        public static final int dialog_neg = R.id.dialog_neg;
        public static final int dialog_pos = R.id.dialog_pos;
        public static final int dialog_content = R.id.dialog_content;
        public static final int dialog_cancel = R.id.dialog_cancel;
    }

    /**
     * Both are used by DatePickerDialog.showAtBottom: the first as the dialog theme, the second as
     * the window animation for the bottom sheet.
     */
    public static final class style {
        public static final int transparentFrameWindowStyle = R.style.transparentFrameWindowStyle;
        public static final int main_menu_animstyle = R.style.main_menu_animstyle;
    }

    /**
     * Drawables for pull-to-refresh arrows, empty, error and no-network states, and a back button
     * selector.
     */
    public static final class drawable {
        public static final int pull_to_refresh_up_arrow = R.drawable.pull_to_refresh_up_arrow;
        public static final int pull_to_refresh_down_arrow = R.drawable.pull_to_refresh_down_arrow;
        public static final int default_empty_xwwy = R.drawable.default_empty_xwwy;
        public static final int default_error_xwwy = R.drawable.default_error_xwwy;
        public static final int default_no_network_xwwy = R.drawable.default_no_network_xwwy;
        public static final int selector_btn_back_gray = R.drawable.selector_btn_back_gray;
    }

    public static final class dimen {
        public static final int frame_list_top_gap = R.dimen.frame_list_top_gap;
    }

    /**
     * Colors shared by framework text and loading backgrounds.
     */
    public static final class color {
        public static final int base_text_color_light = R.color.base_text_color_light;
        public static final int base_loading_background = R.color.base_loading_background;
    }
}

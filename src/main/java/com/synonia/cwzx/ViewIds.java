package com.synonia.cwzx;

/**
 * 页面中按id查找的视图（应用对R.id的视图）
 */
public final class ViewIds {

    public static final class id {
        public static final int btn_bottom_commit = R.id.btn_bottom_commit;
        public static final int elv_contacts = R.id.elv_contacts;
        public static final int flVisitDetailOtherRecordContent = R.id.flVisitDetailOtherRecordContent;
        public static final int fl_visit_detail_container = R.id.fl_visit_detail_container;
        public static final int item_ll_visit_time_container = R.id.item_ll_visit_time_container;
        public static final int item_visit_content = R.id.item_visit_content;
        public static final int item_visit_corpname = R.id.item_visit_corpname;
        public static final int item_visit_date = R.id.item_visit_date;
        public static final int item_visit_finished_actual_time = R.id.item_visit_finished_actual_time;
        public static final int item_visit_finished_corpname = R.id.item_visit_finished_corpname;
        public static final int item_visit_finished_name = R.id.item_visit_finished_name;
        public static final int item_visit_finished_phone = R.id.item_visit_finished_phone;
        public static final int item_visit_finished_plantime_value = R.id.item_visit_finished_plantime_value;
        public static final int item_visit_name = R.id.item_visit_name;
        public static final int item_visit_nofinish_actual_time = R.id.item_visit_nofinish_actual_time;
        public static final int item_visit_nofinish_corpname = R.id.item_visit_nofinish_corpname;
        public static final int item_visit_nofinish_name = R.id.item_visit_nofinish_name;
        public static final int item_visit_nofinish_phone = R.id.item_visit_nofinish_phone;
        public static final int item_visit_nofinish_plantime_value = R.id.item_visit_nofinish_plantime_value;
        public static final int item_visit_phone = R.id.item_visit_phone;
        public static final int item_visit_record_2_llAddress = R.id.item_visit_record_2_llAddress;
        public static final int item_visit_record_2_tvItemRecordMode = R.id.item_visit_record_2_tvItemRecordMode;
        public static final int item_visit_record_2_tvItemRecordName = R.id.item_visit_record_2_tvItemRecordName;
        public static final int item_visit_record_2_tvItemRecordRebackContent = R.id.item_visit_record_2_tvItemRecordRebackContent;
        public static final int item_visit_record_2_tvItemRecordSignAddress = R.id.item_visit_record_2_tvItemRecordSignAddress;
        public static final int item_visit_record_2_tvItemRecordSignContent = R.id.item_visit_record_2_tvItemRecordSignContent;
        public static final int item_visit_record_2_tvItemRecordTime = R.id.item_visit_record_2_tvItemRecordTime;
        public static final int ivFileDpFaItem = R.id.ivFileDpFaItem;
        public static final int ivPoint = R.id.ivPoint;
        public static final int ivStatusImg = R.id.ivStatusImg;
        public static final int iv_detail_arrow = R.id.iv_detail_arrow;
        public static final int iv_point_read = R.id.iv_point_read;
        public static final int ll_common_tosearch_container = R.id.ll_common_tosearch_container;
        public static final int ll_detail_corp_content_container = R.id.ll_detail_corp_content_container;
        public static final int ll_detail_corp_title_container = R.id.ll_detail_corp_title_container;
        public static final int ll_status_layout = R.id.ll_status_layout;
        public static final int mRectRoundImageV = R.id.mRectRoundImageV;
        public static final int rightBtn = R.id.rightBtn;
        public static final int rightImg = R.id.rightImg;
        public static final int rl_todo_layout = R.id.rl_todo_layout;
        public static final int tabLayoutWorkLog = R.id.tabLayoutWorkLog;
        public static final int titleTextView = R.id.titleTextView;
        public static final int tvDetailFollowMan = R.id.tvDetailFollowMan;
        public static final int tvEndTime = R.id.tvEndTime;
        public static final int tvIltdStepName = R.id.tvIltdStepName;
        public static final int tvIltdUserName = R.id.tvIltdUserName;
        public static final int tvItemLegworkName = R.id.tvItemLegworkName;
        public static final int tvItemLegworkStep = R.id.tvItemLegworkStep;
        public static final int tvItemLegworkTime = R.id.tvItemLegworkTime;
        public static final int tvLinkCustomer = R.id.tvLinkCustomer;
        public static final int tvTodoWork = R.id.tvTodoWork;
        public static final int tvVisitDetailContractName = R.id.tvVisitDetailContractName;
        public static final int tvVisitDetailCorpAddr = R.id.tvVisitDetailCorpAddr;
        public static final int tvVisitDetailCorpName = R.id.tvVisitDetailCorpName;
        public static final int tvVisitDetailPhone = R.id.tvVisitDetailPhone;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_inner_content = R.id.tv_inner_content;
        public static final int tv_inner_name = R.id.tv_inner_name;
        public static final int tv_inner_time = R.id.tv_inner_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_todo_type = R.id.tv_todo_type;
        public static final int viewPagerWorkLog = R.id.viewPagerWorkLog;
    }
}

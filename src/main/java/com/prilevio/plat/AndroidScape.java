/*
 * Maps Android resource names to integer resource IDs, grouped into nested holder classes by
 * resource kind: strings, arrays, animations, drawables, dimensions, layouts and view IDs. Most
 * IDs are looked up by name through ResUtil using the shared static mContext, while the animation
 * IDs are copied directly from the generated R class. Each nested class resolves all of its fields
 * once, when the JVM first initializes that class, so setContext must run before any field of a
 * context-based holder is first read. Replacing mContext afterwards does not refresh IDs already
 * resolved in a holder that has been initialized.
 */
package com.prilevio.plat;

import android.content.Context;

import com.core.base.utils.ResUtil;
import com.efuntw.platform.R;

/**
 * 描述： 处理安卓下的工具类
 * <p/>
 * 使用方式：AndroidScape.XXX.xxx
 */
public class AndroidScape {

    /**
     * Shared context read by every name-based lookup in the nested holders; it is public and
     * mutable, so any caller can replace it, but only holders not yet initialized will see the new
     * value.
     */
    public static Context mContext;

    /**
     * Must be called before the first read of any field in E_string, E_array, E_drawable,
     * E_dimens, E_layout or E_id, since their initializers pass mContext to ResUtil.
     */
    public static void setContext(Context context) {
        // Only stores the reference; no lookups happen here, they run lazily when each holder
        // class is first used.
        mContext = context;
    }

    /**
     * @string
     */
    public static class E_string {
        //SDK版本号
        public static final int efun_pd_sdk_download_efunVersionCode = ResUtil.findStringIdByName(mContext, "efun_pd_sdk_download_efunVersionCode");
        /**
         * Holds the resource ID of the string, not its text; resolve the text at the point of use
         * through a Context, for example with getString.
         */
        public static final int efun_pd_sdk_downloadtw_efunVersionCode = ResUtil.findStringIdByName(mContext, "efun_pd_sdk_downloadtw_efunVersionCode");
        //SDK下载地址
        public static final int efun_pd_sdk_download_efunDomainInventory = ResUtil.findStringIdByName(mContext, "efun_pd_sdk_download_efunDomainInventory");
        /**
         * Download address entries are likewise IDs, and their text comes from the resources, so
         * it can differ per build or locale without any change to this class.
         */
        public static final int efun_pd_sdk_downloadtw_efunDomainInventory = ResUtil.findStringIdByName(mContext, "efun_pd_sdk_downloadtw_efunDomainInventory");

        //客服中心
        public static final int efun_pd_cs_toast_empty_content = ResUtil.findStringIdByName(mContext, "efun_pd_cs_toast_empty_content");
        /**
         * Each entry is looked up by its exact resource name, so renaming a string in the resource
         * files requires changing the literal here as well.
         */
        public static final int efun_pd_cs_toast_empty_game = ResUtil.findStringIdByName(mContext, "efun_pd_cs_toast_empty_game");
        public static final int efun_pd_cs_toast_empty_server = ResUtil.findStringIdByName(mContext, "efun_pd_cs_toast_empty_server");
        public static final int efun_pd_cs_toast_empty_role = ResUtil.findStringIdByName(mContext, "efun_pd_cs_toast_empty_role");

        /**
         * Throughout E_string the literal resource name matches the field name, so searching for a
         * field name also finds its resource.
         */
        public static final int efun_pd_toast_error_phone = ResUtil.findStringIdByName(mContext, "efun_pd_toast_error_phone");
        public static final int efun_pd_toast_empty_phone = ResUtil.findStringIdByName(mContext, "efun_pd_toast_empty_phone");
        public static final int efun_pd_toast_empty_vcode = ResUtil.findStringIdByName(mContext, "efun_pd_toast_empty_vcode");

        public static final int efun_pd_toast_error_phone_type = ResUtil.findStringIdByName(mContext, "efun_pd_toast_error_phone_type");
        public static final int efun_pd_toast_empty_phone_area = ResUtil.findStringIdByName(mContext, "efun_pd_toast_empty_phone_area");

        /**
         * All fields in this holder are resolved together on first access, in declaration order;
         * if any lookup throws during that initialization, the JVM marks E_string as failed and
         * later reads of any of its fields raise NoClassDefFoundError.
         */
        public static final int efun_pd_toast_error_account_first_char = ResUtil.findStringIdByName(mContext, "efun_pd_toast_error_account_first_char");
        public static final int efun_pd_toast_error_password = ResUtil.findStringIdByName(mContext, "efun_pd_toast_error_password");
        public static final int efun_pd_toast_error_account = ResUtil.findStringIdByName(mContext, "efun_pd_toast_error_account");
        public static final int efun_pd_toast_empty_account = ResUtil.findStringIdByName(mContext, "efun_pd_toast_empty_account");
        public static final int efun_pd_toast_empty_password = ResUtil.findStringIdByName(mContext, "efun_pd_toast_empty_password");
    }

    /**
     * @style
     */
    public static class E_style {

    }

    /**
     * @array
     */
    public static class E_array {
        /**
         * The ask and ask_code arrays are separate resources resolved independently; nothing here
         * ties their lengths or their order together.
         */
        public static final int efun_pd_cs_params_ask = ResUtil.findArrayIdByName(mContext, "efun_pd_cs_params_ask");
        public static final int efun_pd_cs_params_ask_code = ResUtil.findArrayIdByName(mContext, "efun_pd_cs_params_ask_code");
        public static final int efun_pd_cs_second_nav = ResUtil.findArrayIdByName(mContext, "efun_pd_cs_second_nav");
    }

    /**
     * color
     */
    public static class E_color {
    }

    /**
     * @anim
     */
    public static class E_anim {
        /**
         * These IDs are read straight from the generated R class rather than looked up by name, so
         * this holder does not depend on mContext and can be used before setContext.
         */
        public static final int efun_pd_enter_back = R.anim.efun_pd_enter_back;
        public static final int efun_pd_enter_go = R.anim.efun_pd_enter_go;
        public static final int efun_pd_exit_back = R.anim.efun_pd_exit_back;
        public static final int efun_pd_exit_go = R.anim.efun_pd_exit_go;

    }

    /**
     * @drawable
     */
    public static class E_drawable {
        /**
         * Resolved by name with the shared context, in the same way as the other name-based
         * holders.
         */
        public static final int efun_pd_default_square_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_square_icon");
        public static final int efun_pd_default_round_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_round_icon");
        public static final int efun_pd_default_round_user_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_round_user_icon");
        public static final int efun_pd_default_rectangle_h_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_rectangle_h_icon");
        public static final int efun_pd_default_rectangle_v_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_rectangle_v_icon");
        public static final int efun_pd_default_round_user_girl_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_round_user_girl_icon");
        public static final int efun_pd_default_round_cs_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_round_cs_icon");
        public static final int efun_pd_default_round_user_boy_icon = ResUtil.findDrawableIdByName(mContext, "efun_pd_default_round_user_boy_icon");
        public static final int efun_pd_cs_reply_score_star = ResUtil.findDrawableIdByName(mContext, "efun_pd_cs_reply_score_star");
        public static final int efun_pd_cs_reply_score_grey_star = ResUtil.findDrawableIdByName(mContext, "efun_pd_cs_reply_score_grey_star");

        /**
         * The hex segment in each name is part of the literal resource name; nothing here parses
         * it, so the appearance comes only from the drawable resource.
         */
        public static final int efun_pd_a6a6a6_rectangle_bg = ResUtil.findDrawableIdByName(mContext, "efun_pd_a6a6a6_rectangle_bg");
        public static final int efun_pd_2cd7d1_rectangle_bg = ResUtil.findDrawableIdByName(mContext, "efun_pd_2cd7d1_rectangle_bg");
        public static final int efun_pd_00a0e9_rectangle_bg = ResUtil.findDrawableIdByName(mContext, "efun_pd_00a0e9_rectangle_bg");
        public static final int efun_pd_2eade4_rectangle_bg = ResUtil.findDrawableIdByName(mContext, "efun_pd_2eade4_rectangle_bg");
        public static final int efun_pd_ff4848_rectangle_bg = ResUtil.findDrawableIdByName(mContext, "efun_pd_ff4848_rectangle_bg");

    }

    /**
     * dimen
     */
    public static class E_dimens {

        //圆角矩形
        public static final int e_corners_radius_100 = ResUtil.getResourcesIdByName(mContext, "dimen", "e_size_100");
        /**
         * Field names differ from resource names here: this ID refers to the dimension resource
         * e_size_80, found through the generic getResourcesIdByName with type "dimen".
         */
        public static final int e_corners_radius_80 = ResUtil.getResourcesIdByName(mContext, "dimen", "e_size_80");

        /**
         * These are dimension resource IDs, not pixel sizes; convert them through Resources, for
         * example getDimensionPixelSize, wherever a pixel value is needed.
         */
        public static final int e_size_35 = ResUtil.getResourcesIdByName(mContext, "dimen", "e_size_35");
        public static final int e_size_30 = ResUtil.getResourcesIdByName(mContext, "dimen", "e_size_30");
    }

    /**
     * @layout
     */
    public static class E_layout {
        /**
         * Layout ID resolved by name once, when E_layout is first initialized; inflate it with a
         * LayoutInflater to use it.
         */
        public static final int efun_pd_cs_reply_grade_dialog = ResUtil.findLayoutIdByName(mContext, "efun_pd_cs_reply_grade_dialog");
    }

    /**
     * @id
     */
    public static class E_id {
        /**
         * View IDs resolved by name; the first read of any single ID in this large holder performs
         * every lookup below in one pass.
         */
        public static final int person_head_icon = ResUtil.findViewIdByName(mContext, "person_head_icon");
        public static final int person_uid = ResUtil.findViewIdByName(mContext, "person_uid");
        public static final int person_nick_name = ResUtil.findViewIdByName(mContext, "person_nick_name");
        public static final int person_integral = ResUtil.findViewIdByName(mContext, "person_integral");
        public static final int person_platform_point = ResUtil.findViewIdByName(mContext, "person_platform_point");
        public static final int person_signin_btn = ResUtil.findViewIdByName(mContext, "person_signin_btn");
        public static final int person_signin_days = ResUtil.findViewIdByName(mContext, "person_signin_days");
        public static final int person_ed_userName = ResUtil.findViewIdByName(mContext, "person_ed_userName");
        public static final int person_ed_pwd = ResUtil.findViewIdByName(mContext, "person_ed_pwd");
        public static final int person_pwd_eye = ResUtil.findViewIdByName(mContext, "person_pwd_eye");

        /**
         * An ID alone does not say which layout contains the view, so call findViewById on an
         * inflated view that actually holds these IDs.
         */
        public static final int person_bind_phone_btn = ResUtil.findViewIdByName(mContext, "person_bind_phone_btn");
        public static final int person_bind_email_btn = ResUtil.findViewIdByName(mContext, "person_bind_email_btn");
        public static final int person_bind_phone_body = ResUtil.findViewIdByName(mContext, "person_bind_phone_body");
        public static final int person_bind_email_body = ResUtil.findViewIdByName(mContext, "person_bind_email_body");
        public static final int person_area_code = ResUtil.findViewIdByName(mContext, "person_area_code");
        public static final int person_ed_phone = ResUtil.findViewIdByName(mContext, "person_ed_phone");
        public static final int person_bind_phone_gift_desc = ResUtil.findViewIdByName(mContext, "person_bind_phone_gift_desc");

        public static final int person_ed_phone_vcode = ResUtil.findViewIdByName(mContext, "person_ed_phone_vcode");
        public static final int person_btn_phone_get_vcode = ResUtil.findViewIdByName(mContext, "person_btn_phone_get_vcode");
        public static final int person_btn_phone_confirm_bind = ResUtil.findViewIdByName(mContext, "person_btn_phone_confirm_bind");

        public static final int person_ed_email = ResUtil.findViewIdByName(mContext, "person_ed_email");
        public static final int person_ed_email_vcode = ResUtil.findViewIdByName(mContext, "person_ed_email_vcode");
        public static final int person_btn_email_get_vcode = ResUtil.findViewIdByName(mContext, "person_btn_email_get_vcode");
        public static final int person_btn_email_confirm_bind = ResUtil.findViewIdByName(mContext, "person_btn_email_confirm_bind");

        public static final int person_has_bind_phone = ResUtil.findViewIdByName(mContext, "person_has_bind_phone");
        public static final int person_bind_phone_gift_content = ResUtil.findViewIdByName(mContext, "person_bind_phone_gift_content");
        public static final int person_has_bind_email = ResUtil.findViewIdByName(mContext, "person_has_bind_email");
        public static final int person_phone_or_email_has_bind = ResUtil.findViewIdByName(mContext, "person_phone_or_email_has_bind");

        /**
         * The _1 entries are view IDs distinct from their unsuffixed counterparts, so code must
         * pick the one that matches the layout actually inflated.
         */
        public static final int person_has_bind_phone_1 = ResUtil.findViewIdByName(mContext, "person_has_bind_phone_1");
        public static final int person_bind_phone_gift_content_1 = ResUtil.findViewIdByName(mContext, "person_bind_phone_gift_content_1");
        public static final int person_has_bind_email_1 = ResUtil.findViewIdByName(mContext, "person_has_bind_email_1");

        public static final int person_has_single_bind_phone_body = ResUtil.findViewIdByName(mContext, "person_has_single_bind_phone_body");
        public static final int person_has_single_bind_email_body = ResUtil.findViewIdByName(mContext, "person_has_single_bind_email_body");

        public static final int person_bind_trance_to_serial = ResUtil.findViewIdByName(mContext, "person_bind_trance_to_serial");
        public static final int person_mac_layout = ResUtil.findViewIdByName(mContext, "person_mac_layout");
        public static final int person_player_layout = ResUtil.findViewIdByName(mContext, "person_player_layout");
        public static final int person_bind_layout_desc = ResUtil.findViewIdByName(mContext, "person_bind_layout_desc");

        public static final int person_bind_info_title_body = ResUtil.findViewIdByName(mContext, "person_bind_info_title_body");

        /**
         * The mac group forms its own set of view IDs, separate from person_ed_phone and
         * person_btn_phone_get_vcode above, so each screen must use the set from its own layout.
         */
        public static final int person_mac_area_code = ResUtil.findViewIdByName(mContext, "person_mac_area_code");
        public static final int person_mac_ed_phone = ResUtil.findViewIdByName(mContext, "person_mac_ed_phone");
        public static final int person_mac_btn_send_vcode = ResUtil.findViewIdByName(mContext, "person_mac_btn_send_vcode");
        public static final int person_mac_ed_vcode = ResUtil.findViewIdByName(mContext, "person_mac_ed_vcode");
        public static final int person_mac_btn_confirm_bind_efun = ResUtil.findViewIdByName(mContext, "person_mac_btn_confirm_bind_efun");
        public static final int mac_get_gift_btn = ResUtil.findViewIdByName(mContext, "mac_get_gift_btn");


        public static final int grid_listview = ResUtil.findViewIdByName(mContext, "grid_listview");
        public static final int paging_listview = ResUtil.findViewIdByName(mContext, "paging_listview");

        //客服中心
        public static final int cs_ask_qs_type = ResUtil.findViewIdByName(mContext, "cs_ask_qs_type");
        /**
         * Question form inputs, resolved by the same name lookup as the rest of E_id.
         */
        public static final int cs_ask_qs_game = ResUtil.findViewIdByName(mContext, "cs_ask_qs_game");
        public static final int cs_ask_qs_server = ResUtil.findViewIdByName(mContext, "cs_ask_qs_server");
        public static final int cs_ask_qs_role = ResUtil.findViewIdByName(mContext, "cs_ask_qs_role");
        public static final int cs_ask_ed_content = ResUtil.findViewIdByName(mContext, "cs_ask_ed_content");
        public static final int cs_qs_upload_btn = ResUtil.findViewIdByName(mContext, "cs_qs_upload_btn");

        public static final int cs_ask_phone_area = ResUtil.findViewIdByName(mContext, "cs_ask_phone_area");
        public static final int cs_ask_ed_phone = ResUtil.findViewIdByName(mContext, "cs_ask_ed_phone");
        public static final int cs_ask_ed_email = ResUtil.findViewIdByName(mContext, "cs_ask_ed_email");
        public static final int cs_ask_confirm_btn = ResUtil.findViewIdByName(mContext, "cs_ask_confirm_btn");
        public static final int cs_ask_phone_cancel = ResUtil.findViewIdByName(mContext, "cs_ask_phone_cancel");
        public static final int cs_ask_email_cancel = ResUtil.findViewIdByName(mContext, "cs_ask_email_cancel");
        public static final int cs_ask_phone_list_btn1 = ResUtil.findViewIdByName(mContext, "cs_ask_phone_list_btn1");
        public static final int cs_ask_phone_list_btn2 = ResUtil.findViewIdByName(mContext, "cs_ask_phone_list_btn2");
        public static final int cs_ask_phone_tw_btn = ResUtil.findViewIdByName(mContext, "cs_ask_phone_tw_btn");
        public static final int cs_ask_phone_hk_btn = ResUtil.findViewIdByName(mContext, "cs_ask_phone_hk_btn");


        /**
         * Field name and resource name differ: nav_content resolves the view named
         * eee_text_line_id, so change the literal, not the field, to point it at another view.
         */
        public static final int nav_content = ResUtil.findViewIdByName(mContext, "eee_text_line_id");//客服中心二级分类
        //反馈详情
        public static final int cs_reply_content = ResUtil.findViewIdByName(mContext, "cs_reply_content");
        /**
         * The surrounding comments group these IDs by screen, but they all share one holder and
         * one initialization.
         */
        public static final int cs_reply_time = ResUtil.findViewIdByName(mContext, "cs_reply_time");
        public static final int cs_reply_old_content = ResUtil.findViewIdByName(mContext, "cs_reply_old_content");
        public static final int cs_reply_old_time = ResUtil.findViewIdByName(mContext, "cs_reply_old_time");
        public static final int cs_reply_history_time = ResUtil.findViewIdByName(mContext, "cs_reply_history_time");
        public static final int cs_qs_shot_pic = ResUtil.findViewIdByName(mContext, "cs_qs_shot_pic");
        //反馈评分
        public static final int txt_grade_question = ResUtil.findViewIdByName(mContext, "txt_grade_question");
        /**
         * Static fields initialize in textual order, so this is the last lookup to run when E_id
         * is initialized.
         */
        public static final int ratingbar_grade_question = ResUtil.findViewIdByName(mContext, "ratingbar_grade_question");

    }

}

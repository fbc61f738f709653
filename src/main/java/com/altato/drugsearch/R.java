package com.altato.drugsearch;

/**
 * Auto-generated file. Contains resource IDs.
 */
public final class R {

    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class attr {
        /**
         * The default Drawable for the Adapter View.
         */
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        /**
         * Drawable to display at the bottom of the Loading Header.
         */
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        /**
         * Drawable to display at the top of the Loading Header.
         */
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        /**
         * Text Color of the Sub Header Loading View.
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        /**
         * The mode of the Pull to Refresh View.
         */
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        /**
         * Whether the user can scroll while the View is Refreshing.
         */
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        /**
         * Whether to show the Loading Indicator.
         */
        public static final int ptrShowIndicator=0x7f010005;
        /**
         * Text Appearance Style for the Loading Header's sub title text.
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        public static final int tips=0x7f060000;
        public static final int transparent=0x7f060001;
        public static final int white=0x7f060002;
        public static final int black=0x7f060003;
        public static final int red=0x7f060004;
        public static final int light_gray=0x7f060005;
        public static final int item_green_text_color=0x7f060006;
        public static final int item_red_text_color=0x7f060007;
        public static final int item_gray_text_color=0x7f060008;
        public static final int item_green_light_bg=0x7f060009;
    }
    public static final class dimen {
        public static final int indicator_right_padding=0x7f070000;
        public static final int indicator_corner_radius=0x7f070001;
        public static final int indicator_internal_padding=0x7f070002;
        public static final int header_footer_left_right_padding=0x7f070003;
        public static final int header_footer_top_bottom_padding=0x7f070004;
        public static final int progress_bar_size=0x7f070005;
        /**
         * Default screen margins.
         */
        public static final int activity_horizontal_margin=0x7f070006;
        public static final int activity_vertical_margin=0x7f070007;
    }
    public static final class drawable {
        public static final int back_button_bg=0x7f020000;
        public static final int back_search_button_bg=0x7f020001;
        public static final int bg_btn_back_search_normal=0x7f020002;
        public static final int bg_btn_back_search_press=0x7f020003;
        public static final int bg_btn_search_normal=0x7f020004;
        public static final int bg_btn_search_press=0x7f020005;
        public static final int bg_et_search=0x7f020006;
        public static final int bg_lv_serach_result_item_normal=0x7f020007;
        public static final int bg_lv_serach_result_item_press=0x7f020008;
        public static final int bg_lv_serach_result_item_white_normal=0x7f020009;
        public static final int bg_titlebar=0x7f02000a;
        public static final int bg_toast=0x7f02000b;
        public static final int btn_app_info_nomal=0x7f02000c;
        public static final int btn_app_info_press=0x7f02000d;
        public static final int btn_back_normal=0x7f02000e;
        public static final int btn_back_press=0x7f02000f;
        public static final int btn_favorites_list_nomal=0x7f020010;
        public static final int btn_favorites_list_press=0x7f020011;
        public static final int btn_result_drugname_normal=0x7f020012;
        public static final int btn_result_drugname_press=0x7f020013;
        public static final int btn_result_price_noraml=0x7f020014;
        public static final int btn_result_price_press=0x7f020015;
        public static final int btn_result_province_normal=0x7f020016;
        public static final int btn_result_province_press=0x7f020017;
        public static final int delete_button_bg=0x7f020018;
        public static final int dialog_close=0x7f020019;
        public static final int dialog_title_bg=0x7f02001a;
        /**
         * 收藏列表按钮背景
         */
        public static final int favourite_list_btn_bg=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int icon_del_check=0x7f02001d;
        public static final int icon_del_nocheck=0x7f02001e;
        public static final int icon_delete=0x7f02001f;
        public static final int icon_delete_press=0x7f020020;
        public static final int icon_dosageform=0x7f020021;
        public static final int icon_dosageform_press=0x7f020022;
        public static final int icon_error=0x7f020023;
        public static final int icon_feeback=0x7f020024;
        public static final int icon_feeback_commit=0x7f020025;
        public static final int icon_feeback_commit_back=0x7f020026;
        public static final int icon_feeback_dialog=0x7f020027;
        public static final int icon_feedback_phone=0x7f020028;
        public static final int indicator_bg_bottom=0x7f020029;
        public static final int indicator_bg_top=0x7f02002a;
        public static final int info_btn_bg=0x7f02002b;
        public static final int iv_main_search=0x7f02002c;
        public static final int line_linrea=0x7f02002d;
        public static final int loading_default_01=0x7f02002e;
        public static final int loading_default_02=0x7f02002f;
        public static final int loading_default_03=0x7f020030;
        public static final int loading_default_04=0x7f020031;
        public static final int loading_default_05=0x7f020032;
        public static final int loading_default_06=0x7f020033;
        public static final int loading_default_07=0x7f020034;
        public static final int loading_default_08=0x7f020035;
        public static final int loading_default_09=0x7f020036;
        public static final int loading_default_10=0x7f020037;
        public static final int loading_default_11=0x7f020038;
        public static final int loading_default_12=0x7f020039;
        public static final int loading_red_01=0x7f02003a;
        public static final int loading_red_02=0x7f02003b;
        public static final int loading_red_03=0x7f02003c;
        public static final int loading_red_04=0x7f02003d;
        public static final int loading_red_05=0x7f02003e;
        public static final int loading_red_06=0x7f02003f;
        public static final int loading_red_07=0x7f020040;
        public static final int loading_red_08=0x7f020041;
        public static final int loading_red_09=0x7f020042;
        public static final int loading_red_10=0x7f020043;
        public static final int loading_red_11=0x7f020044;
        public static final int loading_red_12=0x7f020045;
        public static final int logo=0x7f020046;
        public static final int logo_fav=0x7f020047;
        public static final int lv_item_go=0x7f020048;
        public static final int lv_line=0x7f020049;
        public static final int name_button_bg=0x7f02004a;
        public static final int price_button_bg=0x7f02004b;
        public static final int progress_bar_default_style=0x7f02004c;
        public static final int progress_bar_red_style=0x7f02004d;
        public static final int pull_arrow_default=0x7f02004e;
        public static final int pull_arrow_red=0x7f02004f;
        public static final int search_button_bg=0x7f020050;
        public static final int search_empty=0x7f020051;
        public static final int share_btn_normal=0x7f020052;
        public static final int share_btn_pressed=0x7f020053;
        public static final int share_button_bg=0x7f020054;
        public static final int splash=0x7f020055;
        public static final int type_button_bg=0x7f020056;
        public static final int xlistview_arrow=0x7f020057;
    }
    public static final class id {
        /**
         * Disable the Pull-to-Refresh gesture.
         */
        public static final int disabled=0x7f050000;
        /**
         * Only allow the user to Pull from the start of the Refreshable View to
         * refresh. The start is either the Top or Left, depending on the
         * scrolling direction.
         */
        public static final int pullFromStart=0x7f050001;
        /**
         * Only allow the user to Pull from the end of the Refreshable View to
         * refresh. The end is either the Bottom or Right, depending on the
         * scrolling direction.
         */
        public static final int pullFromEnd=0x7f050002;
        /**
         * Allow the user to both Pull from the start, from the end to refresh.
         */
        public static final int both=0x7f050003;
        public static final int manualOnly=0x7f050004;
        /**
         * Allow the user to Pull Down from the top to refresh.
         */
        public static final int pullDownFromTop=0x7f050005;
        /**
         * Allow the user to Pull Up from the bottom to refresh.
         */
        public static final int pullUpFromBottom=0x7f050006;
        /**
         * Use a Rotate Animation during the Pull Progress.
         */
        public static final int rotate=0x7f050007;
        /**
         * Use a Flip Animation during the Pull Progress.
         */
        public static final int flip=0x7f050008;
        public static final int webview=0x7f05000a;
        public static final int scrollview=0x7f05000b;
        public static final int gridview=0x7f050009;
        public static final int back_btn=0x7f05000c;
        public static final int logo_view=0x7f05000d;
        public static final int delete_view=0x7f05000e;
        public static final int error_text=0x7f05000f;
        public static final int result_view=0x7f050017;
        public static final int drug_list=0x7f050010;
        public static final int bottom_buttons=0x7f050011;
        public static final int check_all_btn=0x7f050012;
        public static final int ok_btn=0x7f050013;
        public static final int et_phone=0x7f050014;
        public static final int et_feedback=0x7f050015;
        public static final int submit_btn=0x7f050016;
        public static final int back_search_btn=0x7f050018;
        public static final int type_text=0x7f05002e;
        public static final int name_btn=0x7f050019;
        public static final int type_btn=0x7f05001a;
        public static final int price_btn=0x7f05001b;
        public static final int fav_list_button=0x7f05001c;
        public static final int drug_name_tv=0x7f05001d;
        /**
         * 药品生产厂家
         */
        public static final int company_text=0x7f05001f;
        /**
         * 药品的编号
         */
        public static final int num_text=0x7f05001e;
        public static final int info_list=0x7f050020;
        public static final int favourite_view=0x7f050022;
        public static final int layout_content=0x7f050021;
        public static final int tip_view=0x7f050023;
        public static final int et_durg=0x7f050024;
        public static final int et_ill=0x7f050025;
        public static final int splash_view=0x7f050028;
        public static final int btn_share=0x7f050027;
        public static final int btn_search=0x7f050026;
        public static final int info_text=0x7f050029;
        /**
         * 进入按钮
         */
        public static final int go_btn=0x7f05002d;
        /**
         * 药品信息提示语
         */
        public static final int tip_text=0x7f05002c;
        public static final int close_btn=0x7f05002b;
        public static final int drug_list_item_layout=0x7f05002a;
        public static final int fac_text=0x7f05003a;
        public static final int fl_inner=0x7f05003c;
        public static final int price_text=0x7f050039;
        public static final int price_list=0x7f050037;
        public static final int unit_text=0x7f050036;
        public static final int spec_text=0x7f050035;
        /**
         * 药品参考价格列表
         */
        public static final int dateprice_list=0x7f050038;
        public static final int right_btn=0x7f05003b;
        public static final int spec_list=0x7f050032;
        public static final int desc_text=0x7f050031;
        public static final int detail_list_item_layout=0x7f05002f;
        public static final int name_text=0x7f050030;
        public static final int feedback_btn=0x7f050033;
        public static final int fav_btn=0x7f050034;
        public static final int refresh_image_layout=0x7f05003d;
        public static final int pull_to_refresh_image=0x7f05003e;
        public static final int pull_to_refresh_progress=0x7f05003f;
        /**
         * The sub header text.
         */
        public static final int pull_to_refresh_sub_text=0x7f050041;
        public static final int pull_to_refresh_text=0x7f050040;
        public static final int head_contentLayout=0x7f050043;
        public static final int head_arrowImageView=0x7f050044;
        public static final int head_progressBar=0x7f050045;
        public static final int head_tipsTextView=0x7f050046;
        public static final int head_lastUpdatedTextView=0x7f050047;
        public static final int load_more=0x7f050042;
    }
    public static final class layout {
        /**
         * 收藏列表
         */
        public static final int activity_favourite=0x7f030000;
        public static final int activity_feedback=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_res_drug=0x7f030003;
        /**
         * 药品详情列表
         */
        public static final int activity_res_drug_detail=0x7f030004;
        /**
         * 生产厂家列表
         */
        public static final int activity_res_drug_factory=0x7f030005;
        public static final int activity_search=0x7f030006;
        public static final int activity_splash=0x7f030007;
        public static final int activity_tip=0x7f030008;
        public static final int dialog_add_favourite=0x7f030009;
        public static final int dialog_tip=0x7f03000a;
        public static final int dialog_type_item=0x7f03000b;
        public static final int item_detail_list=0x7f03000c;
        public static final int item_detail_list_footer=0x7f03000d;
        public static final int item_detail_list_footer_price=0x7f03000e;
        public static final int item_detail_list_header_price=0x7f03000f;
        public static final int item_drug_list=0x7f030010;
        public static final int item_fav_list=0x7f030011;
        public static final int item_price_list=0x7f030012;
        public static final int pull_refresh_loading_view=0x7f030013;
        public static final int xlistview_footer=0x7f030014;
        public static final int xlistview_header=0x7f030015;
    }
    public static final class string {
        public static final int contentDescription=0x7f080000;
        public static final int pull_to_refresh_pull_label=0x7f080001;
        public static final int pull_to_refresh_release_label=0x7f080002;
        public static final int pull_to_refresh_refreshing_label=0x7f080003;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080004;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080005;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080006;
        public static final int p2refresh_end_load_more=0x7f080007;
        public static final int p2refresh_end_click_load_more=0x7f080008;
        public static final int p2refresh_release_refresh=0x7f080009;
        public static final int p2refresh_pull_to_refresh=0x7f08000a;
        public static final int p2refresh_doing_head_refresh=0x7f08000b;
        public static final int p2refresh_doing_end_refresh=0x7f08000c;
        public static final int p2refresh_refresh_lasttime=0x7f08000d;
        public static final int app_name=0x7f08000e;
        public static final int action_settings=0x7f08000f;
        public static final int shareContent=0x7f080010;
        public static final int tip=0x7f080011;
        public static final int warning=0x7f080012;
    }
    public static final class style {
        /**
         * Base application theme.
         */
        public static final int AppBaseTheme=0x7f090000;
        /**
         * Application theme.
         */
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         */
        public static final int[] PullToRefresh=new int[]{
                0x7f010000,
                0x7f010001,
                0x7f010002,
                0x7f010003,
                0x7f010004,
                0x7f010005,
                0x7f010006,
                0x7f010007,
                0x7f010008,
                0x7f010009,
                0x7f01000a,
                0x7f01000b,
                0x7f01000c,
                0x7f01000d,
                0x7f01000e,
                0x7f01000f,
                0x7f010010,
                0x7f010011,
                0x7f010012
        };
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrMode
         */
        public static final int PullToRefresh_ptrMode=4;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.altato.drugsearch:ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
}

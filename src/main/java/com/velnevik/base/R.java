package com.velnevik.base;

public final class R {

    public static final class attr {
        public static final int freezesAnimation = 2130772107;
        public static final int gifSource = 2130772105;
        public static final int isOpaque = 2130772106;
        public static final int jq_cartoonTabTextStyle = 2130771980;
    }

    public static final class color {
        public static final int dialog_btn = 2131624147;
        public static final int dialog_btn_pressed = 2131624150;
        public static final int dialog_divide_line = 2131624152;
        public static final int jq_color_85be23 = 2131624228;
        public static final int jq_color_999999 = 2131624229;
        public static final int jq_color_a3a3a3 = 2131624230;
        public static final int jq_color_ebecf1 = 2131624231;
        public static final int jq_tab_indicator_color = 2131624671;
        public static final int transparent = 2131624513;
        public static final int util_request_text_color = 2131624518;
        public static final int white = 2131624629;
    }

    public static final class dimen {
        public static final int jq_dimen_100px = 2131361995;
        public static final int jq_text_size_24px = 2131361996;
        public static final int jq_text_size_30px = 2131361997;
        public static final int jq_text_size_32px = 2131361998;
        public static final int jq_text_size_42px = 2131361999;
        public static final int jq_underline_height = 2131362000;
    }

    public static final class drawable {
        public static final int anim_flag_iceland = 2130837718;
        public static final int bg_progress_dialog = 2130837839;
        public static final int f001 = 2130838365;
        public static final int f002 = 2130838366;
        public static final int f003 = 2130838367;
        public static final int f004 = 2130838368;
        public static final int f005 = 2130838369;
        public static final int f006 = 2130838370;
        public static final int f007 = 2130838371;
        public static final int f008 = 2130838372;
        public static final int f009 = 2130838373;
        public static final int f010 = 2130838374;
        public static final int f011 = 2130838375;
        public static final int f012 = 2130838376;
        public static final int f013 = 2130838377;
        public static final int f014 = 2130838378;
        public static final int f015 = 2130838379;
        public static final int f016 = 2130838380;
        public static final int f017 = 2130838381;
        public static final int f018 = 2130838382;
        public static final int f019 = 2130838383;
        public static final int f020 = 2130838384;
        public static final int f021 = 2130838385;
        public static final int f022 = 2130838386;
        public static final int f023 = 2130838387;
        public static final int f024 = 2130838388;
        public static final int f025 = 2130838389;
        public static final int f026 = 2130838390;
        public static final int f027 = 2130838391;
        public static final int f028 = 2130838392;
        public static final int f029 = 2130838393;
        public static final int f030 = 2130838394;
        public static final int f031 = 2130838395;
        public static final int f032 = 2130838396;
        public static final int f033 = 2130838397;
        public static final int f034 = 2130838398;
        public static final int f035 = 2130838399;
        public static final int f036 = 2130838400;
        public static final int f037 = 2130838401;
        public static final int f038 = 2130838402;
        public static final int f039 = 2130838403;
        public static final int f040 = 2130838404;
        public static final int f041 = 2130838405;
        public static final int f042 = 2130838406;
        public static final int f043 = 2130838407;
        public static final int f044 = 2130838408;
        public static final int f045 = 2130838409;
        public static final int f046 = 2130838410;
        public static final int f047 = 2130838411;
        public static final int f048 = 2130838412;
        public static final int f049 = 2130838413;
        public static final int f050 = 2130838414;
        public static final int f051 = 2130838415;
        public static final int f052 = 2130838416;
        public static final int f053 = 2130838417;
        public static final int f054 = 2130838418;
        public static final int f055 = 2130838419;
        public static final int f056 = 2130838420;
        public static final int f057 = 2130838421;
        public static final int f058 = 2130838422;
        public static final int f059 = 2130838423;
        public static final int f060 = 2130838424;
        public static final int f061 = 2130838425;
        public static final int f062 = 2130838426;
        public static final int f063 = 2130838427;
        public static final int f064 = 2130838428;
        public static final int f065 = 2130838429;
        public static final int f066 = 2130838430;
        public static final int f067 = 2130838431;
        public static final int f068 = 2130838432;
        public static final int f069 = 2130838433;
        public static final int f070 = 2130838434;
        public static final int f071 = 2130838435;
        public static final int f072 = 2130838436;
        public static final int f073 = 2130838437;
        public static final int f074 = 2130838438;
        public static final int f075 = 2130838439;
        public static final int f076 = 2130838440;
        public static final int f077 = 2130838441;
        public static final int f078 = 2130838442;
        public static final int f079 = 2130838443;
        public static final int f080 = 2130838444;
        public static final int f081 = 2130838445;
        public static final int f082 = 2130838446;
        public static final int f083 = 2130838447;
        public static final int f084 = 2130838448;
        public static final int f085 = 2130838449;
        public static final int f086 = 2130838450;
        public static final int f087 = 2130838451;
        public static final int f088 = 2130838452;
        public static final int f089 = 2130838453;
        public static final int f090 = 2130838454;
        public static final int f091 = 2130838455;
        public static final int f092 = 2130838456;
        public static final int f093 = 2130838457;
        public static final int f094 = 2130838458;
        public static final int f095 = 2130838459;
        public static final int f096 = 2130838460;
        public static final int f097 = 2130838461;
        public static final int f098 = 2130838462;
        public static final int f099 = 2130838463;
        public static final int f100 = 2130838464;
        public static final int f101 = 2130838465;
        public static final int f102 = 2130838466;
        public static final int f103 = 2130838467;
        public static final int f104 = 2130838468;
        public static final int f105 = 2130838469;
        public static final int f106 = 2130838470;
        public static final int f107 = 2130838471;
        public static final int ic_launcher = 2130838771;
        public static final int jq_bg_title = 2130838979;
        public static final int jq_ic_launcher = 2130838980;
        public static final int jq_pm_hor_item = 2130838994;
        public static final int jq_uncompress_file = 2130838995;
        public static final int jq_uncompress_folder = 2130838996;
        public static final int loading = 2130839070;
        public static final int pop_loading_animate = 2130839308;
        public static final int pop_loading_img = 2130839309;
        public static final int progressloading = 2130839324;
        public static final int shape_dialog_outer = 2130839554;
        public static final int v1 = 2130839801;
        public static final int v2 = 2130839802;
        public static final int v3 = 2130839803;
        public static final int v4 = 2130839804;
        public static final int v5 = 2130839805;
        public static final int v6 = 2130839806;
        public static final int v7 = 2130839807;
        public static final int v8 = 2130839808;
    }

    public static final class id {
        public static final int bigGifView = 2131760163;
        public static final int gifLayout = 2131760162;
        public static final int jq_content = 2131759341;
        public static final int jq_file_icon = 2131759343;
        public static final int jq_file_name = 2131759344;
        public static final int jq_fragment_parent = 2131755047;
        public static final int jq_left_container = 2131759339;
        public static final int jq_right_container = 2131759340;
        public static final int jq_scroll_parent = 2131755048;
        public static final int jq_slide_tab_pager = 2131755049;
        public static final int jq_tab_bar_content = 2131755050;
        public static final int jq_tab_bar_widget = 2131755051;
        public static final int jq_title = 2131759338;
        public static final int oahprogressbar = 2131760165;
        public static final int oaprogresstitle = 2131760166;
        public static final int pb_loading = 2131756272;
        public static final int smallGifView = 2131760164;
        public static final int title_container = 2131759337;
        public static final int tv_msg = 2131758166;
    }

    public static final class layout {
        public static final int activity_main = 2130968820;
        public static final int dialog_loading_2 = 2130969271;
        public static final int jq_main_layout = 2130969518;
        public static final int jq_uncompress_file_item = 2130969520;
        public static final int view_progress_dialog = 2130969868;
    }

    public static final class raw {
        public static final int ptt_playfinish = 2131230825;
        public static final int ptt_sendover = 2131230826;
        public static final int ptt_startrecord = 2131230827;
        public static final int qav_gaudio_join = 2131230828;
    }

    public static final class string {
        public static final int add = 2131296368;
        public static final int app_name = 2131296385;
        public static final int cancel = 2131296540;
        public static final int cant_read_folder = 2131296543;
        public static final int client_protocol_exception = 2131296592;
        public static final int confirm = 2131296623;
        public static final int connect_timeout_exception = 2131296627;
        public static final int create = 2131296679;
        public static final int download_completed = 2131296749;
        public static final int downloading = 2131296760;
        public static final int err = 2131296766;
        public static final int exc_context_null = 2131296773;
        public static final int exc_error_filepath = 2131296774;
        public static final int exc_network_no = 2131296775;
        public static final int exc_params_missing = 2131296776;
        public static final int exc_params_null = 2131296777;
        public static final int exc_sdcard_unavailable = 2131296778;
        public static final int exc_server_no_file = 2131296779;
        public static final int exc_server_no_response = 2131296780;
        public static final int exc_unkown_file_size = 2131296781;
        public static final int exception = 2131296782;
        public static final int file_download = 2131296791;
        public static final int file_name = 2131296793;
        public static final int gps_is_not_open = 2131296837;
        public static final int ioexception = 2131297025;
        public static final int jq_app_name = 2131297030;
        public static final int jq_loading = 2131297031;
        public static final int loading_more = 2131297050;
        public static final int loading_please_waiting = 2131297051;
        public static final int location = 2131297054;
        public static final int login_please_waiting = 2131297074;
        public static final int menu_settings = 2131297094;
        public static final int name_tmpfile = 2131297192;
        public static final int network_unavailable = 2131297195;
        public static final int nnew = 2131297204;
        public static final int no_data = 2131297207;
        public static final int parser_exception = 2131297256;
        public static final int pull_down_refresh = 2131297333;
        public static final int pull_up_loading_more = 2131297334;
        public static final int refreshing_now = 2131297368;
        public static final int release_to_loading_more = 2131297376;
        public static final int release_to_refresh = 2131297377;
        public static final int req_param_invalid = 2131297392;
        public static final int req_time_out = 2131297393;
        public static final int request_server_exception = 2131297394;
        public static final int resp_data_format_invalid = 2131297402;
        public static final int select = 2131297452;
        public static final int server_not_found = 2131297468;
        public static final int socket_timeout_exception = 2131297529;
        public static final int title_activity_main = 2131297611;
        public static final int txt_comment = 2131297661;
        public static final int txt_download_exc = 2131297662;
        public static final int txt_download_exist = 2131297663;
        public static final int txt_file_exist = 2131297664;
        public static final int unknow_error = 2131297667;
        public static final int unsupported_encoding_exception = 2131297670;
        public static final int xlistview_footer_hint_normal = 2131297909;
        public static final int xlistview_footer_hint_ready = 2131297910;
        public static final int xlistview_header_hint_loading = 2131297911;
        public static final int xlistview_header_hint_normal = 2131297912;
        public static final int xlistview_header_hint_ready = 2131297913;
        public static final int xlistview_header_last_time = 2131297914;
        public static final int xlistview_no_more_data = 2131297915;
        public static final int xlistview_no_new_data = 2131297916;
        public static final int jq_title_wrong = 2131297032;
        public static final int error_uncompress = 2131296771;
        public static final int waiting_uncompress = 2131297724;
        public static final int prompt = 2131297327;
        public static final int hint_title = 2131296859;
        public static final int session_time_out = 2131297472;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427332;
        public static final int AppTheme = 2131427520;
        public static final int CartoonCommonTabText = 2131427571;
        public static final int Dialog = 2131427582;
        public static final int Dialog_Divide_Col = 2131427588;
        public static final int Dialog_Divide_Line = 2131427589;
        public static final int JQAppBaseTheme = 2131427594;
        public static final int JQAppTheme = 2131427595;
        public static final int Kskh_dialog = 2131427596;
        public static final int LoadingMoreTextAppearance = 2131427604;
        public static final int loading = 2131427827;
    }

    public static final class styleable {
        public static final int[] GifTextureView = {2130772105, 2130772106};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {2130772107};
        public static final int GifView_freezesAnimation = 0;
    }
}

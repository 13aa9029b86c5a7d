package com.renrirex.iplat4mandroid;

public final class R {

    public static final class attr {
        public static final int ID = 2130771971;
        public static final int cName = 2130771969;
        public static final int eHeight = 2130771976;
        public static final int eLabel = 2130771972;
        public static final int eName = 2130771968;
        public static final int eStatus = 2130771979;
        public static final int eType = 2130771974;
        public static final int eValidateErrorPrompt = 2130771977;
        public static final int eValidateType = 2130771978;
        public static final int eValue = 2130771973;
        public static final int eWidth = 2130771975;
        public static final int instanceId = 2130771970;
        public static final int methodName = 2130771981;
        public static final int orientation = 2130771983;
        public static final int projectName = 2130771980;
        public static final int serviceName = 2130771982;
    }

    public static final class color {
        public static final int agray = 2131165191;
        public static final int alph = 2131165193;
        public static final int black = 2131165186;
        public static final int blacktrue = 2131165187;
        public static final int blue = 2131165192;
        public static final int gray = 2131165189;
        public static final int graya = 2131165190;
        public static final int iplat4m_checkbox_text_color = 2131165195;
        public static final int titlebar_textclor = 2131165184;
        public static final int transparent = 2131165194;
        public static final int white = 2131165188;
        public static final int whitea = 2131165185;
    }

    public static final class drawable {
        public static final int arrow = 2130837504;
        public static final int btn_check_off = 2130837505;
        public static final int btn_check_off_pressed = 2130837506;
        public static final int btn_check_off_selected = 2130837507;
        public static final int btn_check_on = 2130837508;
        public static final int btn_check_on_pressed = 2130837509;
        public static final int btn_check_on_selected = 2130837510;
        public static final int btn_nav_left = 2130837511;
        public static final int btn_nav_left_arrow = 2130837512;
        public static final int btn_nav_left_arrow_pressed = 2130837513;
        public static final int btn_nav_left_pressed = 2130837514;
        public static final int btn_nav_mid = 2130837515;
        public static final int btn_nav_mid_pressed = 2130837516;
        public static final int btn_nav_right = 2130837517;
        public static final int btn_nav_right_pressed = 2130837518;
        public static final int buttonlogin = 2130837519;
        public static final int buttonreset = 2130837520;
        public static final int code = 2130837521;
        public static final int corner_bg = 2130837522;
        public static final int coutersign = 2130837523;
        public static final int default_icon = 2130837524;
        public static final int download_arrow = 2130837525;
        public static final int end = 2130837526;
        public static final int fork = 2130837527;
        public static final int header_background = 2130837528;
        public static final int icon = 2130837529;
        public static final int icons = 2130837530;
        public static final int iplat4m_btn_check = 2130837531;
        public static final int join = 2130837532;
        public static final int list_background = 2130837533;
        public static final int logbg = 2130837534;
        public static final int logbtn = 2130837535;
        public static final int loginbg = 2130837536;
        public static final int loginbox1 = 2130837537;
        public static final int manual = 2130837538;
        public static final int markpoint = 2130837539;
        public static final int markpoint_sel = 2130837540;
        public static final int nav_bar_bg = 2130837541;
        public static final int portalbg = 2130837542;
        public static final int start = 2130837543;
        public static final int tab_grey = 2130837544;
        public static final int tab_switch = 2130837545;
        public static final int tab_white = 2130837546;
        public static final int taskcornermark = 2130837547;
        public static final int taskcornermark_55px = 2130837548;
        public static final int updatepwdbox = 2130837549;
        public static final int white = 2130837550;
        public static final int translucentabsolute_background = 2130837551;
    }

    public static final class id {
        public static final int LinearLayout01 = 2131427388;
        public static final int PIC = 2131427349;
        public static final int TITLE = 2131427350;
        public static final int TextView02 = 2131427371;
        public static final int appview_fragment = 2131427328;
        public static final int appviews = 2131427331;
        public static final int backtext = 2131427393;
        public static final int backup = 2131427391;
        public static final int btn_add = 2131427357;
        public static final int btn_cancelForm = 2131427354;
        public static final int btn_saveForm = 2131427353;
        public static final int button1 = 2131427343;
        public static final int button2 = 2131427344;
        public static final int checkStatus = 2131427333;
        public static final int con1 = 2131427362;
        public static final int con2 = 2131427364;
        public static final int con3 = 2131427366;
        public static final int develop_pwd_edit = 2131427385;
        public static final int displayDate = 2131427339;
        public static final int efform = 2131427352;
        public static final int efform1 = 2131427334;
        public static final int efform2 = 2131427336;
        public static final int efformAddTestBtn = 2131427335;
        public static final int efformEditTestBtn = 2131427337;
        public static final int efgrid = 2131427346;
        public static final int efview1 = 2131427345;
        public static final int forget_pwd = 2131427372;
        public static final int funcListView = 2131427351;
        public static final int grid_item_image = 2131427355;
        public static final int grid_item_text = 2131427356;
        public static final int group_list_item_text = 2131427358;
        public static final int have_nodes = 2131427402;
        public static final int image1 = 2131427392;
        public static final int image2 = 2131427394;
        public static final int image3 = 2131427397;
        public static final int image4 = 2131427399;
        public static final int imageview = 2131427359;
        public static final int input_mail = 2131427348;
        public static final int input_workNo = 2131427347;
        public static final int item01 = 2131427410;
        public static final int lable111s = 2131427338;
        public static final int linearLayout1 = 2131427341;
        public static final int login_btn_login = 2131427370;
        public static final int login_btn_reset = 2131427369;
        public static final int login_edit_account = 2131427367;
        public static final int login_edit_pwd = 2131427368;
        public static final int login_hide_edit = 2131427383;
        public static final int login_page = 2131427382;
        public static final int loginfrag_container = 2131427375;
        public static final int loginfragment = 2131427374;
        public static final int main_radio = 2131427377;
        public static final int multi_spinner = 2131427381;
        public static final int nam1 = 2131427361;
        public static final int nam2 = 2131427363;
        public static final int nam3 = 2131427365;
        public static final int notice_info = 2131427373;
        public static final int operate = 2131427396;
        public static final int operatetext = 2131427398;
        public static final int portalView = 2131427329;
        public static final int portal_fragment = 2131427376;
        public static final int portalsplash = 2131427330;
        public static final int relativeLayout1 = 2131427342;
        public static final int selectDate = 2131427340;
        public static final int serviceConfigRoot = 2131427384;
        public static final int serviceConfig_btn_confirm = 2131427387;
        public static final int service_URL_text = 2131427386;
        public static final int tab_applist = 2131427378;
        public static final int tab_refresh = 2131427379;
        public static final int tab_setting = 2131427380;
        public static final int textView = 2131427360;
        public static final int textView1 = 2131427403;
        public static final int textView2 = 2131427404;
        public static final int tickmark = 2131427332;
        public static final int title = 2131427395;
        public static final int topbar = 2131427390;
        public static final int tree_item_content = 2131427401;
        public static final int tree_item_header = 2131427400;
        public static final int updatepwdRoot = 2131427405;
        public static final int updatepwd_btn_confirm = 2131427409;
        public static final int updatepwd_edit_confirmnewpwd = 2131427408;
        public static final int updatepwd_edit_newpwd = 2131427407;
        public static final int updatepwd_edit_oldpwd = 2131427406;
        public static final int versionNumber = 2131427389;
    }

    public static final class layout {
        public static final int app_view = 2130903040;
        public static final int app_view_fragment = 2130903041;
        public static final int checkstatus = 2130903042;
        public static final int customcell = 2130903043;
        public static final int demo_efgridadd = 2130903044;
        public static final int demo_efgridedit = 2130903045;
        public static final int efcontainer = 2130903046;
        public static final int efdatepicker = 2130903047;
        public static final int efgridrowdemo = 2130903048;
        public static final int efimagelayout = 2130903049;
        public static final int efview = 2130903050;
        public static final int forget_pwd = 2130903051;
        public static final int func_list_item = 2130903052;
        public static final int funclist = 2130903053;
        public static final int grid_footerview = 2130903054;
        public static final int grid_form = 2130903055;
        public static final int grid_item = 2130903056;
        public static final int gridtitle = 2130903057;
        public static final int group_list_tag = 2130903058;
        public static final int imagetextview = 2130903059;
        public static final int imagetextview_h = 2130903060;
        public static final int listview_item = 2130903061;
        public static final int login_fragment = 2130903062;
        public static final int login_fragment_debug = 2130903063;
        public static final int loginpage = 2130903064;
        public static final int main = 2130903065;
        public static final int maintab = 2130903066;
        public static final int multi_spinner = 2130903067;
        public static final int newloginpage = 2130903068;
        public static final int portalview = 2130903069;
        public static final int service_config = 2130903070;
        public static final int splashscreen = 2130903071;
        public static final int titlebar = 2130903072;
        public static final int tree_item = 2130903073;
        public static final int twotextview = 2130903074;
        public static final int updatepwd = 2130903075;
    }

    public static final class menu {
        public static final int options_menu = 2131361792;
    }

    public static final class raw {
        public static final int androidpn = 2131099648;
    }

    public static final class string {
        public static final int AgentService = 2131230764;
        public static final int LoginService = 2131230763;
        public static final int UpdateURL = 2131230766;
        public static final int admin_receiver_status = 2131230761;
        public static final int admin_receiver_status_disabled = 2131230760;
        public static final int admin_receiver_status_enabled = 2131230759;
        public static final int alert = 2131230750;
        public static final int app_name = 2131230721;
        public static final int applist = 2131230747;
        public static final int checkStatus_notice = 2131230729;
        public static final int checkStatus_serviceUrl = 2131230765;
        public static final int config = 2131230749;
        public static final int confirmnewpwd = 2131230741;
        public static final int confirmnewpwd_string = 2131230734;
        public static final int develop_pwd = 2131230735;
        public static final int device_lock_admin = 2131230758;
        public static final int device_lock_description = 2131230757;
        public static final int download_apps = 2131230745;
        public static final int exit_confirm_msg = 2131230751;
        public static final int hello = 2131230720;
        public static final int input_mail = 2131230753;
        public static final int input_workNo = 2131230752;
        public static final int input_workNoandmail = 2131230754;
        public static final int likeapp = 2131230748;
        public static final int loading = 2131230722;
        public static final int login = 2131230742;
        public static final int loginpage1 = 2131230737;
        public static final int mdm_mode = 2131230762;
        public static final int newpwd = 2131230740;
        public static final int newpwd_string = 2131230733;
        public static final int oldpwd = 2131230739;
        public static final int oldpwd_string = 2131230732;
        public static final int opt_acceptMsg = 2131230727;
        public static final int opt_openVibra = 2131230728;
        public static final int opt_remember = 2131230726;
        public static final int password_string = 2131230731;
        public static final int portal_name = 2131230746;
        public static final int reset = 2131230743;
        public static final int selectdate = 2131230744;
        public static final int service_URL = 2131230736;
        public static final int strAccInputLabel = 2131230724;
        public static final int strInputAccHint = 2131230723;
        public static final int strPswInputLabel = 2131230725;
        public static final int updatepwdconfirm = 2131230756;
        public static final int updatepwdpage = 2131230738;
        public static final int updatepwdreset = 2131230755;
        public static final int user_name_string = 2131230730;
    }

    public static final class style {
        public static final int MyCheckBox = 2131296256;
        public static final int dialog = 2131296257;
    }

    public static final class xml {
        public static final int device_admin_sample = 2131034112;
    }

    public static final class anim {
        public static final int animation_enter = 2130968576;
        public static final int animation_leave = 2130968577;
        public static final int grid_item_fade = 2130968578;
        public static final int layout_grid_fade = 2130968579;
        public static final int left_in = 2130968580;
        public static final int left_out = 2130968581;
        public static final int login_moveup = 2130968582;
        public static final int right_in = 2130968583;
        public static final int right_out = 2130968584;
        public static final int slide_in_left = 2130968585;
        public static final int slide_in_right = 2130968586;
    }

    public static final class styleable {
        public static final int[] EF = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
                2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
                2130771982, 2130771983};
        public static final int EF_ID = 3;
        public static final int EF_cName = 1;
        public static final int EF_eHeight = 8;
        public static final int EF_eLabel = 4;
        public static final int EF_eName = 0;
        public static final int EF_eStatus = 11;
        public static final int EF_eType = 6;
        public static final int EF_eValidateErrorPrompt = 9;
        public static final int EF_eValidateType = 10;
        public static final int EF_eValue = 5;
        public static final int EF_eWidth = 7;
        public static final int EF_instanceId = 2;
        public static final int EF_methodName = 13;
        public static final int EF_orientation = 15;
        public static final int EF_projectName = 12;
        public static final int EF_serviceName = 14;
        public static final int[] Gallery = {16842828};
        public static final int Gallery_android_galleryItemBackground = 0;
    }
}

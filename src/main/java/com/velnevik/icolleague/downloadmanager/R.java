package com.velnevik.icolleague.downloadmanager;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
		public static final int freezesAnimation=0x7f01008b;
		public static final int gifSource=0x7f010089;
		public static final int isOpaque=0x7f01008a;
	}
	public static final class drawable {
		public static final int anim_flag_iceland=0x7f0200d6;
		public static final int bg_progress_dialog=0x7f02014f;
		public static final int f001=0x7f02035d;
		public static final int f002=0x7f02035e;
		public static final int f003=0x7f02035f;
		public static final int f004=0x7f020360;
		public static final int f005=0x7f020361;
		public static final int f006=0x7f020362;
		public static final int f007=0x7f020363;
		public static final int f008=0x7f020364;
		public static final int f009=0x7f020365;
		public static final int f010=0x7f020366;
		public static final int f011=0x7f020367;
		public static final int f012=0x7f020368;
		public static final int f013=0x7f020369;
		public static final int f014=0x7f02036a;
		public static final int f015=0x7f02036b;
		public static final int f016=0x7f02036c;
		public static final int f017=0x7f02036d;
		public static final int f018=0x7f02036e;
		public static final int f019=0x7f02036f;
		public static final int f020=0x7f020370;
		public static final int f021=0x7f020371;
		public static final int f022=0x7f020372;
		public static final int f023=0x7f020373;
		public static final int f024=0x7f020374;
		public static final int f025=0x7f020375;
		public static final int f026=0x7f020376;
		public static final int f027=0x7f020377;
		public static final int f028=0x7f020378;
		public static final int f029=0x7f020379;
		public static final int f030=0x7f02037a;
		public static final int f031=0x7f02037b;
		public static final int f032=0x7f02037c;
		public static final int f033=0x7f02037d;
		public static final int f034=0x7f02037e;
		public static final int f035=0x7f02037f;
		public static final int f036=0x7f020380;
		public static final int f037=0x7f020381;
		public static final int f038=0x7f020382;
		public static final int f039=0x7f020383;
		public static final int f040=0x7f020384;
		public static final int f041=0x7f020385;
		public static final int f042=0x7f020386;
		public static final int f043=0x7f020387;
		public static final int f044=0x7f020388;
		public static final int f045=0x7f020389;
		public static final int f046=0x7f02038a;
		public static final int f047=0x7f02038b;
		public static final int f048=0x7f02038c;
		public static final int f049=0x7f02038d;
		public static final int f050=0x7f02038e;
		public static final int f051=0x7f02038f;
		public static final int f052=0x7f020390;
		public static final int f053=0x7f020391;
		public static final int f054=0x7f020392;
		public static final int f055=0x7f020393;
		public static final int f056=0x7f020394;
		public static final int f057=0x7f020395;
		public static final int f058=0x7f020396;
		public static final int f059=0x7f020397;
		public static final int f060=0x7f020398;
		public static final int f061=0x7f020399;
		public static final int f062=0x7f02039a;
		public static final int f063=0x7f02039b;
		public static final int f064=0x7f02039c;
		public static final int f065=0x7f02039d;
		public static final int f066=0x7f02039e;
		public static final int f067=0x7f02039f;
		public static final int f068=0x7f0203a0;
		public static final int f069=0x7f0203a1;
		public static final int f070=0x7f0203a2;
		public static final int f071=0x7f0203a3;
		public static final int f072=0x7f0203a4;
		public static final int f073=0x7f0203a5;
		public static final int f074=0x7f0203a6;
		public static final int f075=0x7f0203a7;
		public static final int f076=0x7f0203a8;
		public static final int f077=0x7f0203a9;
		public static final int f078=0x7f0203aa;
		public static final int f079=0x7f0203ab;
		public static final int f080=0x7f0203ac;
		public static final int f081=0x7f0203ad;
		public static final int f082=0x7f0203ae;
		public static final int f083=0x7f0203af;
		public static final int f084=0x7f0203b0;
		public static final int f085=0x7f0203b1;
		public static final int f086=0x7f0203b2;
		public static final int f087=0x7f0203b3;
		public static final int f088=0x7f0203b4;
		public static final int f089=0x7f0203b5;
		public static final int f090=0x7f0203b6;
		public static final int f091=0x7f0203b7;
		public static final int f092=0x7f0203b8;
		public static final int f093=0x7f0203b9;
		public static final int f094=0x7f0203ba;
		public static final int f095=0x7f0203bb;
		public static final int f096=0x7f0203bc;
		public static final int f097=0x7f0203bd;
		public static final int f098=0x7f0203be;
		public static final int f099=0x7f0203bf;
		public static final int f100=0x7f0203c0;
		public static final int f101=0x7f0203c1;
		public static final int f102=0x7f0203c2;
		public static final int f103=0x7f0203c3;
		public static final int f104=0x7f0203c4;
		public static final int f105=0x7f0203c5;
		public static final int f106=0x7f0203c6;
		public static final int f107=0x7f0203c7;
		public static final int ic_launcher=0x7f0204f3;
		public static final int loading=0x7f02061e;
		public static final int pop_loading_animate=0x7f02070c;
		public static final int pop_loading_img=0x7f02070d;
		public static final int progressloading=0x7f02071c;
		public static final int shape_dialog_outer=0x7f020802;
		public static final int v1=0x7f0208f9;
		public static final int v2=0x7f0208fa;
		public static final int v3=0x7f0208fb;
		public static final int v4=0x7f0208fc;
		public static final int v5=0x7f0208fd;
		public static final int v6=0x7f0208fe;
		public static final int v7=0x7f0208ff;
		public static final int v8=0x7f020900;
	}
	public static final class id {
		public static final int bigGifView=0x7f101423;
		public static final int gifLayout=0x7f101422;
		public static final int oahprogressbar=0x7f101425;
		public static final int oaprogresstitle=0x7f101426;
		public static final int pb_loading=0x7f1004f0;
		public static final int smallGifView=0x7f101424;
		public static final int tv_msg=0x7f100c56;
	}
	public static final class layout {
		public static final int activity_main=0x7f0400f4;
		public static final int dialog_loading_2=0x7f0402b7;
		public static final int view_progress_dialog=0x7f04050c;
	}
	public static final class raw {
		public static final int ptt_playfinish=0x7f080069;
		public static final int ptt_sendover=0x7f08006a;
		public static final int ptt_startrecord=0x7f08006b;
		public static final int qav_gaudio_join=0x7f08006c;
	}
	public static final class string {
		public static final int app_name=0x7f090081;
		public static final int loading_please_waiting=0x7f09031b;
		public static final int login_please_waiting=0x7f090332;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f0b0004;
		public static final int AppTheme=0x7f0b00c0;
		public static final int Dialog=0x7f0b00fe;
		public static final int Dialog_Divide_Col=0x7f0b0104;
		public static final int Dialog_Divide_Line=0x7f0b0105;
		public static final int Kskh_dialog=0x7f0b010c;
		public static final int loading=0x7f0b01f3;
	}
	public static final class color {
		public static final int dialog_btn=0x7f0e00d3;
		public static final int dialog_btn_pressed=0x7f0e00d6;
		public static final int dialog_divide_line=0x7f0e00d8;
		public static final int transparent=0x7f0e03f1;
		public static final int util_request_text_color=0x7f0e03f6;
		public static final int white=0x7f0e0465;
	}
	public static final class styleable {
		public static final int[] GifTextureView={0x7f010089, 0x7f01008a};
		public static final int GifTextureView_gifSource=0;
		public static final int GifTextureView_isOpaque=1;
		public static final int[] GifView={0x7f01008b};
		public static final int GifView_freezesAnimation=0;
	}
}

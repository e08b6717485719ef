package jp.co.galdenex.guttomorningcalle;

/* ************************************
 		R.java(リソース管理用)
 ************************************* */
public final class R {
    public static final class anim {
        public static final int activity_fade_in=0x7f040000;
        public static final int activity_fade_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bell_off=0x7f020001;
        public static final int bell_on=0x7f020002;
        public static final int credit=0x7f020003;
        public static final int creditbutton=0x7f020004;
        public static final int end=0x7f020005;
        public static final int game_edit=0x7f020006;
        public static final int game_start=0x7f020007;
        public static final int header_credit=0x7f020008;
        public static final int header_select=0x7f020009;
        public static final int header_setting=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ichiha_set=0x7f02000c;
        public static final int ichiha_tel=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int in_call=0x7f02000f;
        public static final int in_comming=0x7f020010;
        public static final int kouhai=0x7f020011;
        public static final int logo=0x7f020012;
        public static final int mewmew_set=0x7f020013;
        public static final int mewmew_tel=0x7f020014;
        public static final int mukuti=0x7f020015;
        public static final int natsuki_set=0x7f020016;
        public static final int natsuki_tel=0x7f020017;
        public static final int neko=0x7f020018;
        public static final int ojo=0x7f020019;
        public static final int rena_set=0x7f02001a;
        public static final int rena_tel=0x7f02001b;
        public static final int rumi_set=0x7f02001c;
        public static final int rumi_tel=0x7f02001d;
        public static final int select=0x7f02001e;
        public static final int septenilogo=0x7f02001f;
        public static final int syuryo=0x7f020020;
        public static final int tel_bg=0x7f020021;
        public static final int top=0x7f020022;
        public static final int tuwa=0x7f020023;
        public static final int twitter=0x7f020024;
        public static final int wakaba=0x7f020025;
        public static final int wakaba_set=0x7f020026;
        public static final int wakaba_tel=0x7f020027;
        public static final int yojo=0x7f020028;
    }
    public static final class id {
        public static final int Seplogo=0x7f080001;
        public static final int frameLayout=0x7f080000;
        public static final int twitterlogin=0x7f080003;
        public static final int view=0x7f080002;
    }
    public static final class layout {
        public static final int gmc=0x7f030000;
        public static final int twitterlogin=0x7f030001;
    }
    public static final class raw {
        public static final int kouhai=0x7f050000;
        public static final int mukuti=0x7f050001;
        public static final int narse=0x7f050002;
        public static final int neko=0x7f050003;
        public static final int nurse=0x7f050004;
        public static final int ojo=0x7f050005;
        public static final int sister=0x7f050006;
        public static final int tellong=0x7f050007;
        public static final int yojo=0x7f050008;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int ga_trackingId=0x7f060000;
        public static final int twitter4=0x7f060008;
        public static final int twitter5=0x7f060009;
        public static final int twitter6=0x7f06000a;
        public static final int twitter7=0x7f06000b;
        public static final int twitter_comp=0x7f060005;
        public static final int twitter_error1=0x7f060006;
        public static final int twitter_error2=0x7f060007;
        public static final int twitter_first=0x7f060002;
        public static final int twitter_hash=0x7f060004;
        public static final int twitter_sec=0x7f060003;
    }
}

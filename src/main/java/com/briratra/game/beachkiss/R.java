package com.briratra.game.beachkiss;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int car=0x7f020000;
        public static final int endbg=0x7f020001;
        public static final int gamebg1=0x7f020002;
        public static final int heart1=0x7f020003;
        public static final int heart2=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int kiss1=0x7f020006;
        public static final int kiss2=0x7f020007;
        public static final int kiss3=0x7f020008;
        public static final int kiss4=0x7f020009;
        public static final int kiss5=0x7f02000a;
        public static final int kissheart1=0x7f02000b;
        public static final int kissheart2=0x7f02000c;
        public static final int kissheart3=0x7f02000d;
        public static final int kissheart4=0x7f02000e;
        public static final int kissheart5=0x7f02000f;
        public static final int other1=0x7f020010;
        public static final int other2=0x7f020011;
        public static final int other3=0x7f020012;
        public static final int startbackground=0x7f020013;
        public static final int startbg=0x7f020014;
        public static final int title=0x7f020015;
        public static final int title_small=0x7f020016;
    }
    public static final class id {
        public static final int MSG_GAME_EXIT=0x7f040004;
        public static final int MSG_GAME_INIT=0x7f040000;
        public static final int MSG_GAME_OVER=0x7f040003;
        public static final int MSG_GAME_PAUSE=0x7f040002;
        public static final int MSG_GAME_START=0x7f040001;
        public static final int MSG_SAVE_SCORE=0x7f040008;
        public static final int MSG_SCORE_CANCELED=0x7f04000a;
        public static final int MSG_SCORE_SAVED=0x7f040009;
        public static final int MSG_UPDATE_SCORETEXT=0x7f040007;
        public static final int MSG_UPDATE_SCORE_OBJECTTEXT=0x7f040006;
        public static final int MSG_UPDATE_TIMETEXT=0x7f040005;
        public static final int ScoreNum=0x7f040019;
        public static final int ScorePlayer=0x7f040018;
        public static final int ScoreRank=0x7f040017;
        public static final int cancel=0x7f040016;
        public static final int game_Ad=0x7f04000e;
        public static final int game_Ad_bar=0x7f04000d;
        public static final int game_score_text=0x7f040012;
        public static final int game_status_bar=0x7f04000f;
        public static final int game_status_bigheart=0x7f040010;
        public static final int game_status_progress=0x7f040011;
        public static final int game_status_smallheart=0x7f040013;
        public static final int game_view=0x7f04000c;
        public static final int input_your_name=0x7f040014;
        public static final int ok=0x7f040015;
        public static final int root=0x7f04000b;
        public static final int startAd=0x7f04001e;
        public static final int startBtn=0x7f04001c;
        public static final int startBtnPlay=0x7f04001d;
        public static final int startScoreList=0x7f04001a;
        public static final int startTop5=0x7f04001b;
    }
    public static final class layout {
        public static final int game_layout=0x7f030000;
        public static final int inputname=0x7f030001;
        public static final int score=0x7f030002;
        public static final int start_layout=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int btn_cancel=0x7f050008;
        public static final int btn_ok=0x7f050007;
        public static final int inputname_hint=0x7f05000a;
        public static final int inputname_title=0x7f050009;
        public static final int menu_sound_off=0x7f05000f;
        public static final int menu_sound_on=0x7f05000e;
        public static final int scoreitem_name=0x7f050005;
        public static final int scoreitem_rank=0x7f050004;
        public static final int scoreitem_scorevalue=0x7f050006;
        public static final int start_btn_about_text=0x7f050003;
        public static final int start_btn_score_text=0x7f050002;
        public static final int start_btn_text=0x7f050001;
        public static final int title_bugsHitted=0x7f05000d;
        public static final int title_bugsLeft=0x7f05000c;
        public static final int title_timeRemain=0x7f05000b;
    }
}

package com.example.gif;

public final class R {
    public static final class attr {
        public static final int freezesAnimation = 2130772107;
        public static final int gifSource = 2130772105;
        public static final int isOpaque = 2130772106;
    }
    public static final class drawable {
        public static final int anim_flag_iceland = 2130837718;
        public static final int ic_launcher = 2130838771;
    }
    public static final class layout {
        public static final int activity_main = 2130968820;
    }
    public static final class string {
        public static final int app_name = 2131296385;
    }
    public static final class styleable {
        public static final int[] GifTextureView = { 2130772105, 2130772106 };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = { 2130772107 };
        public static final int GifView_freezesAnimation = 0;
    }
}

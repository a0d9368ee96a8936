package android.renvalor.com.library;

public final class R {
    public static final class id {
        public static final int backstack_disable_overdraw = 2131230761;
    }

    public static final class layout {
        public static final int layout = 2131361866;
    }

    public static final class string {
        public static final int app_name = 2131558434;
    }
}

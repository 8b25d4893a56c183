package com.pelnovik.hezisdk;

public final class R {
	public static final class attr {
        public static final int colorPrimary = 0x7f010003;
    }
}

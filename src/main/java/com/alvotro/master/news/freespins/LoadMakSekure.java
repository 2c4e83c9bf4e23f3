/*
 * Loads the MakSekure native library on first use and declares native MitAdsService.
 */
package com.alvotro.master.news.freespins;

import android.content.Context;

public class LoadMakSekure {
    public LoadMakSekure(Context context) {
    }

    public native String MitAdsService();

    static {
        System.loadLibrary("MakSekure");
    }
}

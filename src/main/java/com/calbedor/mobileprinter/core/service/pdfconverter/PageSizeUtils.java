/*
 * Reads the page size from the text-to-PDF preferences. Each new instance overwrites the static
 * mPageSize, which every caller shares.
 */
package com.calbedor.mobileprinter.core.service.pdfconverter;

import android.content.Context;

import com.calbedor.mobileprinter.core.service.pdfconverter.preferences.TextToPdfPreferences;

import java.util.HashMap;
import java.util.Map;

public class PageSizeUtils {
    public static String mPageSize;
    private final Context mActivity;
    private final String mDefaultPageSize;
    private final TextToPdfPreferences mPreferences;

    public PageSizeUtils(Context activity) {
        mActivity = activity;
        mPreferences = new TextToPdfPreferences(activity);
        mDefaultPageSize = mPreferences.getPageSize();
        mPageSize = mPreferences.getPageSize();
    }

    /**
     * Each map value is a string resource id resolved through the context. Returns the first key
     * whose text equals str, or null if no text matches.
     */
    private Integer getKey(HashMap<Integer, Integer> hashMap, String str) {
        for (Map.Entry<Integer, Integer> entry : hashMap.entrySet()) {
            if (str.equals(mActivity.getString(entry.getValue()))) {
                return entry.getKey();
            }
        }
        return null;
    }
}

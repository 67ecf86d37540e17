/*
 * Callback contract passing a context, a position and two strings to an implementer.
 */
package com.app.electronicsmarket.interfaces;

import android.content.Context;

public interface OnClickOnInches {
    /**
     * Nothing here constrains position or requires the strings to be non-null.
     */
    void onClickonInches(Context context, int position, String name, String value);
}

/*
 * Plain holder for one launcher entry: package name, label and icon.
 */
package com.talvitro.free.launcher;

import android.graphics.drawable.Drawable;

public class Item  {
    CharSequence name;
    CharSequence label;
    Drawable icon;
}

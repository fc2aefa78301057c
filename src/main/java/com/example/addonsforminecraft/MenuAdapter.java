/*
 * Binds the drawer menu rows through ArrayAdapter's own behaviour; the row layout id goes
 * unchanged to the superclass.
 */
package com.example.addonsforminecraft;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter over the drawer's menu rows.
 */
public class MenuAdapter extends ArrayAdapter<item_menu> {
    public MenuAdapter(Context context, int layout, ArrayList<item_menu> arrayList) {
        super(context, layout, arrayList);
    }
}

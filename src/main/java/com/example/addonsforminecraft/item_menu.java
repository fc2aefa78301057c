/*
 * Plain data holder that pairs a label string with an int icon value.
 */
package com.example.addonsforminecraft;

public class item_menu {
    public String tenItem;
    public int icon;

    public item_menu(String tenItem, int icon) {
        this.tenItem = tenItem;
        this.icon = icon;
    }
}

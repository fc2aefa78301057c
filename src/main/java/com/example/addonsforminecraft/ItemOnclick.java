/*
 * Receives the name of a tapped category row; MainActivity implements it.
 */
package com.example.addonsforminecraft;

public interface ItemOnclick{
    void onClickItem(String name);
}

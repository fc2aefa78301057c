/*
 * Single-method callback interface that hands one URL string to its implementer.
 */
package com.example.addonsforminecraft;

public interface Urldowload {
    void onClickitem(String url);
}

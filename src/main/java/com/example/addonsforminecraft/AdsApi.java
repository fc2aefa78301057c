/*
 * Plain holder for ad unit ids. The constructor sets only TemplateView_id, so
 * interstitial_full_screen stays null.
 */
package com.example.addonsforminecraft;

public class AdsApi {
    public String TemplateView_id;

    public String interstitial_full_screen;

    public String getTemplateView_id() {
        return TemplateView_id;
    }

    public void setTemplateView_id(String templateView_id) {
        TemplateView_id = templateView_id;
    }

    public AdsApi(String templateView_id) {
        TemplateView_id = templateView_id;

    }
}

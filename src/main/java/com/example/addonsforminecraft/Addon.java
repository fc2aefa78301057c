/*
 * Data holder for one addon returned by the search request, with nested types that mirror the
 * response's images, downloads, version and statistics. The getters flatten the nested values the
 * list needs: first image URL, tested version, average rating and download count.
 */
package com.example.addonsforminecraft;

import java.util.ArrayList;

public class Addon {
     public String text;
     public String title;
     public String type;
     public ArrayList<Images> images;
     public ArrayList<Downloads> downloads;
     public Mcversion mcversion;
     public Stat stat;

     public String getText() {
         return text;
     }

     public void setText(String text) {
         this.text = text;
     }
     public String getTitle() {
         return title;
     }

     public void setTitle(String title) {
         this.title = title;
     }

     public String getType() {
         return type;
     }

     public void setType(String type) {
         this.type = type;
     }

     /**
      * Reads only the first image. It throws if images is null or empty.
      */
     public String getUrl() {
        return images.get(0).url;
     }

     public String getVersion(){
        return mcversion.tested;
     }

     /**
      * Throws NullPointerException when stat or stat.rate is absent, and getDownload does the same
      * when stat.download is absent.
      */
     public float getRate(){
        return stat.rate.avg;
     }

     public int getDownload(){
        return stat.download.count;
     }


    /**
     * These are inner, non-static classes, so each instance belongs to an Addon. Downloads and
     * Review have no getter on Addon.
     */
    class Images {
        public String _id;
        public int height;
        public int width;
        public String originUrl;
        public String thumbnailUrl;
        public String url;
    }

    class Downloads{
        public String _id;
        public String md5;
        public int length;
        public String title;
        public String originUrl;
        public String url;
    }

    class Mcversion{
        public String required;
        public String tested;
    }

    class Stat  {
        public Rate rate;
        public Download download;
        public Review review;
        class Rate {
            public int count;
            public float avg;
        }

        class Download{
            public int count;
            public int ym202007;
            public int ym202008;
        }

        class Review{
            public int count;
        }
    }
}

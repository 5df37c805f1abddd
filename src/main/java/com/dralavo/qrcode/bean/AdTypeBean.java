/*
 * Holds the JSON ad reply; record carries the ad's image and click URLs.
 */
package com.dralavo.qrcode.bean;

public class AdTypeBean {
    public RecordBean record;

    public static class RecordBean {
        public String clickurl;
        public String images;
    }
}

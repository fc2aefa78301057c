// Stand-in for PRDownloader (not served here): fetches a file over HTTP with OkHttp off the main thread,
// writes it to dirPath/fileName and answers on the main thread.
package com.downloader;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

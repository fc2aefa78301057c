// Stand-in for PRDownloader (not served here): fetches a file over HTTP with OkHttp off the main thread,
// writes it to dirPath/fileName and answers on the main thread.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}

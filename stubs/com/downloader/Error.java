// Stand-in for PRDownloader (not served here): fetches a file over HTTP with OkHttp off the main thread,
// writes it to dirPath/fileName and answers on the main thread.
package com.downloader;

/** A failed download: a bad address, a failed connection or an HTTP error. */
public class Error {
}

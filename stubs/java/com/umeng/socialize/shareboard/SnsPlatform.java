// Stand-in for Umeng share's share-board entry (Umeng share SDK not served).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public final String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}

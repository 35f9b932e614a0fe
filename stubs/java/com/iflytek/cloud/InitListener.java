// Stand-in for iFlytek speech's init listener (iFlytek SDK not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

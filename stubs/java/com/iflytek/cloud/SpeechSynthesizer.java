// Stand-in for iFlytek's speech synthesizer (iFlytek SDK not served; no speaker here): reports the begin and the end of speaking.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Runnable speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        speaking = new Runnable() {
            @Override
            public void run() {
                speaking = null;
                listener.onSpeakBegin();
                // Reports full progress in one call and completes at once without playing any
                // audio, whereas the SDK synthesizes the text and plays it, reporting progress as
                // it goes.
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        };
        handler.post(speaking);
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (speaking != null) handler.removeCallbacks(speaking);
        speaking = null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}

// Stand-in for the Baidu TTS helper (com.baidu.tts): not served, and speech synthesis cannot run on this host.
package com.baidu.tts.sample;

import android.content.Context;
import android.util.Log;

/**
 * Speech helper. Nothing is spoken here; the text is only logged.
 */
public class BDMiniVoiceHelper {

    private static final String TAG = "BDMiniVoiceHelper";
    private static BDMiniVoiceHelper instance;

    private Context context;

    private BDMiniVoiceHelper() {
    }

    public static synchronized BDMiniVoiceHelper getInstance() {
        if (instance == null) {
            instance = new BDMiniVoiceHelper();
        }
        return instance;
    }

    public BDMiniVoiceHelper init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    /** Would speak text and then release the engine; here it speaks nothing. */
    public void speakAutoDestroy(String text) {
        Log.i(TAG, "speech is not available, not spoken: " + text);
        context = null;
    }
}

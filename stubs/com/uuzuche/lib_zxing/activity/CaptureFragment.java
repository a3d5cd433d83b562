// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served here; the camera cannot run on this host.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The scanning screen: shows the layout given by {@link CodeUtils#setFragmentArgs}. Without a
 * camera no frame is ever scanned; a decoded frame would be handed to the callback by
 * {@link #handleDecode}.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            // Only the given layout is shown and no camera is opened, whereas the library's
            // fragment runs a camera preview and decodes its frames.
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    /** Decodes one frame and reports it. */
    public void handleDecode(Bitmap frame) {
        if (analyzeCallback == null) return;
        String text = frame == null ? null : CodeUtils.decode(frame);
        if (text != null) {
            analyzeCallback.onAnalyzeSuccess(frame, text);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}

// Stand-in for the lihaodong PDF viewer library (com.lihaodong.pdf), not served here.
package com.lihaodong.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lihaodong.pdf.http.HttpListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a PDF as a vertical list of page images. {@link #fromUrl} downloads the file into the
 * cache folder (reporting progress), then draws every page at the view's width.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void fromUrl(final String url, final HttpListener listener) {
        final File target = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, target, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                fromFile(target);
                            } catch (IOException | RuntimeException e) { // the host cannot always open or render it: a failure, as an unreadable file
                                if (listener != null) listener.onFailed(e);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String url, File target, final HttpListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onLoading(percent);
                                }
                            });
                        }
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Draws every page of a local PDF file. */
    public void fromFile(File file) throws IOException {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = (int) ((float) width * page.getHeight() / page.getWidth());
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}

// Stand-in for the lihaodong PDF viewer library (com.lihaodong.pdf), not served here.
package com.lihaodong.pdf.http;

/**
 * Progress of downloading a PDF for {@link com.lihaodong.pdf.PDFView#fromUrl}.
 */
public interface HttpListener {
    /** Percent downloaded, 0 to 100. */
    void onLoading(int progress);

    void onFailed(Exception e);
}

// Stand-in for pictureselector's BitmapUtils (com.luck.picture.lib): the served 2.7.3 class keeps
// saveBitmapFile private, which the app calls; this replacement keeps the library's public methods.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: rotation by the EXIF orientation and saving as JPEG.
 */
public class BitmapUtils {

    /**
     * When isRotate is set, turns the picture at path upright by its EXIF orientation, in place.
     */
    public static void rotateImage(Context context, boolean isRotate, String path) {
        if (!isRotate) return;
        try {
            int degree = readPictureDegree(context, path);
            if (degree == 0) return;
            File file = new File(path);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());
            if (bitmap == null) return;
            Bitmap rotated = rotatingImage(bitmap, degree);
            saveBitmapFile(rotated, file);
            if (rotated != bitmap) bitmap.recycle();
            rotated.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A copy of the bitmap turned by angle degrees. */
    public static Bitmap rotatingImage(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG (quality 100) into file. */
    public static void saveBitmapFile(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** The rotation (0, 90, 180, 270) stored in the EXIF data of a file path or content uri. */
    public static int readPictureDegree(Context context, String path) {
        InputStream in = null;
        try {
            ExifInterface exif;
            if (path != null && path.startsWith("content://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(path));
                if (in == null) return 0;
                exif = new ExifInterface(in);
            } else {
                exif = new ExifInterface(path);
            }
            return degreeOf(exif);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            close(in);
        }
    }

    public static int readPictureDegree(InputStream inputStream) {
        try {
            return degreeOf(new ExifInterface(inputStream));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static int degreeOf(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

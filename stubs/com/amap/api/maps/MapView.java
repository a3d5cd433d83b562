// Stand-in for the AMap 3D map SDK (com.amap.api.maps): not served, and its native renderer cannot run on this host.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map without tiles: a plain background with the markers and lines of its {@link AMap}, placed
 * by a Web Mercator projection around the camera. A tap on a marker or on the map is passed to the
 * map's listeners with the tapped coordinates.
 */
public class MapView extends FrameLayout {

    private static final double TILE_SIZE = 256.0;

    private final AMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Marker, View> infoWindows = new HashMap<>();
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#F2EFE9"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        markerPaint.setColor(Color.parseColor("#D5462B"));
    }

    public AMap getMap() {
        return map;
    }

    // The life-cycle calls that the real map needs; nothing to start or stop here.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        // The map stays usable after this, unlike the AMap view, whose map is released by
        // onDestroy. Only the info windows are dropped; the markers and lines remain in AMap.
        infoWindows.clear();
        removeAllViews();
    }

    // ---- projection (Web Mercator, 256 px tiles scaled by density)

    private double worldSize(float zoom) {
        return TILE_SIZE * density * Math.pow(2, zoom);
    }

    private double[] toWorld(LatLng p, double size) {
        double x = (p.longitude + 180.0) / 360.0 * size;
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, p.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    /** Screen position of a point for the current camera. */
    public PointF toScreenLocation(LatLng point) {
        double size = worldSize(map.zoom());
        double[] center = toWorld(map.target(), size);
        double[] p = toWorld(point, size);
        return new PointF((float) (p[0] - center[0] + getWidth() / 2.0), (float) (p[1] - center[1] + getHeight() / 2.0));
    }

    /** Coordinates of a screen position for the current camera. */
    public LatLng fromScreenLocation(float x, float y) {
        double size = worldSize(map.zoom());
        double[] center = toWorld(map.target(), size);
        double wx = center[0] + x - getWidth() / 2.0;
        double wy = center[1] + y - getHeight() / 2.0;
        double lng = wx / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * wy / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** The largest zoom at which a span of degrees fits into the view. */
    float zoomToFit(double latSpan, double lngSpan) {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels / 2;
        float zoom = AMap.MAX_ZOOM;
        while (zoom > AMap.MIN_ZOOM) {
            double size = worldSize(zoom);
            double spanX = lngSpan / 360.0 * size;
            double spanY = latSpan / 180.0 * size;
            if (spanX <= w * 0.8 && spanY <= h * 0.8) break;
            zoom -= 1f;
        }
        return zoom;
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polyline line : map.polylines()) {
            linePaint.setColor(line.getOptions().getColor());
            linePaint.setStrokeWidth(line.getOptions().getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreenLocation(points.get(i - 1));
                PointF b = toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
            }
        }
        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            PointF p = toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (icon != null) {
                // The icon's bottom centre sits on the point.
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                canvas.drawCircle(p.x, p.y, 6 * density, markerPaint);
            }
        }
        layoutInfoWindows();
    }

    // ---- taps

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are recognised. Dragging or pinching never moves the camera here, whereas the
        // AMap view pans and zooms by gesture by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    map.onTap(markerAt(event.getX(), event.getY()), fromScreenLocation(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The topmost marker whose icon (or dot) covers the screen position. */
    private Marker markerAt(float x, float y) {
        List<Marker> markers = map.markers();
        float slack = 12 * density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            PointF p = toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            float halfWidth = icon != null ? icon.getWidth() / 2f : slack;
            float height = icon != null ? icon.getHeight() : slack;
            if (x >= p.x - halfWidth - slack && x <= p.x + halfWidth + slack && y >= p.y - height - slack && y <= p.y + slack) {
                return marker;
            }
        }
        return null;
    }

    // ---- info windows

    View defaultInfoWindow(String title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextColor(Color.parseColor("#333333"));
        text.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        return text;
    }

    void showInfoWindow(Marker marker, View view) {
        hideInfoWindow(marker);
        infoWindows.put(marker, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        invalidate();
    }

    void hideInfoWindow(Marker marker) {
        View view = infoWindows.remove(marker);
        if (view != null) removeView(view);
    }

    /** Places each info window centred above its marker, lifted by the marker's vertical offset. */
    private void layoutInfoWindows() {
        for (Map.Entry<Marker, View> entry : infoWindows.entrySet()) {
            Marker marker = entry.getKey();
            View view = entry.getValue();
            PointF p = toScreenLocation(marker.getPosition());
            float x = p.x - view.getWidth() / 2f;
            float y = p.y - view.getHeight() - marker.getOptions().getInfoWindowOffsetY();
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }
}

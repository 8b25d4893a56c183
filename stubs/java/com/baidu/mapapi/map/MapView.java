// Stand-in for the Baidu map SDK's map view (plain stand-in): no tiles; a plain background on which
// the polylines are drawn, scaled to fit the view, and the info window is placed above its point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

	private static final int PADDING = 40;

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View shownInfoView;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xEE, 0xF3, 0xE3));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public BaiduMap getMap() {
		return map;
	}

	void refresh() {
		View wanted = map.infoWindow != null ? map.infoWindow.view : null;
		if (shownInfoView != wanted) {
			if (shownInfoView != null) {
				removeView(shownInfoView);
			}
			if (wanted != null) {
				addView(wanted, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			shownInfoView = wanted;
		}
		requestLayout();
		invalidate();
	}

	/** [minLat, minLng, maxLat, maxLng] of everything on the map, or null if it is empty. */
	private double[] bounds() {
		double[] b = null;
		for (OverlayOptions o : map.overlays) {
			if (o instanceof PolylineOptions && ((PolylineOptions) o).points != null) {
				for (LatLng p : ((PolylineOptions) o).points) {
					b = extend(b, p);
				}
			}
		}
		if (map.infoWindow != null) {
			b = extend(b, map.infoWindow.position);
		}
		return b;
	}

	private static double[] extend(double[] b, LatLng p) {
		if (b == null) {
			return new double[] { p.latitude, p.longitude, p.latitude, p.longitude };
		}
		b[0] = Math.min(b[0], p.latitude);
		b[1] = Math.min(b[1], p.longitude);
		b[2] = Math.max(b[2], p.latitude);
		b[3] = Math.max(b[3], p.longitude);
		return b;
	}

	/** Screen position of a point, north up, the same scale on both axes. */
	private float[] toScreen(double[] b, LatLng p) {
		double w = getWidth() - 2 * PADDING;
		double h = getHeight() - 2 * PADDING;
		double spanLat = Math.max(b[2] - b[0], 1e-6);
		double spanLng = Math.max(b[3] - b[1], 1e-6);
		double scale = Math.min(w / spanLng, h / spanLat);
		double offX = (w - spanLng * scale) / 2 + PADDING;
		double offY = (h - spanLat * scale) / 2 + PADDING;
		return new float[] { (float) (offX + (p.longitude - b[1]) * scale),
				(float) (offY + (b[2] - p.latitude) * scale) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double[] b = bounds();
		if (b == null) {
			return;
		}
		for (OverlayOptions o : map.overlays) {
			if (!(o instanceof PolylineOptions)) {
				continue;
			}
			PolylineOptions line = (PolylineOptions) o;
			paint.setColor(line.color);
			paint.setStrokeWidth(line.width);
			for (int i = 1; line.points != null && i < line.points.size(); i++) {
				float[] a = toScreen(b, line.points.get(i - 1));
				float[] c = toScreen(b, line.points.get(i));
				canvas.drawLine(a[0], a[1], c[0], c[1], paint);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (shownInfoView == null) {
			return;
		}
		float[] at = toScreen(bounds(), map.infoWindow.position);
		int w = shownInfoView.getMeasuredWidth();
		int h = shownInfoView.getMeasuredHeight();
		// Centred above the point, kept inside the view.
		int l = Math.max(0, Math.min((int) at[0] - w / 2, getWidth() - w));
		int t = Math.max(0, (int) at[1] - h - map.infoWindow.yOffset);
		shownInfoView.layout(l, t, l + w, t + h);
	}
}

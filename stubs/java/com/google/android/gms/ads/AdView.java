// Stand-in for the ads library: an ad banner placeholder that "loads" by notifying its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request and, given a listener, reports success on the main thread; the real
	 * AdView fetches an ad and can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec);
		int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec)
				: Math.round(50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawColor(0xFF444444);
		paint.setColor(0xFFCCCCCC);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h * 0.4f);
		canvas.drawText("Ad", w / 2f, h / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
	}
}

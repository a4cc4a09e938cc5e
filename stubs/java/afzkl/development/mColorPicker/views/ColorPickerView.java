// Stand-in for the colour-picker library: a saturation/value square plus a hue bar, drawn with Canvas.
package afzkl.development.mColorPicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private final float density, offset, hueWidth, gap;
	private final float[] hsv = new float[] { 0f, 0f, 0f };
	private int startColor = 0xFF000000;
	private OnColorChangedListener listener;
	private final RectF svRect = new RectF(), hueRect = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), marker = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int touchArea; // 0 none, 1 square, 2 hue bar

	public ColorPickerView(Context context) {
		this(context, null);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		offset = 8 * density;
		hueWidth = 30 * density;
		gap = 8 * density;
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(2 * density);
	}

	public void setOnColorChangedListener(OnColorChangedListener l) {
		listener = l;
	}

	/**
	 * Unlike the library's setColor(int), which leaves the listener uncalled, this stub notifies
	 * the listener; it also drops alpha, so getColor always returns an opaque colour.
	 */
	public void setColor(int color) {
		Color.colorToHSV(color, hsv);
		startColor = Color.HSVToColor(hsv);
		changed();
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	public float getDrawingOffset() {
		return offset;
	}

	public void resetColor() {
		Color.colorToHSV(startColor, hsv);
		changed();
	}

	private void changed() {
		invalidate();
		if (listener != null) listener.onColorChanged(getColor());
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Math.round(300 * density)
				: MeasureSpec.getSize(widthSpec);
		int h = Math.round(Math.max(0f, w - hueWidth - gap - 2 * offset) + 2 * offset);
		int hMode = MeasureSpec.getMode(heightSpec), hSize = MeasureSpec.getSize(heightSpec);
		if (hMode == MeasureSpec.EXACTLY) h = hSize;
		else if (hMode == MeasureSpec.AT_MOST) h = Math.min(h, hSize);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float bottom = Math.max(offset, h - offset);
		float hueLeft = Math.max(offset, w - offset - hueWidth);
		hueRect.set(hueLeft, offset, Math.max(hueLeft, w - offset), bottom);
		svRect.set(offset, offset, Math.max(offset, hueLeft - gap), bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (svRect.width() <= 0 || svRect.height() <= 0) return;
		int pure = Color.HSVToColor(new float[] { hsv[0], 1f, 1f });
		Shader val = new LinearGradient(0, svRect.top, 0, svRect.bottom, 0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
		Shader sat = new LinearGradient(svRect.left, 0, svRect.right, 0, 0xFFFFFFFF, pure, Shader.TileMode.CLAMP);
		paint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(svRect, paint);
		int[] hues = new int[7];
		for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[] { i * 60f % 360f, 1f, 1f });
		hues[6] = hues[0];
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		paint.setShader(null);
		float x = svRect.left + hsv[1] * svRect.width(), y = svRect.top + (1f - hsv[2]) * svRect.height();
		marker.setColor(hsv[2] > 0.5f && hsv[1] < 0.5f ? 0xFF000000 : 0xFFFFFFFF);
		canvas.drawCircle(x, y, 5 * density, marker);
		float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
		marker.setColor(0xFF1C1C1C);
		canvas.drawRect(hueRect.left - density, hy - 2 * density, hueRect.right + density, hy + 2 * density, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchArea = x >= hueRect.left - gap / 2 ? 2 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchArea = 0;
			return true;
		default:
			return super.onTouchEvent(event);
		}
		if (touchArea == 1 && svRect.width() > 0 && svRect.height() > 0) {
			hsv[1] = clamp((x - svRect.left) / svRect.width());
			hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
		} else if (touchArea == 2 && hueRect.height() > 0) {
			hsv[0] = Math.min(359.9f, clamp((y - hueRect.top) / hueRect.height()) * 360f);
		} else {
			return true;
		}
		changed();
		return true;
	}

	private static float clamp(float f) {
		return f < 0f ? 0f : (f > 1f ? 1f : f);
	}
}

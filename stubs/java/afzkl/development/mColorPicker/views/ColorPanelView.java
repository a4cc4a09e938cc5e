// Stand-in for the colour-picker library: a panel that shows one colour with a thin grey border.
package afzkl.development.mColorPicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
	private int color = 0xFF000000;
	private final Paint paint = new Paint();

	public ColorPanelView(Context context) {
		this(context, null);
	}

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int c) {
		color = c;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec);
		int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec)
				: Math.round(40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float b = Math.max(1f, getResources().getDisplayMetrics().density);
		paint.setColor(0xFF6E6E6E);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(color);
		canvas.drawRect(b, b, getWidth() - b, getHeight() - b, paint);
	}
}

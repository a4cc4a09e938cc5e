/*
 * Alert dialog around a color picker view with two panels: one keeps the starting color, the other
 * follows the picker. Each change the picker reports updates the new-color panel and is passed on
 * to colorChangeListener when one is held. Callers read the chosen color with getColor, or return
 * the picker to its reset state with resetColor.
 */
package factory.widgets.FlipClockAhManALLRED;

import afzkl.development.mColorPicker.views.ColorPanelView;
import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public final class ColorPickerDialog 
extends AlertDialog 
implements ColorPickerView.OnColorChangedListener 
{

  private ColorPickerView colorPicker;
  private ColorPanelView oldColorPanel;
  private ColorPanelView newColorPanel;
  private ColorPickerView.OnColorChangedListener colorChangeListener;

  protected ColorPickerDialog(final Context context, final int color) 
  {
    super(context);
    
    // The window format is set to 32-bit RGBA before the layout is added, so the picker's colors
    // are drawn at 8 bits per channel.
    getWindow().setFormat(PixelFormat.RGBA_8888);

    final 
    View layout;
    layout = ((LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.dialog_color_picker, null);
    
    setView(layout);
    setTitle("Pick a Color");
    
    colorPicker = (ColorPickerView) layout.findViewById(R.id.color_picker_view);
    oldColorPanel = (ColorPanelView) layout.findViewById(R.id.old_color_panel);
    // Once the panels are found, their shared row is padded left and right by the picker's drawing
    // offset, rounded to whole pixels, so the panels line up with the picker's drawn area.
    newColorPanel = (ColorPanelView) layout.findViewById(R.id.new_color_panel);
    ((LinearLayout) oldColorPanel.getParent()).setPadding(
        Math.round(colorPicker.getDrawingOffset()), 0, Math.round(colorPicker
            .getDrawingOffset()), 0);
    
    // The dialog registers itself as listener, while the old panel and the picker both start at
    // the passed color.
    colorPicker.setOnColorChangedListener(this);
    oldColorPanel.setColor(color);
    colorPicker.setColor(color);

  }

  @Override
  public void onColorChanged(final int color) 
  {
    newColorPanel.setColor(color);
    // When no forwarding listener is held, a change only repaints the new-color panel.
    if (colorChangeListener != null) 
    {
      colorChangeListener.onColorChanged(color);
    }
  }
  
  public void resetColor()
  {
  	colorPicker.resetColor();
  }
  
  /**
   * Reads the picker's current color, so it reflects the user's last choice, not the color passed
   * to the constructor.
   */
  public int getColor() 
  {
    return colorPicker.getColor();
  }

}

// Stand-in for the colour-picker library: colour change listener.
package afzkl.development.mColorPicker.views;

public interface a_2 {
	void a(int color);
}

/*
 * Groups resource attribute ids into arrays for reading styled attributes. When such an array is
 * passed to obtainStyledAttributes, the returned values follow the array's order, so reordering
 * entries shifts every index read from it.
 */
package factory.widgets.FlipClockAhManALLRED;

// Attribute id arrays of the styleable resources.
public final class StyleableIds {
    public static final int[] attrsTheme = { 0x7f010000, 0x7f010001, 0x7f010002 };
    public static final int[] androidAttrs = { 0x0101004c };
    public static final int[] attrsFlip = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
    public static final int[] attrsAd = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
    public static final int[] attrsExtra = { 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f };
}

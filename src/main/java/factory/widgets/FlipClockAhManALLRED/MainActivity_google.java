/*
 * An activity with no methods, holding only two private static lists that start empty.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;

import java.util.ArrayList;

public class MainActivity_google extends Activity {



private static ArrayList skinNames = new ArrayList();
private static ArrayList skinPaths = new ArrayList();

}

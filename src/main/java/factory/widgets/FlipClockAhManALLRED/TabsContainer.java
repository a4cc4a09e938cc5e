package factory.widgets.FlipClockAhManALLRED;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Two tabs: skins already installed, and skins that can be downloaded.
 */
public class TabsContainer extends TabActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources res = getResources(); // Resource object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent(this, ShowSkins.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("one").setIndicator("Installed Skins",
                          res.getDrawable(R.drawable.wand42))
                      .setContent(intent);
        // Tab order sets the index, with Installed Skins first as the default tab.
        tabHost.addTab(spec);

        // Do the same for the other tabs
          intent = new Intent(this, LazyLoadMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The tag "two" identifies this tab, for example when it is selected by tag.
        spec = tabHost.newTabSpec("two").setIndicator("Download Skins",
                          res.getDrawable(R.drawable.down42))
                      .setContent(intent);
        tabHost.addTab(spec);
    }
}

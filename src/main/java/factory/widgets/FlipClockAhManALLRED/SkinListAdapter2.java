/*
 * Adapts three parallel arrays into list rows, each showing a thumbnail, a title and a
 * description. getView reuses rows through a ViewHolder stored as the row's tag. It hands
 * thumbnail loading to one shared ImageLoader, which decodes files from the skins "large" folder
 * off the UI thread.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class SkinListAdapter2 extends BaseAdapter {

    public Activity activity;
    public String[] names;
    public String[] descriptions;
    public String[] imagePaths;
    public LayoutInflater inflater;
    private final ImageLoader imageLoader = new ImageLoader();

    public SkinListAdapter2(Activity activity, String[] names, String[] descriptions, String[] imagePaths) {
        this.activity = activity;
        this.names = names;
        this.descriptions = descriptions;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The row count comes from names, so descriptions and imagePaths need at least as many
     * entries, or getView reads past their ends.
     */
    public final int getCount() {
        return names.length;
    }

    /**
     * Returns no item and id 0 for every row, so callers must map positions to the arrays
     * themselves.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
    	// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
    	// from its tag.
    	if(convertView==null){
    	  holder = new ViewHolder();
          convertView = inflater.inflate(R.layout.items, null);
          holder.thumbnail = (ImageView)convertView.findViewById(R.id.imageView1); // thumbnail image
          holder.title = (TextView)convertView.findViewById(R.id.textView1); // title
          holder.subtitle = (TextView)convertView.findViewById(R.id.textView2); // description
          convertView.setTag(holder);
    	}
    	else{
    	      holder=(ViewHolder)convertView.getTag();
    	}
          // This runs for new and recycled rows alike, so ImageLoader can cancel a recycled row's
          // earlier load; an entry "red.png" loads from the external storage folder
          // factory.widgets.skins/large/red.png.
          imageLoader.displayImage(Environment.getExternalStorageDirectory()+"/factory.widgets.skins/large/"+imagePaths[position], holder.thumbnail);
          holder.title.setText(names[position]);
          holder.subtitle.setText(descriptions[position]);
        return convertView;
}
}

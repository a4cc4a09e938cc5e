/*
 * Searches a weather service for places matching a word and turns its XML reply into "name=code"
 * strings. searchLocations fetches the find page from weatherAddress(), pulls through the XML and
 * adds one entry for each weather start tag. The results go into the static locations list, which
 * every call replaces and every caller shares.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherLocator extends Activity{

	static ArrayList locations  = new ArrayList();
	/**
	 * Returns "name=code" strings, one per weather element found; each search starts a new list.
	 */
	public static ArrayList searchLocations(String searchWord)
		  {
		  locations = new ArrayList();
		  InputStream weatherInputStream = null;

		  try {
			// The word is URL-encoded, so "New York" is sent as "New+York"; a null word stays null
			// and is joined into the URL as the text null.
			String query = searchWord != null ? URLEncoder.encode(searchWord, "UTF-8") : searchWord;
			URL url = new URL(weatherAddress() + "/find.aspx?weasearchstr="+query+"&src=outlook");
			URLConnection urlConnection = url.openConnection();
	   urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
	   urlConnection.connect();
	   weatherInputStream = urlConnection.getInputStream();
	   XmlPullParserFactory factory = XmlPullParserFactory
		        .newInstance();
		          factory.setNamespaceAware(true);
		          XmlPullParser xpp = factory.newPullParser();
		          xpp.setInput(weatherInputStream, "UTF-8");
		        int eventType = xpp.getEventType();

		        
		        while (eventType != XmlPullParser.END_DOCUMENT) {
		         if(eventType == XmlPullParser.START_TAG) {
		           
		          String xppName = xpp.getName();
		          locations.ensureCapacity(10);
		         
		          // Only weather start tags count. An absent attribute reads as null, so an entry
		          // can hold the text null, as in "null=X".
		          if("weather".equals(xppName)){
		        	  weatherCode=(xpp.getAttributeValue(null, "weatherlocationcode"));
		        	  weatherName=(xpp.getAttributeValue(null, "weatherlocationname"));
		        	  String location = weatherName+"="+weatherCode;
					  locations.add(location);   	          	
		          	  
		          }
		         
		         }
		         eventType = xpp.next();
		        }
		        
		  }
		 catch (IOException e) {
			 e.printStackTrace();
		  } catch (XmlPullParserException e) {
			 e.printStackTrace();
		 
		  }finally{
			  // After an IO or parse failure, the list keeps the entries added before it, possibly
			  // none, and the stream is still closed here.
			  if (weatherInputStream != null) {
		            try {
						weatherInputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }
		  }
		  
		  return locations;
		  }
	 private static String weatherCode,weatherName;

	/**
	 * The weather service's address; the system property "weather.address" points it elsewhere.
	 */
	static String weatherAddress() {
		return System.getProperty("weather.address", "http://weather.service.msn.com");
	}

}

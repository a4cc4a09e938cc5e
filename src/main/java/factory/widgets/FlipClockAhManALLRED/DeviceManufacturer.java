/*
 * Reads Build.MANUFACTURER through reflection and returns its string form, or a fixed message text
 * when the lookup fails.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.Build;

import java.lang.reflect.Field;

public final class DeviceManufacturer 
{
	public static String getManufacturerName() 
	{		  
		String manufacturer;
        try
        {
        	final 
            Field field = Build.class.getDeclaredField("MANUFACTURER");
        	field.setAccessible(true);
            manufacturer = field.get(Build.class).toString();
        }
        catch(Exception e)
        {
        	
            // Any failure, such as a missing field or a null value reaching toString, is printed
            // to standard error and replaced by the text below, so callers always get a non-null
            // string.
            System.err.println(
            	"getManufacturerName, got an exception during getting" +
            	" Field : " + e.toString()
            );
            manufacturer = "cannot get ManufacturerName ";
            
        }//end catch
        return manufacturer;
	}//end method
}

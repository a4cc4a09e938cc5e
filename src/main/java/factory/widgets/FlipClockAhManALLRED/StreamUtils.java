/*
 * Copies everything from input to output in 1 KB chunks until read returns -1. Any exception ends
 * the copy without a report, and neither stream is flushed or closed here.
 */
package factory.widgets.FlipClockAhManALLRED;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils 
{
	public static void copyStream(final InputStream input, final OutputStream output) 
	  {
	    try 
	    {
	      final byte[] buffer = new byte[1024];
	      int bytesRead;
	      while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1)
	    {
	    	output.write(buffer, 0, bytesRead);
		    }
	    } 
	    catch (Exception e) 
	    { 
	    }
	  }
}

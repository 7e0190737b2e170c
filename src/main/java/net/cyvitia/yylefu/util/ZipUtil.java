/*
 * Turns a Base64 string of gzip data back into text. BASE64Decoder yields the compressed bytes,
 * GZIPInputStream inflates them in 1024-byte chunks into a memory buffer, and the result is
 * decoded with the platform default charset.
 */
package net.cyvitia.yylefu.util;

import Decoder.BASE64Decoder;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ZipUtil {


	  /**
	   * 解压Base64编码的gzip数据
	   * @return 解压后的字符串
	   */
	  public static String gunzip(String compressedStr)
	  {

		  // Null or empty input returns an empty string without touching the decoders.
		  if(TextUtils.isEmpty(compressedStr)) return "";
	    ByteArrayInputStream in = null;
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    GZIPInputStream ginzip = null;
		String result = "";
	    try
	    {
	      in = new ByteArrayInputStream(new BASE64Decoder().decodeBuffer(compressedStr));
	      ginzip = new GZIPInputStream(in);
	      byte[] buffer = new byte[1024];
	      while (true)
	      {
	        // read returns the number of bytes filled, or -1 at the end of the stream, which ends
	        // the loop.
	        int offset = ginzip.read(buffer);
	        if (offset == -1)
	          break;
	        out.write(buffer, 0, offset);
	      }

		    result = out.toString();
	    }
	    catch (IOException e)
	    {
	      // On any IOException, such as bytes without a gzip header, result stays empty, so
	      // callers cannot tell a failure from an empty payload.
	      e.printStackTrace();
		    if (ginzip != null) {
			    try
			    {
				    ginzip.close();
			    }
			    catch (IOException closeException)
			    {
			    }
		    }
		    if (in != null) {
			    try
			    {
				    in.close();
			    }
			    catch (IOException closeException)
			    {
			    }
		    }
		    if (out != null) {
			    try
			    {
				    out.close();
			    }
			    catch (IOException closeException)
			    {
			    }
		    }



	    }finally{
		    if (ginzip != null) {
			    try
			    {
				    ginzip.close();
			    }
			    catch (IOException e)
			    {
			    }
		    }
		    if (in != null) {
			    try
			    {
				    in.close();
			    }
			    catch (IOException e)
			    {
			    }
		    }
		    if (out != null) {
			    try
			    {
				    out.close();
			    }
			    catch (IOException e)
			    {
			    }
		    }



	    }

	    return result;
	  }
}

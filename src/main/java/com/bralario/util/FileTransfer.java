/*
 * Copies bytes from a file, a URL or a stream into an output in buffer-sized pieces, passing the
 * running byte count to an optional listener. The file and URL methods open both streams. They use
 * the length-driven copy when a positive size is known and the end-of-stream copy otherwise. They
 * log any IOException and return false. Every piece is filled through readBlocking, which keeps
 * reading until the piece is full or the stream ends.
 */
package com.bralario.util;

import com.bralario.updates.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Logger;

public class FileTransfer
{
    private static Logger mLog;

    static
    {
        // Messages are logged under the Bootstrap class's logger name, not this class's.
        mLog = Logger.getLogger(com.bralario.updates.Bootstrap.class.getName());
    }

    /**
     * The default is 64512 bytes.
     */
    static final int BUFFSIZE = 63 * 1024;
    private int buffSize;
    private ProgressListener mListener;

    public FileTransfer(int buff)
    {
        // Requested sizes below 512 are raised to 512.
        if (buff < 512) buff=512;
        buffSize = buff;
    }

    public FileTransfer()
    {
        buffSize = BUFFSIZE;
    }

    /**
     * Copies made after this call report progress to l; passing null turns reporting off.
     */
    public void setProgressListener(ProgressListener l)
    {
        mListener = l;
    }


    public boolean copy(File source,File target)
    {
        try
        {
            FileInputStream  is = new FileInputStream(source);
            FileOutputStream os = new FileOutputStream(target);

            // Passing the file's size selects the length-driven copy, so the copy fails if fewer
            // bytes can be read.
            long fileLength = source.length();

            boolean success = copy(is,os,fileLength);

            // Both streams are closed, whether or not the copy succeeded.
            is.close();
            os.close();

            return success;
        }
        catch (IOException e)
        {
            mLog.error("IOException caught: "+e.getMessage());
        }

        return false;

    }


    public boolean download(URL source,File target)
    {
        try
        {
            mLog.debug("download: Downloading from "+source.toString()+" to "+target.getAbsolutePath());

            URLConnection urlc = source.openConnection();
            urlc.setAllowUserInteraction(false);
            urlc.setDoInput(true);
            urlc.setDoOutput(false);
            urlc.setUseCaches(false);
            urlc.connect();

            // This is -1 when the server sends no length.
            long length = urlc.getContentLength();

            if (length < 0) mLog.warn("download: ContentLength not available");

            InputStream     is = urlc.getInputStream();

            FileOutputStream os = new FileOutputStream(target);

            boolean success;

            // An unknown or zero length falls back to reading until end of stream.
            if (length <= 0)
            {
                success = copy(is,os);
            }
            else
            {
                success = copy(is,os,length);
            }

            is.close();
            os.close();

            return success;
        }
        catch (IOException e)
        {
            mLog.error("download: IOException caught: "+e.getMessage());
        }

        return false;
    }


    /**
     * Succeeds only if exactly length bytes could be read; extra bytes left in source are not
     * consumed.
     */
    public boolean copy(InputStream source,OutputStream target,long length)
    {
        // No usable length: copy until end of stream instead
        if (length <= 0) return copy(source,target);

        try
        {
            // Lengths shorter than the buffer shrink the buffer to exactly length, giving one full
            // piece and no remainder.
            int    pieceSize = (int)Math.min(buffSize,length);

            // With the default buffer and length 150000, this gives 2 full pieces of 64512 and a
            // last piece of 20976.
            long   portions = length / pieceSize;
            int    lastPiece = (int)(length % pieceSize);
            byte[] buffer = new byte[pieceSize];

            int cumulator=0;
            for (long portion = 0; portion < portions; portion++)
            {
                 int readed = readBlocking(source,buffer,0,pieceSize);
                 cumulator = cumulator + readed;
                 // Progress is reported only after each full piece, never after the last partial
                 // one.
                 if (mListener!=null)
                     mListener.progress(""+cumulator);
                // A short read means the stream ended early, which counts as failure.
                if (readed != pieceSize)
                {
                    throw new IOException();
                }
                else
                {
                    target.write(buffer);
                }
            }
            if (lastPiece > 0)
            {
                int readed = readBlocking(source,buffer,0,lastPiece);
                if (readed != lastPiece)
                {
                    throw new IOException();
                }
                else
                {
                    target.write(buffer,0,lastPiece);
                }
            }
            return true;
      }
      catch (IOException e)
      {

      }

      return false;
  }

    public boolean copy(InputStream source,OutputStream target)
    {
        try
        {
            int    pieceSize = buffSize;

            byte[] buffer = new byte[pieceSize];

            int cumulator=0;
            while (true)
            {
                // readBlocking returns 0 only at end of stream, so each pass gets a full buffer
                // except the last.
                int readed = readBlocking(source,buffer,0,pieceSize);
                cumulator = cumulator + readed;
                if (mListener!=null)
                     mListener.progress(""+cumulator);
                // The listener has already been called with the unchanged total, so the final
                // report repeats the previous count.
                if (readed <= 0) break;
                target.write(buffer,0,readed);
            }

            return true;
        }
        catch (IOException e)
        {
        }

        return false;
    }

    /**
     * Returns fewer than len bytes only when read reports end of stream. The bytes land in b
     * starting at off.
     */
    public final int readBlocking(InputStream in,byte[] b,long off,int len) throws IOException
    {
        int  n = 0;

        while (n < len)
        {
            int count = in.read(b,(int)off + n,len - n);

            // A negative count marks end of stream; bytes gathered so far are still returned.
            if (count < 0) break;

            n += count;
        }

        return n;
    }

    public static void main(String[] args)
    {
    }
}

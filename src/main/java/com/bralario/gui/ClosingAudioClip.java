/*
 * Loads a sound from a URL fully into memory as PCM bytes and plays it on request through
 * javax.sound Clip lines. The constructor decodes and buffers the audio and obtains a first
 * unopened clip; each play opens that clip with the shared bytes, starts it, and obtains a fresh
 * clip for the next call. Clips are closed either by stop or, after a STOP event, by update once
 * it has waited up to 500 ms. All clip state changes happen under the object's monitor.
 */
package com.bralario.gui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.UnsupportedAudioFileException;

public class ClosingAudioClip implements LineListener {
    private Clip nextClip;
    private Clip currentClip;
    private byte[] data;
    private boolean waiting = false;
    private DataLine.Info dataLineInfo;
    private AudioFormat af;
    private URL url = null;
    private Mixer mixer = null;

    public static final boolean DEBUG = false;

    void debug(String s){
	System.out.println(Thread.currentThread().getName()+"-"+url.getFile()+":"+s);
    }

    private Clip getNextClip()throws LineUnavailableException{
	return (Clip)AudioSystem.getLine(dataLineInfo);
    }


    public ClosingAudioClip(URL url) throws IOException,
                                        UnsupportedAudioFileException,
                                        LineUnavailableException{
	AudioInputStream ais=AudioSystem.getAudioInputStream(url);
	af=ais.getFormat();
	if(!af.getEncoding().equals(
		AudioFormat.Encoding.PCM_SIGNED) &&
	   !af.getEncoding().equals(
		AudioFormat.Encoding.PCM_UNSIGNED)){
	    // Non-PCM input is converted to 16-bit signed little-endian PCM; for a 44100 Hz stereo
	    // source the frame size is 2*2 = 4 bytes and the frame rate stays 44100.
	    ais=AudioSystem.getAudioInputStream(new AudioFormat(
		AudioFormat.Encoding.PCM_SIGNED,
		af.getSampleRate(),16,af.getChannels(),
		2*af.getChannels(),af.getSampleRate(),
		false),ais);
	    af=ais.getFormat();
	}
	// The Clip class object is kept in a static field, so once one constructor has looked it up,
	// later instances reuse it.
	Class c=clipClass;
	if (c == null) {
		try {
			c=Class.forName("javax.sound.sampled.Clip");
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		clipClass = c;
	}
	dataLineInfo = new DataLine.Info(c,af);

	// With no known frame length the stream is read in 4096-byte chunks until read returns 0 or
	// -1.
	if(ais.getFrameLength()==AudioSystem.NOT_SPECIFIED){
	    ByteArrayOutputStream baos=new ByteArrayOutputStream();
	    byte[] buffer=new byte[4096];
	    int bytesRead=0;
	    int totalBytesRead=0;
	    while((bytesRead=ais.read(buffer,0,buffer.length))>0){
		baos.write(buffer,0,bytesRead);
	    }
	    data=baos.toByteArray();
	}
	else{
	    // When the length is known, the buffer holds frame count times frame size, filled by
	    // repeated read calls until it is full or the stream ends.
	    data = new byte[
		(int)(ais.getFrameLength()*af.getFrameSize())];
	    int offset=0;
	    int count;
	    while(offset<data.length &&
		  (count=ais.read(data,offset,data.length-offset))>0){
		offset+=count;
	    }
	}
	ais.close();
	// A clip line is obtained up front so play only has to open it; if no line is available the
	// constructor throws.
	nextClip = getNextClip();
    }

    // returns true if clip is played, returns false if no audio device is
    // is available
    public synchronized boolean play(){
        boolean result = true;
        try
        {
	  // Wakes any update call sleeping in wait(500), so a previously stopped clip is closed at
	  // once instead of after the timeout.
	  notifyAll();
	  nextClip.addLineListener(this);
	  nextClip.open(af,data,0,data.length);
	  currentClip = nextClip;
	  // loop(0) plays the clip once from the start without repeating.
	  nextClip.loop(0);
	  // Each play uses its own line, so a new call can start while an earlier clip is still
	  // sounding.
	  nextClip = getNextClip();
        }
        catch (LineUnavailableException lue)
        {
            result = false;
        }
        return result;
    }

    public synchronized void stop(){
	if(currentClip!=null){
	    currentClip.flush();
	    currentClip.stop();
	    closeClip(currentClip);
	    notifyAll();
	}
    }

    private synchronized void closeClip(Clip clip){
	if(clip!=null){
	    clip.close();
	    clip.removeLineListener(this);
	    // currentClip is cleared only when it is the clip being closed, so closing an older clip
	    // from update keeps the newer one.
	    if (currentClip==clip) {currentClip=null;}
	}
    }

    public void update(LineEvent event){
	if(event.getLine() instanceof Clip){
	    if(event.getType().equals(LineEvent.Type.STOP)){
		Clip clip=(Clip)event.getLine();
		synchronized(this){
		    try{
			// wait releases the monitor, letting play or stop run; either one's notifyAll ends the
			// wait early.
			wait(500);
		    }
		    catch(InterruptedException ie){
			// ignore
		    }
		    closeClip(clip);
		}
	    }
	    else if(event.getType().equals(LineEvent.Type.CLOSE)){
		// close notifications are ignored
	    }
	}
    }

    static Class clipClass;
}

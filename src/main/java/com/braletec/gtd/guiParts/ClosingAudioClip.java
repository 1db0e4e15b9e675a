/*
 * Decodes the sound behind a URL into PCM bytes once, in the constructor, and keeps one Clip line
 * ready. Each play opens the ready clip on those bytes, starts it and fetches another for the next
 * call, so plays can overlap. On a STOP event the listener waits up to 500 ms on the object's
 * monitor, which play or stop can cut short with notifyAll, and then closes that clip.
 */
package com.braletec.gtd.guiParts;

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

/**
 * Plays a sound as a Clip. A new clip is prepared for each play, and every
 * clip is closed once it has stopped so that lines are not left open.
 */

public class ClosingAudioClip implements LineListener {

	private Clip nextClip;
	private Clip currentClip;
	private byte [] data;
	private boolean waiting = false;
	private DataLine.Info dataLineInfo;
	private AudioFormat af;
	private URL url = null;
	private Mixer mixer = null;

	public static final boolean DEBUG = false;

	void debug(String s) {

		System.out.println(Thread.currentThread().getName() + "-" + url.getFile() + ":" + s);

	}

	private Clip getNextClip() throws LineUnavailableException {
		Clip newClip;
		newClip = (Clip)AudioSystem.getLine(dataLineInfo);
		return newClip;
	}

	public ClosingAudioClip(URL url) throws IOException, UnsupportedAudioFileException, LineUnavailableException {

		//first convert the compressed data into PCM
		AudioInputStream ais = AudioSystem.getAudioInputStream(url);
		af = ais.getFormat();

		if (!af.getEncoding().equals(AudioFormat.Encoding.PCM_SIGNED)
			&& !af.getEncoding().equals(AudioFormat.Encoding.PCM_UNSIGNED)) {

			// A compressed source is decoded to 16-bit signed little-endian PCM at the same rate
			// and channel count, so a frame is channels times 2 bytes, for example 4 for stereo.
			ais =
				AudioSystem.getAudioInputStream(
					new AudioFormat(
						AudioFormat.Encoding.PCM_SIGNED,
						af.getSampleRate(),
						16,
						af.getChannels(),
						af.getChannels() * 2,
						af.getSampleRate(),
						false),
					ais);

			af = ais.getFormat();

		}

		dataLineInfo = new DataLine.Info(Clip.class, af);

		//Now get the data

		if (ais.getFrameLength() == AudioSystem.NOT_SPECIFIED) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead = 0;
			int totalBytesRead = 0;

			while ((bytesRead = ais.read(buffer, 0, buffer.length)) > 0) {

				baos.write(buffer,0,bytesRead);

			}

			data = baos.toByteArray();

		} else {

			// A known length gives frames times frame size, so 1000 stereo 16-bit frames need 4000
			// bytes; the loop fills them until the array is full or the stream ends.
			data = new byte[(int)(ais.getFrameLength() * af.getFrameSize())];
			int offset = 0;
			int bytesRead;
			while (offset < data.length
				&& (bytesRead = ais.read(data, offset, data.length - offset)) > 0) {
				offset += bytesRead;
			}

		}

		ais.close();



		
		nextClip = getNextClip();

	}

	/**
	 * Returns false when a line cannot be obtained or opened; loop(0) plays the data once with no
	 * repeats.
	 */
	public synchronized boolean play() {

		boolean result = true;

		try {

			notifyAll();
			nextClip.addLineListener(this);
			nextClip.open(af,data,0,data.length);
			currentClip = nextClip;
			nextClip.loop(0);
			nextClip = getNextClip();

		} catch (LineUnavailableException lue) {
			result = false;
		}

		return result;

	}

	public synchronized void stop() {
		if (currentClip != null) {
			currentClip.flush();
			currentClip.stop();
			closeClip(currentClip);
			notifyAll();
		}
	}

	private synchronized void closeClip(Clip clip) {

		if (clip != null) {

			clip.close();
			clip.removeLineListener(this);
			if (currentClip == clip) currentClip = null;
		}

	}

	public void update(LineEvent event) {

		if (event.getLine() instanceof Clip) {

			if (event.getType().equals(LineEvent.Type.STOP)) {

				Clip clip = (Clip)event.getLine();

				//First we need to let the sound finish (pause) so that we can
				//ensure that we are not closing the clip too early
				synchronized(this) {
					try {

						// wait releases the monitor, so play and stop can run meanwhile, and their
						// notifyAll ends the wait early.
						wait(500);

					} catch (InterruptedException ie) {}

					closeClip(clip);
				}


			} else if (event.getType().equals(LineEvent.Type.CLOSE)) {
			}

		}

	}
}

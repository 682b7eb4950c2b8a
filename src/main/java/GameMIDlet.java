/*
 * Starts the game and owns its saved settings. On the first start only, a background thread loads
 * the splash, creates two off-screen buffers and shows a SplashScreen, then polls
 * SplashScreen.done until the splash has been shown. It then reads data.pak into several loaders
 * in a fixed order and restores the saved settings; if none load, it falls back to a device
 * locale. Next it advances the splash to its second stage, waits again, and either starts playback
 * or shows the menu. saveSettings and loadSettings share one record layout: two ints, then two UTF
 * strings, kept in record 1 of the "SaveSettings" store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class GameMIDlet extends MIDlet {

	/**
	 * Set by the constructor so that static code elsewhere can reach the running instance.
	 */
	public static GameMIDlet midlet;
	public GameMIDlet(){
		midlet = this;
		// If the MIDlet-Version property is absent, string concatenation turns the null into
		// "vnull".
		version = "v" + midlet.getAppProperty("MIDlet-Version");
		GameMIDlet.midletDisplay = Display.getDisplay(this);
	}

	public void startApp() throws MIDletStateChangeException{
		// A displayable is current only after loading has begun, so a later startApp, such as a
		// resume after pauseApp, does not reload everything.
		if(midletDisplay.getCurrent() == null){
			new Thread(){
				public final void run(){
					an.loadSplash();
					
					aj.initMargins();
					s.load();
					ab.init(midletDisplay, SCREEN_WIDTH, SCREEN_HEIGHT, SOFTKEY_LEFT, SOFTKEY_RIGHT);
					
					// Each buffer is the screen size plus one margin on every side, for example
					// 132 + 2 * aj.marginX pixels wide.
					ab.buffers[0] = Image.createImage(SCREEN_WIDTH + 2 * aj.marginX, SCREEN_HEIGHT + 2 * aj.marginY);
					ab.bufferGraphics[0] = ab.buffers[0].getGraphics();
					ab.buffers[1] = Image.createImage(SCREEN_WIDTH + 2 * aj.marginX, SCREEN_HEIGHT + 2 * aj.marginY);
					ab.bufferGraphics[1] = ab.buffers[1].getGraphics();
					
					ab.start();
					SplashScreen splashScreen = new SplashScreen(an.splash);
					ab.setScreen(splashScreen);
					
					// Wait until the splash screen reports it has been shown
					Object lock = new Object();
					// Polls the flag every 200 ms rather than waiting for a notify.
					synchronized(lock){
						// The first wait ends on the splash's first tick, because stage 1 sets
						// done at once.
						while (SplashScreen.done == false) {
							try{
								lock.wait(200L);
							}catch(InterruptedException _ex){}
						}
					}
					
					ab.repaintNow();
					an.loadStar();
					
					// The loaders below read consecutive sections of one stream, so their order
					// must match the layout of data.pak; reordering them would misalign every
					// later read.
					DataInputStream stream = new DataInputStream((new l()).getClass().getResourceAsStream("data.pak"));
					aa.load(stream);
					aj.loadLoopCount(stream);
					w.load(stream);
					Starfield.loadSinTable(stream);
					try{
						stream.close();
					}catch(Exception ex){}
					
					c.reset();
					am.load();
					ak.create();
					
					// The app property takes priority over the system locale, and only the first
					// two letters are kept, lowercased, so "en-US" becomes "en".
					if(!loadSettings()){
						String locale = null;
						try{
							locale = midlet.getAppProperty("MobiLeap-Locale");
							if(locale == null) locale = System.getProperty("microedition.locale");
							if(locale != null) locale = locale.substring(0, 2).toLowerCase();
						}catch(Exception ex){}
						// The language is switched only when it differs from the current code.
						if(locale != null && !locale.equals(c.code())) c.set(locale);
					}
					
					aj.applyLoopCount();
					// Advancing clears done and moves the splash to stage 2, where done returns
					// only once the splash's tick count, which is never reset, passes 30.
					SplashScreen.advance();
					synchronized(lock){
						while (SplashScreen.done == false) {
							try{
								lock.wait(200L);
							}catch(InterruptedException _ex){}
						}
					}
					
					// Dropping the reference lets the splash image be collected.
					an.splash = null;
					ab.clearKey();
					// Chooses between the two continuations: one needs both a non-null s.player
					// and a non-zero value for menu entry 13, otherwise ak.show runs.
					if(s.player != null && ak.menu.value(ak.menu.indexOf(13)) != 0) GameMIDlet$1.playAndShowMenu();
					else ak.show();
				}}.start();
		}	
	}


	public void pauseApp(){}
	
	
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException{
		if(aj.musicPlaying) aj.stopMusic();
		midletDisplay = null;
	}


	/**
	 * Errors from destroyApp are ignored, so notifyDestroyed is always reached.
	 */
	public void exit(){
		try{
			destroyApp(false);
		}catch(Exception ex){}
		notifyDestroyed();
	}


	/**
	 * Writes the values of menu entries 12 and 13, then c.code() and e.text. Overwriting record 1
	 * when it exists keeps the store at a single record. If opening fails, rs is still null, and
	 * the inner catch absorbs the failed close.
	 */
	public static boolean saveSettings(){
		RecordStore rs = null;
		try{
			rs = RecordStore.openRecordStore("SaveSettings", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(baos);
			stream.writeInt(ak.menu.value(ak.menu.indexOf(12)));
			stream.writeInt(ak.menu.value(ak.menu.indexOf(13)));
			stream.writeUTF(c.code());
			stream.writeUTF(e.text);
			stream.flush();
			byte[] data = baos.toByteArray();
			if(rs.getNumRecords() > 0) rs.setRecord(1, data, 0, data.length);
			else rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
			return true;
		}catch(Exception ex){
			try{
				rs.closeRecordStore();
			}catch(Exception _ex){}
			return false;
		}
	}


	/**
	 * Reads the fields in the same order saveSettings writes them. On success it sets
	 * ap.settingsLoaded. A read that fails partway leaves any values already applied in place.
	 * Opening with create set to true leaves behind an empty store on a first run.
	 */
	public static boolean loadSettings(){
		RecordStore rs = null;
		try{
			rs = RecordStore.openRecordStore("SaveSettings", true);
			// A missing record or any read error returns false, which makes startApp fall back to
			// locale detection; the store is closed on each of these paths.
			if(rs.getNumRecords() <= 0){
				rs.closeRecordStore();
				return false;
			}
			byte[] data = rs.getRecord(1);
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
			ak.menu.setValue(ak.menu.indexOf(12), stream.readInt());
			ak.menu.setValue(ak.menu.indexOf(13), stream.readInt());
			c.set(stream.readUTF());
			e.text = stream.readUTF();
			stream.close();
			rs.closeRecordStore();
			ap.settingsLoaded = true;
			return true;
		}catch(Exception ex){
			try{
				rs.closeRecordStore();
			}catch(Exception _ex){}
			return false;
		}
	}

	
	public static Display midletDisplay = null;

	/**
	 * Used for the buffer sizes and for the splash background fill.
	 */
	public static final int SCREEN_WIDTH = 132;
	public static final int SCREEN_HEIGHT = 176;

	/**
	 * Key codes passed to ab.init as the left and right soft keys.
	 */
	public static final int SOFTKEY_LEFT = -1;
	public static final int SOFTKEY_RIGHT = -4;

	public static String version;
}

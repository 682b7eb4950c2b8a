import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

// Boots the game once in MicroEmulator's headless host; the tests run in name order, Exit last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	@BeforeClass
	public static void boot() throws Exception{
		Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "GameMIDlet",
				"--propertiesjad", "src/test/resources/test.jad"});
		for(int i = 0; i < 300 && (ak.menu == null || ab.screen != ak.menu); i++) Thread.sleep(50);
	}

	// Presses a key on the game's canvas and gives the menu time to take it.
	private static void press(int gameAction) throws Exception{
		ab.canvas.keyPressed(ab.canvas.getKeyCode(gameAction));
		for(int i = 0; i < 100 && ab.key != 0; i++) Thread.sleep(10);
		Thread.sleep(200);
	}

	@Test
	public void a_menuIsShownInTheJadsLanguage(){
		assertSame(ak.menu, ab.screen);
		assertEquals("Vibration: An", ak.menu.label(ak.menu.indexOf(12)));
		assertEquals("Ton: An", ak.menu.label(ak.menu.indexOf(13)));
		assertEquals("Beenden", ak.menu.label(ak.menu.indexOf(14)));
		assertEquals("v1.0.0", GameMIDlet.version);
	}

	@Test
	public void b_unknownLanguageKeepsTheCurrentOne(){
		c.set("xx");
		assertEquals("de", c.code());
	}

	@Test
	public void c_sineOfWholeHalfAndNegativeDegrees(){
		assertEquals(0, Starfield.sin(0));
		assertEquals(32768, Starfield.sin(30 << 16));
		assertEquals(65536, Starfield.sin(90 << 16));
		assertEquals(-65536, Starfield.sin(270 << 16));
		assertEquals(-32768, Starfield.sin(-30 << 16));
		assertEquals(65536, Starfield.cos(0));
		assertEquals(-65536, Starfield.cos(180 << 16));
		// 30.5 degrees lies halfway between the table's 30 and 31.
		int sin31 = Starfield.sin(31 << 16);
		assertEquals(32768 + (sin31 - 32768) / 2, Starfield.sin((30 << 16) + (1 << 15)), 1);
	}

	@Test
	public void d_switchMadeInTheMenuIsSavedAndLoaded() throws Exception{
		int sound = ak.menu.indexOf(13);
		// UP wraps round from the first item to Exit, then reaches Sound.
		press(Canvas.UP);
		press(Canvas.UP);
		assertEquals(sound, ak.menu.selected);
		press(Canvas.FIRE);
		assertEquals(0, ak.menu.value(sound));
		ak.menu.setValue(sound, 1);
		assertTrue(GameMIDlet.loadSettings());
		assertEquals(0, ak.menu.value(sound));
		assertTrue(ap.settingsLoaded);
	}

	@Test
	public void z_exitEndsTheMidletAndTheMusic() throws Exception{
		// As if the title music played, which a machine without a sound line can't do.
		aj.musicPlaying = true;
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertNull(GameMIDlet.midletDisplay);
		assertFalse(aj.musicPlaying);
	}
}

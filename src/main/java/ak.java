/*
 * Runs the main menu over item arrays taken from w. Each tick takes ab.key: UP and DOWN move the
 * selection, FIRE flips an item with a value, applies it and saves it, and item 14 or the right
 * soft key exits. paint draws the stars, then the centred labels.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The main menu over the star field.
public final class ak extends b {
	public static ak menu;
	// Text ids of On and Off in data.pak.
	private static final int ON = 0, OFF = 1;
	private int[] ids;
	private int[] texts;
	private int[] values;
	int selected;

	public static void create(){
		menu = new ak();
		// These arrays are shared with w, not copied, so toggles also change w.values.
		menu.ids = w.ids;
		menu.texts = w.texts;
		menu.values = w.values;
	}

	public static void show(){
		ab.setScreen(menu);
	}

	public int indexOf(int id){
		for(int i = 0; i < ids.length; i++) if(ids[i] == id) return i;
		return -1;
	}

	public int value(int index){
		return values[index];
	}

	public void setValue(int index, int value){
		values[index] = value;
	}

	public void tick(){
		int key = ab.key;
		ab.clearKey();
		// Adding length - 1 keeps the remainder nonnegative: with 3 items, 0 goes to 2.
		if(key == Canvas.UP) selected = (selected + ids.length - 1) % ids.length;
		else if(key == Canvas.DOWN) selected = (selected + 1) % ids.length;
		else if(key == Canvas.FIRE && values[selected] >= 0){
			// XOR with 1 flips 0 and 1.
			values[selected] ^= 1;
			int id = ids[selected], on = values[selected];
			if(id == 13 && on == 0 && aj.musicPlaying) aj.stopMusic();
			if(id == 13 && on == 1 && s.player != null) GameMIDlet$1.playAndShowMenu();
			// A short buzz as a sample of the setting.
			if(id == 12 && on == 1) GameMIDlet.midletDisplay.vibrate(200);
			GameMIDlet.saveSettings();
		}else if(key == Canvas.FIRE && ids[selected] == 14 || key == GameMIDlet.SOFTKEY_RIGHT) GameMIDlet.midlet.exit();
	}

	// An item's text, with On or Off for an item with a value.
	String label(int index){
		if(values[index] < 0) return c.text(texts[index]);
		return c.text(texts[index]) + ": " + c.text(values[index] != 0 ? ON : OFF);
	}

	public void paint(Graphics g){
		Starfield.render(g, 0, 0);
		g.setFont(am.font);
		int h = am.font.getHeight() + 4;
		// Centres the rows: a screen 320 high with 3 rows of 20 gives a top of 130.
		int top = (b.height() - ids.length * h) / 2;
		for(int i = 0; i < ids.length; i++){
			if(i == selected){
				g.setColor(0x3050C0);
				g.fillRect(8, top + i * h, b.width() - 16, h);
			}
			g.setColor(0xFFFFFF);
			g.drawString(label(i), b.width() / 2, top + i * h + 2, Graphics.TOP | Graphics.HCENTER);
		}
		g.drawString(GameMIDlet.version, b.width() - 2, b.height() - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}
}

/*
 * Draws the splash image centered on a black screen and keeps static flags that the loader thread
 * polls. Construction starts stage 1, whose first tick sets done. After advance, done is cleared
 * and comes back only once the shared tick count exceeds 30.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends b {

	public SplashScreen(Image image){
		SplashScreen.image = image;
		done = false;
		stage = 1;
		tickDelay = 100;
		tick = 0;
	}

	public static void advance(){
		stage++;
		done = false;
	}

	public final void tick(){
		tick++;if(tick > 30 || stage == 1) done = true;
	}

	public final void paint(Graphics g){
		g.setColor(0);
		g.fillRect(0, 0, GameMIDlet.SCREEN_WIDTH, GameMIDlet.SCREEN_HEIGHT);
		if(image != null) g.drawImage(image, (b.width() - image.getWidth()) / 2, (b.height() - image.getHeight()) / 2, 0);
	}

	private static Image image;
	public static boolean done = false;
	private static int stage;
	private static int tick;
}

import javax.microedition.lcdui.Graphics;

// The screen base: ab ticks the current screen, then paints it.
public abstract class b {
	// Milliseconds between two ticks of this screen.
	public int tickDelay = 50;

	public abstract void tick();

	public abstract void paint(Graphics g);

	public static int width(){
		return ab.width;
	}

	public static int height(){
		return ab.height;
	}
}

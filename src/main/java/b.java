import javax.microedition.lcdui.Graphics;

// The screen base: ab ticks the current screen, then paints it.
public abstract class b {
	// Milliseconds between two ticks of this screen.
	public int c_3 = 50;

	public abstract void c();

	public abstract void a(Graphics g);

	public static int a(){
		return ab.width;
	}

	public static int b(){
		return ab.height;
	}
}

/*
 * Runs the game loop on its own thread: each pass ticks the current screen, paints it into the
 * hidden one of two buffers, flips them, repaints and sleeps for the screen's tickDelay.
 * keyPressed leaves the key in key for a screen's tick to take. run needs bufferGraphics filled
 * before a screen is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The game's full-screen Canvas and its loop; screens are painted into two buffers in turn.
public final class ab extends Canvas implements Runnable {
	public static Image[] buffers = new Image[2];
	public static Graphics[] bufferGraphics = new Graphics[2];
	static int width;
	static int height;
	static ab canvas;
	static b screen;
	// The key pressed since the current screen last took it, 0 for none.
	static int key;
	private static int softLeft;
	private static int softRight;
	private static int shown;

	public static void init(Display display, int w, int h, int left, int right){
		width = w;
		height = h;
		softLeft = left;
		softRight = right;
		canvas = new ab();
		canvas.setFullScreenMode(true);
		display.setCurrent(canvas);
	}

	public static void start(){
		new Thread(canvas).start();
	}

	public static void setScreen(b s){
		screen = s;
	}

	public static void repaintNow(){
		canvas.repaint();
		canvas.serviceRepaints();
	}

	public static void clearKey(){
		key = 0;
	}

	public void run(){
		// The thread ends once GameMIDlet.midletDisplay is null.
		while(GameMIDlet.midletDisplay != null){
			b s = screen;
			if(s != null){
				s.tick();
				Graphics g = bufferGraphics[1 - shown];
				// The margins let stars enter the screen whole.
				g.translate(aj.marginX - g.getTranslateX(), aj.marginY - g.getTranslateY());
				g.setColor(0);
				g.fillRect(-aj.marginX, -aj.marginY, width + 2 * aj.marginX, height + 2 * aj.marginY);
				s.paint(g);
				shown = 1 - shown;
				repaintNow();
			}
			try{
				Thread.sleep(s != null ? s.tickDelay : 50);
			}catch(Exception ex){}
		}
	}

	protected void paint(Graphics g){
		// The negative offset pushes the margins off screen.
		if(buffers[shown] != null) g.drawImage(buffers[shown], -aj.marginX, -aj.marginY, 0);
	}

	protected void keyPressed(int code){
		int action = 0;
		try{
			// getGameAction may throw for a code it doesn't know, and that counts as no action.
			action = getGameAction(code);
		}catch(Exception ex){}
		if(action != 0) key = action;
		else if(code == softLeft) key = FIRE;
		else if(code == softRight) key = code;
	}
}

import javax.microedition.lcdui.Image;

// The game's images.
public final class an {
	public static Image splash;
	// The star sprite sheet: six 8x8 frames side by side.
	public static Image star;

	public static void loadSplash(){
		try{
			splash = Image.createImage("/splash.png");
		}catch(Exception ex){}
	}

	public static void loadStar(){
		try{
			star = Image.createImage("/star.png");
		}catch(Exception ex){}
	}
}

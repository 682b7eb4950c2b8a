import javax.microedition.lcdui.Image;

// The game's images.
public final class an {
	public static Image c;
	// The star sprite sheet: six 8x8 frames side by side.
	public static Image j;

	public static void a_2(){
		try{
			c = Image.createImage("/splash.png");
		}catch(Exception ex){}
	}

	public static void b_2(){
		try{
			j = Image.createImage("/star.png");
		}catch(Exception ex){}
	}
}

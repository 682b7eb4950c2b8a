import javax.microedition.lcdui.Font;

// The font that the menu draws with.
public final class am {
	static Font font;

	public static void load(){
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}
}

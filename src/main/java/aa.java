/*
 * Reads each language's code and texts from a stream: a language count, then per language a UTF
 * code, a text count and its UTF texts.
 */
import java.io.DataInputStream;

// The texts of each language, read from data.pak.
public final class aa {
	static String[] codes;
	static String[][] texts;

	public static void load(DataInputStream dis){
		try{
			codes = new String[dis.readInt()];
			texts = new String[codes.length][];
			for(int i = 0; i < codes.length; i++){
				codes[i] = dis.readUTF();
				texts[i] = new String[dis.readInt()];
				for(int j = 0; j < texts[i].length; j++) texts[i][j] = dis.readUTF();
			}
		}catch(Exception e){throw new RuntimeException("Error to read texts");}
	}
}

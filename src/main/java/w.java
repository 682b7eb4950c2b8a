import java.io.DataInputStream;

// The main menu's items: id, text id and value (-1 for an item that acts when chosen).
public final class w {
	static int[] ids;
	static int[] texts;
	static int[] values;

	public static void load(DataInputStream dis){
		try{
			int count = dis.readInt();
			ids = new int[count];
			texts = new int[count];
			values = new int[count];
			for(int i = 0; i < count; i++){
				ids[i] = dis.readInt();
				texts[i] = dis.readInt();
				values[i] = dis.readInt();
			}
		}catch(Exception e){throw new RuntimeException("Error to read menu");}
	}
}

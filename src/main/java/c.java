// The current language, an index into aa's languages.
public final class c {
	private static int current;

	public static void reset(){
		current = 0;
	}

	public static String code(){
		return aa.codes[current];
	}

	// A code that data.pak lacks keeps the current language.
	public static void set(String code){
		for(int i = 0; i < aa.codes.length; i++) if(aa.codes[i].equals(code)) current = i;
	}

	public static String text(int id){
		return aa.texts[current][id];
	}
}

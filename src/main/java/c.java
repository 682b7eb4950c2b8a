// The current language, an index into aa's languages.
public final class c {
	private static int current;

	public static void a_2(){
		current = 0;
	}

	public static String a_3(){
		return aa.codes[current];
	}

	// A code that data.pak lacks keeps the current language.
	public static void a(String code){
		for(int i = 0; i < aa.codes.length; i++) if(aa.codes[i].equals(code)) current = i;
	}

	public static String a(int id){
		return aa.texts[current][id];
	}
}

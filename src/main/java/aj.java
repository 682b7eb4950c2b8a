import java.io.DataInputStream;

// The margins round the screen, and the title music's state.
public final class aj {
	public static int d_5;
	public static int e_2;
	// True while the title music plays.
	public static boolean a;
	private static int loopCount;

	public static void a(){
		// One star frame, so that a star entering the screen is drawn whole.
		d_5 = 8;
		e_2 = 8;
	}

	public static void a(DataInputStream dis){
		try{
			loopCount = dis.readInt();
		}catch(Exception e){throw new RuntimeException("Error to read loop count");}
	}

	public static void e_2(){
		try{
			if(s.a != null) s.a.setLoopCount(loopCount);
		}catch(Exception ex){}
	}

	public static void b_3(){
		try{
			s.a.stop();
		}catch(Exception ex){}
		a = false;
	}
}

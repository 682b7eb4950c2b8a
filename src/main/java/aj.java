import java.io.DataInputStream;

// The margins round the screen, and the title music's state.
public final class aj {
	public static int marginX;
	public static int marginY;
	// True while the title music plays.
	public static boolean musicPlaying;
	private static int loopCount;

	public static void initMargins(){
		// One star frame, so that a star entering the screen is drawn whole.
		marginX = 8;
		marginY = 8;
	}

	public static void loadLoopCount(DataInputStream dis){
		try{
			loopCount = dis.readInt();
		}catch(Exception e){throw new RuntimeException("Error to read loop count");}
	}

	public static void applyLoopCount(){
		try{
			if(s.player != null) s.player.setLoopCount(loopCount);
		}catch(Exception ex){}
	}

	public static void stopMusic(){
		try{
			s.player.stop();
		}catch(Exception ex){}
		musicPlaying = false;
	}
}

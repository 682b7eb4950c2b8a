// Starts the title music, then shows the main menu. javac numbers the anonymous Thread of
// GameMIDlet after this class.
public final class GameMIDlet$1 {
	public static void playAndShowMenu(){
		try{
			s.player.start();
			aj.musicPlaying = true;
		}catch(Exception ex){}
		ak.show();
	}
}

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The title music.
public final class s {
	// Stays null where the device can't play it.
	public static Player player;

	public static void load(){
		try{
			Player player = Manager.createPlayer(s.class.getResourceAsStream("/title.mid"), "audio/midi");
			player.realize();
			s.player = player;
		}catch(Exception ex){}
	}
}

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The title music.
public final class s {
	// Stays null where the device can't play it.
	public static Player a;

	public static void a(){
		try{
			Player player = Manager.createPlayer(s.class.getResourceAsStream("/title.mid"), "audio/midi");
			player.realize();
			a = player;
		}catch(Exception ex){}
	}
}

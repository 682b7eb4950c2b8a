public final class e {
	// A text kept with the settings; writeUTF refuses null.
	public static String text = "";
}

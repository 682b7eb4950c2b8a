// Used only to find data.pak beside it.
public final class l {}

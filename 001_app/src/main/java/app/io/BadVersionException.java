package app.io;

import java.io.IOException;

/**
 * Thrown when serialized data carries a format version the reader does not know.
 */
public class BadVersionException extends IOException
{
	public BadVersionException()
	{
		super("unknown format version");
	}
}

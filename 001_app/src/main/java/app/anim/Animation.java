package app.anim;

/**
 * A timed change: start, then applyProgress with values from 0 to 1, then finish.
 */
public interface Animation
{
	void start();

	void applyProgress(double progress);

	void finish();

	/**
	 * Length in milliseconds.
	 */
	long getDuration();
}

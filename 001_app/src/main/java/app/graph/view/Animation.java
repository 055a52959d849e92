package app.graph.view;

/**
 * Base of the view's animations: progress from 0 to 1 goes to interpolate. When the animation
 * finishes, its undo step, if any, is applied.
 */
abstract class Animation implements app.anim.Animation
{
	final UndoListener		undo;
	private final long		duration;
	boolean					running;

	Animation(final UndoListener undo, final long duration)
	{
		this.undo = undo;
		this.duration = duration;
	}

	public void start()
	{
		running = true;
	}

	public abstract void interpolate(double t);

	public void applyProgress(final double progress)
	{
		interpolate(progress);
	}

	public void finish()
	{
		running = false;
		if(undo != null)
		{
			undo.apply();
		}
	}

	public long getDuration()
	{
		return duration;
	}
}

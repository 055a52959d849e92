package app.reflect;

/**
 * One cell of a CellList: holds an item and links to its neighbours. value() and getItem() give
 * the same item.
 */
public class ListCell
{
	Object		item;
	ListCell	prev;
	ListCell	next;
	CellList	owner;

	ListCell(final Object item)
	{
		this.item = item;
	}

	public Object value()
	{
		return item;
	}

	public Object getItem()
	{
		return item;
	}

	public ListCell next()
	{
		return next;
	}

	public ListCell previous()
	{
		return prev;
	}
}

package app.reflect;

/**
 * Cursor over the cells of a CellList, from the first to the last.
 */
public class ListCursor
{
	private ListCell	cell;

	ListCursor(final CellList list)
	{
		this.cell = list.firstCell();
	}

	public boolean ok()
	{
		return cell != null;
	}

	public void next()
	{
		if(cell != null)
		{
			cell = cell.next;
		}
	}

	public Object current()
	{
		return cell.item;
	}
}

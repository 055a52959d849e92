package app.reflect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Doubly linked list whose cells can be held and removed or inserted at in constant time; as a
 * java.util.List it holds the cells' items in order.
 */
public class CellList extends AbstractList<Object>
{
	private ListCell	first;
	private ListCell	last;
	private int			count;

	public CellList()
	{
	}

	public CellList(final Collection<?> items)
	{
		for(final Object item : items)
		{
			append(item);
		}
	}

	public ListCell firstCell()
	{
		return first;
	}

	public ListCell lastCell()
	{
		return last;
	}

	/**
	 * Adds the item at the end and returns its new cell.
	 */
	public ListCell append(final Object item)
	{
		return insertLast(item);
	}

	public ListCell insertLast(final Object item)
	{
		return link(new ListCell(item), last, null);
	}

	/**
	 * Adds the item at the front and returns its new cell.
	 */
	public ListCell prepend(final Object item)
	{
		return link(new ListCell(item), null, first);
	}

	/**
	 * Adds the item in front of the given cell of this list, or at the end when the cell is null.
	 */
	public ListCell insertBefore(final Object item, final ListCell cell)
	{
		if(cell == null)
		{
			return insertLast(item);
		}
		checkOwn(cell);
		return link(new ListCell(item), cell.prev, cell);
	}

	/**
	 * Unlinks the cell from this list and returns its item; a cell no longer (or never) in this
	 * list is left alone.
	 */
	public Object removeCell(final ListCell cell)
	{
		if(cell.owner != this)
		{
			return cell.item;
		}
		if(cell.prev == null)
		{
			first = cell.next;
		}
		else
		{
			cell.prev.next = cell.next;
		}
		if(cell.next == null)
		{
			last = cell.prev;
		}
		else
		{
			cell.next.prev = cell.prev;
		}
		cell.prev = null;
		cell.next = null;
		cell.owner = null;
		count--;
		modCount++;
		return cell.item;
	}

	/**
	 * Adds every item of the other list at the end of this one; the other list is left as it is.
	 */
	public void appendAll(final CellList other)
	{
		for(ListCell c = other.first; c != null; c = c.next)
		{
			insertLast(c.item);
		}
	}

	public ListCursor cursor()
	{
		return new ListCursor(this);
	}

	public int size()
	{
		return count;
	}

	public Object get(final int index)
	{
		return cellAt(index).item;
	}

	public Object set(final int index, final Object item)
	{
		final ListCell cell = cellAt(index);
		final Object old = cell.item;
		cell.item = item;
		return old;
	}

	public void add(final int index, final Object item)
	{
		if(index == count)
		{
			insertLast(item);
		}
		else
		{
			insertBefore(item, cellAt(index));
		}
	}

	public Object remove(final int index)
	{
		return removeCell(cellAt(index));
	}

	public void clear()
	{
		while(first != null)
		{
			removeCell(first);
		}
	}

	private ListCell cellAt(final int index)
	{
		if(index < 0 || index >= count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", size " + count);
		}
		ListCell c = first;
		for(int i = 0; i < index; i++)
		{
			c = c.next;
		}
		return c;
	}

	private void checkOwn(final ListCell cell)
	{
		if(cell.owner != this)
		{
			throw new IllegalArgumentException("cell is not in this list");
		}
	}

	private ListCell link(final ListCell cell, final ListCell before, final ListCell after)
	{
		cell.owner = this;
		cell.prev = before;
		cell.next = after;
		if(before == null)
		{
			first = cell;
		}
		else
		{
			before.next = cell;
		}
		if(after == null)
		{
			last = cell;
		}
		else
		{
			after.prev = cell;
		}
		count++;
		modCount++;
		return cell;
	}
}

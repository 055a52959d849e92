package app.graph.view;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * The printer job and page format a view prints with.
 */
class PrintSetupHost
{
	private final PrinterJob	printerJob;
	private PageFormat			pageFormat;
	private final boolean		dialogRequired;

	/**
	 * dialogRequired opens the page dialog on its own thread.
	 */
	PrintSetupHost(final PrinterJob printerJob, final boolean dialogRequired)
	{
		this.printerJob = printerJob;
		this.pageFormat = printerJob.defaultPage();
		this.dialogRequired = dialogRequired;
	}

	boolean isDialogRequired()
	{
		return dialogRequired;
	}

	static PrinterJob getPrinterJob(final PrintSetupHost host)
	{
		return host.printerJob;
	}

	static PageFormat getPageFormat(final PrintSetupHost host)
	{
		return host.pageFormat;
	}

	void setPageFormat(final PageFormat pageFormat)
	{
		this.pageFormat = pageFormat;
	}
}

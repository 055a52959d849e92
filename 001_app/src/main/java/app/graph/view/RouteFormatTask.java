package app.graph.view;

import java.awt.print.PageFormat;

/**
 * Opens the page dialog off the calling thread and keeps the format chosen.
 */
class RouteFormatTask implements Runnable
{
	private final PageSetupAction	action;
	private final PrintSetupHost	host;

	RouteFormatTask(final PageSetupAction action, final PrintSetupHost host)
	{
		this.action = action;
		this.host = host;
	}

	public void run()
	{
		final PageFormat format = PrintSetupHost.getPrinterJob(host).pageDialog(
			PrintSetupHost.getPageFormat(host));
		host.setPageFormat(format);
	}
}

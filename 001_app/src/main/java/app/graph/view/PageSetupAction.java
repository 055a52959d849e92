/*
 * Swing action labelled "Format ..." that lets the user pick a page format and stores it on the
 * print setup host. It runs a background task when the host requires a dialog, and otherwise shows
 * the page dialog on the calling thread.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;

import javax.swing.AbstractAction;

final class PageSetupAction extends AbstractAction {

    private final PrintSetupHost printSetup;

    public PageSetupAction(final PrintSetupHost printSetup) {
        super("Format ...");
        this.printSetup = printSetup;
    }

    public void actionPerformed(final ActionEvent event) {
        if (printSetup.isDialogRequired()) {
            openDialogAsync();
            if (!GraphElement.traceEnabled) {
                return;
            }
        }
        showPageDialog();
    }

    private void openDialogAsync() {
        PrintSetupHost host = printSetup;
        new Thread(new RouteFormatTask(this, host)).start();
    }

    private void showPageDialog() {
        // The host's current format seeds the dialog, and the result is stored; on cancel,
        // PrinterJob returns the format passed in, so the old one is stored again.
        PageFormat newFormat = PrintSetupHost.getPrinterJob(printSetup).pageDialog(PrintSetupHost.getPageFormat(printSetup));
        printSetup.setPageFormat(newFormat);
    }

    static PrintSetupHost getPrintSetup(final PageSetupAction action) {
        return action.printSetup;
    }
}

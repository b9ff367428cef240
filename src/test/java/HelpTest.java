/*
 * Opens the main window, chooses Help, and checks that the help form's editor pane loads
 * Help.html, whose text includes "Purchase Entry". It then activates a link to the page's #bill
 * anchor and checks that the pane moves there. Page loading happens asynchronously, so both checks
 * go through waitFor, which polls on the event thread.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

class HelpTest
{
	@Test
	void helpPageShowsAndItsLinksAreFollowed() throws Exception
	{
		// the program opens Help.html from its working directory
		Files.copy(Path.of(System.getProperty("basedir"), "Help.html"), Path.of("Help.html"),
			StandardCopyOption.REPLACE_EXISTING);
		FrmMain main = Forms.edtGet(FrmMain::new);
		JMenuItem help = Forms.menuItems(main.getJMenuBar()).stream()
			.filter(i -> i.getText().equals("Help")).findFirst().orElseThrow();
		Forms.click(help);
		// The main window is new, so the help form is the only frame on its desktop.
		JInternalFrame frame = main.desk.getAllFrames()[0];
		JEditorPane html = Forms.field(frame.getContentPane(), "html");
		waitFor(() -> html.getDocument().getLength() > 0);
		assertTrue(Forms.edtGet(() -> html.getDocument().getText(0, html.getDocument().getLength())).contains("Purchase Entry"));

		URL bill = new URL(html.getPage(), "#bill");
		Forms.edt(() -> html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED, bill)));
		waitFor(() -> "bill".equals(html.getPage().getRef()));
		main.dispose();
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, then asserts once more so that a timeout
	 * fails the test.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 100 && !Forms.edtGet(done::getAsBoolean); i++)
			Thread.sleep(50);
		assertTrue(Forms.edtGet(done::getAsBoolean));
	}
}

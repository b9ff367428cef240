/*
 * A scroll pane that shows a local HTML file in a read-only editor and follows activated links
 * inside that same editor. A link click saves the current cursor, shows the wait cursor, and
 * queues a PageLoader on the event thread. The loader loads the page, restores the previous
 * document with a beep if loading fails, and then queues itself again with a null URL to put the
 * cursor back.
 */
import java.awt.Container;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

class HtmlPane extends JScrollPane implements HyperlinkListener
{
    JEditorPane html;
	
	public HtmlPane(String docName) 
	{
	        try 
		{
			// A relative name is resolved against the working directory before being turned into a
			// file URL.
			String currentLoc = new File(docName).getAbsolutePath();
			String file = "file:" + currentLoc;
			URL u = new URL(file);
			
			// If loading fails, the error is shown; html then stays null and the viewport stays
			// empty.
			html = new JEditorPane(file);
			html.setEditable(false);
			html.addHyperlinkListener(this);
			JViewport vp = getViewport();
        	        	vp.add(html);
		} 
		catch (MalformedURLException e) {}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null, "" + e);
		}
	  	
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
	    	    	linkActivated(e.getURL());
	}

	protected void linkActivated(URL u) 
	{
		// The cursor is saved first so the loader's second pass can restore it.
		Cursor c = html.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		html.setCursor(waitCursor);
		SwingUtilities.invokeLater(new PageLoader(u, c));
	}

	class PageLoader implements Runnable 
	{
    		URL url;
    		Cursor cursor;
    		
		PageLoader(URL u, Cursor c) 
		{
			url = u;
			cursor = c;
		}
	
		public void run() 
		{
			// A null URL marks the second pass, which only restores the cursor and repaints.
			if (url == null) 
			{
				html.setCursor(cursor);
				Container parent = html.getParent();
				parent.repaint();
			} 
			else 
			{
				Document doc = html.getDocument();
					
				try
				{
					html.setPage(url);
				}
				catch (IOException ioe) 
				{
					// The document taken before setPage is put back, so a failed link leaves the
					// old page shown.
					html.setDocument(doc);
					getToolkit().beep();
				} 
				finally 
				{
					// queue a second pass that restores the original cursor
					url = null;
					SwingUtilities.invokeLater(this);
				}
			}
		}
	}
}

import javax.swing.JInternalFrame;

public class MusicHelp extends JInternalFrame
{
	/**
	 * A resizable, closable internal frame whose content is the given HTML help file.
	 */
	public MusicHelp(String heading,String fileName)
	{	    
		super(heading,true,true,true,true);
		setSize(500,350);
				
		setContentPane(new HtmlPane(fileName));
		setVisible(true);
	}
}

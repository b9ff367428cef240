/*
 * Builds the "Transfer Item" form, which shows today's date and the column headings of the
 * transfer table. It then adds TransferPanel rows to the same null-layout panel, passing each row
 * the title and a vertical offset. The frame is made visible before the rows are built, so rows
 * appear on a panel that is already showing.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class G2S extends JInternalFrame
{
	public JPanel pan;
	private JLabel lbl,lblItem , lblName , lblFrom , lblTo , lblQuantity, lblDate , dispDate , lblAQuantity ;
	int day , month ,year ;
	/**
	 * Private and never reassigned here, so row 0 gets offset 0 and rows 1 to 7 each get 40; how
	 * the offset is used is up to TransferPanel.
	 */
	private static int y=40;
	G2S(String title)
	{
		super("Transfer Item",false,true,false,true);
		setSize(700,600);
		lblDate = new JLabel(" Date ");
		lblDate.setFont(new Font("Arial" , 5,15));
		lblDate.setBounds(525,15,55,25);
		lblDate.setForeground(Color.BLACK);
		GregorianCalendar	gc= new GregorianCalendar();
		// Month is zero-based, hence the +1.
		day = gc.get(Calendar.DAY_OF_MONTH);
		month = (gc.get(Calendar.MONTH) +1);
		year = gc.get(Calendar.YEAR);
		dispDate = new JLabel();
		dispDate.setFont(new Font("Arial" , 5,15));
		dispDate.setBounds(580,15,100,25);
		// The parts are not zero-padded; day 7 of the first month shows as "7 / 1 / " followed by
		// the year.
		String tempDate = day+" / "+month + " / " +year;
		dispDate.setText(tempDate);
		dispDate.setForeground(Color.blue);

		lbl = new JLabel(" From Godown to Shop ");
		lbl.setBounds(5,5,200,30);
		lbl.setFont(new Font("Arial" , 5,15));
		
		lblItem = new JLabel(" Item Id ");
		lblItem.setBounds(15,40,75,25);
		
		lblName = new JLabel(" Name ");
		lblName.setBounds(90,40,75,25);

		lblFrom = new JLabel(" From ");
		lblFrom.setBounds(180,40,75,25);

		lblTo = new JLabel(" To ");
		lblTo.setBounds(270,40,75,25);
	
		lblAQuantity = new JLabel(" Available Quantity ");
		lblAQuantity.setBounds(360,40,75,25);

		lblQuantity = new JLabel(" Quantity ");
		lblQuantity.setBounds(450,40,75,25);
		pan = new JPanel();		
		pan.setLayout(null);
		pan.add(lblDate);
		pan.add(dispDate);
		pan.add( lbl);
		pan.add(lblItem);
		pan.add(lblName);
		pan.add(lblQuantity);
		pan.add(lblAQuantity);
		pan.add(lblFrom);
		pan.add(lblTo);
		getContentPane().add(pan,BorderLayout.CENTER);
		setVisible(true);
		// The array has ten slots, but only indexes 0 to 7 are filled.
		TransferPanel[] TP = new TransferPanel[10];
		// The title given to the constructor goes to every row rather than to the frame, whose
		// caption is fixed.
		TP[0] =  new TransferPanel(pan,title, 0 );
		TP[1] =  new TransferPanel(pan,title, y );
		TP[2] =  new TransferPanel(pan,title, y );
		TP[3] =  new TransferPanel(pan,title, y );
		TP[4] =  new TransferPanel(pan,title, y );
		TP[5] =  new TransferPanel(pan,title, y );
		TP[6] =  new TransferPanel(pan,title, y );
		TP[7] =  new TransferPanel(pan,title, y );
	
	}
}

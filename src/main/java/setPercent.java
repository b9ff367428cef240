/*
 * Shows a small window, centred on the screen, where a percentage value is typed and saved. Save
 * opens a fresh connection, inserts the typed text as one row into the Percent table through a
 * prepared statement, reports whether a row was written, then closes the statement and connection.
 * Cancel disposes the frame, and the focus listener methods are empty.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class setPercent extends JInternalFrame implements ActionListener, FocusListener
{

private JPanel pan = new JPanel();
private JLabel lblPer;
private JTextField txtPer;
private JButton btnSave, btnCancel;
private ResultSet rs=null;
/**
 * Null until the first Save; each Save replaces it with a new connection.
 */
private Connection con=null;
private Statement st=null;


	setPercent()
	{
		super(" Set Peceantage Value ");
		
		pan.setLayout(null);
		
		System.out.print("I m in percentage");
	
		setSize(300,200);

		// Centre the internal frame on the screen
			setLocation ((Toolkit.getDefaultToolkit ().getScreenSize ().width - getWidth ()) / 2, 
					( Toolkit.getDefaultToolkit ().getScreenSize ().height - getHeight ()) / 2); 

		
		lblPer = new JLabel(" Set Percentage " );
		lblPer.setBounds(20,25,125,25);

		// Its text is sent to the database as a string parameter, with no parsing here.
		txtPer = new JTextField();
		txtPer.setBounds(150,25,75,25);
		txtPer.requestFocus();

		btnSave = new JButton(" Save " );
		btnSave.setBounds(35,75,75,25);
		btnSave.addActionListener(this);

		btnCancel = new JButton(" Cancel " );
		btnCancel.setBounds(130,75,95,25);
		btnCancel.addActionListener(this);
		

		pan.add(lblPer);
		pan.add(txtPer);
		pan.add(btnSave);
		pan.add(btnCancel);
		
		getContentPane().add(pan,"Center");
		setVisible(true);
		System.out.println("At last");
	}
	
	public void actionPerformed(ActionEvent ae)
	{
			Object ob = ae.getSource();
			
			if( ob == btnSave )
			{
					System.out.println("btn save clicked");
					try
					{  
						// A new connection is opened on every Save click; one a failed save left open
						// is closed first.
						Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
						String ab="jdbc:odbc:Music";
						if(con!=null) con.close();
						con=null;
						con=DriverManager.getConnection(ab,"","");
						st=null;
						st= con.createStatement();   
				
					}
					catch (ClassNotFoundException e)
					{
							JOptionPane.showMessageDialog(null," Databse driver not found.");
							System.exit(0);
					}
					catch (SQLException e)
					{
						JOptionPane.showMessageDialog(null,"Unable to Connect to Database.");
						System.exit(0);
					}
				
						
					// With VALUES(?) and no column list, the table is expected to take a single
					// value per row, and each save adds a new row rather than changing an existing
					// one.
					String strInsert= "INSERT INTO Percent VALUES(?)";
					
					try
					{
						PreparedStatement ps = con.prepareStatement(strInsert);
						ps.setString(1, txtPer.getText());
						System.out.println("BEFORE");
						// executeUpdate returns the number of rows written; any count above zero
						// counts as a successful save.
						boolean bl= ps.executeUpdate() > 0;
						System.out.println("AFTER");
						if(bl)
						{
							JOptionPane.showMessageDialog(null,"Value has been changed");
						}
						else	
						{
							JOptionPane.showMessageDialog(null,"Problame while saving record.");
						}
			
						// These closes run only when the insert does not throw; after a
						// SQLException the connection stays open until the next Save closes it
						// first.
						ps.close();
						st.close();
						con.close(); 
					}
					catch(SQLException se)
					{
							JOptionPane.showMessageDialog(null,"Error... While executing query."); 
					}
		
			}
	
			if( ob == btnCancel )
			{
				// Only this internal frame is disposed, and no connection is opened or closed
				// here.
				this.dispose();
			}	


	}

	public void focusGained(FocusEvent fe){}
	public void focusLost(FocusEvent fe){}		


}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* ### ______________________________________ CLASS ITEM TRANSFER FOR TRANSFERING ITEMS BETWEEN GODOWNS ____________________________________________ #### */
class TransferPanel implements ActionListener ,FocusListener
{
	/**
	 * One row of the item-transfer form, with its controls placed on the supplied panel, which is
	 * expected to use absolute positioning since every control gets explicit bounds.
	 */
	private JComboBox comboId , comboFrom , comboTo;
	private JTextField txtItemName , txtQuantity , txtAQuantity ;
	private JButton btnTransfered;
	private JPanel pan;
	private Statement st = null, st1 , st3 , st4 ;
	private ResultSet rs = null , rs1 ;
	private Connection con = null;
	/**
	 * Holds the IId and IName values read from Godown1; both grow when that table holds more rows.
	 */
	private String[] cn1 = new String[100];
	private String[] cn2 = new String[100];
	/**
	 * Static, so the counters are shared by every TransferPanel; the constructor resets i before
	 * each load.
	 */
	private static int j , i = 0 ;
	private static String strFrom , strTo ;
	/**
	 * Static, so each new panel moves the next row down: starting at 80, two panels built with
	 * y = 35 land at 115 and then 150. The first panel of a form (y = 0) starts again at 80.
	 */
	static int  y2=80;

	/**
	 * Builds one row at the accumulated y2, loads item IDs and adds seven controls to pan.
	 */
	TransferPanel(JPanel pan , String addedName , int y) 
	{
		this.pan = pan ;
		y2 = y == 0 ? 80 : y2 + y ;
	
		try
		{ 
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			con = DriverManager.getConnection("jdbc:odbc:Music","","");
			st = con.createStatement();  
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

        comboId = new JComboBox();
		comboId.setBounds(15,y2,40,25);
		comboId.addActionListener(this);
	
		txtItemName = new JTextField();
		txtItemName.setBounds(60,y2,80,25);
		txtItemName.setEditable(false);
	
		comboFrom = new JComboBox();
		comboFrom.setBounds(155,y2,80,25);
		comboFrom.addItem("Shop");
		comboFrom.addItem("Godown1");
		comboFrom.addItem("Godown2");
		comboFrom.addItem("Godown3");
		comboFrom.addItem("Godown4");
		comboFrom.setEditable(false);
		comboFrom.addActionListener(this);

		comboTo = new JComboBox();
		comboTo.setBounds(250,y2,80,25);
		comboTo.addItem("Shop");
		comboTo.addItem("Godown1");
		comboTo.addItem("Godown2");
		comboTo.addItem("Godown3");
		comboTo.addItem("Godown4");
		comboTo.addActionListener(this);

		txtAQuantity =  new JTextField();
		txtAQuantity.setBounds(345,y2,80,25);
		txtAQuantity.setEditable(false);
		txtAQuantity.setToolTipText("Shows the available quantity of item");

		txtQuantity = new JTextField();
		txtQuantity.setBounds(440,y2,80,25);
		txtQuantity.setToolTipText("Enter the quantity whitch is to bo transfer." );
		
		btnTransfered = new JButton(" Transfered " );
		btnTransfered.setBounds(535,y2,100,25);
		btnTransfered.addActionListener(this);
		
		try
		{
			// Without this reset a second panel would continue counting from where the previous
			// panel stopped.
			i = 0;
			
			/* ## ----------------- TO ADD ITEM ID'S By Default of Goawn 1 to Combo Box --------------------- ##	*/
			st = con.createStatement();
			// The ID list always comes from Godown1, whatever location is later picked in
			// comboFrom.
			rs = st.executeQuery("Select IId,IName from Godown1");
			
			while (rs.next())
			{
				if (i == cn1.length)
				{
					cn1 = Arrays.copyOf(cn1, i * 2);
					cn2 = Arrays.copyOf(cn2, i * 2);
				}
				cn1[i] = rs.getString(1);
				cn2[i] = rs.getString(2);
				i++;
			}
			j = 0;
			while (j < i)
			{
				// Adding the first ID selects it, and because the listener is already registered
				// this runs actionPerformed for comboId while the row is still being built.
				comboId.addItem(cn1[j]);
				j++;
			}
			System.out.println(""+cn2[2]);
			comboId.setSelectedItem(2);
			st.close() ;
			
		}
		catch(SQLException e)
		{
			JOptionPane.showMessageDialog(null, " Problem Occurs While Loading Form.");
		}

		this.pan.add(comboId);
		this.pan.add(txtItemName);
		this.pan.add(comboFrom);
		this.pan.add(comboTo);
		this.pan.add(txtAQuantity);
		this.pan.add(txtQuantity);
		this.pan.add(btnTransfered );

	}
	
	public void actionPerformed(ActionEvent ae)
	{
			Object ob = ae.getSource();
			// Every event, whichever control fired it, needs a numeric ID selected in comboId.
			int id = Integer.parseInt(comboId.getSelectedItem().toString());
			int toQty = 0;
						
			/* ### ------------------ if both from and to loc are same to transfer then warn user. ----------------- ### */
			if( ob == comboTo)
			{
				System.out.println(""+comboTo.getSelectedItem());
				// Comparing indexes works because both combos list the same five locations in the
				// same order. This only warns and does not clear the selection.
				if( comboFrom.getSelectedIndex() == comboTo.getSelectedIndex())
				{
					JOptionPane.showMessageDialog(null,"You can not Transfer Items within same location");
					comboTo.requestFocus();
					comboTo.setToolTipText("Do not use same location to transfer the items. " ); 
				}
			}

			/* ### ------------------- to check if Combo Id is Clicked -------------------- #### */
			if( ob == comboId )
			{
				try
				{   
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					con.close();
					con = DriverManager.getConnection("jdbc:odbc:Music","","");
					st = con.createStatement();  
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

				String strItem = "select * from Godown1 where IId="+id+"" ;
			
				try				
				{
					st = null; rs = null;
					st = con.createStatement();
					System.out.println("Before Query ");
					rs = st.executeQuery(strItem);
					System.out.println("After item selected");
					// If no row matches, reading the columns below throws SQLException and the
					// user sees "Item not found."
					rs.next();
					txtItemName.setText(rs.getString(2));
					System.out.println(" "+rs.getString(1));
					System.out.print(" "+String.valueOf(rs.getInt(3)));
					System.out.print(" "+rs.getString(4));
					st.close() ;
				}
				catch(SQLException e)
				{
					System.out.println(e);
					JOptionPane.showMessageDialog(null,"Item not found.");
				}
			}


			/* ### ------------------- to check if Combo From or Transfered is Clicked --------------------- ### */
			if( ob == comboFrom || ob == btnTransfered)
			{
				String strFrom = comboFrom.getSelectedItem().toString();
				// The selected location text is used as the table name, so every entry in
				// comboFrom must be a table whose column 6 is the quantity.
				String cQry = "select * from "+strFrom+" where IId="+id+"";
				
				try				
				{
					st = null; rs = null;
					st = con.createStatement();
					System.out.println("Before Query ");
					rs = st.executeQuery(cQry);
					System.out.println("After item selected");
					rs.next();
					System.out.println(" "+rs.getString(1));
					
					// Read again when Transfered is pressed, so totalQty is the From location's
					// stock of the selected item at that moment.
					txtAQuantity.setText(""+rs.getInt(6));
					st.close() ;
				}
				catch(SQLException e)
				{
					System.out.println(e);
					txtAQuantity.setText("");
					JOptionPane.showMessageDialog(null,"Item not found.");
				}
			}

			/* ### ---------------------- to check if Transfered is clicked -------------------------- ### */
			if( ob == btnTransfered )
			{
				System.out.println(" Transfered ");
				
				// Only an empty field is rejected here; non-numeric text fails when it is parsed
				// below.
				if( txtQuantity.getText().equals(""))
				{
					JOptionPane.showMessageDialog(null,"Quantity is not provided.");
					txtQuantity.requestFocus();
				}
				else if( comboFrom.getSelectedIndex() == comboTo.getSelectedIndex())
				{
					JOptionPane.showMessageDialog(null,"You can not Transfer Items within same location");
					comboTo.requestFocus();
				}
				// With no From stock of this item, "Item not found." has been shown above.
				else if( !txtAQuantity.getText().equals(""))
				{
				try
				{   
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					con.close();
					con = DriverManager.getConnection("jdbc:odbc:Music","","");
					st = con.createStatement();  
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

					// The From location's quantity, read above for this press.
					int totalQty = Integer.parseInt(txtAQuantity.getText());
					int selQty = Integer.parseInt(txtQuantity.getText());

					/* #### ------------------ Check section to check that avaialbe qty. is not less than transfer qty. ---------------------- ### */
					if ( totalQty < selQty )
					{
						JOptionPane.showMessageDialog(null,"Only "+String.valueOf(totalQty) + " Items are available");
						txtQuantity.requestFocus();
					}
					else
					{
						// The quantity the destination will receive is added to the destination
						// row's quantity.
						String itemQuery = "select * from "+comboTo.getSelectedItem()+" where IId="+id+"";
						try
						{
							st1 = null;
							st1 = con.createStatement();
							rs1 =null;
							rs1 = st.executeQuery(itemQuery);
							rs1.next();
							toQty = rs1.getInt(6);
							System.out.println(String.valueOf(toQty));
							st1.close() ;
						}
						catch( SQLException e)
						{
							System.out.println(e.getMessage());
							JOptionPane.showMessageDialog(null,"Item not found.");
							return;
						}

						// With 10 available, 4 requested and 7 in the destination, the source becomes
						// 6 and the destination 11.
						int updateFqty = totalQty - selQty ;
						int updateTqty = selQty + toQty ;

						// The source location first, so the first update lowers the source row.
						String strLocation = comboFrom.getSelectedItem().toString() ;
						String update1 = "Update "+strLocation+" set Quantity="+updateFqty+" Where IId="+id+"";
						
						System.out.println("Requested quantity = "+selQty );					
						System.out.println("Shop quantity = "+toQty);
						System.out.println("Total Shop Quantity = "+updateTqty);	
						System.out.println(" NEXT LINE ");
						
						
						/* ### ------------------------- Updating send quantity into data base --------------------- #### */
						try
						{
							System.out.println(" IN TRY ");	
							System.out.println(" After 1 ");
							st3 = con.createStatement();
							System.out.println(" After Update 1 ");
							// The two updates run as separate statements, so a failure in the
							// second leaves the source already reduced; a failure in the first
							// stops the transfer.
							st3.executeUpdate( update1 );
							System.out.println(" After EXCUTION Update 1 ");
																		
						}
						catch(SQLException e)
						{
							System.out.println(e);
							JOptionPane.showMessageDialog(null,""+e);
							return;
						}
						
						try
						{ 	
								// then the destination, for the second update.
								strLocation = comboTo.getSelectedItem().toString() ;
								update1 = "Update "+strLocation+" set Quantity="+updateTqty+" Where IId="+id+"";
								st4 = null;
								st4 = con.createStatement();
								System.out.println(" After Update 2 ");
								st4.executeUpdate( update1 );							
								System.out.println(" After EXCUTION Update 2 ");
								con.commit();
								st.close();
								con.close();

						}
						catch(SQLException e)
						{
							System.out.println(e);
							JOptionPane.showMessageDialog(null,""+e);
						}

						// Once both updates have run, the row is locked, whether or not the second
						// succeeded.
						txtQuantity.setEditable(false);
						btnTransfered.setEnabled(false);
						comboId.setEnabled(false);
						comboFrom.setEnabled(false);
						comboTo.setEnabled(false);

			}
		}
	}
}

	public void focusGained(FocusEvent fe){}
	public void focusLost(FocusEvent fe){}

/* ######################################### finished CLASS ITEM TRANSFER ########################################## */	
}

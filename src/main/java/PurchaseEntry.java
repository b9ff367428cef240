/*
 * Builds an internal frame for recording a purchase of a stock item against the ODBC data source
 * "Music". The constructor opens a connection, loads item ids from the Item table into an editable
 * combo and places the input fields at fixed positions, with key filters that beep and drop
 * disallowed characters. actionPerformed handles events from both combos and the three buttons,
 * and first closes and reopens the shared con and st fields. Choosing an item sets itemId,
 * itemName and the name field, and Save later passes those values to saveShop. saveShop inserts
 * one row into the table named by the "Move to" choice and one row into ItemRate.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The frame is the action listener for its own item combo, destination combo and buttons, so
 * actionPerformed tells them apart by comparing the event source.
 */
public class PurchaseEntry extends JInternalFrame implements ActionListener,FocusListener
{
	private JPanel panPurchase;
	private JLabel lblItemId,lblItemName,lblItemPRate,lblItemRRate,lblVendor,lblQuantity,lblMoveTo,lblDate;
	private JLabel lblMinStock,lblPrevStock,temp,dispDate,lblTemp;
	/**
	 * day, month and year are read once, when the form opens, and every later save uses them.
	 * itemId holds the id from the last Select Item event.
	 */
	private int id1=0,day,itemId=0;
	int month,year;
	/**
	 * Only the first count slots are filled. If Item returns no rows, cn1[0] stays null, and the
	 * constructor checks for that before preselecting an item.
	 */
	private String cn1[] = new String [100];
	private String itemName;
	private JTextField txtItemName,txtItemPRate,txtItemRRate,txtVendor,txtQuantity,txtDate,txtMinStock,txtPrevStock;
	private JComboBox comboItemId,comboMoveTo;
	JButton btnSave,btnClear,btnCancel;
	/**
	 * st and con are shared by every method and are replaced on each reconnect, so a statement
	 * obtained earlier is not kept across events.
	 */
	private Statement st=null;
	private Connection con=null;
	ResultSet rs=null;
	
	PurchaseEntry()
	{
		// The flags make the frame closable and iconifiable, but not resizable or maximizable.
		super("Purchase Entry",false,true,false,true);
		setSize(310,410);
		lblTemp=new JLabel("------------------------------------------------------------------");
		lblTemp.setBounds(15,32,300,10);
		try
		{
			// If the JDBC-ODBC bridge driver cannot be loaded, or the connection fails, the whole
			// JVM exits, because the form has no data source to work from.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			con = DriverManager.getConnection("jdbc:odbc:Music","","");
											
			st=con.createStatement();
		}catch(ClassNotFoundException cn)
		{	
			JOptionPane.showMessageDialog(null," Databse driver not found.");
			System.exit(0);
		}catch(SQLException se)
		{
			JOptionPane.showMessageDialog(null,"Unable to Connect to Database.");
			System.exit(0);
		}
		lblDate=new JLabel(" Date ");
		lblDate.setBounds(175,15,85,25);
		lblDate.setForeground(Color.BLACK);
		GregorianCalendar gc = new GregorianCalendar();
		day=gc.get(gc.DAY_OF_MONTH);
 		// Calendar.MONTH counts from zero, so 1 is added. For example, a raw value of 2 becomes
 		// month 3, and dispDate then shows day/month/year unpadded, such as 5/3 followed by the
 		// year.
 		month=(gc.get(gc.MONTH))+1;
 		year=gc.get(gc.YEAR);
 		
 		dispDate=new JLabel();
 		dispDate.setBounds(215,15,100,25);
 		String stDate=day+"/"+month+"/"+year;
 		dispDate.setText(stDate);
 		
		lblItemId=new JLabel(" Select Item ");
		lblItemId.setBounds(15,50,120,25);
		comboItemId=new JComboBox();
		comboItemId.setBounds(150,50,120,25);
		comboItemId.setEditable(true);
		try
		{
			int count=0,temp=0;
			rs=st.executeQuery("Select * from Item");
			while(rs.next())
			{
				// Column 1 of Item supplies the ids listed in the combo; cn1 grows as needed.
				if(count==cn1.length)
					cn1=Arrays.copyOf(cn1,count*2);
				cn1[count]=rs.getString(1);
				count++;
			}
			for(int j=0;j<count;j++)
				comboItemId.addItem(cn1[j]);
			// String concatenation turns a null first slot into the text "null", so an empty Item
			// table still prints a line.
			System.out.println(""+cn1[0]);
			// The listener is attached only after the list is filled, because addItem on an empty
			// combo selects the first item and fires an action event; firing it here would reach
			// actionPerformed before txtItemName exists. The first item is selected once the name
			// field is built.
			comboItemId.addActionListener(this);
			rs.close();
		}catch(SQLException se)
		{
			// If the query fails during the loop, the combo keeps only the ids added so far and
			// the listener is not attached.
			JOptionPane.showMessageDialog(null,"Error in excution of query.");
		}
		
		lblItemName=new JLabel(" Item Name ");
		lblItemName.setBounds(15,80,120,25);
		txtItemName=new JTextField();
		txtItemName.setEditable(false);
		txtItemName.setBounds(150,80,120,25);
		// This needs txtItemName to exist already, because the selection event is handled at once
		// and writes the item's name into that field.
		if(cn1[0]!=null)
			comboItemId.setSelectedItem(cn1[0]);
		
		lblItemPRate=new JLabel(" Purchase Rate ");
		lblItemPRate.setBounds(15,110,120,25);
		txtItemPRate=new JTextField();
		txtItemPRate.setBounds(150,110,120,25);
		txtItemPRate.setToolTipText("Enter the Purchase Rate here.");
		txtItemPRate.setHorizontalAlignment(JTextField.RIGHT);
		// Each typed character that is not a digit is consumed with a beep, so a decimal point or
		// a minus sign never reaches the field. Save relies on this when it parses the text with
		// Integer.parseInt.
		txtItemPRate.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent ke)
				{
					char c=ke.getKeyChar();
					if(!Character.isDigit(c))
					{
						getToolkit().beep();
						ke.consume();
					}
				}
			});
		
		lblItemRRate= new JLabel(" Ratail Rate ");
		lblItemRRate.setBounds(15,140,120,25);
		txtItemRRate= new JTextField();
		txtItemRRate.setBounds(150,140,120,25);
		txtItemRRate.setToolTipText("Enter the Retail Rate here.");
		txtItemRRate.setHorizontalAlignment(JTextField.RIGHT);
		txtItemRRate.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent ke)
				{
					char c=ke.getKeyChar();
					if(!Character.isDigit(c))
					{
						getToolkit().beep();
						ke.consume();
					}
				}
			});
		
		lblVendor=new JLabel(" Vendor Name");
		lblVendor.setBounds(15,170,185,25);
		txtVendor=new JTextField();
		txtVendor.setBounds(150,170,120,25);
		txtVendor.setToolTipText("Enter the Vendor Name here.");
		txtVendor.requestFocus();
		// Vendor names accept only letters, spaces and backspace. Digits and punctuation are
		// rejected.
		txtVendor.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent ke)
				{
					char c=ke.getKeyChar();
					if(!(Character.isLetter(c) || c=='\b'||c==' '))
					{
						getToolkit().beep();
						ke.consume();
					}
				}
			});
		lblQuantity=new JLabel(" Quantity ");
		lblQuantity.setBounds(15,200,120,25);
		txtQuantity=new JTextField();
		txtQuantity.setBounds(150,200,120,25);
		txtQuantity.setToolTipText("Enter How much Quantity you have to purchase.");
		txtQuantity.setHorizontalAlignment(JTextField.RIGHT);
		// Quantity and, below, minimum stock accept digits and backspace only, so both parse as
		// non-negative whole numbers.
		txtQuantity.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent ke)
				{
					char c=ke.getKeyChar();
					if(!(Character.isDigit(c)||c=='\b'))
					{
						getToolkit().beep();
						ke.consume();
					}
				}
			});
		
		lblMoveTo=new JLabel(" Move to ");
		lblMoveTo.setBounds(15,230,120,25);
		comboMoveTo=new JComboBox();
		// These entries double as table names. Save inserts into the table that matches the
		// selected text, and selecting an entry reads from that same table.
		comboMoveTo.addItem("Shop");
		comboMoveTo.addItem("Godown1");
		comboMoveTo.addItem("Godown2");
		comboMoveTo.addItem("Godown3");
		comboMoveTo.addItem("Godown4");
		comboMoveTo.setBounds(150,230,120,25);
		comboMoveTo.addActionListener(this);
		comboMoveTo.setSelectedItem(1);
		
		lblMinStock=new JLabel(" Min Stock Level ");
		lblMinStock.setBounds(15,260,120,25);
		txtMinStock=new JTextField();
		txtMinStock.setBounds(150,260,120,25);
		txtMinStock.setHorizontalAlignment(JTextField.RIGHT);
		txtMinStock.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent ke)
				{
					char c=ke.getKeyChar();
					if(!(Character.isDigit(c)||c=='\b'))
					{
						getToolkit().beep();
						ke.consume();
					}
				}
			});

		lblPrevStock=new JLabel(" Perv. Stock ");
		lblPrevStock.setBounds(15,290,120,25);
		lblPrevStock.setForeground(Color.RED);
		txtPrevStock=new JTextField();
		txtPrevStock.setBounds(150,290,120,25);
		// The field is read-only and is filled by the destination-combo handler from column 6 of
		// the destination table.
		txtPrevStock.setEditable(false);
		txtPrevStock.setForeground(Color.RED);

			
		panPurchase=new JPanel();
		// With no layout manager, each component appears only where its setBounds call puts it.
		panPurchase.setLayout(null);
			System.out.println(" No problem ");
		panPurchase.add(lblDate);
		panPurchase.add(dispDate);
		panPurchase.add(lblItemId);
		panPurchase.add(lblTemp);
		panPurchase.add(comboItemId);	
		panPurchase.add(lblItemName);
		panPurchase.add(txtItemName);
		panPurchase.add(lblItemPRate);
		panPurchase.add(txtItemPRate);
		panPurchase.add(lblItemRRate);
		panPurchase.add(txtItemRRate);
		panPurchase.add(lblVendor);
		panPurchase.add(txtVendor);
		panPurchase.add(lblQuantity);
		panPurchase.add(txtQuantity);
		panPurchase.add(lblMoveTo);
		panPurchase.add(comboMoveTo);
		panPurchase.add(lblMinStock);
		panPurchase.add(txtMinStock);
		panPurchase.add(lblPrevStock);
		panPurchase.add(txtPrevStock);

		btnSave=new JButton(" Save ");
		btnSave.setBounds(20,320,70,25);
		btnSave.addActionListener(this);
		btnClear=new JButton(" Clear ");
		btnClear.setBounds(100,320,70,25);
		btnClear.addActionListener(this);
		btnCancel=new JButton(" Cancel ");
		btnCancel.setBounds(190,320,80,25);
		btnCancel.addActionListener(this);
		panPurchase.add(btnSave);
		panPurchase.add(btnClear);
		panPurchase.add(btnCancel);
		getContentPane().add(panPurchase,BorderLayout.CENTER);
		setVisible(true);
	}			
		
	/**
	 * Every event, Clear and Cancel included, first closes and reopens the connection. Closing a
	 * connection that is already closed is a no-op in JDBC, so this also works after saveShop has
	 * closed it.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object gotit=ae.getSource();
		try
		{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			con.close();
			con = DriverManager.getConnection("jdbc:odbc:Music","","");
							
			st=con.createStatement();
			
		}catch(ClassNotFoundException cn)
		{	
			JOptionPane.showMessageDialog(null," Databse driver not found.");
			System.exit(0);
		}catch(SQLException se)
		{
			JOptionPane.showMessageDialog(null," Unable to Connect to Database.");
			System.exit(0);
		}
			if(gotit==comboItemId)		// on select item
			{
				System.out.println(" Combo Selected ");
				
				// The selected text must be a whole number, since it is parsed as an int and
				// placed unquoted into the query.
				itemId=Integer.parseInt(comboItemId.getSelectedItem().toString());
				System.out.println(""+itemId);
				String query="Select * from Item where IId="+itemId+"";
				try
				{
					st=null;
					st=con.createStatement();
					System.out.println("Before");
					ResultSet rs11=st.executeQuery(query);
					System.out.println("After");
					// When no Item row matches, reading column 2 raises an SQLException. The error
					// dialog then appears, and txtItemName and itemName keep their earlier values.
					rs11.next();
					itemName=rs11.getString(2);
					txtItemName.setText(itemName);
					st.close();
				}catch(SQLException se)
				{JOptionPane.showMessageDialog(null," Error in excution of query."+se.getMessage());}
				
				}
				
		else if(gotit==btnClear)
			{
				txtItemPRate.setText("");
				txtItemRRate.setText("");
				txtVendor.setText("");
				txtQuantity.setText("");
				txtMinStock.setText("");
			}// end if
		else if(gotit==btnCancel)
			{
				dispose();
			}
		else if(gotit==btnSave)
		{
      				String strMoveTo= comboMoveTo.getSelectedItem().toString();

      				// Fields are checked in on-screen order. The first empty one gets a message
      				// and the focus, and the handler returns without saving.
      				if(txtItemPRate.getText().equals(""))
				{
				JOptionPane.showMessageDialog(null," Item's Purchase Rate is not provided. ");
				txtItemPRate.requestFocus(true);
				return;
				}
			else if(txtItemRRate.getText().equals(""))
				{
				JOptionPane.showMessageDialog(null," Item Retail Rate is not provided. ");
				txtItemRRate.requestFocus(true);
				return;
				}
			else if(txtVendor.getText().equals(""))
				{
				JOptionPane.showMessageDialog(null," Vendor is not provided. ");
				txtVendor.requestFocus(true);
				return;
				}
			else if(txtQuantity.getText().equals(""))
				{
				JOptionPane.showMessageDialog(null," Quantity is not provided. ");
				txtQuantity.requestFocus(true);
				return;
				}
			else if (txtMinStock.getText().equals(""))
				{
				JOptionPane.showMessageDialog(null," Minimum stock level is not provided. ");
				txtMinStock.requestFocus(true);
				return;
				}
				
				
				// The item id and name passed on come from the last Select Item event, which the
				// form fires for the item shown when it opens.
				long clprate=Integer.parseInt(txtItemPRate.getText());
				// The rates are parsed as int and widened to long. For example, "120" becomes
				// 120L.
				long clrrate=Integer.parseInt(txtItemRRate.getText());
				String clstrVendor=txtVendor.getText();
				int clquantity=Integer.parseInt(txtQuantity.getText());
				int clminstock=Integer.parseInt(txtMinStock.getText());
				// Every saved row is credited to the fixed user name "Administrator".
				String transuser="Administrator";
				// Both branches pass the same arguments, so saveShop picks the destination table
				// from strMoveTo alone; the branch changes only the console text.
				if(strMoveTo.equals("Godown1"))
					{
						System.out.print("Godown1");
						saveShop(itemId,itemName,clprate,clrrate,clstrVendor,clquantity,strMoveTo,clminstock,day,month,year,transuser);
					}
				else
					{
						System.out.print("Shop");
						saveShop(itemId,itemName,clprate,clrrate,clstrVendor,clquantity,strMoveTo,clminstock,day,month,year,transuser);	
					}
		}// end else if
			// This check sits outside the else-if chain, yet it can match only destination-combo
			// events, so this path reconnects a second time for the same event.
			if(gotit==comboMoveTo)
			{
				try
				{
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					con.close();
					con = DriverManager.getConnection("jdbc:odbc:Music","","");
					
					st=null;
					st=con.createStatement();
				}catch(ClassNotFoundException cn)
				{	
					JOptionPane.showMessageDialog(null," Databse driver not found.");
					System.exit(0);
				}catch(SQLException se)
				{
					JOptionPane.showMessageDialog(null," Unable to Connect to Database.");
					System.exit(0);
				}
					String compareStr=comboMoveTo.getSelectedItem().toString();
					System.out.print(""+compareStr);
					// This local variable hides the field and reads the item combo's current text,
					// not the id saved by the last item event.
					int itemId=Integer.parseInt(comboItemId.getSelectedItem().toString());
					// Column 6 is read as the previous stock. In rows written by saveShop, column
					// 6 holds the purchased quantity.
					String prevQuantitySt="select * from "+compareStr+" where IId="+itemId+"";
					try
					{
						ResultSet rs100=con.createStatement().executeQuery(prevQuantitySt);
						rs100.next();
						int prevQuantity=rs100.getInt(6);
						txtPrevStock.setText(""+prevQuantity);		
					
					}catch(SQLException sex)
					{
						// Any SQLException shows this message, including the case where the
						// destination table has no row for the item, and txtPrevStock keeps its
						// previous value.
						JOptionPane.showMessageDialog(null,"  No Stock is available.\n\n  Please Purchase the Item.");
					}
			}
		}
	/**
	 * Reopens the connection, binds the fourteen values in column order and inserts them into the
	 * destination table. It then adds the item's rates to ItemRate and clears the input fields
	 * once the first insert completes.
	 */
	private void saveShop(int itemId,String itemName,long clprate,long clrrate,String clstrVendor,int clquantity,String clstrMoveTo,int clminstock,int day,int month,int year,String transUser)
	{
				System.out.println("In function godown");
				try
				{
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					con.close();
					con = DriverManager.getConnection("jdbc:odbc:Music","","");
							
					st=con.createStatement();
							
				}catch(ClassNotFoundException cn)
				{	
					JOptionPane.showMessageDialog(null," Databse driver not found.");
					System.exit(0);
				}catch(SQLException se)
				{
					JOptionPane.showMessageDialog(null," Unable to Connect to Database.");
					System.exit(0);
				}
				System.out.println("After databse loading");
				System.out.println(""+itemId+" "+itemName+" "+clprate+" "+clrrate+" "+clstrVendor+" "+clquantity+" "+clstrMoveTo+" "+clminstock+" "+day+" "+" "+month+" "+year+" "+transUser);
				// the table name comes from the fixed "Move to" list; the values are bound as parameters
   				String query="INSERT INTO "+clstrMoveTo+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// Only numeric values are joined into this statement. For example, item 7 bought at
			// 120 and sold at 150 gives VALUES(7,120,150).
			String query1="INSERT INTO ItemRate VALUES("+itemId+","+clprate+","+clrrate+")";
				try
				{
					st=null;
					st=con.createStatement();
					PreparedStatement ps=con.prepareStatement(query);
					ps.setInt(1,itemId);
					ps.setString(2,itemName);
					ps.setLong(3,clprate);
					ps.setLong(4,clrrate);
					ps.setString(5,clstrVendor);
					ps.setInt(6,clquantity);
					ps.setString(7,clstrMoveTo);
					ps.setInt(8,clminstock);
					ps.setInt(9,day);
					ps.setInt(10,month);
					ps.setInt(11,year);
					ps.setString(12,transUser);
					// Parameter 13 takes the quantity again and parameter 14 is fixed at 0, so the
					// destination table must have exactly fourteen columns in this order.
					ps.setInt(13,clquantity);
					ps.setInt(14,0);
					// For an INSERT, execute returns false because the result is an update count.
					// A failed insert throws instead, so it reaches the catch block, not the else
					// branch.
					boolean exeStatus=ps.execute();
					// The ItemRate row is written only after the destination insert has run
					// without an exception. A new JDBC connection starts in auto-commit mode, so
					// the first row is already stored if this insert fails.
					con.createStatement().execute(query1);
					System.out.println(""+exeStatus);
					if(exeStatus==false)
					{
						JOptionPane.showMessageDialog(this,"Record has been saved.");
						con.commit();	//Committing the transaction
						txtItemPRate.setText("");
						txtItemRRate.setText("");
						txtVendor.setText("");
						txtQuantity.setText("");
						txtMinStock.setText("");
					}
					else
						{JOptionPane.showMessageDialog(this,"Problem while Saving the Record.");}
							
						// The connection is closed here, and the next event reopens it before
						// doing any work.
						st.close();
						con.commit();
						con.close();
				}catch(SQLException se)
				{
					System.out.println(se);
					JOptionPane.showMessageDialog(null," "+se);
				}
			
			}// end of function godown
	
	/**
	 * These methods are empty and exist only to satisfy FocusListener.
	 */
	public void focusGained(FocusEvent fe)
	{
	}
	public void focusLost(FocusEvent fe)
	{
	}
	
}// end of PurchaseEntry class

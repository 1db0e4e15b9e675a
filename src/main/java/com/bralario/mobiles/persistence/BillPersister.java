/*
 * Saves and loads phone bills as serialized Java objects, with raw bills under the .rmb extension
 * and processed bills under .pmb, and imports raw bills from CSV through BillParser. The public
 * dialog methods open a JFileChooser at the path stored under P_BILLPATH in the user preferences.
 * They store the chosen file's path back there, then pass the file to a private loader or a
 * persist method. Every loader reads through the BILL_CLASSES filter and turns read failures into
 * MobileException, while cancelling a dialog yields null or an empty string. All state is static,
 * so every method shares that preference and the one date formatter.
 */
package com.bralario.mobiles.persistence;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.parse.BillParser;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.util.MiscUtils;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class BillPersister
{
	/**
	 * Entries are logged under the MobileWindow category, not under this class.
	 */
	private static Logger mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class);

	
	public static final String P_PREFIX = "BillPersister.";
	public static final String P_BILLPATH = P_PREFIX+"BillPath";

	public static final String BILLBASE_DIRECTORY = "BillData";
	public static final String TEMP_FILENAME = "Temp";

	/**
	 * Fallback used by getBillPath when no preference is stored; these three paths are fixed once,
	 * when the class loads.
	 */
	public static final String BILL_DIRECTORY = SystemSettings.getProgramPath() + "//bills" ;
	public static final String DATA_DIRECTORY = SystemSettings.getProgramPath() + "//tariffs";
	public static final String STD_DIRECTORY = SystemSettings.getProgramPath() + "//codes";
	
	/**
	 * Pattern for date-based file names: two-digit day, two-digit month and four-digit year joined
	 * by hyphens.
	 */
	private static SimpleDateFormat mFormatter = new SimpleDateFormat("dd-MM-yyyy")	;

	/* A bill file may come from anyone: only the classes a saved bill holds are read from it */
	private static final ObjectInputFilter BILL_CLASSES = ObjectInputFilter.Config.createFilter(
		"com.bralario.mobiles.bill.*;com.bralario.mobiles.parse.*;java.lang.String;java.util.Calendar;"
		+ "java.util.GregorianCalendar;java.util.TimeZone;java.util.SimpleTimeZone;sun.util.calendar.ZoneInfo;!*");

	
	/**
	*	Returns the bill path stored in the user preferences.
	*	@return path
	*/
	public static String getBillBaseDirectory()
	{
		// Unlike getBillPath, this gives back whatever the preference holds, including null, with
		// no fallback to BILL_DIRECTORY.
		return UserPreferences.getProperty(P_BILLPATH);
	}
	
	public static String getDataDirectory()
	{
		return DATA_DIRECTORY;
	}
	
	private static String getBillPath()
	{
		// After any dialog save or load this holds the full path of the last chosen file, not just
		// a directory.
		String path = UserPreferences.getProperty(P_BILLPATH);
		
		if(path == null)
			path = BILL_DIRECTORY;
	
		return path;
	}
	
	private static void setBillPath(String path)
	{
		UserPreferences.setProperty(P_BILLPATH, path);
	}
	
	public static void persistRawBillDraft(RawBillHolder rawBill) throws MobileException
	{
		// No directory is prefixed, so the draft is written as Temp.rmb in the working directory
		// and each draft replaces the one before.
		String fullFilename = TEMP_FILENAME+".rmb";
		
		persistRawBill(rawBill, fullFilename);
	}
	
	/**
	 * Returns the path as typed, without the .rmb that persistRawBill may add, or an empty string
	 * when the dialog is cancelled.
	 */
	public static String persistRawBillAs(RawBillHolder bill, Frame parent) throws MobileException
	{
		JFileChooser fc = new JFileChooser(getBillPath());

		fc.addChoosableFileFilter(new RawBillFilter());
		
		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showSaveDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			// Both the name as typed and the name with .rmb added are checked, because
			// persistRawBill appends the extension when it is missing; typing "march" when
			// "march.rmb" exists still asks before overwriting.
			if(fc.getSelectedFile().exists() == false && new File(fc.getSelectedFile().getPath()+".rmb").exists() == false)
			{
				setBillPath(fc.getSelectedFile().getPath());
			
				// The target is read back through getBillPath, so the save goes wherever the
				// preference now points.
				persistRawBill(bill, getBillPath());
			
				return fc.getSelectedFile().getPath();
			}
			else
			{
				int erc = BralarioDialog.showDialog(parent, 2, "Bill Question", "Are you sure?", 
													"A file exists with the same name. Do you want to overwrite it?", 2);
				
				// Only a result of 1 saves; any other answer reopens the chooser by recursion, so
				// the user can pick another name or cancel, which returns an empty string.
				if(erc == 1)
				{
					setBillPath(fc.getSelectedFile().getPath());
			
					persistRawBill(bill, getBillPath());
			
					return fc.getSelectedFile().getPath();
				}
				else
				{
					return persistRawBillAs(bill, parent);
				}
			}	
			
		}
		
		return "";
	}
	
	/**
	*		Save the raw bill using the filename specified
	*		@exception MobileException Thrown if unable to save the bill
	*/
	public static void persistRawBill(RawBillHolder rawBill, String filename) throws MobileException
	{
		// Makes only the single BILLBASE_DIRECTORY level, relative to the working directory; the
		// filename is not placed inside it.
		checkDirectoryTree();
		
		// The check has no dot: "bill" becomes "bill.rmb", while any name already ending in the
		// letters rmb is kept as given.
		if(filename.endsWith("rmb") == false)	filename = filename+".rmb";
		
		try
			{
				ObjectOutputStream out =  new ObjectOutputStream(new FileOutputStream(filename));
				
				// Writes the whole object graph reachable from the holder, so every class in it
				// must be serializable.
				out.writeObject(rawBill);
				out.flush();
				out.close();
			}
		catch(IOException ex)
			{
				// The IOException detail goes only to the log; callers get a fixed message.
				mLog.error("persistRawBill: Unabel to persist object: "+ex.getMessage());
				
				throw new MobileException("Unable to save file");
			}
	}
	

	/**
	 * Returns null both on cancel and on an unrecognised object; read failures throw instead.
	 */
	public static BillHolder loadAnyBill(Frame parent) throws MobileException
	{
		JFileChooser fc = new JFileChooser(getBillPath());

		fc.addChoosableFileFilter(new RawBillFilter());
		fc.addChoosableFileFilter(new PBillFilter());
		fc.addChoosableFileFilter(new AllBillFilter());

		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showOpenDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			mLog.debug("loadAnyBill: File "+fc.getSelectedFile().getPath());
			
			// The path is stored before reading, so it is kept even when the load then fails.
			setBillPath(fc.getSelectedFile().getPath());
			
			Object bill = loadAnyBill(fc.getSelectedFile());
			
			// Any other object that passes the class filter, such as a plain String, is reported
			// to the user and yields null rather than an exception.
			if(bill instanceof ProcessedBill || bill instanceof RawBillHolder)
			{
				return new BillHolder(bill, fc.getSelectedFile().getPath());
			}
			else
			{
				BralarioDialog.showDialog(parent, 1, "Bill Error", "Unable to load bill:", "Unrecognised file format", 1);
				
				return null;
			}
		}
		
		return null;
	}
	
	private static Object loadAnyBill(File file) throws MobileException
	{
		Object loaded = null;
		
		try
			{
				ObjectInputStream in =  new ObjectInputStream(new FileInputStream(file));
				// The filter must be set before readObject; a class outside the list makes
				// readObject throw InvalidClassException, an IOException, so it ends in the catch
				// below.
				in.setObjectInputFilter(BILL_CLASSES);
				
				// Returns the single top-level object as read; the caller decides which bill type
				// it is.
				loaded = in.readObject();
				
				in.close();

			}
		catch(IOException ex)
			{
				mLog.error("loadAnyBil: Unable to read object: "+ex.getMessage());
				
				throw new MobileException("Unable to load file");
			}
			
		catch(ClassNotFoundException cnfe)
			{
				mLog.error("loadAnyBill: Unable to locate bill classes: "+cnfe.getMessage());

				throw new MobileException("Unable to load file");
			}
			
		return loaded;
	}
	
	/**
	*		Loads a raw bill into memory
	*		@param parent Parent frame, for displaying dialogs
	*		@return BillHolder with the raw bill, or null if no file was chosen
	*/
	public static BillHolder loadRawBill(Frame parent) throws MobileException
	{
		JFileChooser fc = new JFileChooser(getBillPath());

		fc.addChoosableFileFilter(new RawBillFilter());

		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showOpenDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			// Stored before loading, so the path is kept even if the file does not hold a raw
			// bill.
			setBillPath(fc.getSelectedFile().getPath());
			
			return new BillHolder(loadRawBill(fc.getSelectedFile()), fc.getSelectedFile().getPath());
		}
		
		return null;
	}


	private static RawBillHolder loadRawBill(File file) throws MobileException
	{
		RawBillHolder bill = null;
		
		try
			{
				ObjectInputStream in =  new ObjectInputStream(new FileInputStream(file));
				in.setObjectInputFilter(BILL_CLASSES);
				
				Object loaded = in.readObject();
				in.close();
				// A processed bill or any other allowed object is refused here; the
				// MobileException thrown is not an IOException, so it passes the catches
				// unchanged.
				if(!(loaded instanceof RawBillHolder))
				{
					mLog.error("loadRawBill: File does not contain a raw bill");
					throw new MobileException("Unable to load file");
				}
				bill = (RawBillHolder)loaded;

			}
		catch(IOException ex)
			{
				mLog.error("loadRawBill; Unable to read object: "+ex.getMessage());
				
				throw new MobileException("Unable to load file");
			}
			
		catch(ClassNotFoundException cnfe)
			{
				mLog.error("loadRawBill: Unable to locate RawBillHolder class: "+cnfe.getMessage());

				throw new MobileException("Unable to load file");

			}

		return bill;
	}

	/**
	*	Saves a bill, named after the date of its first call.
	*	@exception MobileException Thrown if the bill has no calls or cannot be saved
	*/
	public static void persistProcessedBillUsingDate(ProcessedBill bill) throws MobileException
	{
		// An empty call list is refused because the file name is taken from the first call.
		if(bill.getCalls().length < 1)
		{
			mLog.error("persistProcessedBill: Cannot persist bill with no calls");

			throw new MobileException("Unable to save bill");
		}

		// The first call in the array names the file, so a call on the ninth of a month gives a
		// name starting "09-"; the name carries no directory, so the file is written relative to
		// the working directory.
		String filename = mFormatter.format(bill.getCalls()[0].getTime().getTime());

		persistProcessedBill(bill, filename);
	}

	/**
	 * Returns the path as typed, without the .pmb that persistProcessedBill may add, or an empty
	 * string on cancel.
	 */
	public static String persistProcessedBillAs(ProcessedBill bill, Frame parent) throws MobileException
	{
		JFileChooser fc = new JFileChooser(getBillPath());

		fc.addChoosableFileFilter(new PBillFilter());
		
		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showSaveDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			// Same two-name check as in persistRawBillAs, here with the .pmb extension.
			if(fc.getSelectedFile().exists() == false && new File(fc.getSelectedFile().getPath()+".pmb").exists() == false)
			{
				setBillPath(fc.getSelectedFile().getPath());
			
				persistProcessedBill(bill, getBillPath());
			
				return fc.getSelectedFile().getPath();
			}
			else
			{
				int erc = BralarioDialog.showDialog(parent, 2, "Bill Question", "Are you sure?", 
													"A file exists with the same name. Do you want to overwrite it?", 2);
				
				// Only a result of 1 saves; any other answer reopens the dialog by recursion.
				if(erc == 1)
				{
					setBillPath(fc.getSelectedFile().getPath());
			
					persistProcessedBill(bill, getBillPath());
			
					return fc.getSelectedFile().getPath();
				}
				else
				{
					return persistProcessedBillAs(bill, parent);
				}
			}	
		}
		
		return "";
	}

	/**
	*	Saves a bill
	*	@exception MobileException Thrown if the bill cannot be saved
	*/
	public static void persistProcessedBill(ProcessedBill bill, String filename) throws MobileException
	{
		checkDirectoryTree();

		// "bill" becomes "bill.pmb"; names already ending in pmb are kept as given.
		if(filename.endsWith("pmb") == false)	filename = filename+".pmb";
		
		try
			{
				ObjectOutputStream out =  new ObjectOutputStream(new FileOutputStream(filename));
				
				out.writeObject(bill);
				out.flush();
				out.close();
			}
		catch(IOException ex)
			{
				mLog.error("persistProcessedBill: Unable to persist object: "+ex.getMessage());
				
				throw new MobileException("Unable to save file");
			}
	}

	/**
	 * Returns null on cancel; a file that cannot be read, or holds no processed bill, throws
	 * MobileException.
	 */
	public static BillHolder loadProcessedBill(Frame parent) throws MobileException
	{
		JFileChooser fc = new JFileChooser(getBillPath());

		fc.addChoosableFileFilter(new PBillFilter());

		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showOpenDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			// Stored before loading, so the path is kept even if the file does not hold a
			// processed bill.
			setBillPath(fc.getSelectedFile().getPath());
			
			return new BillHolder(loadProcessedBill(fc.getSelectedFile()), fc.getSelectedFile().getPath());
		}
		
		return null;
	
	}
	
	private static ProcessedBill loadProcessedBill(File file) throws MobileException
	{
		ProcessedBill bill = null;
		
		try
			{
				ObjectInputStream in =  new ObjectInputStream(new FileInputStream(file));
				in.setObjectInputFilter(BILL_CLASSES);
				
				Object loaded = in.readObject();
				in.close();
				// A raw bill or any other allowed object is refused; this MobileException is not
				// caught below.
				if(!(loaded instanceof ProcessedBill))
				{
					mLog.error("loadProcessedBill: File does not contain a processed bill");
					throw new MobileException("Unable to load file");
				}
				bill = (ProcessedBill)loaded;

			}
		catch(IOException ex)
			{
				mLog.error("loadProcessedBill: Unable to read object: "+ex.getMessage());
 				throw new MobileException("Unable to load file");
			}
			
		catch(ClassNotFoundException cnfe)
			{

				mLog.error("loadProcessedBill: Unable to locate ProcessedBill class: "+cnfe.getMessage());

				throw new MobileException("Unable to load file");
			}

		return bill;
	}

	/**
	*	Creates the bill base directory if it does not exist
	*/
	private static void checkDirectoryTree()
	{
		File dir = new File(BILLBASE_DIRECTORY);
		
		if(dir.exists() == false)
			dir.mkdir();
	}

	/**
	 * Builds the same dd-MM-yyyy name as persistProcessedBillUsingDate from the first call, and
	 * throws when there are no calls.
	 */
	private static String generateFileName(Bill bill) throws MobileException
	{
		if(bill.getCalls().length == 0)
		{
			mLog.error("generateFileName: Cannot persist bill, bill has no calls");
		
			throw new MobileException("Unable to save bill");
		}
		GregorianCalendar callDate = bill.getCalls()[0].getTime();
			
		return mFormatter.format(callDate.getTime());
	}
	
	
	public static String getFilename(Container comp)
	{
		// No starting path or filter, so the chooser opens at its default directory and accepts
		// any file; the absolute path is returned, or null on cancel.
		JFileChooser fc = new JFileChooser();
		
		MiscUtils.centreComponent(fc, comp);
		
		int rc = fc.showOpenDialog(comp);
		
		if(rc == fc.APPROVE_OPTION)
		{
			String filename = fc.getSelectedFile().getAbsolutePath();
			
			return filename;
		}
		
		return null;
	}
	
	public static RawBillHolder importBillFromCsv(Frame parent)
	{
		JFileChooser fc = new JFileChooser(getBillPath());
		
		fc.addChoosableFileFilter(new CsvFileFilter());

		MiscUtils.centreComponent(fc, parent);

		int rc = fc.showOpenDialog(parent);

		if (rc == JFileChooser.APPROVE_OPTION)
		{
			// The parser is told whether the name passes the CSV check, so files picked under the
			// all-files view still reach it; its result is returned as is.
			return BillParser.parseBill(fc.getSelectedFile(), CsvFileFilter.isCsvFile(fc.getSelectedFile().getName()));
		}
	
		return null;
	}

}

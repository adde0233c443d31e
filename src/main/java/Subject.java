/*
 * Collects a new subject's details on a Swing form and, on Save, records them and opens the
 * per-subject trial data file that the static writers then fill. The constructor reads the next ID
 * from the seed file, builds every widget, then assembles the three sub-panels before laying them
 * out. startDataFile checks the form, appends summary lines to the key and subject files, creates
 * DataFiles/80<ID>.txt and advances the seed. The static fields fileID, age, bw and fileName are
 * shared by writeStimToFile, writeSpatialToFile and closeFile, so a file must be started before
 * trials are written and closed after them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Acts as its own listener: the year and month combos and the Save button all report to
 * actionPerformed, which acts only on the SAVE and HAND commands.
 */
class Subject extends JPanel implements ActionListener 
{
	/**
	 * Copied from the MathExp values on each save, so a subject carries those in force then.
	 */
	protected static String expName = MathExp.mExperimenter;
	protected static String school = MathExp.mSchool;
	/**
	 * Holds the last subject ID issued; getSeed adds one to it, and startDataFile rewrites it only
	 * when the suggested ID was kept.
	 */
	protected final static String SEEDFILE = "ResourceFiles/SeedID.txt"; 
	/**
	 * Each successful save appends a line pairing the data file ID with the subject's name.
	 */
	protected final static String KEYFILE  = "ResourceFiles/Keys.txt";
	/**
	 * Each successful save appends one comma-separated summary line built from subInfo1 followed
	 * by subInfo2.
	 */
	protected final static String SUBJECTFILE = "ResourceFiles/Subjects.txt";
	/**
	 * Data files are created here as 80 followed by the subject ID, so ID 901 gives
	 * DataFiles/80901.txt.
	 */
	protected final static String DATAPATH = "DataFiles/";
	/**
	 * An empty name field is replaced by this value and then rejected, so a name typed as exactly
	 * this text is rejected too.
	 */
	protected final static String NONAME = "No Name";
	protected final static String SAVE = "Save";
	protected final static String HAND = "Hand";
	public static Color MB = MathExp.MEDBLUE;
	/**
	 * Set to LH or RH from the radio buttons when a file is started, or to getHand's answer.
	 */
	private String hand = "XX";
	/**
	 * Chosen once in the constructor; decides whether the form asks for age in years or for birth
	 * date and grade, and whether age is stored in years or months.
	 */
	private   boolean isAdult = true;

	private   JPanel  savePanel;
	private   JPanel  experimenterPanel;
	private   JPanel  subjectPanel;

	private   Date today;
	private   Date nowTime;
	private   String dateOut; 
	private   String timeOut;
	private   String dateShort; 
	private   String timeShort;
	private   DateFormat dateFormatter;
	private   DateFormat timeFormatter;
	private   JLabel lDate;
	private   JLabel lTime;
	private   JLabel lFileName;

	private    JLabel lGrade;
	private    JSpinner yearsOld;
	private    JSpinner dayChoices;
	private    JSpinner gradeSpinner;
	private    int currentYear;

	private    JTextField subName;
	private    JTextField subID;      

	private    JLabel lSubName;
	private    JLabel lSubID;

	private    FancyButton  saveButton;
	private    JButton handButton;

	private    JLabel logo;
	private    JLabel lReset;
	//other components 
	private   JLabel lYear;
	private   JLabel lGender;
	private   JLabel lAge;
	private   JLabel lBlank;

	private   JLabel lHand;


	/**
	 * Static because writeStimToFile copies it into every trial row; startDataFile sets it before
	 * the file is opened.
	 */
	private   static int  age = 0;           //age in months for kids, in years for adults


	private   int grade;

	private   JComboBox    locChoices;
	private   static String [] locs = { "OTTAWA-".concat("10"),
		"PTBORO-".concat("20"),
		"WINNIPEG-".concat("30"),
		"BRANDON-".concat("40"),
		"OTHER-".concat("50"),
	};  

	private int locIndex = 0;
	protected static final String LOC = "LOC";
	private JLabel lLoc;
	private String subIDFromSeed;

	private   JComboBox    yearChoices;
	/**
	 * Birth-year choices for children; startDataFile parses the selected entry back into an int
	 * for the age calculation.
	 */
	private   static String [] years = {"1990","1991","1992","1993","1994","1995","1996","1997","1998","1999",};
	protected static final String YEAR = "YEAR";

	private   JComboBox monthChoices;
	/**
	 * Only the selected index is saved, so the label text does not affect the record: index 6
	 * becomes month 07.
	 */
	private   static String [] months = {"01 - Jan","02-Feb","03-Mar","04-Apr","05-May","06-Jun","07-Jul","08-Aug","09-Sep","10-Oct","11-Nov","12-Dec",};
	protected static final String MONTH = "MONTH";



	private   ButtonGroup handGroup;
	private   JRadioButton leftButton, rightButton;
	private   static String leftString = "Left";
	private   static String rightString = "Right";

	private   ButtonGroup  genderGroup;
	private   JRadioButton maleButton,femaleButton;
	private   static String maleString = "Male";
	private   static String femaleString = "Female";

	private Font bigFont =   new Font("Arial",Font.BOLD,24);
	private Font smallFont =  new Font("Arial",Font.BOLD,14);
	private ImageIcon iLogo = MathExp.FROG;

	protected Action newAction;
	int shortcutKeyMask = Toolkit.getDefaultToolkit ().getMenuShortcutKeyMask ();


	/**
	 * Set together with bw and fileName by startDataFile and read by the static trial writers, so
	 * the most recently saved subject owns them.
	 */
	public static String  fileID;
	/**
	 * Trial data writer shared by the static write methods; closeFile flushes and closes it.
	 */
	public static BufferedWriter bw;
	/**
	 * Null after a failed file creation, and the trial writers test it before touching bw.
	 */
	public static String fileName;
	/**
	 * Keeps writeStimToFile from showing its no-file warning more than once; nothing in this class
	 * resets it.
	 */
	public static boolean warnedOnce = false;

	/**
	 * Any argument other than Kid yields the adult form. Widgets are created first because the
	 * build methods only place and wire existing components.
	 */
	public Subject(String kidOrAdult) 
	{
            if(kidOrAdult.equals("Kid"))
                isAdult = false;
            
            subName = new JTextField();  lSubName = new JLabel("Subject Name:");  lSubName.setFont(smallFont);
            // Suggests the stored seed plus one; the experimenter may overwrite it in the ID
            // field, which affects whether the seed advances on save.
            int nextID =  getSeed(SEEDFILE);
            subIDFromSeed = Integer.toString(nextID);
            subID = new JTextField(subIDFromSeed);   lSubID = new JLabel("Subject ID Code:");  lSubID.setFont(smallFont);  
            saveButton = new FancyButton(MathExp.iconSave, MathExp.iconSavePress, MathExp.iconSave);    saveButton.setActionCommand(SAVE);  
            lReset = new JLabel("Use SAVE or to clear,use RESET in FILE menu");  lReset.setFont(smallFont);
            logo =    new JLabel(iLogo,JLabel.CENTER);  

            maleButton   = new JRadioButton(maleString);      maleButton.setActionCommand(maleString);
            femaleButton = new JRadioButton(femaleString);    femaleButton.setActionCommand(femaleString);   femaleButton.setSelected(true); 
            genderGroup = new ButtonGroup(); genderGroup.add(maleButton);genderGroup.add(femaleButton);

            leftButton  = new JRadioButton(leftString );  leftButton.setActionCommand(leftString);
            rightButton = new JRadioButton(rightString);  rightButton.setActionCommand(rightString); rightButton.setSelected(true);
            lHand = new JLabel("Choose dominant hand:");
            handGroup = new ButtonGroup(); handGroup.add(leftButton); handGroup.add(rightButton);

            locChoices = new JComboBox(locs);   locChoices.setSelectedIndex(0); lLoc = new JLabel("Location of testing:");  lLoc.setFont(smallFont);
            yearChoices = new JComboBox(years); yearChoices.setSelectedIndex(4);
            lYear = new JLabel("Date of birth");  lYear.setFont(smallFont);
            yearsOld = new JSpinner(new SpinnerNumberModel(20, 18, 60, 1));     //age, min age, max age, step size
            dayChoices = new JSpinner(new SpinnerNumberModel(15, 1, 31, 1));
            gradeSpinner = new JSpinner(new SpinnerNumberModel(1, 0, 12, 1));
            lGrade = new JLabel("Grade: "); lGrade.setFont(smallFont);
            monthChoices = new JComboBox(months); monthChoices.setSelectedIndex(6);
            lGender = new JLabel("Choose gender");  lGender.setFont(smallFont);

            Calendar calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);
            lAge = new JLabel("Age in months: ");  lAge.setVisible(false);

            dateFormatter = DateFormat.getDateInstance(DateFormat.LONG);
            today = new Date();
            dateOut = dateFormatter.format(today);
            lDate = new JLabel(dateOut);
            lDate.setFont(bigFont);

            // The medium date form is the one written into the subject record; the long form above
            // is only displayed.
            dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
            today = new Date();
            dateShort = dateFormatter.format(today);

            // This default-locale short time is both shown on screen and written into the subject
            // record as captured at construction.
            timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
            nowTime = new Date();
            timeOut = timeFormatter.format(nowTime);
            lTime = new JLabel(timeOut);
            lTime.setFont(bigFont);

            Locale l = new Locale("de", "DE");
            timeFormatter = DateFormat.getTimeInstance (DateFormat.SHORT, l);
            nowTime = new Date();
            timeShort = timeFormatter.format(nowTime);
            lBlank = new JLabel("          ");

            JLabel lLogo = new JLabel("Subject", MathExp.iconTitle, JLabel.LEFT);
            lLogo.setFont(new Font("sans-serif", Font.BOLD, 24));
            lLogo.setForeground(Color.white);
            lFileName = new JLabel("  ");
            lFileName.setFont(new Font("sans-serif", Font.BOLD, 24));
            lFileName.setForeground(Color.white);

            // These must run after the widgets above exist, and before the layout below adds the
            // panels they create; buildsubjectPanel also registers the listeners.
            buildExperimenterPanel();
            buildsubjectPanel();
            buildSavePanel();

            setBackground(MathExp.DARKPURPLE);
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            setLayout(new GridBagLayout());
            // One column of rows: title, date and time, subject fields, ID panel, Save button,
            // file-name label; the weighty values share spare height among the lower rows.
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;  c.gridy = 0;
            // The large left inset pushes the title toward the middle of the form.
            c.insets=new Insets(0, 200, 0, 0);   //top, left, bottom, right
            add(lLogo, c);
            c.weightx = .5; 
            c.weighty = 0.2;
            c.gridx = 0;
            c.gridy = 1;
            c.insets=new Insets(0, 0, 0, 0);   //top, left, bottom, right
            add(experimenterPanel, c);
            c.weighty = 0; 
            c.gridx = 0;
            c.gridy = 2;
            add(subjectPanel, c);
            c.weighty = .1; 
            c.gridx = 0;
            c.gridy = 3;
            add(savePanel, c);
            c.weighty = .1; 
            c.gridy =4;
            JPanel   sP = new JPanel();
            sP.setBackground(MathExp.DARKPURPLE);
            sP.add(saveButton, "South");
            add(sP, c);
            c.weighty = .3; 
            c.gridy =5;
            add(lFileName, c);
	}  //end constructor
	                
	/**
	 * Two-by-two grid: ID label and editable ID field on top, the reset hint and a spacer panel
	 * below.
	 */
	private void   buildSavePanel()
	{
            savePanel = new JPanel();
            savePanel.setBorder(BorderFactory.createTitledBorder("Save & Open Data File"));
            savePanel.setLayout(new GridLayout(2, 2, 30, 10));   //rows, cols,hgap,vgap 
            savePanel.add(lSubID); 
            savePanel.add(subID); 
            savePanel.add(lReset);
            JPanel  buttonPanel = new JPanel();
            buttonPanel.setLayout(new BorderLayout());
            buttonPanel.add(lBlank, "Center");
            savePanel.add(buttonPanel); 		
	}
                
	/**
	 * Shows the long date at the left edge and the time at the right edge.
	 */
	private void   buildExperimenterPanel()
	{
            experimenterPanel = new JPanel();
            experimenterPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            experimenterPanel.setBackground(MathExp.LIGHTFLESH);
            experimenterPanel.setLayout(new BorderLayout());
            experimenterPanel.add(lDate, BorderLayout.LINE_START);
            experimenterPanel.add(lTime, BorderLayout.LINE_END);
	}
          
	/**
	 * Four label and field rows; the second row depends on isAdult, holding the years spinner for
	 * adults or birth year, month, day and grade for children.
	 */
	private void   buildsubjectPanel()
	{
            subjectPanel = new JPanel();
            subjectPanel.setBackground(MathExp.LIGHTGREEN);
            subjectPanel.setLayout(new GridLayout(4, 2, 6, 4));
            subjectPanel.add(lSubName);
            subjectPanel.add(subName);
            JPanel  yearPanel = new JPanel();

            if(isAdult)
            {
                    yearPanel.add(yearsOld);
                    lYear.setText("Age in years:");
            }
            else
            {   
                    yearPanel.add(yearChoices);
                    yearPanel.add(monthChoices);
                    yearPanel.add(dayChoices);
                    yearPanel.add(lGrade);
                    yearPanel.add(gradeSpinner);
            }
            subjectPanel.add(lYear);     subjectPanel.add(yearPanel);
            JPanel genderPanel = new JPanel();	
            genderPanel.add(femaleButton);     genderPanel.add(maleButton);   
            subjectPanel.add(lGender);
            subjectPanel.add(genderPanel);

            JPanel  handPanel = new JPanel();
            handPanel.add(rightButton);      handPanel.add(leftButton);

            subjectPanel.add(lHand);
            subjectPanel.add(handPanel); 
            subjectPanel.setBorder(BorderFactory.createTitledBorder("Subject"));   
            // Only the combos and the Save button are wired to actionPerformed; the radio buttons
            // and spinners are read directly when saving.
            yearChoices.setActionCommand(YEAR);
            monthChoices.setActionCommand(MONTH);
            yearChoices.addActionListener(this);
            monthChoices.addActionListener(this);
            saveButton.addActionListener(this);
	}

	/**
	 * Returns the value MathExp.convertToInt yields for the file text plus one, or 901 when the
	 * file reads back empty; a stored 905 gives 906.
	 */
	public int getSeed(String path)
	{
            //part id will be either the number entered by experimenter or the seed number found
            int temp = 900;    //start off with a large seed number
            String stringFromFile = ""; 
                  
            stringFromFile = MathExp.readFileIntoString(path); 
            if(!stringFromFile.equals(""))                   // not empty
            {
                    temp = MathExp.convertToInt(stringFromFile);
            }
            temp = temp + 1;
             return temp;
	}

       
	/**
	 * Runs on Save. Each early return leaves the previous fileName, writer and seed untouched; on
	 * success the key and subject lines are appended, the data file is created with its header,
	 * and the seed may advance.
	 */
	public void startDataFile()
	{             
            int monthBorn, yearBorn, dayBr;

            String month,sYear,sex;

            String subNameText = subName.getText();
            // Empty names and the literal NONAME are both refused by the single check below.
            if (subNameText.equals(""))
               subNameText = NONAME;

            if(subNameText.equals(NONAME))
            {
                JOptionPane.showMessageDialog(null, "Can't Save! Subject NAME is required.", null, JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Adults store years from the spinner; for children only the grade is read here, and
            // age is set further down in months.
            if(isAdult)     
            {
                age = (Integer)yearsOld.getValue();
            }
            else
            {
                grade = (Integer)gradeSpinner.getValue();
            }

            // Compares references; this matches because the action commands were set from these
            // same string fields in the constructor.
            if (genderGroup.getSelection().getActionCommand() == maleString)
                sex = maleString;
            else
                sex = femaleString;

            if (handGroup.getSelection().getActionCommand() == leftString)
                hand = "LH";
            else
                hand = "RH";

            expName = MathExp.mExperimenter;
            school = MathExp.mSchool;
            // Adult records end with experimenter and school; child records extend this string
            // below.
            String subInfo2 = new StringBuffer().append(expName).append(", ").append(school).toString();
            if(!isAdult)
            {
                // The index is zero-based, so one is added and the result padded to two digits:
                // index 6 gives 07.
                month = new StringBuffer("").append(monthChoices.getSelectedIndex()+1).toString();
                monthBorn = monthChoices.getSelectedIndex()+1;
                if(month.length() == 1) month = new StringBuffer("0").append(month).toString();

                int yearIndex = yearChoices.getSelectedIndex();
                sYear = years[yearIndex];
                yearBorn = Integer.parseInt(sYear);
                dayBr = (Integer)dayChoices.getValue();

                // Only the year and month of the returned age are used; a child aged 8 years 7
                // months gets age 8*12+7 = 103 months.
                Calendar chronoAge = calcChronoAge( yearBorn, monthBorn, dayBr );
                int mmChrono = chronoAge.get( Calendar.MONTH );
                int yyChrono = chronoAge.get( Calendar.YEAR );
                age = yyChrono*12 + mmChrono;
                // Child tail: birth year, two-digit month and day, then age years and months, then
                // grade.
                String DOB = new StringBuffer(", ").append(sYear).append(", ").append(month).append(", ").append(dayBr).toString();
                String Chrono = new StringBuffer(",").append(yyChrono).append(", ").append(mmChrono).toString();
                subInfo2 =  new StringBuffer(subInfo2).append(DOB).append(Chrono).append(", ").append(grade).toString();
            }

            String subjectID = subID.getText();   //could be seed number 

            // Starts with ID, date, time, hand, sex and age, each comma-separated, for example
            // 901,date, time, RH,Female,  103,  with subInfo2 appended directly after.
            String subInfo1 = new StringBuffer(subjectID).append(",").append(dateShort).append(", ").append(timeOut).append(", ").append(hand).append(",").append(sex).append(",").append("  ").append(age).append(",").append("  ").toString();
            
            // The same fileID begins every trial row written by writeStimToFile.
            fileID = new StringBuffer("80").append(subjectID).toString();    

            String path = new StringBuffer(DATAPATH).append(fileID).append(".txt").toString();
            File outFile = new File(path);
            // An existing file stops the save before anything is appended, so a repeated ID
            // neither replaces data nor adds duplicate key and subject lines.
            if (outFile.exists() )
            {
                JOptionPane.showMessageDialog(null, "That file already exists! Try again", null, JOptionPane.ERROR_MESSAGE);
                return;
            }
            else
            {
                // Both appends happen before the data file is opened, so a later creation failure
                // still leaves these lines written.
                writeStringIntoFile(new StringBuffer(fileID).append(", ").append(subNameText).toString(), KEYFILE,true);
                writeStringIntoFile(new StringBuffer(subInfo1).append(subInfo2).toString(), SUBJECTFILE,true);
            }
            // Published to MathExp and LastStep so other screens refer to the same file.
            fileName = path;
            MathExp.fileName = fileName;
            LastStep.fileName = fileName;
            lFileName.setText("File opened: " + fileName);
            try
            {
                // The header has no line end because every trial row begins with newLine.
                bw = new BufferedWriter(new FileWriter(fileName));
                bw.write("ID,AGE,TRIAL,LENGTH,COR_ANS,ANS,COR,TIME");
                bw.flush();
            }
            catch(IOException ioe)
            {
                    JOptionPane.showMessageDialog(null, "Problem Creating File-Call Sam.", null, JOptionPane.ERROR_MESSAGE);
                    // No file is open: trials warn rather than write to a former subject's writer.
                    fileName = null;
            }
            // The seed advances only when the suggested ID was kept; with a typed ID it stays, so
            // the next suggestion repeats. The seed file is replaced rather than appended.
            if(subIDFromSeed.equals(subjectID))
                writeStringIntoFile(subIDFromSeed, SEEDFILE, false);

	}  //end Start Data File
                        
	/**
	 * Needs bw opened by a prior startDataFile; ends the last row with a line break and closes.
	 * Write errors are ignored.
	 */
	public static void closeFile() 
	{
            try
            {
                    bw.newLine();
                    bw.flush(); bw.close();
            }
            catch(IOException ioe)  {}
	}

	/**
	 * Keeps the first five characters of the short time, so 10:42 AM becomes 10:42; written as the
	 * TIME column.
	 */
	public static String generateTimeStamp()
	{
            DateFormat tFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
            Date nowTime = new Date();
            String  timeOut = tFormatter.format(nowTime).substring(0,5);
            return timeOut;
	}


	/**
	 * Starts a trial row with the ID, AGE, TRIAL and LENGTH columns, each followed by a comma;
	 * writeSpatialToFile must follow to finish the same line.
	 */
	public static void writeStimToFile(int trial, int s1) 
	{
            // With no file open the row is dropped, and the experimenter is warned only the first
            // time.
            if(fileName != null)
            {
                try
                {
                    bw.newLine();
                    bw.write(new StringBuffer().append(fileID).append(",").append(age).append(",").toString());
                    bw.write(new StringBuffer().append(trial).append(",").toString());
                    bw.write(new StringBuffer().append(s1).append(",").toString());
                    bw.flush();
                }
                catch(IOException ioe)  {}
            }
            else if(!warnedOnce)
            {
                JOptionPane.showMessageDialog(null, "No data file open - Use NEW SUBJECT tab!",null,JOptionPane.ERROR_MESSAGE); 
                warnedOnce = true;
            }
	}

	/**
	 * Completes the row begun by writeStimToFile with the next columns of the header, COR_ANS,
	 * ANS, COR and TIME; silently skips when no file is open.
	 */
	public static void writeSpatialToFile(String p, String r, int corr) 
	{
            if(fileName != null)
            {
                try
                {
                    bw.write(new StringBuffer().append(p).append(",").toString());
                    bw.write(new StringBuffer().append(r).append(",").toString());
                    bw.write(new StringBuffer().append(corr).append(",").toString());
                    bw.write(generateTimeStamp()); 
                    bw.flush();
                }
                catch(IOException ioe)  {}
            }
	}

	/**
	 * Opens its own writer per call, separate from the static bw, and writes a line break before s
	 * so appended records each sit on their own line. With append false the file is replaced.
	 * Failures show a dialog and are not rethrown.
	 */
	public static void writeStringIntoFile(String s, String path, boolean append)
	{
            try
            {
                File f = new File(path);
                BufferedWriter bw  = new BufferedWriter(new FileWriter(f,append));
                bw.newLine();
                bw.write(s);
                bw.flush();
                bw.close();
            }
            catch(FileNotFoundException fnfe)
            {
		JOptionPane.showMessageDialog(null, new StringBuffer(path).append(" not found.").toString(), null, JOptionPane.ERROR_MESSAGE);	
		System.out.println(fnfe);
            }

            catch(IOException ioe)
            {JOptionPane.showMessageDialog(null, new StringBuffer("Problem Writing to  ").append(path).toString(), null, JOptionPane.ERROR_MESSAGE);}
      }


       //calculate a child's age in years, months and days
	private Calendar calcChronoAge(
                                        int yy,       // year born
                                        int mm,       // month born (1-12)
                                        int dd )      // day of month born
	{
            // One is added so the current month is compared on the same 1 to 12 scale as the mm
            // argument.
            Calendar rightNow = Calendar.getInstance();
            int mm2 = rightNow.get( Calendar.MONTH ) + 1;     //  MONTH is between 0 and 11
            int dd2 = rightNow.get( Calendar.DATE );
            int yy2 = rightNow.get( Calendar.YEAR );

            // Only two-digit years are widened; the four-digit years from the combo pass through
            // unchanged.
            if(yy < 100)
            {
                if( yy > 20 )   // born in C/E 1900's
                    yy += 1900;
            }  
            if(yy2 < 100)   
            {
                if( yy2 > 20 )  // comparing to C/E 1900's
                    yy2 += 1900;
                else            // comparing to early C/E 2000's
                    yy2 += 2000;
            }
            int ageYears = yy2 - yy;

            // Birth month is the current month but the day has not come, so a full year has not
            // passed: borrow 12 months from the years.
            if(( mm2 == mm ) && (dd2 < dd))
            {
                mm2 += 12;
                ageYears--;
            }
            // Birth month is still ahead this year: borrow 12 months from the years.
            if(mm2 < mm )
            {
                mm2 += 12;
                ageYears--;
            }
            int ageMonths = mm2 - mm;

            // Borrow a 30-day month when the birth day has not come. Born month 7 day 15, today
            // month 3 day 10, nine calendar years later: years 9 then 8, months 15-7=8 then 7,
            // days 40-15=25, giving 8 years 7 months.
            if( dd2 < dd)
            {
               ageMonths--;
               dd2 += 30;
               if(mm2 == mm)
               {
                   ageMonths = 0;
                   ageYears--;
               }
            }
            int ageDays = dd2 - dd;
            // Cleared so the year and month fields carry only the age counts. The day count is left
            // out: a date of 0, or past the month's end, would roll the month.
            Calendar chronoAge = Calendar.getInstance();
            chronoAge.clear();
            chronoAge.set( ageYears, ageMonths, 1 );
            return chronoAge;
	}

	/**
	 * Only the second option gives LH; choosing RH or NOT SURE, or closing the dialog, leaves RH.
	 */
	public String getHand()
	{
            Object[] options = {"RH", "LH", "NOT SURE"};
            int result = JOptionPane.showOptionDialog(null, "Please pick up  the pencil and draw a circle. Which hand was used?", "PICK DOMINANT HAND",       
              JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            String h = "RH";      	
            switch(result)
            {
                    case 1: h = "LH"; break;
                    default: break;
            }	
            return h;
	} 

//---------------
	public  void actionPerformed(ActionEvent evt) 
	{
            // Combo events with the YEAR and MONTH commands match neither branch; every event,
            // including those, ends by setting the Save button selected.
            if (evt.getActionCommand().equals(SAVE)) 
            {   startDataFile(); }
            if (evt.getActionCommand().equals(HAND)) 
            {  hand = getHand();   }	
            saveButton.setSelected(true);
	}
} //end class Subject

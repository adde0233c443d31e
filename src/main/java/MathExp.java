/*
 * Runs a Swing frame that first shows a settings form and then a left-side tabbed pane for one
 * subject's session. SettingsPanel writes each combo-box and radio-button choice straight into
 * public static fields. The Start button copies the experimenter text fields, builds the tabbed
 * pane from those statics and swaps it into the content pane in place of the form and the bottom
 * panel. In the File menu, Reset rebuilds the tabbed pane with fresh panels, and Settings swaps
 * the form back in so the statics can change before the next Start. Static helpers read text files
 * into strings and pull digits out of strings, and two sound clips are loaded from the working
 * directory.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 *  MathExp is the Corsi Frog Experiment.  It's strategy is as follows:
 *  1. Allow user to enter the number of real and practice trials and other settings in a simple form, with built in defaults.
 *  2. Set up the MathExp tabbed pane whose tabs go to the subject, instruction, practice, study and closing panels.
 *
 **/
public class MathExp extends JFrame {

    /**
     * Null until the first Start; each Start or Reset replaces it with a new pane, and its parent
     * is null whenever the settings form is showing, which is how both menu actions tell the two
     * screens apart.
     */
    private JTabbedPane tabbedPane;
    protected Action resetAction;
    protected Action settingAction;
    static final JMenuBar mainMenuBar = new JMenuBar();
    protected JMenu fileMenu;
    private FancyButton startButton;
    /**
     * Assigned by SettingsPanel.buildExperimenterPanel, so every new SettingsPanel replaces it;
     * buildSettingsPanel then places it at the top of the form's center panel.
     */
    private JPanel experimenterPanel;
    static final String START = "START";

    public static final Font SMALLFONT =  new Font("Lucida Grande", Font.BOLD, 14);
    public static final Font NINEFONT =  new Font("Lucida Grande", Font.PLAIN, 9);


    public static Color DARKGREEN = new Color(127, 163, 113);
    public static Color LIGHTGREEN = new Color(216, 234, 209);
    public static Color LIGHTYELLOW = new Color(248, 251, 229);
    public static Color DARKYELLOW = new Color(148, 129, 65);
    public static Color LIGHTFLESH = new Color(244, 227, 180);
    public static Color DARKFLESH = new Color(171, 102, 91);
    public static Color DARKBLUE   = new Color(98, 113, 163);
    public static Color LIGHTBLUE   = new Color(133, 147, 191);
    public static Color MEDBLUE   = new Color(51, 153, 255);
    public static Color DARKAQUA   = new Color(84, 127, 141);
    public static Color DARKPURPLE = new Color(120, 77, 128);
    public static Color DARKFUSCHIA = new Color(141, 84, 107);

    public static final String ST = "Go";
    public static final String STTIP = "Click to start the task";
    public static final String RE = "Response";
    public static final String YAY = "YAY, You did it!";
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String MARK = "Mark";
    public static final String MARKTIP = "Click (option m) to mark this task's data invalid";
    /**
     * These relative paths are resolved against the working directory, so the program must be
     * started from the folder that holds Images; a missing file gives an icon with no image rather
     * than an exception.
     */
    public static final ImageIcon FROG = new ImageIcon( "Images/GraphicFrog.gif", "");
    public static final ImageIcon FUNFROG = new ImageIcon( "Images/frog.gif", "");
    public static final ImageIcon ANIMFROG = new ImageIcon( "Images/anim-frog-fly.gif", "");
    public static final ImageIcon iPencil = new ImageIcon("Images/Pencil_jumps.gif");

    public static final ImageIcon iMarked = new ImageIcon( "Images/XMarked.gif", "");
    public static final ImageIcon iMark = new ImageIcon( "Images/XMark.gif", "");
    public static final ImageIcon iconTitle = new ImageIcon( "Images/CorsiLogo.gif");
    public static final ImageIcon iconSave = new ImageIcon( "Images/SaveButton.gif");
    public static final ImageIcon iconSavePress = new ImageIcon( "Images/SaveButtonDown.gif");

    public static String fileName = "temp.txt";
    /**
     * Holds the URL most recently built by loadASound; it is shared by both sound loads rather
     * than being local to each call.
     */
    URL codeBase;
    /**
     * Loaded once in the constructor and shared statically; the constructor plays it as the last
     * step once the settings form is in place.
     */
    public static AudioClip frogClip;
    /**
     * Begins with a slash because loadASound appends it directly to the user.dir path with no
     * separator of its own.
     */
    public static final String FROGNAME = "/Audio/frog.wav";
    public static AudioClip yayClip;
    public static final String YAYNAME = "/Audio/Brass Fall.wav";

    // The following are User-changeable variables
    private Spatial study;
    private Practice practice;
    private SettingsPanel setter;
    private BottomPanel bottomPanel;
    /**
     * The settings form only ever sets this to (index+1)*10+1, that is 11, 21, 31 or 41, one more
     * than the label the user picks.
     */
    public static  int mTrials = 21;        // number of trials in study, always odd
    public static  int pTrials = 5;         // number of trials in practice
    public static  int mErrors = 4;         // maximum sequential errors to allow
    public static  int mPracticeErrors = 10; // maximum errors to allow in practice
    /**
     * The settings form sets this and mInter_Duration to (index+1)*500, so only 500, 1000, 1500 or
     * 2000 ms can be chosen there.
     */
    public static  int mFrog_Duration = 1000; // milliseconds the frog should be visible
    public static  int mInter_Duration = 1000; // milliseconds between frog appearances
    public static  boolean mFrog_Sound = true; // default of sound is on
    public static  boolean isAdult = true; // default of adult (CONTROLS instruction pages)
    public static String mExperimenter = ""; // default blank experimenter whose name appears on opening panel
    public static String mSchool = "";       // default blank school whose location appears on opening panel


   /**
    * Builds only the settings screen; the tabbed pane does not exist until Start is pressed, so
    * the menu actions must check for null.
    */
   public MathExp() {
        super ("Corsi Frogs"); //calls the construct of Jframe, labels the window

        // Get the sound ready
        frogClip = loadASound(FROGNAME);
        yayClip = loadASound(YAYNAME);

        // Closing the window ends the whole JVM rather than just disposing the frame.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // Sets the system look and feel, then falls back to the cross-platform one unless the
        // system one is Aqua; any failure is swallowed and the current look and feel stays.
        try {
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());

            // Keep the system look and feel only on the Mac
            if (!UIManager.getSystemLookAndFeelClassName().
                    equals("apple.laf.AquaLookAndFeel")) {
                UIManager.setLookAndFeel(
                    UIManager.getCrossPlatformLookAndFeelClassName());
                }
        } catch (Exception e) { }

        // Start adding the actions menuitems
        createActions();

        // Add the menubar
        addMenus();
        // The form goes in the page-start region and the bottom panel in page-end; StartListener
        // and the Settings action remove and re-add exactly these two components.
        setter = new SettingsPanel("FirstPage");
        getContentPane().add(setter, BorderLayout.PAGE_START);


        // The same bottom panel and Start button live for the whole run; Settings re-adds this
        // instance, so the StartListener attached here keeps working after a return to the form.
        bottomPanel = new BottomPanel(DARKPURPLE);
        startButton = new FancyButton(iconSave, iconSavePress, iconSave);
        startButton.setActionCommand(START);
        startButton.addActionListener(new StartListener());
        bottomPanel.add(startButton, BorderLayout.PAGE_END);
        getContentPane().add(bottomPanel, BorderLayout.PAGE_END);
        frogClip.play();

    }

    /**
     * Reads isAdult at build time: with isAdult false the subject panel gets "Kid" and the
     * instructions panel gets "Kid_Instruct", otherwise "Adult" and "Adult_Instruct". Tabs are
     * added in session order: subject, instructions, practice, study, close.
     */
    private void populateTabbedPane(){
        String kidOrAdult = "Kid";
        if (isAdult) kidOrAdult = "Adult";
        practice = new Practice();

        study = new Spatial();

        tabbedPane.addTab("New Subject", null, new Subject(kidOrAdult), "");

        tabbedPane.addTab("Instructions", null, new Welcome(kidOrAdult + "_Instruct"), "");

        tabbedPane.addTab("Practice", null, practice, "");

        tabbedPane.addTab("Study", null, study, "");

        tabbedPane.addTab("Close", null, new LastStep(), "");

    }

    private void buildTabbedPane(){
        // A new pane is made on every call, so the panels of the previous subject are dropped
        // together with the old pane rather than cleared.
        tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
        populateTabbedPane();

    }


    /** Load sound files into the program as clips
     @param fn the name of the sound file
     @return Audioclip the clip loaded to the program
     */
    private AudioClip loadASound(String fn){
        // Builds a file URL by appending fn to the working directory, e.g. user.dir "/home/lab"
        // and "/Audio/frog.wav" give "file:/home/lab/Audio/frog.wav", then hands it to
        // Applet.newAudioClip.
        AudioClip clipName;
        try{
            codeBase = new URL("file:"+System.getProperty("user.dir")+fn);
        }
        catch(java.net.MalformedURLException e){
            System.err.println(e.getMessage());
        }
        clipName=Applet.newAudioClip(codeBase);
        return clipName;

    }

    /** Create Actions that will be called by the File menu
     * right now, the reset and settings actions.
     */
    public void createActions() {
        // Must run before addMenus, because the menu items are built from these two action
        // objects.
        resetAction = new resetActionClass("Reset Subject");
        settingAction = new settingActionClass("Settings");
    }

    /** Add the menus to the MathExp window
     *  In this case, it is just the File menu.
     */
    public void addMenus() {
        // The menu bar is a static field, so it is shared by every MathExp frame; each call adds
        // another File menu to it.
        fileMenu = new JMenu( "File" );
        fileMenu.add(new JMenuItem(resetAction));
        fileMenu.add(new JMenuItem(settingAction));
        mainMenuBar.add(fileMenu);
        setJMenuBar( mainMenuBar );
    }

    // Reset is activated by a MathExp menu item, Reset Subject
    public class resetActionClass extends AbstractAction {
    // constructor of the reset action class
         public resetActionClass(String text) {
              super(text);
         }

      /**
       * Discards the current subject's panels and builds new ones with the current static
       * settings. On the settings page, before Start or after Settings, there are none to reset.
       */
      public void actionPerformed(ActionEvent e) {
            if (tabbedPane == null || tabbedPane.getParent() == null) return;
            getContentPane().remove(tabbedPane);
            buildTabbedPane();
            // Added to the content pane as Start does, so Settings can replace it again.
            getContentPane().add(tabbedPane);
            // Needed so the content pane lays out the newly added pane; without it the old layout
            // stays on screen.
            validate();
        }
    }

    public class settingActionClass extends AbstractAction {
    // constructor of the settings action class
         public settingActionClass(String text) {
              super(text);
         }

      public void actionPerformed(ActionEvent e) {
          // The settings are static fields read when panels are built, so changing them
          // mid-subject does not reach panels that already exist. The settings page may already
          // be showing, before Start or after Settings.
          if (tabbedPane == null || tabbedPane.getParent() == null) return;
          // A null parent centers the dialog on the screen instead of over the frame.
          int a = JOptionPane.showConfirmDialog(null, "Only use this between subjects. Proceed?",
                  "Warning", JOptionPane.YES_NO_OPTION) ;
          // Any answer other than Yes, including closing the dialog, leaves the current subject's
          // tabs in place.
          if (a!=JOptionPane.YES_OPTION)return;
            getContentPane().remove(tabbedPane);
             // A fresh form reads the current static values, so its combo boxes and radio buttons
             // open on the settings now in force rather than the defaults.
             setter = new SettingsPanel("FirstPage");
            getContentPane().add(setter, BorderLayout.PAGE_START);
            // Start removed the bottom panel, so it must be put back here for the Start button to
            // be reachable again.
            getContentPane().add(bottomPanel, BorderLayout.PAGE_END);
            validate();
            repaint();

        }
    }

////////////////////////////////////////////////////////////////////

    /** "Global" functions for MathExp
     */
    public static String readFileIntoString(String path) {
        // Joins every line of the file with a comma after each one, so a file holding "a" and "b"
        // on two lines gives "a,b,". A missing file shows an error dialog and returns the empty
        // string; a read error returns whatever lines were read before it.
        String temp ="";
        try
        {
            String str;

            File f = new File(path);
            BufferedReader br = new BufferedReader(new FileReader(f));
            while((str = br.readLine()) != null) {
                    temp = temp + str+",";
            }
            br.close();
        }
        catch(FileNotFoundException fnfe) {
            // The dialog has a null parent and title, so it appears centered with no window title.
            JOptionPane.showMessageDialog(null, "" + path+ " not found.", null, JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException ioe) {
            JOptionPane.showMessageDialog(null, "Problem Reading File." , null, JOptionPane.ERROR_MESSAGE);
        }
        return temp;
    }


    /** "Global" functions for MathExp
     */
    public static String readFileIntoString(String path, String nl) {
        // Same as the one-argument form but puts nl after each line; SettingsPanel passes "\n" so
        // the intro text keeps its line breaks.
        String temp ="";
        try
        {
            String str;

            File f = new File(path);
            BufferedReader br = new BufferedReader(new FileReader(f));
            while((str = br.readLine()) != null) {
                    temp = temp + str+nl;
            }
            br.close();
        }
        catch(FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(null, "" + path+ " not found.", null, JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException ioe) {
            JOptionPane.showMessageDialog(null, "Problem Reading File." , null, JOptionPane.ERROR_MESSAGE);
        }
        return temp;
    }


    /**
     * Keeps only the ASCII digits and parses them as one number, so "-1a2 3" becomes 123 and the
     * result is never negative.
     */
    public static int convertToInt(String ans) {
        String newAns ="";
        int numAns =0;
        String NUMBERS =  "1234567890";

        for (int i=0;  i<ans.length(); i++) {
        if(NUMBERS.indexOf(ans.charAt(i))!=-1){
                newAns = newAns+ans.charAt(i);}
        }
        try {
            numAns = Integer.parseInt(newAns);
        }
        catch (Exception g) {
            // Reached when no digits were found or the digits overflow an int, e.g. "12345678901";
            // both give 0.
            numAns =0;
        }
        return numAns;
    }


    /**
     * Turns each digit into its own element, e.g. "a1b23" gives {1,2,3,0,0}. The array is as long
     * as the input, so unused slots stay 0 and cannot be told apart from a real 0 digit.
     */
    public static int[] stripToInt(String ans) {
        int[] strippedArray = new int[ans.length()];
        String newAns ="";
        String NUMBERS =  "1234567890";
        int j=0;
        for (int i=0;  i<ans.length(); i++) {
        if(NUMBERS.indexOf(ans.charAt(i))!=-1){
                newAns = ""+ans.charAt(i); // one digit at a time
                strippedArray[j] = Integer.parseInt(newAns);
                j++;
            }
        }
        return strippedArray;
    }

    /**
     * Groups each run of digits into one number, e.g. "12,34," gives {12,34,0,0,0,0}; unused slots
     * stay 0. A run is stored only when a non-digit follows it, which the trailing comma from
     * readFileIntoString supplies for every line.
     */
    public static int[] stripToIntL(String ans) {
        int[] strippedArray = new int[ans.length()];
        // The leading "0" lets the value be parsed as soon as one digit is appended and doubles as
        // the marker for "no run in progress", so separators between runs store nothing.
        String newAns ="0";
        String NUMBERS =  "1234567890";
        int j=0;
        for (int i=0;  i<ans.length(); i++) {
        if(NUMBERS.indexOf(ans.charAt(i))!=-1){
                newAns = newAns+ans.charAt(i);
            }
        else if(!newAns.equals("0")){
                // A run too long for an int makes parseInt throw NumberFormatException, which is
                // not caught here.
                strippedArray[j] = Integer.parseInt(newAns);
                j++;
                newAns="0";                
        }
        }
        return strippedArray;
    }

    /**
     * Walks up the parent chain and returns the first Frame, which may be comp itself; returns
     * null if no ancestor is a Frame.
     */
    public static Frame getParentFrame(Component comp) {
         Component possibleParentFrame = comp;
         while(possibleParentFrame != null && !(possibleParentFrame instanceof Frame)) {
             possibleParentFrame = possibleParentFrame.getParent();
         }

         return (Frame)possibleParentFrame;
    }


////////////////////////////////////////////////////////////////////

    public static void main (String[] args) {
        // main of the MathExp;
        // It builds and assembles all the panels, size then sets visibility and positioning
        MathExp mainFrame=new MathExp();
         //set size of the application
        mainFrame.pack();
        // Overrides the size that pack chose, so the window always opens at 900 by 760.
        mainFrame.setSize(900, 760);
        mainFrame.setBackground(Color.white);
        mainFrame.setVisible (true);

    }


    /**
     * Settings form: each control's listener writes its value into a MathExp static at once, and
     * only the two text fields wait for Enter or for finishForm.
     */
    class SettingsPanel extends JPanel implements ActionListener{

        protected Color col;
        private JLabel lPrompt; // Prompt
        private JLabel lIcon;  // The icon for the title
        private TopPanel topPanel;
        private CenterPanel centerPanel;
        private IntroPanel introPanel;

        private JTextField expName;
        private JTextField school;
        private JLabel lname;
        private JLabel lschool;

        private JRadioButton childButton;
        private JRadioButton adultButton;
        private String childString= "Child";
        private String adultString= "Adult";
        private JLabel lGrownUp;
        private ButtonGroup grownUpGroup;
        private String grownUpPrompt = "Select type  of subject: ";

        private JRadioButton onButton;
        private JRadioButton offButton;
        private String onString= "ON";
        private String offString= "OFF";
        private JLabel lSounds;
        private ButtonGroup soundGroup;
        private String soundPrompt = "Select whether frog sounds are: ";

        private JComboBox practiceChoices;
        private String[] practiceTrials = {"4", "5","6","7","8"};
        private int practiceIndex;
        protected final String PRACTICE = "PRACTICE";
        private JLabel lPractice;
        private String practicePrompt = "Number of trials in PRACTICE section: ";

        private JComboBox trialChoices;
        /**
         * Indices 0 to 3 map to mTrials 11, 21, 31 and 41 through (index+1)*10+1.
         */
        private String[] realTrials = {"10", "20","30","40"};
        private int trialIndex;
        protected final String TRIALS = "TRIALS";
        private JLabel lTrial;
        private String trialPrompt = "Number of trials in STUDY section: ";

        private JComboBox timingChoices;
        /**
         * Shared by the duration and gap boxes; index i stands for (i+1)*500 ms.
         */
        private String[] timingSets = {"half second", "1 second", "1.5 seconds", "2 seconds"};
        private int timingIndex;
        protected final String TIMING = "TIMING";
        private JLabel lTiming;
        private String timingPrompt = "Duration of frog appearance: ";

        private JComboBox interChoices;
        private int interIndex;
        protected final String INTER = "INTER";
        private JLabel lInter;
        private String interPrompt = "Time between appearances: ";

        private JComboBox maxErrorChoices;
        private String[] maxErrors = {"2","3","4","5","6"};
        private int maxErrorIndex;
        protected static final String MAXERRORS= "MAXERRORS";
        private JLabel lMaxErrors;
        private String errorPrompt = "Number of sequential errors before terminate: ";

        private Color DP = DARKPURPLE;
        private Color LY = LIGHTYELLOW;



       /**
        * Every combo box and radio button is created and set from the statics before the two build
        * methods lay them out.
        */
       public SettingsPanel(String fName) {
            // build the interface


        // Get the stringFromFile
        String introFile = "StimuliFiles/" + fName +"Intro.txt";
        // With fName "FirstPage" this reads StimuliFiles/FirstPageIntro.txt; if it is missing the
        // error dialog shows and the intro panel gets an empty string.
        String stringFromFile = MathExp.readFileIntoString(introFile, "\n");
        introPanel = new IntroPanel(stringFromFile);

        // Set up top panel
        topPanel = new TopPanel(DP);
        lIcon = new JLabel(MathExp.iconTitle);
        topPanel.add(lIcon);
        lPrompt = new JLabel("Corsi Frogs", SwingConstants.CENTER);
        lPrompt.setForeground(Color.white);
        lPrompt.setFont(new java.awt.Font("sans-serif", Font.BOLD, 24));
        topPanel.add(lPrompt);


        centerPanel = new CenterPanel(LY,BoxLayout.X_AXIS);

        practiceChoices = new JComboBox(practiceTrials);
        // Inverse of the pTrials = index+5 mapping in actionPerformed; setSelectedIndex throws
        // IllegalArgumentException if pTrials is outside 5 to 9.
        practiceIndex = pTrials-5;
        practiceChoices.setSelectedIndex(practiceIndex);
        practiceChoices.setBackground(DARKGREEN);

        lPractice = new JLabel(practicePrompt);
        lPractice.setFont(SMALLFONT);
        practiceChoices.setActionCommand(PRACTICE);
        practiceChoices.addActionListener(this);

        trialChoices = new JComboBox(realTrials);
        // For the default 21: (21-1)/10-1 = 1, the "20" entry; integer division lets any value
        // from 11 to 20 select index 0 as well.
        trialIndex = (mTrials-1)/10-1;
        trialChoices.setSelectedIndex(trialIndex);
        trialChoices.setBackground(DARKGREEN);

        lTrial = new JLabel(trialPrompt);
        lTrial.setFont(SMALLFONT);
        trialChoices.setActionCommand(TRIALS);
        trialChoices.addActionListener(this);

        interChoices = new JComboBox(timingSets);
        // For the default 1000 ms: (1000-1)/500 = 1, the "1 second" entry; subtracting 1 keeps
        // exact multiples of 500 on their own label, e.g. 500 gives index 0.
        interIndex = (MathExp.mInter_Duration-1)/500;
        interChoices.setSelectedIndex(interIndex);
        interChoices.setBackground(DARKGREEN);

        lInter = new JLabel(interPrompt);
        lInter.setFont(SMALLFONT);
        interChoices.setActionCommand(INTER);
        interChoices.addActionListener(this);

        timingChoices = new JComboBox(timingSets);
        timingIndex = (MathExp.mFrog_Duration-1)/500;
        timingChoices.setSelectedIndex(timingIndex);
        timingChoices.setBackground(DARKGREEN);

        lTiming = new JLabel(timingPrompt);
        lTiming.setFont(SMALLFONT);
        timingChoices.setActionCommand(TIMING);
        timingChoices.addActionListener(this);

        maxErrorChoices = new JComboBox(maxErrors);
        // For the default 4: index 2, the "4" entry; values outside 2 to 6 would make
        // setSelectedIndex throw.
        maxErrorIndex = mErrors-2;
        maxErrorChoices.setSelectedIndex(maxErrorIndex);
        maxErrorChoices.setBackground(DARKGREEN);

        lMaxErrors = new JLabel(errorPrompt);
        lMaxErrors.setFont(SMALLFONT);
        maxErrorChoices.setActionCommand(MAXERRORS);
        maxErrorChoices.addActionListener(this);

        childButton = new JRadioButton(childString);
        childButton.setActionCommand(childString);
        childButton.addActionListener(this);
        adultButton = new JRadioButton(adultString);
        adultButton.setActionCommand(adultString);
        adultButton.addActionListener(this);

        // Only the initial selection is set here; these calls fire no ActionEvent, so the statics
        // are not rewritten.
        if (isAdult) {adultButton.setSelected(true);}
        else  {childButton.setSelected(true);}

        grownUpGroup = new ButtonGroup();
        grownUpGroup.add(childButton);
        grownUpGroup.add(adultButton);
        lGrownUp = new JLabel(grownUpPrompt);
        lGrownUp.setFont(SMALLFONT);

        onButton = new JRadioButton(onString);
        onButton.setActionCommand(onString);
        onButton.addActionListener(this);
        offButton = new JRadioButton(offString);
        offButton.setActionCommand(offString);
        offButton.addActionListener(this);

        if (mFrog_Sound) {onButton.setSelected(true);}
        else  {offButton.setSelected(true);}

        soundGroup = new ButtonGroup();
        soundGroup.add(onButton);
        soundGroup.add(offButton);
        lSounds = new JLabel(soundPrompt);
        lSounds.setFont(SMALLFONT);

        // Must run first, because buildSettingsPanel adds experimenterPanel to the center panel.
        buildExperimenterPanel();
        buildSettingsPanel();
       }


     

       // The center panel holds the experimenter panel, the program parameters and the intro text
       private void buildSettingsPanel(){
            JPanel sPanel = new JPanel();
            sPanel.setBorder(BorderFactory.createTitledBorder("Change Default Settings"));
            sPanel.setBackground(DARKGREEN);
            // GridLayout ignores the column count when rows is nonzero: the 10 cells added below
            // give (10+5)/6 = 2 columns, so the practice and trial pairs share row one, the gap
            // and duration pairs row two, the three label-control pairs rows three to five, and
            // row six stays empty.
            sPanel.setLayout( new GridLayout(6, 2, 10, 10));

            JPanel practicePanel = new JPanel();
            practicePanel.setLayout( new GridLayout(1, 2, 4, 4));
            practicePanel.setBackground(DARKGREEN);
            practicePanel.add(lPractice);
            practicePanel.add(practiceChoices);
            sPanel.add(practicePanel);

            JPanel trialPanel = new JPanel();
            trialPanel.setLayout( new GridLayout(1, 2, 4, 4));
            trialPanel.setBackground(DARKGREEN);
            trialPanel.add(lTrial);
            trialPanel.add(trialChoices);
            sPanel.add(trialPanel);

            JPanel interPanel = new JPanel();
            interPanel.setLayout( new GridLayout(1, 2, 4, 4));
            interPanel.setBackground(DARKGREEN);
            interPanel.add(lInter);
            interPanel.add(interChoices);
            sPanel.add(interPanel);

            JPanel timingPanel = new JPanel();
            timingPanel.setLayout( new GridLayout(1, 2, 4, 4));
            timingPanel.setBackground(DARKGREEN);
            timingPanel.add(lTiming);
            timingPanel.add(timingChoices);
            sPanel.add(timingPanel);

 
              sPanel.add(lMaxErrors);
              sPanel.add(maxErrorChoices);

              sPanel.add(lSounds);
              JPanel soundPanel = new JPanel();
              soundPanel.add(onButton);
              soundPanel.add(offButton);
              sPanel.add(soundPanel);

              sPanel.add(lGrownUp);
              JPanel kidPanel = new JPanel();
              kidPanel.add(childButton);
              kidPanel.add(adultButton);
              sPanel.add(kidPanel);
              

            centerPanel.setLayout(new java.awt.BorderLayout());
            centerPanel.add(experimenterPanel, BorderLayout.PAGE_START);  // This is in MathEXp
            centerPanel.add(sPanel, BorderLayout.CENTER);
            centerPanel.add(introPanel, BorderLayout.PAGE_END);
            // The title bar sits in row 0 with weighty 0, so it keeps its preferred height; the
            // center panel in row 1 has weighty 1 and takes all extra height.
            setLayout (new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = 0;
            add(topPanel, c);
            c.weightx = .5;
            c.weighty = 1.0;
            c.gridx = 0;
            c.gridy = 1;
            add(centerPanel, c);
           
       }


        /**
         * The text fields start with the current statics, so a return to the form keeps the last
         * experimenter and location.
         */
        private void buildExperimenterPanel(){
            expName = new JTextField(mExperimenter);
            school = new JTextField (mSchool);

            lname = new JLabel("Name of Experimenter: ");
            lname.setFont(SMALLFONT);

            lschool = new JLabel("Location:  ");
            lschool.setFont(SMALLFONT);

            experimenterPanel = new JPanel();
            experimenterPanel.setBackground(LIGHTFLESH);
            experimenterPanel.setLayout( new GridLayout(2, 2, 10, 10));
            experimenterPanel.add(lname);
            experimenterPanel.add(expName);
            experimenterPanel.add(lschool);
            experimenterPanel.add(school);
            experimenterPanel.setBorder(
              BorderFactory.createTitledBorder("Experimenter"));
            // A JTextField fires its action only when Enter is pressed, so text typed without
            // Enter is saved only by finishForm.
            expName.addActionListener( new ExpNameListener() );
            school.addActionListener( new SchoolListener() );


        }


        class ExpNameListener implements ActionListener{
            public void actionPerformed(ActionEvent event){
                mExperimenter = expName.getText();
            }
        }
         class SchoolListener implements ActionListener{
            public void actionPerformed(ActionEvent event){
                mSchool = school.getText();
            }
        }

        /**
         * Called by StartListener so the text fields reach the statics even if Enter was never
         * pressed in them.
         */
        public void finishForm() {
            mExperimenter = expName.getText();
            mSchool = school.getText();
        }


     /**
      * Tells controls apart by action command; each combo box writes the inverse of the index
      * formula the constructor used to select it.
      */
     public void actionPerformed(ActionEvent evt) {
         if (evt.getActionCommand().equals(PRACTICE)) {
		practiceIndex = practiceChoices.getSelectedIndex();
		pTrials = practiceIndex+5;
		}
          if (evt.getActionCommand().equals(TRIALS)) {
		trialIndex = trialChoices.getSelectedIndex();
		// Index 1 ("20") gives 21, keeping the study count odd.
		mTrials = (trialIndex+1)*10+1;
		} 
          if (evt.getActionCommand().equals(MAXERRORS)) {
		maxErrorIndex = maxErrorChoices.getSelectedIndex();
		mErrors = maxErrorIndex+2;
		}
		
		if (evt.getActionCommand().equals(TIMING)) {
		timingIndex = timingChoices.getSelectedIndex();
		// Index 0 gives 500 ms and index 3 gives 2000 ms.
		mFrog_Duration = (timingIndex+1)*500;
		}
		
		if (evt.getActionCommand().equals(INTER)) {
		interIndex = interChoices.getSelectedIndex();
		mInter_Duration = (interIndex+1)*500;
		}
		
		if (evt.getActionCommand().equals(onString) || evt.getActionCommand().equals(offString)) {
                    boolean s = true;
                    // Reads the group's selected button instead of the event source, so the static
                    // always matches whichever of the pair is on.
                    if(soundGroup.getSelection().getActionCommand()==offString) s=false;
                    mFrog_Sound = s;
		} 
                if (evt.getActionCommand().equals(childString) || evt.getActionCommand().equals(adultString)) {
                    boolean c = true;
                    if(grownUpGroup.getSelection().getActionCommand()==childString) c=false;
                    isAdult = c;
		}
	}

  } // settings panel

/**
 * Start button handler: turns the settings screen into the session screen.
 */
class StartListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
       
        // store the experimenter info, then replace the settings with the tabbed pane
        setter.finishForm();
        // Runs after finishForm, so the panels are built with the final experimenter and location
        // values.
        buildTabbedPane();
        tabbedPane.setFont(SMALLFONT);
        // Both the form and the bottom panel leave the content pane; Settings later re-adds them.
        getContentPane().remove(bottomPanel);
        getContentPane().remove(setter);
        // With no constraint the pane goes into the BorderLayout center, which the form and bottom
        // panel leave free.
        getContentPane().add(tabbedPane);
        validate();
      }
  }

 
}

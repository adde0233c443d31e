/*
 * Builds and runs the frog-path memory task: up to nine lilypad buttons, a Swing timer that
 * replays a stored path by pressing them, and Go, Done and Mark controls. Go loads stimuli on the
 * first trial, then showPattern advances currentTask and starts the timer. While taskNew is set,
 * the timer's own clicks are ignored; after playback, the subject's clicks build responsePattern.
 * Done calls doneTrial, which compares it with pattern, writes both through Subject and decides
 * whether the game ends.
 */
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

public class Spatial extends JPanel implements ActionListener { 
  
  protected JTextField subjectIDField; 
  protected JTextArea expArea; 
  protected JTextArea responseArea; 
  JLabel lBlank, lPrompt, lResponse;

  JButton startButton, doneButton, mkButton;
  String stimFile;
  
  private Font bigFont = new Font("Arial", Font.BOLD, 144 );
  private Font smallFont = new Font("Arial", Font.PLAIN, 14 );

  private GridBagConstraints digitConstraints;
  private FancyButton buttons[];
  protected final int MAXBUTTONS = 10;

  ImageIcon iUp = new ImageIcon("Images/BRG_Up.gif");
  ImageIcon iFrogR = new ImageIcon("Images/BRG_FrogR.gif");
  ImageIcon iFrogUp = new ImageIcon("Images/BRG_FrogUp.gif");
  ImageIcon iFrogL = new ImageIcon("Images/BRG_FrogL.gif");
  ImageIcon blankHolder = new ImageIcon("Images/Blank.gif");
  private ImageIcon iMarked = new ImageIcon("Images/XMarked.gif","");
  private ImageIcon iMark = new ImageIcon("Images/XMark.gif","");

  private Image noCursor;	
  private Cursor blankCursor;

  private TopPanel topPanel;
  private CenterPanel digitPanel;
  private BottomPanel expPanel;
  
  int arrayTasks[][];
  int arrayDigitFile[];
  
  /**
   * Limits and timings are copied from MathExp at construction. The timer interval is fixed from
   * frog_Duration and inter_Duration then, so a later setFrog_Duration changes only how long each
   * lilypad stays pressed.
   */
  int maxTasks = MathExp.mTrials;
  int maxErrors = MathExp.mErrors;
  int maxPracticeErrors = MathExp.mPracticeErrors;
  int frog_Duration = MathExp.mFrog_Duration;
  int inter_Duration = MathExp.mInter_Duration;
  boolean frog_Sound = MathExp.mFrog_Sound;
  boolean isAdult = MathExp.isAdult;

  // button labels 

  String MA = "Mark";
  String MATIP = "Click (option m) to mark this task's data invalid";
  String ST = "Go"; // Start
  String STTIP = "Click to start the task";
  String RE = "Response";
  String YAY = "YAY, You did it!";
  String DONE = "DONE";
  String kOrA;

  protected static final String COUNTPROMPT = "Copy the Frog's Path";
  protected String responsePattern;
  protected String pattern;

  private static Color LY = MathExp.LIGHTYELLOW;

  int currentDigit;
  int numAnswer;
  int correctAnswer;
  int currentTask;
  int currentSet;
  int temp;
  int length = 0;
  /**
   * Next column of the current row the timer reads; showPattern resets it to 2, past the count and
   * length columns.
   */
  int patternIndex = 0;
  /**
   * Run of wrong trials: doneTrial clears it on each correct one, so reaching maxErrors means that
   * many wrong answers in a row.
   */
  int totalWrong = 0;
  int tCount = 0;
  
  private long startTime;
  private long endTime;
  private long sTaskTime;
  private long eTaskTime;
  private Timer timer;

  /**
   * True from Go until playback ends; while set, lilypad clicks are not recorded as responses.
   */
  private boolean taskNew = false;
  boolean gotMark = false;
  boolean wroteIt = false;
  
  String stringFromFile = "";
  
  private BufferedReader br;  // not currently used 
 
  /**
   * 1 correct, 0 wrong, 2 marked with the Mark button, which overrides the comparison.
   */
  int correctTag;
  
  public boolean feedBack = false;

  AudioClip frogSound = MathExp.frogClip;
  AudioClip yaySound = MathExp.yayClip;

  public Spatial() {
	  
    kOrA = "Kid";
    if ( isAdult ) kOrA = "Adult";
	  stimFile = "StimuliFiles/" + kOrA + "_Stimuli.csv";

    // transparent cursor shown while the path is playing
    noCursor = Toolkit.getDefaultToolkit().createImage( "Images/Blank.gif" );
	  blankCursor = makeBlankCursor();
    
    // add feedback
    lPrompt = new JLabel(COUNTPROMPT); 
    lPrompt.setForeground(Color.white);
    lPrompt.setFont(new Font("sans-serif", Font.BOLD, 24));
    
    digitPanel = new CenterPanel( LY, 0 );
    digitPanel.setLayout(new GridBagLayout());
    digitConstraints = CenterPanel.createConstraints();

    buttons = new FancyButton[MAXBUTTONS];
    buildDigitPanel();

    expPanel = new BottomPanel( Color.gray );
    responsePattern = "";
    pattern = "";
    buildExpPanel();

    arrayTasks = new int[maxTasks + 1][12];
    currentTask = - 1;

    setLayout( new GridBagLayout() );
    GridBagConstraints c = new GridBagConstraints();
    
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.gridx = 0;
    c.gridy = 0;

    c.weightx = 0.5;
    c.weighty = 1.0;
    c.gridx = 0;
    c.gridy = 1;
    add(digitPanel, c);
    
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.LAST_LINE_START;
    c.gridx = 0;
    c.gridy = 2;
	  add(expPanel, c); 
    
    setFocusTraversalKeysEnabled( false );
    
    // timer plays the frog's path one lilypad per tick
    timer = new Timer( ( inter_Duration + frog_Duration ), 
      new ActionListener() {
      public void actionPerformed(ActionEvent evt) { 
        // Trace for length 3: ticks with patternIndex 2, 3 and 4 press the stored lilypads. The
        // tick at 5 sees 4 > 3 and stops, so playback takes length + 1 ticks.
        if ( patternIndex - 1 > length ) { // all done
          timer.stop(); // Stop the timer.
          taskNew = false;
          setWaitCursor( false );
          lPrompt.setText( "Your turn! That one had " + length + "." );  
          doneButton.setEnabled( true );
        } 
        else { // go through hit indexing
          temp = arrayTasks[currentTask][patternIndex];    
          // Values outside 0..10 press nothing but still advance patternIndex.
          if ( ( temp >= 0 ) & ( temp <= 10 ) )	{
            if ( frog_Sound ) frogSound.play();
		        // doClick holds the button down for frog_Duration ms, showing the frog icon. Its
		        // action event reaches actionPerformed but is ignored because taskNew is still
		        // true.
		        buttons[temp].doClick( frog_Duration );
            pattern = pattern + temp;
          }
          // count the patternIndex 'pointer' in list of numbers to hit
	        patternIndex++;       
        }//else
      }//actionperform
    });//anonymous class - timer
  }
  
  // load stimFile into arrays

  public void getStimuli() {
	  
	  stringFromFile  = MathExp.readFileIntoString( stimFile );
	  arrayDigitFile = MathExp.stripToInt( stringFromFile );
    buildSetArray( arrayDigitFile );
  }

  private void buildExpPanel() {
    //create buttons
  	
  	startButton = new JButton(ST);
  	startButton.setToolTipText( STTIP );
  	startButton.setMnemonic( 'g' );
  	startButton.setBackground(Color.gray);
  	
    doneButton = new JButton( DONE );  	
  	doneButton.setToolTipText( "Click at end of your copied pattern" );    
  	doneButton.setMnemonic( 'd' );
    doneButton.setBackground(Color.gray);
    doneButton.setEnabled(false);
  	
    mkButton = new JButton(iMark);    
    mkButton.setBorderPainted(false);
    mkButton.setContentAreaFilled(false);
    mkButton.setPressedIcon(iMarked);   
    mkButton.setToolTipText( MATIP );
    mkButton.setMnemonic( 'm' );
    
    responseArea = new JTextArea( 1,15 ); 
    responseArea.setEditable(false); 
    responseArea.setBackground(Color.gray);
    
    expArea = new JTextArea( 1,15 ); 
    expArea.setEditable(false); 
    expArea.setBackground(Color.gray);
    expArea.setForeground(Color.white);
    expArea.setBorder(BorderFactory.
      createEmptyBorder( 5, 5, 5, 5 ));  
    
    lBlank = new JLabel("   ");
    
    // actionPerformed checks these three commands before the lilypad case, so "Go", though two
    // characters long, is never taken as a response.
    startButton.setActionCommand( ST );   
    mkButton.setActionCommand( MA );        
    doneButton.setActionCommand( DONE );  
    
    //Listen for actions
    startButton.addActionListener( this );
    mkButton.addActionListener(this);
    doneButton.addActionListener(this);

    expPanel.setLayout(new GridLayout(1,2));
    
    // empty border supplies spacing around exp. panel    
    expPanel.setBorder(BorderFactory.createEmptyBorder
      (10, 8, 10, 8));

    JPanel sPanel = new JPanel();
    sPanel.setBackground(Color.gray);
    sPanel.add( startButton, BorderLayout.BEFORE_LINE_BEGINS);
    sPanel.add( doneButton );
    sPanel.add( mkButton );
    sPanel.add( responseArea );
    expPanel.add( sPanel );
    JPanel pPanel = new JPanel();
    pPanel.setBackground(Color.gray);
    pPanel.add( lPrompt, BorderLayout.AFTER_LINE_ENDS );
    expPanel.add( pPanel );
  }

  public static void addComponent(Container container, Component component,	
                int gridx, int gridy, double wx, double wy, int iT, int iL, 
                int iB, int iR, int anchor) {
            
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = gridx;
    gbc.gridy = gridy;
	  gbc.weightx = wx;
    gbc.weighty = wy;
	  gbc.insets = new Insets(iT, iL, iB, iR);
    gbc.anchor = anchor;
    container.add( component, gbc );
  }

    
  /**
   * Creates lilypads 1..9, leaving index 0 null, and puts them all in grid row 0. Shared columns
   * and different bottom and left insets stagger them: lilypad 1, with bottom inset 480, sits
   * highest, and lilypad 8, with 0, lowest.
   */
  private void buildDigitPanel() {   
    
     for (int i = 1; i < MAXBUTTONS; i++) {       
       // Even lilypads show a left-facing frog when pressed, odd ones a right-facing frog.
       if ( i % 2 == 0 ) {
         buttons[i] = new FancyButton( iUp, iFrogL, iFrogL );
       } 
       else {
         buttons[i] = new FancyButton(iUp, iFrogR, iFrogR );
       }
       // The command is 'b' plus one digit, which actionPerformed reads back from the second
       // character.
       buttons[i].setActionCommand("b" + i);
       buttons[i].addActionListener(this); 
    } 

     // insets are TopInset, LeftInset, BottomInset and RightInset, then anchor
         
     addComponent(digitPanel, buttons[1], 0, 0, 0, 0, 0, 0, 480, 0, 
       GridBagConstraints.PAGE_END);     

     addComponent(digitPanel, buttons[2], 2, 0, 0, 0, 0, 60, 440, 40, 
       GridBagConstraints.PAGE_END);  

     addComponent(digitPanel, buttons[3], 3, 0, 0, 0, 0, 0, 385, 0, 
       GridBagConstraints.PAGE_END);  

     addComponent(digitPanel, buttons[4], 0, 0, 0, 0, 0, 100, 310, 0, 
       GridBagConstraints.PAGE_END);  

     addComponent(digitPanel, buttons[5], 2, 0, 0, 0, 0, 100, 225, 0, 
       GridBagConstraints.PAGE_END);  

     addComponent(digitPanel, buttons[6], 0, 0, 0, 0, 0, 0, 150, 140, 
       GridBagConstraints.PAGE_END);

     addComponent(digitPanel, buttons[7], 3, 0, 0, 0, 0, 95, 130, 0, 
       GridBagConstraints.PAGE_END); 

     addComponent(digitPanel, buttons[9], 2, 0, 0, 0, 0, 0, 60, 0, 
       GridBagConstraints.PAGE_END); 

     addComponent(digitPanel, buttons[8], 0, 0, 0, 0, 0, 185, 0, 0, 
       GridBagConstraints.PAGE_END);             
  }
    
  public void setMaxTasks( int m ) { maxTasks = m; }
  public void setMaxErrors ( int m ) { maxErrors = m; }
  public void setFrog_Duration( int fd ) { frog_Duration = fd; }
  public void setFrogSound( boolean sFrog ) { frog_Sound = sFrog; }
  
  // builds arrayTasks, one row of 11 values per task:
  //   <number of lilypads shown>, <path length>, <lilypads to hop> ...

  void buildSetArray( int stimDigits[] ) {
    // Reads stimDigits in order, 11 per task for tasks 0..maxTasks, so it needs (maxTasks + 1) *
    // 11 values; with maxTasks 20 that is 231.
    int m, i, k;
    m = 0;
    for ( k = 0; k <= maxTasks; k++ ) {
      for ( i = 0; i <= 10; i++ ) {
        arrayTasks[k][i] = stimDigits[m];
        m++;
      }
    }
  }  

  private void showPattern() {
    
    // currentTask starts at -1, so the first Go shows row 0; once it reaches maxTasks it stops
    // advancing and that row repeats.
    if ( currentTask < maxTasks ) currentTask++;
    int numButtons = arrayTasks[currentTask][0];
    
    // Column 0 gives how many lilypads appear: with 5, lilypads 1..5 are shown and 6..9 hidden.
    for ( int i = 1; i <= numButtons; i++ )
      buttons[i].setVisible( true );
    
    for( int i = numButtons + 1; i < MAXBUTTONS; i++ )
      buttons[i].setVisible( false );
    
    length = arrayTasks [ currentTask ][ 1 ] ;    
    lPrompt.setText( "The path will be " + length + " lilypads long.");   
    pattern = "";
    patternIndex = 2; // start after length field info 
    setWaitCursor( true );
    timer.start();
  }

  // builds a transparent cursor from the blank image

  private Cursor makeBlankCursor( ) {
    Cursor cr = null;
    Toolkit tk = getToolkit( );
    Point hotSpot = new Point( 1, 1 );
    // createCustomCursor throws IndexOutOfBoundsException when the hot spot lies outside the
    // image; null is then returned and later passed to setCursor.
    try {
      cr = tk.createCustomCursor( noCursor, hotSpot, "nothing" );
    } catch( IndexOutOfBoundsException ioobe ) {
      ioobe.printStackTrace( );
    }
    return cr;
  }

  /**
   * Shows blankCursor over the lilypads while the path plays and restores the default cursor when
   * the timer stops.
   */
  private void setWaitCursor( boolean wait ) {   
    if ( wait ) {
      if ( digitPanel instanceof Component )
        digitPanel.setCursor( blankCursor );
    } 
    else {
      if ( digitPanel instanceof Component )
        digitPanel.setCursor( Cursor.getPredefinedCursor
          ( Cursor.DEFAULT_CURSOR ) );
    }   
  }
  
  void doneTrial() {
    doneButton.setEnabled(false);
    
    lPrompt.setText( "" );
	  
	  // The stimulus record for this trial is written before its response record.
	  Subject.writeStimToFile( tCount, length );

    if ( pattern.equals( responsePattern ) ) correctTag = 1;
	  else correctTag = 0;

    if ( gotMark ) {
      correctTag = 2;
      gotMark = false;
	  }
	
    // An empty response is recorded as "0"; the comparison above already used the empty string, so
    // correctTag is unaffected.
    if ( responsePattern.equals( "" ) ) responsePattern = "0";
        Subject.writeSpatialToFile( pattern, responsePattern, correctTag ); 
    
	  if ( correctTag == 0 ) totalWrong++;
	  // A marked trial, tag 2, neither adds to nor clears the run.
	  if ( correctTag == 1 ) totalWrong = 0; // reset after each correct

   	// The game ends at the trial with index maxTasks - 2 (with maxTasks 10, the ninth trial) or
   	// after maxErrors wrong answers in a row. Otherwise Go is re-enabled.
   	if ( ( currentTask == maxTasks - 2 ) | ( totalWrong == maxErrors ) ) {			
      yaySound.play();	
      JOptionPane.showMessageDialog( null, "You finished that game!", 
        "Task completed", JOptionPane.INFORMATION_MESSAGE, iFrogUp );   
    }
    else startButton.setEnabled( true );
    
    wroteIt = true;  // trial written; checked on the next start
  }

  public void actionPerformed(ActionEvent e) {
    
    if ( e.getActionCommand().equals( ST ) ) {     
      // Stimuli load only on the first Go; the lilypads are then rebuilt in the emptied panel.
      if ( currentTask == -1 ) { // first time through, need to load stimuli
        getStimuli();
        digitPanel.removeAll();
        digitPanel.repaint();
        buildDigitPanel();
      }
      else if ( !wroteIt) doneTrial();
      wroteIt = false;
	    
      tCount++;
	    startButton.setEnabled(false);
      responseArea.setText( "T " + tCount );

	    expArea.setText( "" );
      taskNew = true;
      responsePattern = "";
      expArea.setText( "" );
      showPattern();

    } 
    else if ( e.getActionCommand().equals( MA ) ) {
      gotMark = true;    	
    }
    else if ( e.getActionCommand().equals( DONE ) ) {
      doneTrial();    	
    }
    else if ( ! taskNew ) { // answer digits typed in or clicked
      String act = e.getActionCommand();
      if ( act.length() == 2 ) {
        char t = act.charAt(1);
        Toolkit.getDefaultToolkit().beep();
        responsePattern = responsePattern + t;
      }
    }
  }//actionPerformed

  //Create a FancyButton
  class FancyButton extends JButton {
    /**
     * Draws only the icon, with no border, focus ring or fill; the pressed icon shows the frog
     * while the button is held down.
     */
    public FancyButton(Icon iMain, Icon iPressed, Icon iRollover ) {
      super(iMain);
      setFocusPainted(false);
      setPressedIcon( iPressed );
      setBorderPainted(false);
      setContentAreaFilled(false);
    }
  }

}//end of class
